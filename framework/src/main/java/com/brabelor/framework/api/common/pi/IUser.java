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
}
