/*
 * Single-method hook whose execute performs preparation work and may throw any exception.
 */
package com.brabelor.fast.db.upgrade.support.service;

/**
 * @类名：BeforeService 
 * @类描述：指定库脚本执行前的一些前置处理（比如增加字段做备份，字段改名）
 */
public interface BeforeService {
	void execute() throws Exception;
}
