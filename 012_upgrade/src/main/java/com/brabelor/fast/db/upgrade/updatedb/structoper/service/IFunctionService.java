/*
 * Declares how function upgrades are applied from a map keyed by function name, and how functions
 * are backed up from a name array.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;

import java.util.Map;

public interface IFunctionService{
	public void updateFuntion(Map<String, FunctionInfo> funMap);
	public void backupFunctions(String[] funs);
}
