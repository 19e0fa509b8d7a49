package com.brabelor.fast.webplus.support.util;

import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 页面数据与javabean的转换
 */
public class BeanUtil {

    /** Keys match properties whatever their case (C_FUN_CODE fills c_FUN_CODE); others are skipped. */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

    /** The bean filled from the map, values converted to the property types; null for a null map. */
    public static <T> T map2Bean(Map<?, ?> map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        return MAPPER.convertValue(map, clazz);
    }
}
