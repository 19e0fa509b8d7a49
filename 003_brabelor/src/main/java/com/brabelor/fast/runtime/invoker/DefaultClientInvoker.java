/*
 * Client-side invoker that marks each call as CLIENT, passes its stored client string to its own
 * DefaultInvoker, and delegates the call to it.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 * 框架内部，客户端默认调用实现类
 */
public class DefaultClientInvoker implements IClientInvoker {

	private String clientStr;
	private DefaultInvoker defaultInvoker = new DefaultInvoker();

	public Object invoke(TransStructure transStructure) {
		defaultInvoker.setInvokeFrom(InvokeFrom.CLIENT);
		// The string is read at call time, so a later setClientInvokeStr affects the next invoke.
		defaultInvoker.setClientStr(clientStr);
		return defaultInvoker.invoke(transStructure);
	}
	public String getInvokeTarget() {
		return defaultInvoker.getInvokeTarget();
	}
	public void setClientInvokeStr(String clientStr) {
		this.clientStr = clientStr;
	}
}
