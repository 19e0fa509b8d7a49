/*
 * Maps each report-definition property name to its database column name. toString returns the
 * column, so a constant can be written straight into SQL text; for example, reportCode gives
 * C_REP_CODE.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum BasicDefineColumnName {


	reportCode("C_REP_CODE"),
	
	reportCode_P("C_REP_CODE_P"),
	
	reportName("C_REP_NAME"),
	
	templatePath("C_PATH_TMPL"),
	
	beginDate("D_BEGIN"),
	
	endDate("D_END"),
	
	reportMode("C_REP_STATUS"),
	
	persistence("C_DV_PERSIT"),
	
	customProperty("C_CUSTOM_PROPERTY"),
	
	fileMerge("C_FILE_MERGE"),
	
	dataDimension("C_DATA_DIMENSION"),
	
	desc("C_DESC"),
	
	id("C_IDEN"),
	
	fileName("C_FILE_NAME"),
	
	fileType("C_FILE_TYPE"),
	
	fileTypeList("C_FILE_TYPE_LIST"),
	
	encoding("C_ENCODING"),
	
	version("C_VERSION"),
	
	modifier("C_UPDATE_BY"),
	
	modifyDate("C_UPDATE_TIME"),
	
	expOrder("C_EXP_ORDER"),
	
	isOkFile("C_IS_OK_FILE"),
	
	isFlagFile("C_IS_FLAG_FILE"),
	
	isEndFile("C_IS_END_FILE"),
	
	frequency("C_FREQUENCY"),
	
	expMode("C_EXP_MODE"),
	
	serviceClass("C_SERVICE_CLASS"),
	
	tempType("C_DV_TEMP_TYPE"),
	
	paraForm("C_PARA_FORM"),
	
	paraFormType("C_PARA_FORM_TYPE"),
	
	checkForm("C_CHECK_FORM"),
	
	startUseDate(""),
	
	endUseDate(""),
	
	existTemplate(""),
	
	c_MODE_DESC(""),
	
	exportMode("C_EXPORT_MODE"),
	
	exportRate("C_EXPORT_RATE"),
	
	expEmptyFile("C_EMPTY_FILE"),//导空文件
	
	productLine(""),
	
	combinable("C_COMBINABLE"),
	
	n_Serial_Number("N_SERIAL_NUMBER"),//当前报表的序列号
	
	deployTime("C_DEPLOY_TIME"),//报表发布时间
	
	c_EXP_MD5_FILE("C_EXP_MD5_FILE"),
	
	listHead("C_LIST_HEAD"),
	
	hbConfigValueConfirmed("C_HBCONFIG_VALUECONFIRMED"), //Excel报表采取配置值确认方式
	
	c_UPLOAD_TDMS("C_UPLOAD_TDMS"), 
	//序号字段
	exportSerial("C_EXPORT_SERIAL"),
	
	c_EXE_AFTER_COMMANDS_FILE_PATH("C_EXE_AFTER_COMMANDS_FILE_PATH"), // 报表导出完成后执行bat脚本
	
	/**
	 * The constant name and the column differ here: this constant maps to
	 * C_EXE_AFTER_COMMANDS_TAG, without SUCCESS.
	 */
	c_EXE_AFTER_COMMANDS_SUCCESS_TAG("C_EXE_AFTER_COMMANDS_TAG"), // 报表导出完成后执行bat脚本
	
	emptyFlagFileSuffix("C_EMPTYFLAGFILE_SUFFIX");// 空白标志文件后缀
	
	
	/**
	 * 字段名.<br>
	 */
	private String value = null;

	/**
	 * 构造函数.<br>
	 */
	private BasicDefineColumnName(String value) {
		// Set once from the literal that each constant passes, and never changed afterwards.
		this.value = value;
	}

	/**
	 * Returns the column name.<br>
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// Returns the column name, not the constant name, so use name() or valueOf when the
		// property name is needed; for example, persistence.toString() is C_DV_PERSIT.
		return this.value.toString();
	}
}
