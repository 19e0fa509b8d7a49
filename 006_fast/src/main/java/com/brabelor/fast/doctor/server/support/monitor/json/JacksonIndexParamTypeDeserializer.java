/*
 * Turns JSON text into an IndexParamType by exact, case-sensitive constant name, such as "VIEW".
 * Empty or null text yields null, and an unknown name makes valueOf throw
 * IllegalArgumentException.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;

/**
 * Description:指标参数类型反序列化
 */
public class JacksonIndexParamTypeDeserializer extends JsonDeserializer<IndexParamType> {

	@Override
	public IndexParamType deserialize(JsonParser p, DeserializationContext ctxt)
			throws IOException, JsonProcessingException {
		if (StringUtil.IsNullOrEmpty(p.getText())) {
			return null;
		}
		return IndexParamType.valueOf(p.getText());
	}

}
