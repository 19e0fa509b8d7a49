/*
 * Holds framework message texts and patterns; each F_ pattern takes two MessageFormat arguments,
 * so format(F_ADD_OPERATION, a, b) puts a at {0} and b at {1}.
 */
package com.brabelor.framework.i18n;

/** Framework messages. */
public class Msg {

	protected Msg() {
	}

	public static final String E_LOAD_CONFIG_ERROR = "加载配置文件出错";
	public static final String F_SELECT_OPERATION = "{0}查询{1}";
	public static final String F_ADD_OPERATION = "{0}新增{1}";
	public static final String F_UPDATE_OPERATION = "{0}修改{1}";
	public static final String F_DELETE_OPERATION = "{0}删除{1}";
	public static final String M_FAILING = "失败";
	public static final String M_SUCCESS = "成功";

	public static String format(String pattern, Object... args) {
		return java.text.MessageFormat.format(pattern, args);
	}
}
