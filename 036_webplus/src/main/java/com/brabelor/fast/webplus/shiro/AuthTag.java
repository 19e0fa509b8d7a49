/*
 * Gives FreeMarker templates a method that tells whether the current session holds any of several
 * operations on one function. The argument "funCode:op1|op2" is split, each op is rejoined as
 * "funCode:op" and passed to SessionUtil.checkAuth until one returns true. Check and uncheck are
 * tested only when the function's SysFun has N_CHECK equal to 1; otherwise they count as denied.
 */
package com.brabelor.fast.webplus.shiro;

import com.brabelor.fast.webplus.support.PropertyConstant;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.SysFun;

import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 模板方法：判断当前用户是否有某权限.
 * 参数格式为 "功能编码:操作1|操作2"，任一操作有权限即返回true.
 * 复核/反复核操作仅在功能启用复核时才校验权限.
 */
public class AuthTag implements TemplateMethodModelEx,PropertyConstant{

	/**
	 * 校验权限.
	 * 
	 * @param params 第一个参数为权限字符串.
	 * @throws TemplateModelException 模板异常
	 * @return 布尔
	 */
	public Object exec(List params) throws TemplateModelException {
		boolean result = false;
		String permissionCode = params.get(0).toString();
		
		if (StringUtils.isNotEmpty(permissionCode)) {
			String[] cs = permissionCode.split(":");
			String funCode = cs[0];
			// The argument must contain ':', because the segment after it is read without a check;
			// "sales:check|update" with review off skips check and returns
			// checkAuth("sales:update").
			String operate = cs[1];
			String[] operates = operate.split("\\|");
			StringBuilder sb = new StringBuilder();
			for (String op : operates) {
				sb.append(funCode).append(':').append(op);
				if ("check".equalsIgnoreCase(op) || "uncheck".equalsIgnoreCase(op)) {
					SysFun currentSysFun = SessionUtil.getCurrentSysFun(funCode);
					if (currentSysFun != null && currentSysFun.getN_CHECK() == 1) {
						result = SessionUtil.checkAuth(sb.toString());
					}
				} else {
					result = SessionUtil.checkAuth(sb.toString());
				}
				// Clears the builder so that the next op is not appended to the previous
				// permission string.
				sb.delete(0, sb.length());
				if (result) {
					break;
				}
			}
		}
		return result;
	}

}
