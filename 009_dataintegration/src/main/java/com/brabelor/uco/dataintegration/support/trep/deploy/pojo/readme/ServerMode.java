/*
 * Holds a c_Mode string plus one SqlConfig and one ElemServer. Both references can be set at the
 * same time, and nothing in this type chooses between them by c_Mode.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class ServerMode extends BasePojo {
	private String c_Mode;

	private SqlConfig sqlConfig;

	private ElemServer elemServer;

	public String getC_Mode() {
		return c_Mode;
	}

	public void setC_Mode(String c_Mode) {
		this.c_Mode = c_Mode;
	}

	public SqlConfig getSqlConfig() {
		return sqlConfig;
	}

	public void setSqlConfig(SqlConfig sqlConfig) {
		this.sqlConfig = sqlConfig;
	}

	public ElemServer getElemServer() {
		return elemServer;
	}

	public void setElemServer(ElemServer elemServer) {
		this.elemServer = elemServer;
	}

}
