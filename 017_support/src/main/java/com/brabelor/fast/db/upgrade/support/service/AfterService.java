/*
 * Single-method hook whose execute runs follow-up adjustments and may throw any exception.
 */
package com.brabelor.fast.db.upgrade.support.service;

/**
 * @类名：AfterService 
 * @类描述：执行完所有指定库脚本后，做一些连带调整的后续工作
 */
public interface AfterService {
	void execute() throws Exception;
}
