/*
 * Declares the bean properties of a message to users. UserMessageImpl holds them as plain fields.
 * UserInfoProducer fills in the sender, function code, text, data id and send date, then sets the
 * recipient for each publish on the MSGCENTER topic.
 */
package com.brabelor.framework.api.msgcenter;

/** A message to users, sent on the MSGCENTER topic. */
public interface UserMessage {

	String getId();

	void setId(String id);

	String getSender();

	void setSender(String sender);

	int getSendType();

	void setSendType(int sendType);

	java.util.Date getSendDate();

	void setSendDate(java.util.Date sendDate);

	/**
	 * UserInfoProducer.sendtoUsers sets this again on the same object before each publish, so a
	 * single instance serves every recipient in turn.
	 */
	String getUserCode();

	void setUserCode(String userCode);

	int getReadFlag();

	void setReadFlag(int readFlag);

	String getFunCode();

	void setFunCode(String funCode);

	String getDataId();

	void setDataId(String dataId);

	String getMsg();

	void setMsg(String msg);

	String getMsgType();

	void setMsgType(String msgType);

	java.util.List<String> getTargets();

	void setTargets(java.util.List<String> targets);

	int getTargetType();

	void setTargetType(int targetType);

	boolean isLog2Db();

	void setLog2Db(boolean log2Db);

	String getCallerBundleName();

	void setCallerBundleName(String callerBundleName);

	boolean isSupportTransaction();

	void setSupportTransaction(boolean supportTransaction);

}
