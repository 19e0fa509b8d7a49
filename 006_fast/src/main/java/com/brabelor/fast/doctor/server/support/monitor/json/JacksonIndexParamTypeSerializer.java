/*
 * Writes an IndexParamType as a JSON string of its toString value. For these constants that is the
 * name, for example "ANALYZER", which the matching deserializer reads back.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;

import java.io.IOException;

/**
 * Description:指标参数类型序列化
 */
public class JacksonIndexParamTypeSerializer extends JsonSerializer<IndexParamType> {

	@Override
	public void serialize(IndexParamType value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString(value.toString());
	}

}
