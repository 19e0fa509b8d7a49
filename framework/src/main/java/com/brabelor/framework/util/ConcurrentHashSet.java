/*
 * Keeps the members as keys of a ConcurrentHashMap whose values are all TRUE. This makes add,
 * remove and contains thread-safe, and iteration does not fail when the set changes concurrently.
 */
package com.brabelor.framework.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.AbstractSet;
import java.util.Iterator;

/** A thread-safe set over ConcurrentHashMap. */
public class ConcurrentHashSet<E> extends AbstractSet<E> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final ConcurrentHashMap<E, Boolean> map = new ConcurrentHashMap<E, Boolean>();

	public Iterator<E> iterator() {
		return map.keySet().iterator();
	}

	public int size() {
		return map.size();
	}

	public boolean add(E e) {
		// put returns the previous value, which is null only when the key was new, so adding a
		// duplicate returns false; a null element throws NullPointerException.
		return map.put(e, Boolean.TRUE) == null;
	}

	public boolean remove(Object o) {
		return map.remove(o) != null;
	}

	public boolean contains(Object o) {
		return map.containsKey(o);
	}

	public void clear() {
		map.clear();
	}
}
