package com.brabelor.framework.api.common.pi;

/** A user as the logins and the third-party checks see it. */
public interface IUser {

	String getC_USER_CODE();

	String getC_USER_PWD();

	String getC_DV_STATE();

	void setC_DV_STATE(String c_DV_STATE);

	String getC_MO_TEL();

	void setC_PASS_FAILD_COUNT(String c_PASS_FAILD_COUNT);

	/** The image check code of a login. */
	String getImgCode();

	/** The SMS check code of a login. */
	String getSmsCode();

	/** The id of the check-code request of a login. */
	String getRequestId();

	/** The id of one login of the user (a session). */
	String getUserDynamicId();

	/** When the login last showed activity. */
	java.util.Date getLastModifyTime();

	void setLastModifyTime(java.util.Date lastModifyTime);

	String getC_USER_NAME();

	String getC_IP();

	String getC_CARD_NO();

	String getC_CORP_ORG_CODE();

	String getC_DV_CARD_TYPE();

	String getC_MAC();

	String getC_MACHINENAME();

	String getD_USER_LIMIT();

	String getdLoginDateTime();

	String getdExitDateTime();

	String getC_serverIp();

	String getC_CURR_VERSION();

	String getC_WIN_USER();
}
