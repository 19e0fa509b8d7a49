package com.brabelor.fast.task.support.automatic.filescan;

/**@功能：文件状态标识列表
 */
public enum CompleteFlagEnum {
	/****************TA_SOURCE 来源key **********************/
	/**7  自动化扫描文件到FTP*/
	SOURCE_KEY("7");
	/****************TA_SOURCE 来源key 结束 **********************/

	/**值*/
	private final String value;
	/**构造方法*/
	private CompleteFlagEnum(String value){
		// Each constant's value is fixed here, and value() always returns that same string.
		this.value = value;
	}
	/**获取值*/
	public String value(){
		return value;
	}
}
