/*
 * Bundles every configuration part of one monitor index into a single object, which can validate
 * itself and make a deep copy of itself. validate delegates to the index settings and merges their
 * result into a fresh one. deepClone round-trips the whole object graph through Java
 * serialization, so the copy shares no mutable objects with the original. The analyzer map uses a
 * custom Jackson key serializer pair because its keys are objects, not strings.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4MonitorTypeKeyDeserializer;
import com.brabelor.fast.doctor.server.support.monitor.json.JacksonMonitorIndexConfig4MonitorTypeSerializer;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class MonitorIndexConfigWrapper extends BasePojo implements IMonitorIndexConfigValidate{
	private static final long serialVersionUID = -1750134493608619986L;
	
	private MonitorIndexConfig indexCfg;
	private MonitorIndexConfig4View viewCfg;
	private List<MonitorIndexConfig4DataSource> dataSourceCfg;
	/**
	 * Keys are type/level pairs with value equality, so two configs with the same pair land under
	 * one key.
	 */
	@JsonSerialize(keyUsing = JacksonMonitorIndexConfig4MonitorTypeSerializer.class)
	@JsonDeserialize(keyUsing = JacksonMonitorIndexConfig4MonitorTypeKeyDeserializer.class)
	private Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerCfg;
	private MonitorIndexConfig4Schedul schedulCfg;
	private MonitorIndexConfig4Param paramsCfg;
	/**
	 * LinkedHashMap keeps linkage entries in insertion order.
	 */
	private LinkedHashMap<String, MonitorIndexConfig4Linkage> linkageCfg;
	
	public MonitorIndexConfig getIndexCfg() {
		return indexCfg;
	}
	public void setIndexCfg(MonitorIndexConfig indexCfg) {
		this.indexCfg = indexCfg;
	}
	public MonitorIndexConfig4View getViewCfg() {
		return viewCfg;
	}
	public void setViewCfg(MonitorIndexConfig4View viewCfg) {
		this.viewCfg = viewCfg;
	}
	public List<MonitorIndexConfig4DataSource> getDataSourceCfg() {
		return dataSourceCfg;
	}
	public void setDataSourceCfg(List<MonitorIndexConfig4DataSource> dataSourceCfg) {
		this.dataSourceCfg = dataSourceCfg;
	}
	public Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> getAnalyzerCfg() {
		return analyzerCfg;
	}
	public void setAnalyzerCfg(Map<MonitorIndexConfig4MonitorType, List<MonitorIndexConfig4Analyzer>> analyzerCfg) {
		this.analyzerCfg = analyzerCfg;
	}
	public MonitorIndexConfig4Schedul getSchedulCfg() {
		return schedulCfg;
	}
	public void setSchedulCfg(MonitorIndexConfig4Schedul schedulCfg) {
		this.schedulCfg = schedulCfg;
	}
	
	public MonitorIndexConfig4Param getParamsCfg() {
		return paramsCfg;
	}
	public void setParamsCfg(MonitorIndexConfig4Param paramsCfg) {
		this.paramsCfg = paramsCfg;
	}
	
	public LinkedHashMap<String, MonitorIndexConfig4Linkage> getLinkageCfg() {
		return linkageCfg;
	}
	public void setLinkageCfg(LinkedHashMap<String, MonitorIndexConfig4Linkage> linkageCfg) {
		this.linkageCfg = linkageCfg;
	}
	/**
	 * Only indexCfg is checked, and it must be non-null or this throws NullPointerException;
	 * merger copies its pass flag and cause.
	 */
	@Override
	public MonitorIndexConfigValidateResult validate() {
		MonitorIndexConfigValidateResult result = new MonitorIndexConfigValidateResult();
		result.merger(this.indexCfg.validate());
		return result;
	}
	/**
	 * Every object reachable from this wrapper must be serializable, or writeObject fails and the
	 * error is rethrown. The copy is independent, so changes to its maps or lists do not touch
	 * this instance.
	 */
	public MonitorIndexConfigWrapper deepClone(){
    	ByteArrayOutputStream bos = null;   
    	ObjectOutputStream oos = null;
    	ByteArrayInputStream bis = null; 
    	ObjectInputStream ois = null;
    	MonitorIndexConfigWrapper result = null;
    	try {
    	    bos = new ByteArrayOutputStream();
    	    oos = new ObjectOutputStream(bos);
    	    oos.writeObject(this);
    	    bis = new ByteArrayInputStream(bos.toByteArray());
    	    ois = new ObjectInputStream(bis);
    	    result = (MonitorIndexConfigWrapper)ois.readObject();
    	}catch (Exception ex) {
    		throw new YssRuntimeException("监控指标配置信息元数据类【深拷贝】出错", ex);
    	}finally {
			// closeQuietly skips nulls and swallows close errors, so a failure part-way still
			// reaches the return or the throw; byte-array streams hold no outside resource.
			IOUtils.closeQuietly(bos);
			IOUtils.closeQuietly(oos);
			IOUtils.closeQuietly(bis);
			IOUtils.closeQuietly(ois);
		}
    	return result;
	}
}
