/*
 * Wraps one shared Jackson ObjectMapper that turns objects into JSON text, and JSON text into
 * beans, maps and lists. The mapper ignores JSON properties the target class lacks. Every method
 * reports a Jackson failure as an IllegalArgumentException carrying the failure's message and
 * cause.
 */
package com.brabelor.framework.api.util;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

/** JSON over Jackson. */
public final class JsonUtil {

	/**
	 * Shared by all calls and handed out by getMapper, so a caller that reconfigures it changes
	 * every later conversion here.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private JsonUtil() {
	}

	public static ObjectMapper getMapper() {
		return MAPPER;
	}

	public static String toString(Object o) {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static <T> T toBean(String json, Class<T> clazz) {
		try {
			return MAPPER.readValue(json, clazz);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static <T> T toBean(String json, TypeReference<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static <T> T toBeanByTypeRefrence(String json, TypeReference<T> type) {
		return toBean(json, type);
	}

	public static <V> Map<String, V> toMap(String json, Class<V> valueClass) {
		return toMap(json, String.class, valueClass);
	}

	/** A map of the JSON object; untyped (Object) values keep whole numbers as Long. */
	public static <K, V> Map<K, V> toMap(String json, Class<K> keyClass, Class<V> valueClass) {
		try {
			// Builds a LinkedHashMap, which keeps the JSON key order. USE_LONG_FOR_INTS applies to
			// this read only, so {"a":1} read with Object values gives a=1L rather than Integer 1.
			return MAPPER.readerFor(TypeFactory.defaultInstance().constructMapType(java.util.LinkedHashMap.class, keyClass, valueClass))
					.with(DeserializationFeature.USE_LONG_FOR_INTS).readValue(json);
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** The JSON array as a list of the class's objects (the list typed as the caller takes it). */
	public static <T> List<T> toList(String json, Class<?> clazz) {
		try {
			// The element type comes from clazz at run time while T comes from the caller, so a
			// mismatch shows up only later, as a ClassCastException when an element is used.
			return MAPPER.readValue(json, TypeFactory.defaultInstance().constructCollectionType(java.util.ArrayList.class, clazz));
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
