/*
 * Bundles the pieces of one message: an AutoProcess, an AutoGloabParamVal, the text split into
 * content and contentDetail, a mailList of Strings and a msgType, each as a plain property with no
 * validation.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import java.util.List;

public class AutoMsgTimerSendVo {

	private AutoGloabParamVal autoGloabParamVal;
	private AutoProcess autoProcess;
	private String content;
	private String contentDetail;
	/**
	 * The list is stored and handed back by reference and stays null until it is set.
	 */
	private List<String> mailList;
	/**
	 * msgType is a free String, and nothing here limits which values it may take.
	 */
	private String msgType;

	public AutoGloabParamVal getAutoGloabParamVal() {
		return autoGloabParamVal;
	}

	public void setAutoGloabParamVal(AutoGloabParamVal autoGloabParamVal) {
		this.autoGloabParamVal = autoGloabParamVal;
	}

	public AutoProcess getAutoProcess() {
		return autoProcess;
	}

	public void setAutoProcess(AutoProcess autoProcess) {
		this.autoProcess = autoProcess;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentDetail() {
		return contentDetail;
	}

	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}

	public List<String> getMailList() {
		return mailList;
	}

	public void setMailList(List<String> mailList) {
		this.mailList = mailList;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}


}
