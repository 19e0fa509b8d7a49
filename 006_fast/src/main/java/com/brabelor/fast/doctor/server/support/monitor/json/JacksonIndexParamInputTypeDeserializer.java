/*
 * Turns JSON text into an IndexParamInputType by exact constant name. Empty or null text becomes
 * null, and any name that does not match a constant, including one in lower case, makes valueOf
 * throw IllegalArgumentException.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamInputType;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;

/**
 * Description:指标输入类型枚举反序列化
 */
public class JacksonIndexParamInputTypeDeserializer extends JsonDeserializer<IndexParamInputType> {


    @Override
    public IndexParamInputType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        if (StringUtil.IsNullOrEmpty(p.getText())) {
            return null;
        }
        return IndexParamInputType.valueOf(p.getText());
    }

}
