/*
 * Sorts a list in place with a comparator that walks names in order. valueOf reads each value from
 * a map key or a bean property. compareValue orders values of the same Comparable class other than
 * String naturally, and everything else as text with the Chinese collator. Collections.sort is
 * stable, so elements that compare equal keep their order.
 */
package com.brabelor.fast.webplus.support.util;

import java.beans.PropertyDescriptor;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.brabelor.framework.util.PojoUtils;

/**
 * 内存排序
 */
public class SortUtil {

    /**
     * Sorts by the properties (or map keys) in names, the first deciding first; isAsc[i] false
     * sorts that one descending. Nulls come first in ascending order.
     */
    public static <E> void sort(List<E> list, final boolean[] isAsc, final String[] names) {
        // isAsc needs an entry for every name that is reached; a shorter array throws
        // ArrayIndexOutOfBoundsException once that name decides.
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                for (int i = 0; i < names.length; i++) {
                    int c = compareValue(valueOf(a, names[i]), valueOf(b, names[i]));
                    if (c != 0) {
                        // For a descending name the sign is flipped; for example, c = -1 becomes
                        // 1.
                        return isAsc[i] ? c : -c;
                    }
                }
                return 0;
            }
        });
    }

    /** Chinese collation (pinyin order); null before any string. */
    public static int compareTo(String a, String b) {
        if (a == null || b == null) {
            // Two nulls compare equal; a single null sorts before any string.
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return Collator.getInstance(Locale.CHINA).compare(a, b);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareValue(Object a, Object b) {
        // For example, two Integers 2 and 10 compare as numbers. An Integer against a Long, or a
        // null on the left, falls through to the text comparison, where 10 sorts before 2.
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass() && !(a instanceof String)) {
            return ((Comparable) a).compareTo(b);
        }
        return compareTo(a == null ? null : a.toString(), b == null ? null : b.toString());
    }

    private static Object valueOf(Object bean, String name) {
        // Map keys are matched exactly, with case, while bean properties are matched without
        // regard to case.
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(name);
        }
        for (PropertyDescriptor p : PojoUtils.getPropertyDescriptors(bean)) {
            // Takes the first property whose name matches ignoring case and that has a getter.
            if (p.getName().equalsIgnoreCase(name) && p.getReadMethod() != null) {
                try {
                    return p.getReadMethod().invoke(bean);
                } catch (Exception e) {
                    throw new IllegalArgumentException("读取属性" + name + "失败", e);
                }
            }
        }
        // With no matching property the value is null, and it sorts first in ascending order.
        return null;
    }
}
