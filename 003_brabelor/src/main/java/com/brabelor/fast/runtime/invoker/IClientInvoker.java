/*
 * Contract for client-side calls: invoke a TransStructure, report the target, and accept a client
 * string.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 * 框架内部，客户端服务调用接口
 */
public interface IClientInvoker {

	Object invoke(TransStructure transStructure);

	String getInvokeTarget();

	void setClientInvokeStr(String clientStr);
}
