/*
 * Carries one data source entry of a monitor index, of which an index may have several. Fields are
 * only stored and returned, with no checks or defaults, so any of them may be null.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexDsType;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.framework.api.common.co.BasePojo;

//本类与monitor.xml中/datasource/的单项内容对应。一个index下可以有多个
public class MonitorIndexConfig4DataSource extends BasePojo{
	private static final long serialVersionUID = -986205126138357165L;

	private String code;

	private IndexDsType type;

	/**
	 * Holds the database setting as a string; resolving it is left to the code that reads this
	 * entry.
	 */
	private String dbSetting;
	private String sql;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public IndexDsType getType() {
		return type;
	}

	public void setType(IndexDsType type) {
		this.type = type;
	}

	public String getDbSetting() {
		return dbSetting;
	}

	public void setDbSetting(String dbSetting) {
		this.dbSetting = dbSetting;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getDataProviderClass() {
		return dataProviderClass;
	}

	public void setDataProviderClass(String dataProviderClass) {
		this.dataProviderClass = dataProviderClass;
	}

	public MonitorType getMonitorType() {
		return monitorType;
	}

	public void setMonitorType(MonitorType monitorType) {
		this.monitorType = monitorType;
	}

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}



	private String dataProviderClass;

	private MonitorType monitorType;

	/**
	 * Repeats the owning index's code on each entry. Nothing here keeps it in step with
	 * MonitorIndexConfig.indexCode, so whoever builds the entry must set it.
	 */
	private String indexCode;


}
