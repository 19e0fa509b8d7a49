/*
 * Server-side invoker that marks each call as SERVER on its own DefaultInvoker and delegates to
 * it.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 * 框架内部，服务器端调用静态服务默认实现类
 *
 */
public class DefaultServerInvoker implements IServerInvoker {
	/**
	 * Each instance owns its invoker, so this flag is not shared with client invokers.
	 */
	private DefaultInvoker defaultInvoker = new DefaultInvoker();

	public Object invoke(TransStructure transStructure) {
		//有些内部逻辑需要获知调用来源是客户端还是服务端，这里设置此变量
		defaultInvoker.setInvokeFrom(InvokeFrom.SERVER);
		return defaultInvoker.invoke(transStructure);
	}
}
