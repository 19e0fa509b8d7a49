/*
 * Upgrade step contract: init supplies a description string and a DbUpInfoMap, and execute runs
 * the step, possibly throwing.
 */
package com.brabelor.fast.db.upgrade.support.service;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;

/**
 * @类名：DbUpDesc 
 * @类描述：升级描述接口
 */
public interface DbUpDesc {

	void execute() throws Exception;
	void init(String des,DbUpInfoMap upListObj);
}
