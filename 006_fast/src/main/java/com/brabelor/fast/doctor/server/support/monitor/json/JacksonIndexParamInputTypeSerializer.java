/*
 * Writes an IndexParamInputType as a JSON string of its toString value. For these constants that
 * is the constant name, which JacksonIndexParamInputTypeDeserializer reads back with valueOf.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamInputType;

import java.io.IOException;

/**
 * Description: 指标输入类型枚举序列化
 */
public class JacksonIndexParamInputTypeSerializer extends JsonSerializer<IndexParamInputType> {

	@Override
	public void serialize(IndexParamInputType value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException {
		gen.writeString(value.toString());
	}

}
