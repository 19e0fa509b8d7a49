package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** An automation-process instance message: the process, its dispatch and state change. */
public class AutoInstanceMsgData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_PROCCESS_CODE;
	private String C_PROCCESS_NAME;
	private String C_DISPATCH_NO;
	private String C_TRIGGER_TYPE;
	private String C_STATUS_CODE;
	private String C_STATUS_CODE_OLD;
	private String C_STATUS_NAME;
	private Date D_START_TIME;
	private int N_INSTANCE_ALLCOUNT;

	public String getC_PROCCESS_CODE() {
		return C_PROCCESS_CODE;
	}

	public void setC_PROCCESS_CODE(String C_PROCCESS_CODE) {
		this.C_PROCCESS_CODE = C_PROCCESS_CODE;
	}

	public String getC_PROCCESS_NAME() {
		return C_PROCCESS_NAME;
	}

	public void setC_PROCCESS_NAME(String C_PROCCESS_NAME) {
		this.C_PROCCESS_NAME = C_PROCCESS_NAME;
	}

	public String getC_DISPATCH_NO() {
		return C_DISPATCH_NO;
	}

	public void setC_DISPATCH_NO(String C_DISPATCH_NO) {
		this.C_DISPATCH_NO = C_DISPATCH_NO;
	}

	public String getC_TRIGGER_TYPE() {
		return C_TRIGGER_TYPE;
	}

	public void setC_TRIGGER_TYPE(String C_TRIGGER_TYPE) {
		this.C_TRIGGER_TYPE = C_TRIGGER_TYPE;
	}

	public String getC_STATUS_CODE() {
		return C_STATUS_CODE;
	}

	public void setC_STATUS_CODE(String C_STATUS_CODE) {
		this.C_STATUS_CODE = C_STATUS_CODE;
	}

	public String getC_STATUS_CODE_OLD() {
		return C_STATUS_CODE_OLD;
	}

	public void setC_STATUS_CODE_OLD(String C_STATUS_CODE_OLD) {
		this.C_STATUS_CODE_OLD = C_STATUS_CODE_OLD;
	}

	public String getC_STATUS_NAME() {
		return C_STATUS_NAME;
	}

	public void setC_STATUS_NAME(String C_STATUS_NAME) {
		this.C_STATUS_NAME = C_STATUS_NAME;
	}

	public Date getD_START_TIME() {
		return D_START_TIME;
	}

	public void setD_START_TIME(Date D_START_TIME) {
		this.D_START_TIME = D_START_TIME;
	}

	public int getN_INSTANCE_ALLCOUNT() {
		return N_INSTANCE_ALLCOUNT;
	}

	public void setN_INSTANCE_ALLCOUNT(int N_INSTANCE_ALLCOUNT) {
		this.N_INSTANCE_ALLCOUNT = N_INSTANCE_ALLCOUNT;
	}
}
