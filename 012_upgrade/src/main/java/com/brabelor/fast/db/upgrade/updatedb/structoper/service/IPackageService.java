/*
 * Declares how package specifications and package bodies are upgraded from lists of info objects.
 * It also declares how each kind is backed up from an array of names.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;

import java.util.List;

public interface IPackageService {
	
	public void updatePackage(List<PackageInfo> infoList);
	public void updatePackageBody(List<PackageBodyInfo> infoList);
	
	public void backupPackage(String[] pros);
	public void backupPackageBody(String[] pros);
}
