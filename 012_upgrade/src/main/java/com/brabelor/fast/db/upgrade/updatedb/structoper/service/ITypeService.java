/*
 * Declares how type upgrades are applied from a map of TypeInfo values and how types are backed up
 * from a list of type names.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;

import java.util.List;
import java.util.Map;

public interface ITypeService{
	public void updateType(Map<String, TypeInfo> typeMap);
	public void backupTypes(List<String> typeNames);
}
