package com.brabelor.mvc.returninfo;

import java.util.List;

import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.util.JsonUtil;

/** Builds the return-info strings: {@code _JSONRetInfoTitle + {"RET_INFO":{...}}}. */
public final class ReturnInfoGenerator {

	private ReturnInfoGenerator() {
	}

	private static String build(String operRes, String code, String menuId, List<String> ids) {
		RetInfo info = new RetInfo();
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

	public static String getUpdateOKStr(String menuId) {
		return build("Success", MvcConstant._CodeUpdateOK, menuId, null);
	}

	public static String getDeleteOKStr(String menuId) {
		return build("Success", MvcConstant._CodeDelOK, menuId, null);
	}

	public static String getOperOKStr(String code, String menuId) {
		return build("Success", code, menuId, null);
	}

	public static String getOperErrMsg(String code, String menuId) {
		return build("Fault", code, menuId, null);
	}
}
