/*
 * Checked exception for deployment failures; each of its four constructors passes message and
 * cause straight to Exception.
 */
package com.brabelor.fast.deploy.server.exceptions;

/**
 * 部署异常
 */
public class DeployException extends Exception {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	public DeployException() {
		super();
	}

	public DeployException(String msg) {
		super(msg);
	}

	public DeployException(Throwable e) {
		super(e);
	}

	public DeployException(String msg, Throwable e) {
		super(msg, e);
	}

}
