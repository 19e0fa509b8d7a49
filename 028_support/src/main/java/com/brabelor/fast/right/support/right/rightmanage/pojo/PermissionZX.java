/*
 * Plain holder for a user ID, a role ID, a portfolio list string, an operation, and an fmsg/fisok
 * pair. It has only getters and setters, with no checks or defaults.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

public class PermissionZX {
	
	private String userID;
	private String roleID;
	private String portfolioList;
	private String operation;
	private String fmsg;
	/**
	 * A primitive int, so it reads 0 until setFisok is called.
	 */
	private int fisok;
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getRoleID() {
		return roleID;
	}
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	 
	
	
	public String getPortfolioList() {
		return portfolioList;
	}
	public void setPortfolioList(String portfolioList) {
		this.portfolioList = portfolioList;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getFmsg() {
		return fmsg;
	}
	public void setFmsg(String fmsg) {
		this.fmsg = fmsg;
	}
	public int getFisok() {
		return fisok;
	}
	public void setFisok(int fisok) {
		this.fisok = fisok;
	}
	
	
}
