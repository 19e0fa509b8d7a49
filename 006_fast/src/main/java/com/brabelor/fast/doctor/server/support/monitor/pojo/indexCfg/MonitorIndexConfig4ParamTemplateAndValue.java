/*
 * Wraps an insertion-ordered map from parameter template to value and exposes put, values and
 * entrySet, which delegate to it so callers can treat the object as the map.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4ParamTemplateKeyDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4ParamTemplateSerializer;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MonitorIndexConfig4ParamTemplateAndValue extends BasePojo{
	private static final long serialVersionUID = -1044730715402926415L;
	/**
	 * Starts as an empty map so put, values and entrySet work on a fresh instance. settAndV swaps
	 * in another map, and all delegates then act on that one.
	 */
	@JsonSerialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateSerializer.class)
	@JsonDeserialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateKeyDeserializer.class)
	private LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> tAndV = 
		new LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>();

	public LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> gettAndV() {
		return tAndV;
	}

	public void settAndV(LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> tAndV) {
		this.tAndV = tAndV;
	}
	
	/**
	 * Returns the map's live view, so later puts show up in it, and iteration follows insertion
	 * order.
	 */
	public Collection<MonitorIndexConfig4ParamValue> values(){
		return this.tAndV.values();
	}
	
	public void put(MonitorIndexConfig4ParamTemplate key, MonitorIndexConfig4ParamValue value){
		this.tAndV.put(key, value);
	}
	
	public Set<Map.Entry<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue>> entrySet(){
		return this.tAndV.entrySet();
	}
	
	
}
