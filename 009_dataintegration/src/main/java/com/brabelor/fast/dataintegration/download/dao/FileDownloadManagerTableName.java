/*
 * Names the file download manager table; toString yields T_V_FILE_DOWNLOAD_MGR, used by
 * FileDownloadManagerSqlBuilder.getTableName.
 */
package com.brabelor.fast.dataintegration.download.dao;

/**
 * 文件上传下载管理表
 */
public enum FileDownloadManagerTableName {
	
    T_V_FILE_DOWNLOAD_MGR("T_V_FILE_DOWNLOAD_MGR");
		
    private String value;
    
	FileDownloadManagerTableName(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
