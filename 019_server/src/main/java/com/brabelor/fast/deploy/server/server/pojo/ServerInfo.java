/*
 * Bean for one managed server row: its code, name, address, HTTP port, product lines, web context,
 * SSH login and Tomcat directory, plus the way and time of its last restart. The last-restart pair
 * has no column in the mapper's insert or update, so it lives only on the in-memory object. Other
 * code gets SSH settings from it through getSshCfg and can check them first with isSshCfgComplete.
 */
package com.brabelor.fast.deploy.server.server.pojo;

import com.brabelor.fast.deploy.server.ssh.SshCfg;
import com.brabelor.framework.api.common.co.BasePojo;

import org.apache.commons.lang.StringUtils;

public class ServerInfo extends BasePojo{

	private static final long serialVersionUID = 1L;
	protected String c_CODE;
	protected String c_NAME;
	protected String c_IP;
	protected int n_PORT;
	protected String c_PRODUCTLINES;
	/**
	 * Used as the URL path when the service registers this server with JavaMelody, unless a loaded
	 * or set value replaces it.
	 */
	protected String c_CONTEXT = "YSSUCOBRIDGE";
	protected int n_SSHPORT;
	protected String c_SSHUSERNAME;
	protected String c_SSHPASSWORD;
	protected String c_TOMCATDIR;
	/**
	 * Both last-restart fields start with a fixed placeholder text and are read and written only
	 * through synchronized accessors, so a value set by one thread is seen by another; no other
	 * field has this guard.
	 */
	protected String c_LATESTDRESTARTWAY = "未记录";
	protected String c_LATESTRESTARTTIME = "未记录";

	public String getC_CODE() {
		return c_CODE;
	}
	public void setC_CODE(String c_CODE) {
		this.c_CODE = c_CODE;
	}
	public String getC_NAME() {
		return c_NAME;
	}
	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}
	public String getC_IP() {
		return c_IP;
	}
	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}
	public int getN_PORT() {
		return n_PORT;
	}
	public void setN_PORT(int n_PORT) {
		this.n_PORT = n_PORT;
	}
	public String getC_PRODUCTLINES() {
		return c_PRODUCTLINES;
	}
	public void setC_PRODUCTLINES(String c_PRODUCTLINES) {
		this.c_PRODUCTLINES = c_PRODUCTLINES;
	}
	@Override
	public String toString() {
		// Leaves out the SSH port, username, password, Tomcat directory and restart fields.
		return "ServerInfo [c_CODE=" + c_CODE + ", c_NAME=" + c_NAME + ", c_IP=" + c_IP + ", n_PORT=" + n_PORT
				+ ", c_PRODUCTLINES=" + c_PRODUCTLINES + ", c_CONTEXT=" + c_CONTEXT + "]";
	}
	
	public String getC_CONTEXT() {
		return c_CONTEXT;
	}
	public void setC_CONTEXT(String c_CONTEXT) {
		this.c_CONTEXT = c_CONTEXT;
	}
	public int getN_SSHPORT() {
		return n_SSHPORT;
	}
	public void setN_SSHPORT(int n_SSHPORT) {
		this.n_SSHPORT = n_SSHPORT;
	}
	public String getC_SSHUSERNAME() {
		return c_SSHUSERNAME;
	}
	public void setC_SSHUSERNAME(String c_SSHUSERNAME) {
		this.c_SSHUSERNAME = c_SSHUSERNAME;
	}
	public String getC_SSHPASSWORD() {
		return c_SSHPASSWORD;
	}
	public void setC_SSHPASSWORD(String c_SSHPASSWORD) {
		this.c_SSHPASSWORD = c_SSHPASSWORD;
	}
	public String getC_TOMCATDIR() {
		return c_TOMCATDIR;
	}
	public void setC_TOMCATDIR(String c_TOMCATDIR) {
		this.c_TOMCATDIR = c_TOMCATDIR;
	}
	public SshCfg getSshCfg() {
		// Builds a new SshCfg on each call from the IP, SSH username, SSH password and SSH port;
		// the Tomcat directory is not part of it.
		return new SshCfg(c_IP, c_SSHUSERNAME, c_SSHPASSWORD, n_SSHPORT);
	}
	public boolean isSshCfgComplete() {
		// Also needs the Tomcat directory, which getSshCfg does not use. An SSH port of 0, the int
		// default when nothing was set, counts as missing, so a server with every string filled in
		// but no SSH port gives false.
		return StringUtils.isNotEmpty(c_IP) && StringUtils.isNotEmpty(c_SSHUSERNAME) && StringUtils.isNotEmpty(c_SSHPASSWORD) && 0!=n_SSHPORT && StringUtils.isNotEmpty(c_TOMCATDIR);
	}
	public synchronized String getC_LATESTDRESTARTWAY() {
		return c_LATESTDRESTARTWAY;
	}
	public synchronized void setC_LATESTDRESTARTWAY(String c_LATESTDRESTARTWAY) {
		this.c_LATESTDRESTARTWAY = c_LATESTDRESTARTWAY;
	}
	public synchronized String getC_LATESTRESTARTTIME() {
		return c_LATESTRESTARTTIME;
	}
	public synchronized void setC_LATESTRESTARTTIME(String c_LATESTRESTARTTIME) {
		this.c_LATESTRESTARTTIME = c_LATESTRESTARTTIME;
	}

	
	
	
}
