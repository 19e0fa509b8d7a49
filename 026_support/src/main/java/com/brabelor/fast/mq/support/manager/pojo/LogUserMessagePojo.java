/*
 * Holds one user notification as plain fields, each with a getter and setter and no checks:
 * sender, receiver, send time, read flag, function code, data tag, message text and broad message
 * type.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.sql.Timestamp;

public class LogUserMessagePojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_SEND_CODE = "";		//通知人
	/**
	 * Held as a double, so a caller tests it against 1.0 or 0.0; any other value passes through
	 * unchecked.
	 */
	private double n_SEND_TYPE = 0;			//通知类型，1内部用户，0外部用户
	private String c_RECEIVE_CODE = "";		//接收人
	private Timestamp d_DATE = null;		//发送时间
	/**
	 * Nothing here changes this flag; to mark a message as read, a caller must call
	 * setN_READ_FLAG, e.g. with 1.
	 */
	private double n_READ_FLAG = 0;		//读取标志，1已读，0未读
	private String c_FUN_CODE = "";		//功能代码
	/**
	 * Free text: the setter accepts any string, so neither tag is enforced here.
	 */
	private String c_DATA_IDEN = "";		//数据标识，EXCEPTION(异常)、Peration（操作）
	private String c_CONTENT = "";		//消息
	private String c_MSG_TYPE = "";		//大类通知消息
    public String getC_SEND_CODE() {
    	return c_SEND_CODE;
    }
	public void setC_SEND_CODE(String C_SEND_CODE) {
		c_SEND_CODE = C_SEND_CODE;
	}
    public double getN_SEND_TYPE() {
    	return n_SEND_TYPE;
    }
	public void setN_SEND_TYPE(double N_SEND_TYPE) {
		n_SEND_TYPE = N_SEND_TYPE;
	}
    public String getC_RECEIVE_CODE() {
    	return c_RECEIVE_CODE;
    }
	public void setC_RECEIVE_CODE(String C_RECEIVE_CODE) {
		c_RECEIVE_CODE = C_RECEIVE_CODE;
	}
    public Timestamp getD_DATE() {
    	return d_DATE;
    }
	public void setD_DATE(Timestamp D_DATE) {
		d_DATE = D_DATE;
	}
    public double getN_READ_FLAG() {
    	return n_READ_FLAG;
    }
	public void setN_READ_FLAG(double N_READ_FLAG) {
		n_READ_FLAG = N_READ_FLAG;
	}
    public String getC_FUN_CODE() {
    	return c_FUN_CODE;
    }
	public void setC_FUN_CODE(String C_FUN_CODE) {
		c_FUN_CODE = C_FUN_CODE;
	}
    public String getC_DATA_IDEN() {
    	return c_DATA_IDEN;
    }
	public void setC_DATA_IDEN(String C_DATA_IDEN) {
		c_DATA_IDEN = C_DATA_IDEN;
	}
    public String getC_CONTENT() {
    	return c_CONTENT;
    }
	public void setC_CONTENT(String C_CONTENT) {
		c_CONTENT = C_CONTENT;
	}
	public String getC_MSG_TYPE() {
		return c_MSG_TYPE;
	}
	public void setC_MSG_TYPE(String C_MSG_TYPE) {
		c_MSG_TYPE = C_MSG_TYPE;
	}
}
