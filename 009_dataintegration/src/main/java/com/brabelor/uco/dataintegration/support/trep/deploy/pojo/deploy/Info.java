/*
 * Carries the header of a Deploy with plain accessors. It holds code, name, desc, version, type,
 * an exportSerial string and an int n_Serial_Number.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class Info extends BasePojo {
	private String code;

	private String name;

	private String desc;

	/**
	 * version is free text; no parsing or ordering of versions is done here.
	 */
	private String version;

	private String type;

	private String exportSerial;

	/**
	 * A primitive int, so it reads 0 when unset, while exportSerial stays null. No code in this
	 * type links the two values.
	 */
	private int n_Serial_Number;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExportSerial() {
		return exportSerial;
	}

	public void setExportSerial(String exportSerial) {
		this.exportSerial = exportSerial;
	}

	public int getN_Serial_Number() {
		return n_Serial_Number;
	}

	public void setN_Serial_Number(int n_Serial_Number) {
		this.n_Serial_Number = n_Serial_Number;
	}

}
