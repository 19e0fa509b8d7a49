package com.brabelor.mvc.returninfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.util.JsonUtil;

/** Builds the return-info strings: {@code _JSONRetInfoTitle + {"ret_INFO":{...}}}. */
public final class ReturnInfoGenerator {

	private ReturnInfoGenerator() {
	}

	private static String build(String operRes, String code, String menuId, List<String> ids) {
		return build(operRes, code, null, menuId, ids);
	}

	private static String build(String operRes, String code, String operType, String menuId, List<String> ids) {
		RetInfo info = new RetInfo();
		info.setOperType(operType);
		info.setOperRes(operRes);
		info.setInfoCode(code);
		info.setMemo(menuId);
		if (ids != null) {
			info.setCidenList(ids);
		}
		ReturnObj obj = new ReturnObj();
		obj.setRET_INFO(info);
		return MvcConstant._JSONRetInfoTitle + JsonUtil.toString(obj);
	}

	public static String getSaveOKStr(String menuId, List<String> ids) {
		return build("Success", MvcConstant._CodeSaveOK, menuId, ids);
	}

	public static String getSaveOKStr(String menuId) {
		return build("Success", MvcConstant._CodeSaveOK, menuId, null);
	}

	public static String getSaveOKStr() {
		return getSaveOKStr(null);
	}

	public static String getUpdateOKStr(String menuId) {
		return build("Success", MvcConstant._CodeUpdateOK, menuId, null);
	}

	public static String getUpdateOKStr() {
		return getUpdateOKStr(null);
	}

	public static String getUpdateErrMsg() {
		return build("Fault", MvcConstant._CodeUpdateErr, null, null);
	}

	public static String getDeleteOKStr(String menuId) {
		return build("Success", MvcConstant._CodeDelOK, menuId, null);
	}

	public static String getDeleteOKStr() {
		return getDeleteOKStr(null);
	}

	public static String getOperOKStr(String code, String menuId) {
		return build("Success", code, menuId, null);
	}

	public static String getOperErrMsg(String code, String menuId) {
		return build("Fault", code, menuId, null);
	}

	/** The success of an operation (MvcConstant._OPER_*) on that menu. */
	public static String getOperOKStr(String code, String operType, String menuId) {
		return build("Success", code, operType, menuId, null);
	}

	public static String getOperOKStr(String code, String operType, String menuId, List<String> ids) {
		return build("Success", code, operType, menuId, ids);
	}

	/** The failure of an operation, with what went wrong. */
	public static String getOperErrMsg(String code, String operType, String detail) {
		return build("Fault", code, operType, detail, null);
	}

	/** A unique-key violation (ORA-00001) of that DAO's table while writing the pojo. */
	public static String getChkUniqueErrStrs(String message, GeneralDao dao, BasePojo pojo) {
		return build("Fault", MvcConstant._CodeUniqueErr, message, null);
	}

	/** A date value the database refused. */
	public static String getDateErrStr() {
		return build("Fault", MvcConstant._CodeDateErr, null, null);
	}

	/** A warning of that code from a module (e.g. "validate"). */
	public static String getExtWar(String code, String module) {
		return build("Fault", code, module, null);
	}

	/** A warning with its arguments, listed as name=value. */
	public static String getExtWar(String code, String module, Map<String, String> args) {
		List<String> values = new ArrayList<String>();
		for (Map.Entry<String, String> arg : args.entrySet()) {
			values.add(arg.getKey() + "=" + arg.getValue());
		}
		return build("Fault", code, module, values);
	}

	/** A fault with its own message. */
	public static String getOperErrMsg(String msg) {
		return build("Fault", MvcConstant._CodeSaveErr, msg, null);
	}

	/** A data-check fault (an interceptor refused the call) with its message. */
	public static String getDataCheckFaultStr(String menuId, String msg) {
		List<String> values = new ArrayList<String>();
		values.add(msg);
		return build("Fault", "DataCheckErr", menuId, values);
	}

	/** A warning on saving: the data were saved, the message tells what to look at. */
	public static String getSaveWarnStr(String msg, String menuId) {
		List<String> values = new ArrayList<String>();
		values.add(msg);
		return build("Warn", "SaveWarn", menuId, values);
	}

	/** A fault of the given code and type with the caller's own message. */
	public static String getCustomerInfoStr(String msg, String code, String type) {
		return build("Fault", code, type, msg, null);
	}
}
