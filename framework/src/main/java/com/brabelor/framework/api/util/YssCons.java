/*
 * Holds the platform's shared string constants, all fixed at compile time: WEBPLUS keys whose
 * value is their own name, the mark of a failed result, the codes naming each operation's success
 * or error, and a licence file name.
 */
package com.brabelor.framework.api.util;

/** Keys of the platform's shared data and result marks. */
public final class YssCons {

	/**
	 * No instances are made; the class only carries constants.
	 */
	private YssCons() {
	}

	/** The loginType (runtime.properties) of the GDYH third-party authentication. */
	public static final String THIRD_PARTY_AUTH_GDYH = "GDYH";
	/**
	 * Each value equals its name, so the key text is the same wherever it is read.
	 */
	public static final String WEBPLUS_MAIN_URL = "WEBPLUS_MAIN_URL";
	public static final String WEBPLUS_CONTEXT_PATH = "WEBPLUS_CONTEXT_PATH";
	public static final String WEBPLUS_CUSTOM_MENU = "WEBPLUS_CUSTOM_MENU";
	public static final String WEBPLUS_SYSTEM_AUTHOR = "WEBPLUS_SYSTEM_AUTHOR";
	public static final String WEBPLUS_SYSTEM_NAME = "WEBPLUS_SYSTEM_NAME";
	/**
	 * YssFun.getSysOperErrInfo stores this as the operation result of a failed call, where a
	 * successful one gets "Success".
	 */
	public static final String _faultMark = "Fault";
	public static final String _SYS_INFO = "SYS_INFO";
	/**
	 * Success codes end in OK and error codes in Err. Most operations have both, but QueryErr has
	 * no OK partner, and RecoverOK, LoginOnOK, LoginOffOK and OperOK have no Err partner.
	 */
	public static final String _CodeSaveOK = "SaveOK";
	public static final String _CodeUpdateOK = "UpdateOK";
	public static final String _CodeDelOK = "DelOK";
	public static final String _CodeCheckOK = "CheckOK";
	public static final String _CodeUnCheckOK = "UnCheckOK";
	public static final String _CodeRecoverOK = "RecoverOK";
	public static final String _CodeLoginOnOK = "LoginOnOK";
	public static final String _CodeLoginOffOK = "LoginOffOK";
	public static final String _CodeEXEOK = "EXEOK";
	public static final String _CodeGREOK = "GREOK";
	public static final String _CodeSaveErr = "SaveErr";
	public static final String _CodeUpdateErr = "UpdateErr";
	public static final String _CodeDelErr = "DelErr";
	public static final String _CodeCheckErr = "CheckErr";
	public static final String _CodeUnCheckErr = "UnCheckErr";
	public static final String _CodeQueryErr = "QueryErr";
	public static final String _CodeEXEErr = "EXEErr";
	public static final String _CodeGREErr = "GREErr";

	public static final String _CodeOperOK = "OperOK";

	/** The local user licence file (in the global folder). */
	public static final String USER_LIC_LOCAL = "user.lic";
}
