/*
 * Holds one user as a mutable bean: identity, organisation and contact fields, password and
 * login-failure fields, validity dates, and per-login data such as check codes, the login's
 * dynamic id, last activity and the client and server addresses. Every value is a String except
 * lastModifyTime, a java.util.Date, so dates, counts and flags travel as text and are parsed
 * elsewhere. Through IUser, AppContext keys its online logins by getUserDynamicId. On an
 * ONLINE_USER_UPDATE_STATUS message it builds a User from the message data and copies its
 * lastModifyTime onto the matching login. No accessor checks or converts anything; each returns
 * what was last set, or null.
 */
package com.brabelor.framework.api.common.co;

/** A user of the platform. */
public class User extends BasePojo implements com.brabelor.framework.api.common.pi.IUser {

	private static final long serialVersionUID = 1L;
	/**
	 * The three check-code fields of a login are read through IUser. Nothing in this class clears
	 * them, so an instance reused for a second login keeps the first login's codes until they are
	 * set again.
	 */
	private String imgCode;
	private String requestId;
	private String smsCode;
	private String c_CARD_NO;
	private String c_CORP_ORG_CODE;
	private String c_AUTH_ORG_CODE;
	private String c_DV_CARD_TYPE;
	private String c_DV_JOB_TITLE;
	private String c_EMAIL;
	private String c_FAX_NO;
	private String c_MAC;
	private String c_MO_TEL;
	private String c_OFFIC_ADDR;
	private String c_OFFIC_TEL;
	private String c_PASS_MARK;
	private String c_Sex;
	private String c_ZIP_CODE;
	private String d_BIRTH;
	private String d_EFF_DATE;
	private String d_EFF_ENDDATE;
	private String d_ON_JOB;
	/**
	 * The failure time and the failure count are text like the rest. IUser exposes only
	 * setC_PASS_FAILD_COUNT, so code working through that interface writes the count as a String,
	 * and anyone comparing it must parse it first.
	 */
	private String c_LAST_FAILD_TIME;
	private String c_PASS_FAILD_COUNT;
	private String c_UPDATE_BY;
	private String c_UPDATE_TIME;
	/**
	 * Returned by IUser.getC_USER_PWD. It is a separate field from the transient c_plain_pwd
	 * below, so setting one never changes the other.
	 */
	private String c_USER_PWD;
	private String userPostCode;
	/**
	 * IUser declares both a getter and a setter for this state, so code holding only the interface
	 * can change it on the shared instance, including one held in AppContext's online map.
	 */
	private String c_DV_STATE;
	private String c_IP;
	private String c_ENCRYPT;

	/**
	 * AppContext matches online logins on this code with equals and skips nulls. getAllOnlineUser
	 * keeps only the first login per code: two logins of code A with dynamic ids d1 and d2 give
	 * one entry there but two from getAllOnlineDynamicUser, while removeOnlineUserByCode drops
	 * both.
	 */
	private String c_USER_CODE;
	private String c_USER_NAME;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_USER_NAME() {
		return c_USER_NAME;
	}

	public void setC_USER_NAME(String c_USER_NAME) {
		this.c_USER_NAME = c_USER_NAME;
	}


	public String getC_USER_PWD() {
		return c_USER_PWD;
	}

	public void setC_USER_PWD(String c_USER_PWD) {
		this.c_USER_PWD = c_USER_PWD;
	}

	public String getUserPostCode() {
		return userPostCode;
	}

	public void setUserPostCode(String userPostCode) {
		this.userPostCode = userPostCode;
	}

	public String getC_DV_STATE() {
		return c_DV_STATE;
	}

	public void setC_DV_STATE(String c_DV_STATE) {
		this.c_DV_STATE = c_DV_STATE;
	}

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public String getC_ENCRYPT() {
		return c_ENCRYPT;
	}

	public void setC_ENCRYPT(String c_ENCRYPT) {
		this.c_ENCRYPT = c_ENCRYPT;
	}

	public String getC_CARD_NO() {
		return c_CARD_NO;
	}

	public void setC_CARD_NO(String c_CARD_NO) {
		this.c_CARD_NO = c_CARD_NO;
	}

	public String getC_CORP_ORG_CODE() {
		return c_CORP_ORG_CODE;
	}

	public void setC_CORP_ORG_CODE(String c_CORP_ORG_CODE) {
		this.c_CORP_ORG_CODE = c_CORP_ORG_CODE;
	}

	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_DV_CARD_TYPE() {
		return c_DV_CARD_TYPE;
	}

	public void setC_DV_CARD_TYPE(String c_DV_CARD_TYPE) {
		this.c_DV_CARD_TYPE = c_DV_CARD_TYPE;
	}

	public String getC_DV_JOB_TITLE() {
		return c_DV_JOB_TITLE;
	}

	public void setC_DV_JOB_TITLE(String c_DV_JOB_TITLE) {
		this.c_DV_JOB_TITLE = c_DV_JOB_TITLE;
	}

	public String getC_EMAIL() {
		return c_EMAIL;
	}

	public void setC_EMAIL(String c_EMAIL) {
		this.c_EMAIL = c_EMAIL;
	}

	public String getC_FAX_NO() {
		return c_FAX_NO;
	}

	public void setC_FAX_NO(String c_FAX_NO) {
		this.c_FAX_NO = c_FAX_NO;
	}

	public String getC_MAC() {
		return c_MAC;
	}

	public void setC_MAC(String c_MAC) {
		this.c_MAC = c_MAC;
	}

	public String getC_MO_TEL() {
		return c_MO_TEL;
	}

	public void setC_MO_TEL(String c_MO_TEL) {
		this.c_MO_TEL = c_MO_TEL;
	}

