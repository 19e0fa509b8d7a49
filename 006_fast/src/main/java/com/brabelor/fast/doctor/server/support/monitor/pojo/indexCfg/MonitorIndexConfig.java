/*
 * Holds one monitor index's identifying strings, the name of its atomic index config file and two
 * data clear periods, and can check that the identifying strings are filled in. Each validate call
 * builds a new result, so no validation state is kept on the object.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;

//本类与monitor.xml中/desc/的内容对应
public class MonitorIndexConfig extends BasePojo implements IMonitorIndexConfigValidate{
	private static final long serialVersionUID = 4787941421594537333L;
	// 监控指标部署类型
	public static final String DEPLOY_TYPE = "monitorIndexDeploy";
	private String indexCode;
	private String indexName;
	private String appName;
	private String fileName;//原子指标配置文件名
	/**
	 * 分析数据清除周期
	 */
	private int analyzerDataClearPeriod;
	/**
	 * 归档数据清除周期
	 */
	private int archiveDataClearPeriod;
	
	
	public String getIndexCode() {
		return indexCode;
	}
	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}
	public String getIndexName() {
		return indexName;
	}
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getAnalyzerDataClearPeriod() {
		return analyzerDataClearPeriod;
	}
	public void setAnalyzerDataClearPeriod(int analyzerDataClearPeriod) {
		this.analyzerDataClearPeriod = analyzerDataClearPeriod;
	}
	public int getArchiveDataClearPeriod() {
		return archiveDataClearPeriod;
	}
	public void setArchiveDataClearPeriod(int archiveDataClearPeriod) {
		this.archiveDataClearPeriod = archiveDataClearPeriod;
	}
	/**
	 * Runs all three checks without stopping at the first failure, so every missing field is
	 * reported, and appends causes with no separator. Example: an empty code and a null appName
	 * give pass=false and a cause string of the code message followed directly by the appName
	 * message. fileName and both periods are not checked, so zero periods pass.
	 */
	@Override
	public MonitorIndexConfigValidateResult validate() {
		MonitorIndexConfigValidateResult result = new MonitorIndexConfigValidateResult();
		if(StringUtil.IsNullOrEmpty(indexCode)){
			result.setPass(false);
			result.appendCause("monitor.xml中的/desc/code不能为空");
		}
		if(StringUtil.IsNullOrEmpty(indexName)){
			result.setPass(false);
			result.appendCause("monitor.xml中的/desc/name不能为空");
		}
		if(StringUtil.IsNullOrEmpty(appName)){
			result.setPass(false);
			result.appendCause("monitor.xml中的/desc/appName不能为空");
		}
		return result;
	}
	
}
