package com.brabelor.fast.db.upgrade.support.pojo;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	单个App的DB数据
 * </pre>
 * </p>
 */
public class DbInfo {

	/**
	 * The empty default is overwritten by the constructor with whatever is passed, null included.
	 * dsId and logDsId have no default.
	 */
	private String appCode = "";
	/** dsId */
	private String dsId;
	/** logDsId（日志表的dsId） */
	private String logDsId;
	
	/**
	 * 构造函数
	 * @param appCode
	 * @param dsId
	 * @param logDsId
	 */
	public DbInfo(String appCode, String dsId, String logDsId) {
		super();
		this.appCode = appCode;
		this.dsId = dsId;
		this.logDsId = logDsId;
	}

	/**
	 * @return the appCode
	 */
	public String getAppCode() {
		return appCode;
	}

	/**
	 * @param appCode the appCode to set
	 */
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	/**
	 * @return the dsId
	 */
	public String getDsId() {
		return dsId;
	}

	/**
	 * @param dsId the dsId to set
	 */
	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	/**
	 * @return the logDsId
	 */
	public String getLogDsId() {
		return logDsId;
	}

	/**
	 * @param logDsId the logDsId to set
	 */
	public void setLogDsId(String logDsId) {
		this.logDsId = logDsId;
	}
	
	
}
