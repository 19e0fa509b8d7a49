/*
 * Holds the data of one file check: a port, two file names, a directory, a flag and a result text.
 * Each field has a getter and a setter, with no logic or checks between them.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.framework.api.common.co.BaseBean;

public class CheckFiles extends BaseBean {
	private String Port;
	private boolean IsCheck;
	private String FirstFile;
	private String SecondFile;
	private String Result;
	private String Dir;

	private static final long serialVersionUID = 1L;

	public String getPort() {
		return Port;
	}

	/**
	 * A boolean read through a get- prefix instead of is-, so bean tools see the property as
	 * isCheck.
	 */
	public boolean getIsCheck() {
		return IsCheck;
	}

	public String getFirstFile() {
		return FirstFile;
	}

	public String getSecondFile() {
		return SecondFile;
	}

	public String getResult() {
		return Result;
	}

	public void setPort(String Port) {
		this.Port = Port;
	}

	public void setDir(String Dir) {
		this.Dir = Dir;
	}

	public void setFirstFile(String FirstFile) {
		this.FirstFile = FirstFile;
	}

	public void setSecondFile(String SecondFile) {
		this.SecondFile = SecondFile;
	}

	public void setIsCheck(boolean IsCheck) {
		this.IsCheck = IsCheck;
	}

	public String getDir() {
		return Dir;
	}

	public void setResult(String Result) {
		this.Result = Result;
	}
}
