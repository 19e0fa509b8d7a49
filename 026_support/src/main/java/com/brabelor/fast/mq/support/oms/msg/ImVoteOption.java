package com.brabelor.fast.mq.support.oms.msg;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One option of a vote message, as the client sends it: its fields pass through unchanged.
 */
public class ImVoteOption {
	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getFields() {
		return fields;
	}

	@JsonAnySetter
	public void setField(String name, Object value) {
		fields.put(name, value);
	}
}
