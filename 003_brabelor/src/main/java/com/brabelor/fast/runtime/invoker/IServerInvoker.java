/*
 * Contract for server-side calls that take a TransStructure and return the result.
 */
package com.brabelor.fast.runtime.invoker;

import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 * 框架内部，服务器端静态服务调用接口
 */

public interface IServerInvoker {

	Object invoke(TransStructure transStructure);
}
