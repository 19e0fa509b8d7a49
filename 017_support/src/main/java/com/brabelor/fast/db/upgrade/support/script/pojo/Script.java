/*
 * Carries one upgrade script: its kind, update type, version, product ids, ordered SQL statements
 * and the class and method that produced it. The id comes from BasePojo. ScriptBuilder fills it
 * and ScriptParser sorts it by type.
 */
package com.brabelor.fast.db.upgrade.support.script.pojo;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;

/**
 * 脚本的Pojo对象
 *
 * 包装了SQL脚本信息，用来将sql信息由Sql对象转化后存放的表结构
 */
public class Script extends BasePojo {

	private static final long serialVersionUID = 1L;

	// 脚本分属的模块
	private String appCode;

	/**
	 * ScriptParser compares this to ScriptType.DATA; any other value counts as structure.
	 */
	private ScriptType type;

	private UpdateType updateType;

	// 版本
	private String version;

	private String c_IDEN_RELA;
	// 脚本对应的产品
	private String licenseIDs="";
	// 脚本的sql语句
	private ArrayList<SQL> sqlList = new ArrayList<SQL>();

	private String c_DESC="";
	//脚本设置改变为true时，如果有一个sql改变，则脚本内全部脚本都会执行
	private boolean executeAllWhenAnyChange=false;
	//是否最后执行
	private boolean isLastExe=false;

	private String sqlMethod = "";

	private String sqlClassName = "";

	public ScriptType getType() {
		return type;
	}

	public void setType(ScriptType type) {
		this.type = type;
	}

	public UpdateType getUpdateType() {
		return updateType;
	}

	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ArrayList<SQL> getSqlList() {
		return sqlList;
	}

	/**
	 * ScriptBuilder and ScriptParser call add and size on this list without null checks.
	 */
	public void setSqlList(ArrayList<SQL> sqlList) {
		this.sqlList = sqlList;
	}

	public String getC_IDEN_RELA() {
		return c_IDEN_RELA;
	}

	public void setC_IDEN_RELA(String c_IDEN_RELA) {
		this.c_IDEN_RELA = c_IDEN_RELA;
	}

	/**
	 * Copies id, both types, version, c_IDEN_RELA, class and method, but passes the same sqlList
	 * instance, so adding SQL to the copy changes the original. appCode, licenseIDs, c_DESC and
	 * both flags take their defaults in the copy.
	 */
	public Script cloneScript() {
		Script script = new Script();
		script.setId(getId());
		script.setType(getType());
		script.setUpdateType(getUpdateType());
		script.setVersion(getVersion());
		script.setC_IDEN_RELA(getC_IDEN_RELA());
		script.setSqlList(getSqlList());

		script.setSqlClassName(sqlClassName);
		script.setSqlMethod(sqlMethod);
		return script;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getLicenseIDs() {
		return licenseIDs;
	}

	public void setLicenseIDs(String licenseIDs) {
		this.licenseIDs = licenseIDs;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public boolean isExecuteAllWhenAnyChange() {
		return executeAllWhenAnyChange;
	}

	public void setExecuteAllWhenAnyChange(boolean executeAllWhenAnyChange) {
		this.executeAllWhenAnyChange = executeAllWhenAnyChange;
	}

	public boolean isLastExe() {
		return isLastExe;
	}

	public void setLastExe(boolean isLastExe) {
		this.isLastExe = isLastExe;
	}

	public String getSqlMethod() {
		return sqlMethod;
	}

	public void setSqlMethod(String sqlMethod) {
		this.sqlMethod = sqlMethod;
	}

	public String getSqlClassName() {
		return sqlClassName;
	}

	public void setSqlClassName(String sqlClassName) {
		this.sqlClassName = sqlClassName;
	}
}
