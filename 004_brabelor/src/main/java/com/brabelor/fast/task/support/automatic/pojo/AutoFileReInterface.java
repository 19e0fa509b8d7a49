/*
 * Links a file to an interface through c_INTERFACE_ID and C_FILE_ID under its own c_IDEN. It can
 * also carry full AutoFile and AutoMatchInterface objects for queries. The ids and the objects are
 * set independently, so nothing keeps C_FILE_ID in step with autofile.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoFileReInterface extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_IDEN;
	private String c_INTERFACE_ID;
	/**
	 * The field name starts with an upper-case C, yet its accessors are getC_FILE_ID and
	 * setC_FILE_ID. The setter's parameter is the lower-case c_FILE_ID, so the assignment needs no
	 * this prefix.
	 */
	private String C_FILE_ID;

	// 查询字段
	private AutoFile autofile; // 文件
	private AutoMatchInterface autoMatchInterface; // 接口定义对象
	private String sourceKey;

	public String getSourceKey() {
		return sourceKey;
	}

	public void setSourceKey(String sourceKey) {
		this.sourceKey = sourceKey;
	}

	public AutoFile getAutofile() {
		return autofile;
	}

	public void setAutofile(AutoFile autofile) {
		this.autofile = autofile;
	}

	public AutoMatchInterface getAutoMatchInterface() {
		return autoMatchInterface;
	}

	public void setAutoMatchInterface(AutoMatchInterface autoMatchInterface) {
		this.autoMatchInterface = autoMatchInterface;
	}

	public String getC_IDEN() {
		return c_IDEN;
	}

	public void setC_IDEN(String c_IDEN) {
		this.c_IDEN = c_IDEN;
	}

	public String getC_INTERFACE_ID() {
		return c_INTERFACE_ID;
	}

	public void setC_INTERFACE_ID(String c_INTERFACE_ID) {
		this.c_INTERFACE_ID = c_INTERFACE_ID;
	}

	public String getC_FILE_ID() {
		return C_FILE_ID;
	}

	public void setC_FILE_ID(String c_FILE_ID) {
		C_FILE_ID = c_FILE_ID;
	}

}
