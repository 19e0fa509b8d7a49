/*
 * Holds the parameter setup of one monitor index: template definitions for analyzer and view
 * parameters, chosen values keyed by template, and string-keyed groups of view values. JSON object
 * keys are strings, so the template-keyed maps carry custom Jackson key serializers that write
 * each template key as a string and rebuild it when reading. Fields are plain holders with no
 * checks.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4ParamTemplateKeyDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4ParamTemplateSerializer;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorIndexConfig4Param extends BasePojo{

	private static final long serialVersionUID = 6846356093688540677L;
	
	/**
	 * LinkedHashMap keeps templates in insertion order. The key serializer and key deserializer
	 * must stay a matching pair, or keys written to JSON cannot be read back as templates.
	 */
	@JsonSerialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateSerializer.class)
	@JsonDeserialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateKeyDeserializer.class)
	private LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> analyzerParams;
	
	/**
	 * Same key handling and ordering as analyzerParams, applied to view parameters.
	 */
	@JsonSerialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateSerializer.class)
	@JsonDeserialize(keyUsing = JacksonMonitorIndexConfig4ParamTemplateKeyDeserializer.class)
	private LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> viewParams;
	
	/**
	 * The template lists hold definitions as plain elements, so they need no key conversion.
	 */
	private List<MonitorIndexConfig4ParamTemplate> analyzerParamTemplateCfg;
	private List<MonitorIndexConfig4ParamTemplate> viewParamTemplateCfg;
	/**
	 * String-keyed, so it serializes without custom key handling; each value wraps its own
	 * template-keyed map.
	 */
	private Map<String, MonitorIndexConfig4ParamTemplateAndValue> viewParams4Linkage;
	
	private String indexCode;

	public LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> getAnalyzerParams() {
		return analyzerParams;
	}

	public void setAnalyzerParams(LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> analyzerParams) {
		this.analyzerParams = analyzerParams;
	}

	public LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> getViewParams() {
		return viewParams;
	}

	public void setViewParams(LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> viewParams) {
		this.viewParams = viewParams;
	}

	public List<MonitorIndexConfig4ParamTemplate> getAnalyzerParamTemplateCfg() {
		return analyzerParamTemplateCfg;
	}

	public void setAnalyzerParamTemplateCfg(List<MonitorIndexConfig4ParamTemplate> analyzerParamTemplateCfg) {
		this.analyzerParamTemplateCfg = analyzerParamTemplateCfg;
	}

	public List<MonitorIndexConfig4ParamTemplate> getViewParamTemplateCfg() {
		return viewParamTemplateCfg;
	}

	public void setViewParamTemplateCfg(List<MonitorIndexConfig4ParamTemplate> viewParamTemplateCfg) {
		this.viewParamTemplateCfg = viewParamTemplateCfg;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public Map<String, MonitorIndexConfig4ParamTemplateAndValue> getViewParams4Linkage() {
		return viewParams4Linkage;
	}

	public void setViewParams4Linkage(Map<String, MonitorIndexConfig4ParamTemplateAndValue> viewParams4Linkage) {
		this.viewParams4Linkage = viewParams4Linkage;
	}
}
