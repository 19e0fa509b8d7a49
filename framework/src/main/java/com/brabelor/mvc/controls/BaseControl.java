/*
 * Creates the service through the factory, picks among its public methods the one
 * MethodExecuteUtil matches to the call, converts the call's parameters to arguments and invokes
 * it.
 */
package com.brabelor.mvc.controls;

import java.lang.reflect.Method;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.MethodExecuteUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.mvc.control.ControlException;

/** Runs a client call that no dispatcher took: the named service's method, its result as JSON. */
public class BaseControl {

	public String doOper(TransStructure transStruct) throws Exception {
		Object service = YssServiceFactory.getInstance().createService(transStruct.getClassName());
		Method method = MethodExecuteUtil.getInvoiceMethod(service.getClass().getMethods(), transStruct);
		// No match leaves null, reported as a ControlException naming service and method.
		if (method == null) {
			throw new ControlException("服务：" + transStruct.getClassName() + "; 调用方法：" + transStruct.getMethodName() + ";无法反射找到方法");
		}
		Object value = method.invoke(service, MethodExecuteUtil.getMethodArgs(transStruct.getParaList(), method, transStruct));
		// A String result goes out unchanged, so text that is already JSON is not quoted again.
		return value instanceof String ? (String) value : JsonUtil.toString(value);
	}
}
