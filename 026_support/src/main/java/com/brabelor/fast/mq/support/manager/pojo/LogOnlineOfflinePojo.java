/*
 * Holds one online/offline record for a client as plain mutable fields reached through getters and
 * setters; nothing here checks or derives values, so each field keeps whatever the last setter
 * call stored.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class LogOnlineOfflinePojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_TYPE = "";		//在线客户端类型，1订阅，2发布
	private String c_CODE = "";		//在线客户端代码:订阅代码=订阅组#主题#IP#端口；发布代码=发布组#IP#端口
	private String c_REALCODE = "";		//实际在线客户端代码:订阅代码=.主题#IP#端口；发布代码=IP#端口
	/**
	 * Starts as null rather than a default time, so code reading a record must handle the case
	 * where no time was ever set.
	 */
	private Timestamp d_ONLINE = null;	//上线时间
	private Timestamp d_OFFLINE = null;	//下线时间
	/**
	 * Not computed from d_ONLINE and d_OFFLINE; a caller must work it out and set it, e.g. online
	 * at 10:00 and offline at 11:30 gives 90.
	 */
	private double n_ONLINE_TIME = 0;	//在线时长（分钟）
    
    public String getC_TYPE() {
    	return c_TYPE;
    }
	public void setC_TYPE(String C_TYPE) {
		c_TYPE = C_TYPE;
	}
    public String getC_CODE() {
    	return c_CODE;
    }
	public void setC_CODE(String C_CODE) {
		c_CODE = C_CODE;
	}
    public String getC_REALCODE() {
    	return c_REALCODE;
    }
	public void setC_REALCODE(String C_REALCODE) {
		c_REALCODE = C_REALCODE;
	}
    public Timestamp getD_ONLINE() {
    	return d_ONLINE;
    }
	public void setD_ONLINE(Timestamp D_ONLINE) {
		d_ONLINE = D_ONLINE;
	}
    public Timestamp getD_OFFLINE() {
    	return d_OFFLINE;
    }
	public void setD_OFFLINE(Timestamp D_OFFLINE) {
		d_OFFLINE = D_OFFLINE;
	}
    public double getN_ONLINE_TIME() {
    	return n_ONLINE_TIME;
    }
	public void setN_ONLINE_TIME(double N_ONLINE_TIME) {
		n_ONLINE_TIME = N_ONLINE_TIME;
	}
}
