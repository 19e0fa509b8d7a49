/*
 * Treats null, empty strings, empty collections, empty maps and zero-length arrays as empty. Any
 * other object is not empty, including a blank string such as " ".
 */
package com.brabelor.framework.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Emptiness checks: null, "", an empty collection, map or array are empty. */
public final class AssertUtil {

	private AssertUtil() {
	}

	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof String) {
			return ((String) o).isEmpty();
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		// Array.getLength also works on primitive arrays, so an int[0] counts as empty; an object
		// that is not an array gives false.
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
