/*
 * Groups what identifies one uncleaned data route: the route id, task code, the business and
 * archive data source names, the latest archive date, an operation type, an execute id, a port
 * code and the original table name. Unlike the other beans here it has no base class and no
 * defaults, so every field starts null until set. Accessors only read or write their field.
 */
package com.brabelor.fast.db.migration.support.schedule.pojo;

public class DataRouteUnCleanWrapper {
	
    private String dataRouteId;  //数据路由ID
    private String taskCode;    //数据迁移任务编码
    private String productDataSource;   //业务库
    private String bakUpDataSource;     //归档库
    /**
     * Kept as a String, so its date format is whatever the caller supplies, and comparing two
     * values compares text.
     */
    private String latestBakDate;       //最新归档日期
    /**
     * Any string is accepted, and nothing here limits it to the two kinds the comment names.
     */
    private String operType;            //操作类型，新增或历史
    private String executeId;           //执行ID
    private String portCode;            //组合代码
    private String tableName;			//原始表名
    
    
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getDataRouteId() {
		return dataRouteId;
	}
	public void setDataRouteId(String dataRouteId) {
		this.dataRouteId = dataRouteId;
	}
	public String getTaskCode() {
		return taskCode;
	}
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}
	public String getProductDataSource() {
		return productDataSource;
	}
	public void setProductDataSource(String productDataSource) {
		this.productDataSource = productDataSource;
	}
	public String getBakUpDataSource() {
		return bakUpDataSource;
	}
	public void setBakUpDataSource(String bakUpDataSource) {
		this.bakUpDataSource = bakUpDataSource;
	}
	public String getLatestBakDate() {
		return latestBakDate;
	}
	public void setLatestBakDate(String latestBakDate) {
		this.latestBakDate = latestBakDate;
	}
	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}
	public String getExecuteId() {
		return executeId;
	}
	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}
	public String getPortCode() {
		return portCode;
	}
	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

}
