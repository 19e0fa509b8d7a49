package com.brabelor.framework.protocol.webService.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.db.DbPoolFactory;

/** The address of a partner web service, as configured under its id in T_S_WEBSERVICE. */
public class DefaultWebServiceInfoLoader {

	private String ip;
	private String port;
	private String http;
	private String server;
	private String enable;
	private int checkState;

	public DefaultWebServiceInfoLoader() {
	}

	public DefaultWebServiceInfoLoader(String webServiceId) throws Exception {
		load(webServiceId);
	}

	/** Reads the configuration of that id; an unknown id leaves the loader disabled. */
	public void load(String webServiceId) throws Exception {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = DbPoolFactory.getInstance().getPool().getConnection();
			ps = conn.prepareStatement("select c_ip, c_port, c_http, c_server, c_enable, n_check_state from T_S_WEBSERVICE where c_id = ?");
			ps.setString(1, webServiceId);
			rs = ps.executeQuery();
			if (rs.next()) {
				ip = rs.getString(1);
				port = rs.getString(2);
				http = rs.getString(3);
				server = rs.getString(4);
				enable = rs.getString(5);
				checkState = rs.getInt(6);
			} else {
				ip = null;
				port = null;
				http = null;
				server = null;
				enable = null;
				checkState = 0;
			}
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
	}

	/** Whether the configuration is switched on. */
	public boolean isEnable() {
		return "1".equals(enable) || "true".equalsIgnoreCase(enable);
	}

	/** Whether the configuration is audited. */
	public boolean auditState() {
		return checkState == 1;
	}

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}

	public String getHttp() {
		return http;
	}

	public String getServer() {
		return server;
	}
}
