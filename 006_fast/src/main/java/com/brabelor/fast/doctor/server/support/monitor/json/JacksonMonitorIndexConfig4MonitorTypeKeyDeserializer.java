/*
 * Rebuilds a map key from its text: the key string is itself JSON for a
 * MonitorIndexConfig4MonitorType, parsed with the shared mapper. An empty key yields null, and
 * malformed key JSON raises an IOException.
 */
package com.brabelor.fast.doctor.server.support.monitor.json;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;

/**
 * 指标配置中参数值map的key反序列化为指标配置中监控指标模板map 的key
 * 只支持一级对象
 * 
 */
public class JacksonMonitorIndexConfig4MonitorTypeKeyDeserializer extends KeyDeserializer {

  @Override
  public MonitorIndexConfig4MonitorType deserializeKey(String key, DeserializationContext ctxt)
      throws IOException {
    if (StringUtil.IsNullOrEmpty(key)) {
      return null;
    }
    return DoctorJsonUtil.getMapperInstance().readValue(key, MonitorIndexConfig4MonitorType.class);
  }

}
