package com.brabelor.framework.api.mvc;

/** Codes and markers of the return-info protocol. */
public final class MvcConstant {

	private MvcConstant() {
	}

	/** Starts every return-info string (10 characters, which callers skip); the JSON {"ret_INFO":{...}} follows. */
	public static final String _JSONRetInfoTitle = "JSON_INFO:";
	public static final String _JSONRetInfoObjKey = "ret_INFO";

	public static final String _CodeSaveErr = "SaveErr";
	public static final String _CodeSaveOK = "SaveOK";
	public static final String _CodeUpdateErr = "UpdateErr";
	public static final String _CodeUpdateOK = "UpdateOK";
	public static final String _CodeDelErr = "DelErr";
	public static final String _CodeDelOK = "DelOK";
	public static final String _CodeCheckOK = "CheckOK";
	public static final String _CodeCheckErr = "CheckErr";
	public static final String _CodeUnCheckOK = "UnCheckOK";
	public static final String _CodeUnCheckErr = "UnCheckErr";
	public static final String _CodeOperOK = "OperOK";
	public static final String _CodeOperErr = "OperErr";
	public static final String _CodeDelOKSaveOk = "DelOKSaveOk";
	public static final String _CodeUniqueErr = "UniqueErr";
	public static final String _CodeDateErr = "DateErr";
	public static final String _CodeDelFualt = "DelFualt";

	/** The type of a return info that carries a system message. */
	public static final String _SYS_INFO = "SYS_INFO";

	/** The type of an information message. */
	public static final String _TypeInfo = "Info";

	/** The operations a return info may name. */

	public static final String _OPER_EDIT = "edit";
	public static final String _OPER_COPY = "copy";
	public static final String _OPER_AUDIT = "audit";
	public static final String _OPER_UNAUDIT = "unaudit";
}
