/*
 * Reads an object with Java serialization, resolving each class first through the given class's
 * loader and then through the stream's default resolution.
 */
package com.brabelor.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/** Java serialization. */
public final class SerializeUtil {

	private SerializeUtil() {
	}

	/** The object that the bytes hold, read with the class's loader. */
	public static Object unSerialize(byte[] bytes, final Class<?> clz) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException {
				try {
					// Passing false skips static initialisation during lookup. The fallback covers
					// classes that the given loader cannot see.
					return Class.forName(desc.getName(), false, clz.getClassLoader());
				} catch (ClassNotFoundException e) {
					return super.resolveClass(desc);
				}
			}
		}) {
			return in.readObject();
		}
	}
}
