/*
 * Collects the configuration of one import interface: its code, name and type, the file sources,
 * scan paths and file prefixes it reads, its check type and rule, a list of DataImpQHGSInfo
 * entries, and flags that describe how its files are judged. Every member is a plain accessor
 * except isContainJsbh, which scans filePreList for a placeholder. After matching, errorType can
 * record one of the ERROR_TYPE codes.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;
import java.util.List;

/**
 * 文件导入接口信息类，包含了接口的所有配置信息
 */
public class DataImpInterfaceInfo extends BasePojo {

	private static final long serialVersionUID = 4526120166955364598L;
	
	/**
	 * errorType starts null; nothing in this class assigns one of these codes to it.
	 */
	public static String ERROR_TYPE_0 = "0";// 没有文件
	public static String ERROR_TYPE_1 = "1";// 有文件，但是文件名没有匹配任何一个接口
	public static String ERROR_TYPE_2 = "2";// 有文件，且文件名匹配多个接口
	public static String ERROR_TYPE_3 = "3";// 多个数据源，有的有全部匹配上的文件，有的没有匹配上文件

	// 接口信息：
	private String code;
	private String name;
	private String type;
	private String parentCode;
	/**
	 * The list getters return the stored list itself, so a caller adding to getFileList() alters
	 * this object's configuration; every list is null until its setter runs.
	 */
	private List<DataImpFileInfo> fileList;
	private List<DataImpPathInfo> pathList;
	private List<String> filePreList;
	private String checkType;
	private String checkRule;
	private List<DataImpQHGSInfo> dataImpQHGSInfoList;
	/**
	 * Flag defaults differ: isJYGZ_QHZJZH, isCheckDateType and existsNullCheckFile start false,
	 * while existsCheckFile, portPrivateInterface, isSettingcheckType and isContainPortStr start
	 * true, so a fresh instance assumes check files exist and file names carry the port code.
	 */
	private boolean isJYGZ_QHZJZH = false;
	private boolean isCheckDateType = false;
	private boolean existsCheckFile = true;// 是否存在审核文件，投资经理会审核，公司场景下会用到，不存在审核文件，需要跳过审核性节点
	private boolean existsNullCheckFile = false;// 是否存在空审核文件，空审核文件不要参与占位计算
	private boolean portPrivateInterface =true;//是否该组合的独有接口，指接口模板中只涉及本组合的数据源，如科目、分红等
	private boolean isSettingcheckType = true;// 接口审核规则是否存在该接口配置项，否的化默认为不用审核也不需要进行空文件判定
	/**
	 * emptyType is a plain int with only 0 and 1 described; nothing here rejects other values.
	 */
	private int emptyType = 0; // 文件空值处理，0-不报错，1-空文件提示报错
	private List<String> configFileList;// 通过ftp协议,从接口配置信息生成的外部文件系统根目录下的文件list
	/**
	 * bizDate keeps the caller's Date reference, so later changes to that Date show through
	 * getBizDate().
	 */
	private Date bizDate;// 业务日期
	private boolean isContainPortStr = true;// 接口中是否存在portcode，指接口模板中的文件名中是否存在组合代码，例如000003_cwpz.txt 为存在，cwpz.txt 为不存在

	// 匹配错误信息
	private String errorType;

	public boolean isPortPrivateInterface() {
		return portPrivateInterface;
	}

	public void setPortPrivateInterface(boolean portPrivateInterface) {
		this.portPrivateInterface = portPrivateInterface;
	}

	public String getErrorType() {
		return errorType;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public Date getBizDate() {
		return bizDate;
	}

	public void setBizDate(Date bizDate) {
		this.bizDate = bizDate;
	}

	/**
	 * For JavaBeans-style binding, property names follow the accessors, not the fields:
	 * isSettingcheckType() and setSettingcheckType give settingcheckType, and isContainPortStr()
	 * gives containPortStr.
	 */
	public boolean isSettingcheckType() {
		return isSettingcheckType;
	}

	public int getEmptyType() {
		return emptyType;
	}

	public void setEmptyType(int emptyType) {
		this.emptyType = emptyType;
	}

	public List<String> getConfigFileList() {
		return configFileList;
	}

	public void setConfigFileList(List<String> configFileList) {
		this.configFileList = configFileList;
	}

	public void setSettingcheckType(boolean isSettingcheckType) {
		this.isSettingcheckType = isSettingcheckType;
	}

	public boolean isExistsCheckFile() {
		return existsCheckFile;
	}

	public void setExistsCheckFile(boolean existsCheckFile) {
		this.existsCheckFile = existsCheckFile;
	}

	public boolean isCheckDateType() {
		return isCheckDateType;
	}

	public void setCheckDateType(boolean isCheckDateType) {
		this.isCheckDateType = isCheckDateType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public List<DataImpFileInfo> getFileList() {
		return fileList;
	}

	public void setFileList(List<DataImpFileInfo> fileList) {
		this.fileList = fileList;
	}

	public List<DataImpPathInfo> getPathList() {
		return pathList;
	}

	public void setPathList(List<DataImpPathInfo> pathList) {
		this.pathList = pathList;
	}

	/** Whether a file prefix of the interface holds the settlement number placeholder ${组件结算编号}. */
	public boolean isContainJsbh() {
		// A null list gives false and null entries are skipped. The test is a plain substring
		// match, so a prefix such as 'X_${组件结算编号}' counts, and the loop returns at the first hit.
		if (filePreList != null) {
			for (String pre : filePreList) {
				if (pre != null && pre.contains("${组件结算编号}")) {
					return true;
				}
			}
		}
		return false;
	}

	public List<String> getFilePreList() {
		return filePreList;
	}

	public void setFilePreList(List<String> filePreList) {
		this.filePreList = filePreList;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getCheckRule() {
		return checkRule;
	}

	public void setCheckRule(String checkRule) {
		this.checkRule = checkRule;
	}

	public List<DataImpQHGSInfo> getDataImpQHGSInfoList() {
		return dataImpQHGSInfoList;
	}

	public void setDataImpQHGSInfoList(List<DataImpQHGSInfo> dataImpQHGSInfoList) {
		this.dataImpQHGSInfoList = dataImpQHGSInfoList;
	}

	/**
	 * Bean introspection names this property JYGZ_QHZJZH, keeping the leading capitals because its
	 * first two letters are upper case.
	 */
	public boolean isJYGZ_QHZJZH() {
		return isJYGZ_QHZJZH;
	}

	public void setJYGZ_QHZJZH(boolean isJYGZ_QHZJZH) {
		this.isJYGZ_QHZJZH = isJYGZ_QHZJZH;
	}

	public boolean isContainPortStr() {
		return isContainPortStr;
	}

	public void setContainPortStr(boolean isContainPortStr) {
		this.isContainPortStr = isContainPortStr;
	}

	public boolean isExistsNullCheckFile() {
		return existsNullCheckFile;
	}

	public void setExistsNullCheckFile(boolean existsNullCheckFile) {
		this.existsNullCheckFile = existsNullCheckFile;
	}

}
