/*
 * A plain data holder extending BasePojo for an export report definition. It holds codes and
 * names, template and file settings, a date range and many option fields, each a private field
 * with a getter and a setter that do no checks. Most values are Strings, so flag-like fields such
 * as isOkFile or combinable accept any text and null. Only n_Serial_Number is an int, and the two
 * dates are java.util.Date references kept as given.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import java.util.Date;
import com.brabelor.framework.api.common.co.BasePojo;

public class BasicDefine extends BasePojo {
	private String reportCode;

	private String reportName;

	/**
	 * Kept apart from reportCode; nothing here checks that the two differ or relate.
	 */
	private String reportCode_P;

	private String reportMode;

	private String templatePath;

	/**
	 * The setter stores the caller's Date object and the getter hands that same object back, so a
	 * later change through either reference changes this definition too.
	 */
	private Date beginDate;

	/**
	 * Nothing ties it to beginDate, so an end before the begin is stored as given.
	 */
	private Date endDate;

	/**
	 * Separate from fileTypeList; setting one never changes the other.
	 */
	private String fileType;

	private String persistence;

	/**
	 * Held as a String, unlike beginDate and endDate, so no date parsing or check happens here.
	 */
	private String deployTime;

	private String exportMode;

	private String checkForm;

	private String tempType;

	private String desc;

	private String dataDimension;

	private String c_MODE_DESC;

	private String productLine;

	private String fileName;

	/**
	 * Free text; nothing here compares or orders versions.
	 */
	private String version;

	private String frequency;

	private String expMode;

	private String serviceClass;

	private String paraForm;

	private String paraFormType;

	private String hbConfigValueConfirmed;

	private String combinable;

	/**
	 * Like the other is-prefixed fields here it is a String, not a boolean, so every caller must
	 * agree on the text that means yes; null is allowed and means unset.
	 */
	private String isOkFile;

	private String isFlagFile;

	private String isEndFile;

	private String c_UPLOAD_TDMS;

	private String fileTypeList;

	/**
	 * Stored as free text; nothing here checks that it names a real charset.
	 */
	private String encoding;

	/**
	 * An int, so an unset serial number reads as 0 rather than null, and a caller cannot tell
	 * unset from a real 0.
	 */
	private int n_Serial_Number;

	/**
	 * A String, separate from the int n_Serial_Number; the two are not kept in step.
	 */
	private String exportSerial;

	private String listHead;

	private String emptyFlagFileSuffix;

	private String fileMerge;

	/**
	 * Returns whatever was last set, or null before any setter call, because no field here has a
	 * default.
	 */
	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportCode_P() {
		return reportCode_P;
	}

	public void setReportCode_P(String reportCode_P) {
		this.reportCode_P = reportCode_P;
	}

	public String getReportMode() {
		return reportMode;
	}

	public void setReportMode(String reportMode) {
		this.reportMode = reportMode;
	}

	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getPersistence() {
		return persistence;
	}

	public void setPersistence(String persistence) {
		this.persistence = persistence;
	}

	public String getDeployTime() {
		return deployTime;
	}

	public void setDeployTime(String deployTime) {
		this.deployTime = deployTime;
	}

	public String getExportMode() {
		return exportMode;
	}

	public void setExportMode(String exportMode) {
		this.exportMode = exportMode;
	}

	public String getCheckForm() {
		return checkForm;
	}

	public void setCheckForm(String checkForm) {
		this.checkForm = checkForm;
	}

	public String getTempType() {
		return tempType;
	}

	public void setTempType(String tempType) {
		this.tempType = tempType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDataDimension() {
		return dataDimension;
	}

	public void setDataDimension(String dataDimension) {
		this.dataDimension = dataDimension;
	}

	public String getC_MODE_DESC() {
		return c_MODE_DESC;
	}

	public void setC_MODE_DESC(String c_MODE_DESC) {
		this.c_MODE_DESC = c_MODE_DESC;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getExpMode() {
		return expMode;
	}

	public void setExpMode(String expMode) {
		this.expMode = expMode;
	}

	public String getServiceClass() {
		return serviceClass;
	}

	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getParaForm() {
		return paraForm;
	}

	public void setParaForm(String paraForm) {
		this.paraForm = paraForm;
	}

	public String getParaFormType() {
		return paraFormType;
	}

	public void setParaFormType(String paraFormType) {
		this.paraFormType = paraFormType;
	}

	public String getHbConfigValueConfirmed() {
		return hbConfigValueConfirmed;
	}

	public void setHbConfigValueConfirmed(String hbConfigValueConfirmed) {
		this.hbConfigValueConfirmed = hbConfigValueConfirmed;
	}

	public String getCombinable() {
		return combinable;
	}

	public void setCombinable(String combinable) {
		this.combinable = combinable;
	}

	public String getIsOkFile() {
		return isOkFile;
	}

	public void setIsOkFile(String isOkFile) {
		this.isOkFile = isOkFile;
	}

	public String getIsFlagFile() {
		return isFlagFile;
	}

	public void setIsFlagFile(String isFlagFile) {
		this.isFlagFile = isFlagFile;
	}

	public String getIsEndFile() {
		return isEndFile;
	}

	public void setIsEndFile(String isEndFile) {
		this.isEndFile = isEndFile;
	}

	public String getC_UPLOAD_TDMS() {
		return c_UPLOAD_TDMS;
	}

	public void setC_UPLOAD_TDMS(String c_UPLOAD_TDMS) {
		this.c_UPLOAD_TDMS = c_UPLOAD_TDMS;
	}

	public String getFileTypeList() {
		return fileTypeList;
	}

	public void setFileTypeList(String fileTypeList) {
		this.fileTypeList = fileTypeList;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public int getN_Serial_Number() {
		return n_Serial_Number;
	}

	/**
	 * Any int is accepted, including zero and negatives.
	 */
	public void setN_Serial_Number(int n_Serial_Number) {
		this.n_Serial_Number = n_Serial_Number;
	}

	public String getExportSerial() {
		return exportSerial;
	}

	public void setExportSerial(String exportSerial) {
		this.exportSerial = exportSerial;
	}

	public String getListHead() {
		return listHead;
	}

	public void setListHead(String listHead) {
		this.listHead = listHead;
	}

	public String getEmptyFlagFileSuffix() {
		return emptyFlagFileSuffix;
	}

	public void setEmptyFlagFileSuffix(String emptyFlagFileSuffix) {
		this.emptyFlagFileSuffix = emptyFlagFileSuffix;
	}

	public String getFileMerge() {
		return fileMerge;
	}

	public void setFileMerge(String fileMerge) {
		this.fileMerge = fileMerge;
	}

	/**
	 * These fields are declared after the accessors of the ones above but are ordinary members
	 * with the same plain get and set pairs.
	 */
	private String customProperty;

	private String expOrder;

	private String exportRate;

	private String expEmptyFile;

	/**
	 * InterfacePort has a field with the same name; each object holds its own value, and nothing
	 * here copies one to the other.
	 */
	private String c_EXP_MD5_FILE;

	/**
	 * A path kept exactly as set; nothing here resolves or checks it.
	 */
	private String c_EXE_AFTER_COMMANDS_FILE_PATH;

	private String c_EXE_AFTER_COMMANDS_SUCCESS_TAG;

	public String getCustomProperty() {
		return customProperty;
	}

	public void setCustomProperty(String customProperty) {
		this.customProperty = customProperty;
	}

	public String getExpOrder() {
		return expOrder;
	}

	public void setExpOrder(String expOrder) {
		this.expOrder = expOrder;
	}

	public String getExportRate() {
		return exportRate;
	}

	public void setExportRate(String exportRate) {
		this.exportRate = exportRate;
	}

	public String getExpEmptyFile() {
		return expEmptyFile;
	}

	public void setExpEmptyFile(String expEmptyFile) {
		this.expEmptyFile = expEmptyFile;
	}

	public String getC_EXP_MD5_FILE() {
		return c_EXP_MD5_FILE;
	}

	public void setC_EXP_MD5_FILE(String c_EXP_MD5_FILE) {
		this.c_EXP_MD5_FILE = c_EXP_MD5_FILE;
	}

	public String getC_EXE_AFTER_COMMANDS_FILE_PATH() {
		return c_EXE_AFTER_COMMANDS_FILE_PATH;
	}

	public void setC_EXE_AFTER_COMMANDS_FILE_PATH(String c_EXE_AFTER_COMMANDS_FILE_PATH) {
		this.c_EXE_AFTER_COMMANDS_FILE_PATH = c_EXE_AFTER_COMMANDS_FILE_PATH;
	}

	public String getC_EXE_AFTER_COMMANDS_SUCCESS_TAG() {
		return c_EXE_AFTER_COMMANDS_SUCCESS_TAG;
	}

	public void setC_EXE_AFTER_COMMANDS_SUCCESS_TAG(String c_EXE_AFTER_COMMANDS_SUCCESS_TAG) {
		this.c_EXE_AFTER_COMMANDS_SUCCESS_TAG = c_EXE_AFTER_COMMANDS_SUCCESS_TAG;
	}
}
