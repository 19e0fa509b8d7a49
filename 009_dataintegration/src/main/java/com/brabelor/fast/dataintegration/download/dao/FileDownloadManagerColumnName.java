/*
 * Maps each file download manager property name to its column in T_V_FILE_DOWNLOAD_MGR; toString
 * yields the column name. FileDownloadManagerSqlBuilder concatenates these constants into its
 * select lists, so changing a string value changes the SQL. It also resolves names through
 * valueOf, so lookups must use the exact constant spelling, for example "c_CODE".
 */
package com.brabelor.fast.dataintegration.download.dao;

/**
 * 文件上传下载管理表的字段
 */
public enum FileDownloadManagerColumnName {
    /**
     * 主键
     */
    id("C_IDEN"),
    
    /**
     * 编码
     */
    c_CODE("C_CODE"),
    
    /**
     * 名字
     */
    c_NAME("C_NAME"),
    
    /**
     * 来源地址类型
     */
    n_ADDR_TYPE("N_ADDR_TYPE"),
    
    /**
     * 数据来源地址
     */
    c_SOURCE_ADDR("C_SOURCE_ADDR"),
    
    /**
     * 存放地址
     */
    c_TARGET_ADDR("C_TARGET_ADDR"),
    
    /**
     * 类型
     */
    n_TYPE("N_TYPE"),
    
    /**
     * 所属分组代码
     */
    c_PARENT_CODE("C_PARENT_CODE"),
    
    /**
     * 文件名 
     */
    c_FILENAME("C_FILENAME"),
    
    /**
     * 完成标识
     */
    c_FINISH_FLAG("C_FINISH_FLAG"),
    
    /**
     * 覆盖文件标识
     */
    n_OVERWRITE_FLAG("N_OVERWRITE_FLAG"),
    
    /**
     * 压缩文件解压标识
     */
    n_DECOMPRESSION_FLAG("N_DECOMPRESSION_FLAG"),
       
    /**
     * 存放地址类型
     */
    n_TAR_ADDR_TYPE("N_TAR_ADDR_TYPE"),
    
    /**
     * 操作类型
     */
    n_OPER_TYPE("N_OPER_TYPE");
		
    private String value;
    
	FileDownloadManagerColumnName(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