	public String getC_OFFIC_ADDR() {
		return c_OFFIC_ADDR;
	}

	public void setC_OFFIC_ADDR(String c_OFFIC_ADDR) {
		this.c_OFFIC_ADDR = c_OFFIC_ADDR;
	}

	public String getC_OFFIC_TEL() {
		return c_OFFIC_TEL;
	}

	public void setC_OFFIC_TEL(String c_OFFIC_TEL) {
		this.c_OFFIC_TEL = c_OFFIC_TEL;
	}

	public String getC_PASS_MARK() {
		return c_PASS_MARK;
	}

	public void setC_PASS_MARK(String c_PASS_MARK) {
		this.c_PASS_MARK = c_PASS_MARK;
	}

	/** The same sex code, as some callers spell it. */
	public String getC_SEX() {
		return c_Sex;
	}

	/**
	 * Reads the same field as getC_SEX, and setC_Sex is the only writer, so the two getters always
	 * agree.
	 */
	public String getC_Sex() {
		return c_Sex;
	}

	public void setC_Sex(String c_Sex) {
		this.c_Sex = c_Sex;
	}

	public String getC_ZIP_CODE() {
		return c_ZIP_CODE;
	}

	public void setC_ZIP_CODE(String c_ZIP_CODE) {
		this.c_ZIP_CODE = c_ZIP_CODE;
	}

	public String getD_BIRTH() {
		return d_BIRTH;
	}

	public void setD_BIRTH(String d_BIRTH) {
		this.d_BIRTH = d_BIRTH;
	}

	public String getD_EFF_DATE() {
		return d_EFF_DATE;
	}

	public void setD_EFF_DATE(String d_EFF_DATE) {
		this.d_EFF_DATE = d_EFF_DATE;
	}

	public String getD_EFF_ENDDATE() {
		return d_EFF_ENDDATE;
	}

	public void setD_EFF_ENDDATE(String d_EFF_ENDDATE) {
		this.d_EFF_ENDDATE = d_EFF_ENDDATE;
	}

	public String getD_ON_JOB() {
		return d_ON_JOB;
	}

	public void setD_ON_JOB(String d_ON_JOB) {
		this.d_ON_JOB = d_ON_JOB;
	}

	public String getC_LAST_FAILD_TIME() {
		return c_LAST_FAILD_TIME;
	}

	public void setC_LAST_FAILD_TIME(String c_LAST_FAILD_TIME) {
		this.c_LAST_FAILD_TIME = c_LAST_FAILD_TIME;
	}

	public String getC_PASS_FAILD_COUNT() {
		return c_PASS_FAILD_COUNT;
	}

	public void setC_PASS_FAILD_COUNT(String c_PASS_FAILD_COUNT) {
		this.c_PASS_FAILD_COUNT = c_PASS_FAILD_COUNT;
	}

	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}

	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}

	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}

	public String getImgCode() {
		return imgCode;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	/**
	 * Key of AppContext's online map. Calling addOnlineUser with an id already present replaces
	 * the earlier login, and a null id makes the ConcurrentHashMap put throw NullPointerException.
	 */
	private String userDynamicId;

	private java.util.Date lastModifyTime;

	public String getUserDynamicId() {
		return userDynamicId;
	}

	public void setUserDynamicId(String userDynamicId) {
		this.userDynamicId = userDynamicId;
	}

	/**
	 * Returns the held Date itself, not a copy, so changing it through the result changes this
	 * user's value. AppContext.doMessage passes the received Date straight into the setter.
	 */
	public java.util.Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(java.util.Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	private String c_MACHINENAME;

	public String getC_MACHINENAME() {
		return c_MACHINENAME;
	}

	public void setC_MACHINENAME(String c_MACHINENAME) {
		this.c_MACHINENAME = c_MACHINENAME;
	}

	private String d_USER_LIMIT;

	public String getD_USER_LIMIT() {
		return d_USER_LIMIT;
	}

	public void setD_USER_LIMIT(String d_USER_LIMIT) {
		this.d_USER_LIMIT = d_USER_LIMIT;
	}

	private String dLoginDateTime;

	public String getdLoginDateTime() {
		return dLoginDateTime;
	}

	public void setdLoginDateTime(String dLoginDateTime) {
		this.dLoginDateTime = dLoginDateTime;
	}

	private String dExitDateTime;

	public String getdExitDateTime() {
		return dExitDateTime;
	}

	public void setdExitDateTime(String dExitDateTime) {
		this.dExitDateTime = dExitDateTime;
	}

	private String c_serverIp;

	public String getC_serverIp() {
		return c_serverIp;
	}

	public void setC_serverIp(String c_serverIp) {
		this.c_serverIp = c_serverIp;
	}

	private String c_CURR_VERSION;

	public String getC_CURR_VERSION() {
		return c_CURR_VERSION;
	}

	public void setC_CURR_VERSION(String c_CURR_VERSION) {
		this.c_CURR_VERSION = c_CURR_VERSION;
	}

	private String c_WIN_USER;

	public String getC_WIN_USER() {
		return c_WIN_USER;
	}

	public void setC_WIN_USER(String c_WIN_USER) {
		this.c_WIN_USER = c_WIN_USER;
	}

	/** The password as typed, before it is encrypted (not stored). */
	private transient String c_plain_pwd;

	/**
	 * Because the field is transient, Java serialization leaves it out, so a deserialized User
	 * returns null here whatever was set before.
	 */
	public String getC_plain_pwd() {
		return c_plain_pwd;
	}

	public void setC_plain_pwd(String c_plain_pwd) {
		this.c_plain_pwd = c_plain_pwd;
	}
}
