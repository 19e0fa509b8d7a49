/*
 * Writes a MonitorIndexConfig4MonitorType as a map field name. The name is the object's own JSON,
 * made by the shared mapper, which the matching key deserializer parses back. Because it calls
 * writeFieldName, it works only where Jackson expects a field name, which means it must be
 * registered as a key serializer.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;

import java.io.IOException;
import java.io.StringWriter;

/**
 * 指标配置中监控指标模板map 的key 序列化为指标配置中参数值map的key
 * 只支持一级对象
 */
public class JacksonMonitorIndexConfig4MonitorTypeSerializer
    extends JsonSerializer<MonitorIndexConfig4MonitorType> {

  @Override
  public void serialize(MonitorIndexConfig4MonitorType value, JsonGenerator gen,
      SerializerProvider serializers) throws IOException {
    StringWriter writer = new StringWriter();
    DoctorJsonUtil.getMapperInstance().writeValue(writer, value);
    gen.writeFieldName(writer.toString());
  }

}
