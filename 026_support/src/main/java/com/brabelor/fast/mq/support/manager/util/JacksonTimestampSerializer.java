/*
 * Serializes a Date as a string with millisecond precision. When the date is absent or formatting
 * fails, it writes the literal text "null".
 */
package com.brabelor.fast.mq.support.manager.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Jackson 用于日期显示的序列化配置类
 *
 */
public class JacksonTimestampSerializer extends JsonSerializer<Date> {
	public void serialize(Date date, JsonGenerator jsonGenerator,
						  SerializerProvider serializerProvider) throws IOException,
			JsonProcessingException {
		String pattern="yyyy-MM-dd HH:mm:ss.SSS";
		String empty="null";

		// A new SimpleDateFormat is created on each call, so no formatter is shared between
		// threads. It uses the JVM default time zone.
		SimpleDateFormat format=new SimpleDateFormat(pattern);
		if (date==null){
			// This writes a JSON string containing null, not a JSON null value.
			jsonGenerator.writeString(empty);
		}else {
			try{
				jsonGenerator.writeString(format.format(date));
			}catch (Exception ex){
				jsonGenerator.writeString(empty);
			}
		}

	}

}
