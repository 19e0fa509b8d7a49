/*
 * Tracks one deferred index build for a table: owning app, index, row count, SQL, status and
 * description. Status moves 未执行 or 执行失败 to 执行中 through updateIngStatus, then from 执行中 to a
 * caller-given value through updateFinishStatus. Both transitions and the status accessors lock on
 * this object, so only one caller wins a start.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.util.DateUtil;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	延迟索引表信息
 * </pre>
 * </p>
 */
public class IndexDelayInfo extends ParamPojo {

	private static final long serialVersionUID = 1L;
	
	public IndexDelayInfo() {
	}
	
	/**
	 * The app name comes from the DbUpContext component map and falls back to the app code when no
	 * entry exists.
	 */
	public IndexDelayInfo(String appCode, String tableName, String indexName) {
		super();
		this.appCode = appCode;
		this.appName = DbUpContext.getInstance().getComponentMap().get(appCode);
		if(appName == null) {
			appName = appCode;
		}
		this.tableName = tableName;
		this.indexName = indexName;
	}

	private String status = "未执行";
	
	private String executeDesc = "";

	private String appCode;
	
	private String appName = "";
	
	private String tableName = "";
	
	private String indexName = "";
	
	private String tableRowCount = "";
	
	private String sql = "";
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getTableRowCount() {
		return tableRowCount;
	}

	public void setTableRowCount(String tableRowCount) {
		this.tableRowCount = tableRowCount;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getExecuteDesc() {
		return executeDesc;
	}
	
	public void setExecuteDesc(String executeDesc) {
		this.executeDesc = executeDesc;
	}
	
	public String getStatus() {
		synchronized (this) {
			return status;
		}
		
	}
	
	public void setStatus(String status) {
		synchronized (this) {
			this.status = status;
		}
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * The status argument is not used; on success the state is always 执行中, with the modifier and
	 * modify time recorded, and false means another caller already holds or finished it.
	 */
	public boolean updateIngStatus(String status, String desc) {
		boolean flag = false;
		synchronized (this) {
			if("未执行".equals(this.status) || "执行失败".equals(this.status)) {
				this.status = "执行中";
				this.executeDesc = desc;
				this.setModifier(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode());
				this.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * Only a task in 执行中 can finish; any other state leaves fields unchanged and returns false.
	 */
	public boolean updateFinishStatus(String status, String desc) {
		boolean flag = false;
		synchronized (this) {
			if("执行中".equals(this.status)) {
				this.status = status;
				this.executeDesc = desc;
				this.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				flag = true;
			}
		}
		return flag;
	}

}
