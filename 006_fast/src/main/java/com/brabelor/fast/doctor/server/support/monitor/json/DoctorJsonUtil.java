/*
 * Converts between JSON text and Java objects through one shared, statically configured Jackson
 * ObjectMapper. The key serializers and deserializers in this package reach that mapper through
 * getMapperInstance. Parse and write failures are rethrown as unchecked RuntimeException with the
 * original message. Only the Class-based toBean, toList and toMap first pass the text through
 * PreventInjectionUtility.jsonInjection. toStringAndNull2EmptyString builds its own mapper so that
 * nulls are written as empty strings.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.brabelor.framework.api.util.ReflectionUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.utils.ParameterUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON转换工具
 *
 */
public class DoctorJsonUtil {

    /**
     * Shared by every static method here and handed out by getMapperInstance, so any
     * reconfiguration affects all callers.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    static {
        // Date fields are written and read in the form 2020-01-31 13:05:00 instead of epoch
        // millis.
        DoctorJsonUtil.mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        // A bean with no properties serializes as {} instead of failing.
        DoctorJsonUtil.mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // JSON properties with no matching field are ignored rather than aborting the parse.
        DoctorJsonUtil.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // BigDecimal is written without an exponent, for example 1E+3 comes out as 1000.
        DoctorJsonUtil.mapper.configure(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN, true);
    }

    /**
     * Parses into the given class, after running the text through
     * PreventInjectionUtility.jsonInjection.
     */
    public static <T> T toBean(String jsonString, Class<T> clazz) {
        T obj = null;
        try {
            jsonString = PreventInjectionUtility.jsonInjection(jsonString);
            obj = mapper.readValue(jsonString, clazz);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return obj;
    }

    @SuppressWarnings({"unchecked"})
    public static <T> T toBean(String jsonString, TypeReference<?> typeReference) {
        T obj = null;
        try {
            // Unlike the Class-based overload, this parses the raw text without the injection
            // filter.
            obj = (T) mapper.readValue(jsonString, typeReference);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return obj;
    }

    /**
     * 与普通的toBean重载tpyeReference有点不同，这个是适应泛型方法无具体类的
     *
     * @param jsonString
     * @param typeReference
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T toBeanByTypeRefrence(String jsonString, TypeReference<T> typeReference) {
        T obj = null;
        try {
            obj = mapper.readValue(jsonString, typeReference);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return obj;
    }


    /**
     * Returns Object for callers that hold only a Class<?>; this also skips the injection filter.
     */
    public static Object toBeanNoGeneric(String jsonString, Class<?> clazz) {
        Object obj = null;
        try {
            obj = mapper.readValue(jsonString, clazz);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return obj;
    }

    public static void test(String jsonString) {
        HashMap<String, Object> objMap = new HashMap<String, Object>();
        try {
            objMap = mapper.readValue(jsonString, HashMap.class);
        } catch (Exception e) {

        }
    }


    /**
     * Reads the JSON into a flat map and then fills each field returned by
     * ReflectionUtil.getAllDeclaredFieldsWithOutBaseBean by name. The target class needs an
     * accessible no-argument constructor for newInstance. Fields with no key, or with a null
     * value, keep their default values.
     */
    public static <T> T toBeanWithSuperClass(String jsonString, Class<T> clazz) {
        T obj = null;
        HashMap<String, Object> fieldValueMap = new HashMap<String, Object>();
        try {
            fieldValueMap = mapper.readValue(jsonString, HashMap.class);
            Field[] allDeclareField = ReflectionUtil.getAllDeclaredFieldsWithOutBaseBean(clazz);
            obj = clazz.newInstance();
            for (Field field : allDeclareField) {
                Object fieldValueObj = fieldValueMap.get(field.getName());
                if (fieldValueObj != null) {
                    field.setAccessible(true);
                    // Each value is turned into text and converted to the field's declared type by
                    // ParameterUtil.Convert. For example, {"id":7} yields Integer 7, which is
                    // passed on as "7" with the field type.
                    field.set(obj, ParameterUtil.Convert(fieldValueObj.toString(), field.getType()));
                    field.setAccessible(true);
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return obj;
    }

    /**
     * 对象转string
     *
     * @param obj
     * @return
     */
    public static String toString(Object obj) {
        String jsonStr = "";
        try {
            jsonStr = mapper.writeValueAsString(obj);

        } catch (Exception ex) {

            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }
        return jsonStr;
    }

    /**
     * A null or empty list returns "" rather than "[]", unlike toString(Object).
     */
    public static String toString(List<?> list) {
        String json = "";

        if (list == null || list.size() == 0) {
            return json;
        }

        try {
            json = mapper.writeValueAsString(list);
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }

        return json;
    }

    /**
     * 数组转换为LIST list集合内元素类型有clazz制定
     *
     * @param json
     * @param clazz
     * @return
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        TypeFactory factory = TypeFactory.defaultInstance();
        try {
            // A null or "" input is rejected up front. The catch below rewraps it with the same
            // message.
            if (json == null || json.equalsIgnoreCase("")) {
                throw new RuntimeException("json不能为空串。");
            }
            json = PreventInjectionUtility.jsonInjection(json);
            // Builds an ArrayList type with element type clazz, so the elements come back as clazz
            // and not as maps.
            list = mapper.readValue(json, factory.constructCollectionType(ArrayList.class, clazz));

        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }

        return list;
    }

    public static <V> Map<String, V> toMap(String json, Class<V> clazz) {
        return toMap(json, String.class, clazz);
    }

    /**
     * Builds a HashMap type from the key and value classes. Only IOException is wrapped here, so
     * other runtime errors from the filter or the mapper propagate unchanged.
     */
    public static <K, V> Map<K, V> toMap(String json, Class<K> key, Class<V> value) {
        Map<K, V> map = null;
        try {
            TypeFactory typeFactory = mapper.getTypeFactory();
            MapType mapType = typeFactory.constructMapType(HashMap.class, key, value);
            json = PreventInjectionUtility.jsonInjection(json);
            map = mapper.readValue(json, mapType);

        } catch (IOException ex) {
            throw new RuntimeException(ex.getMessage(), ex.getCause());
        }

        return map;
    }


    /**
     * 对象转string，如果null，转成空字符串""
     *
     * @param obj
     * @return
     */
    public static String toStringAndNull2EmptyString(Object obj) {
        // Uses a fresh mapper, so the shared date format and feature settings above do not apply
        // to this output.
        ObjectMapper mapper = new ObjectMapper();
        // Every null value is written as the empty string "" instead of JSON null.
        mapper.getSerializerProvider().setNullValueSerializer(
                new JsonSerializer<Object>() {


                    @Override
                    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider)
                            throws IOException, JsonProcessingException {
                        gen.writeString("");
                    }
                }
        );
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e.getMessage(), e.getCause());
        }

    }

    /**
     * main.
     *
     * @param args
     */
    public static void main(String[] args) {
        Map<String, String> testMap = new HashMap<String, String>();
        testMap.put("test", null);
    }

    /**
     * Returns the shared mapper itself, not a copy.
     */
    public static ObjectMapper getMapperInstance() {
        return mapper;
    }
}
