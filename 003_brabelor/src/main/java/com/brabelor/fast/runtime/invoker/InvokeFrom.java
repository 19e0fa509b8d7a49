/*
 * Values the default invokers set on DefaultInvoker to record which side started a call.
 */
package com.brabelor.fast.runtime.invoker;

/**
 * 服务调用来源，可以是客户端调用(本地调用或远程调用)，或者是服务端调用(本地调用)
 */
public enum InvokeFrom {

	CLIENT, SERVER;
}
