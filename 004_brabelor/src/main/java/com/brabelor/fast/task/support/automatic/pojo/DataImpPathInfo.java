/*
 * Holds one scan path: its raw path text, a pathType code and whether subdirectories are included,
 * each stored and returned unchanged.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 路径信息扩展类
 */
public class DataImpPathInfo extends BasePojo {

	private static final long serialVersionUID = 423251285565604230L;
	
	private String pathStr;
	// 路径类型 1：目录下文件有文件无文件名，但是存在的多个文件组合在一起才表示一个数据源的完整数据  2：文件生成规则中的路径
	private String pathType;
	private boolean scanSubDirFlag = false;// 是否包含子目录
	
	public boolean isScanSubDirFlag() {
		return scanSubDirFlag;
	}

	public void setScanSubDirFlag(boolean scanSubDirFlag) {
		this.scanSubDirFlag = scanSubDirFlag;
	}

	public String getPathStr() {
		return pathStr;
	}

	public void setPathStr(String pathStr) {
		this.pathStr = pathStr;
	}

	public String getPathType() {
		return pathType;
	}

	public void setPathType(String pathType) {
		this.pathType = pathType;
	}

}
