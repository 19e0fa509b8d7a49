/*
 * Declares how stored procedures are upgraded from a list of ProcedureInfo objects and backed up
 * from an array of names.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;

import java.util.List;

public interface IProcedureService{
	
	public void updateProcedure(List<ProcedureInfo> infoList);
	
	public void backupProcedures(String[] pros);
}
