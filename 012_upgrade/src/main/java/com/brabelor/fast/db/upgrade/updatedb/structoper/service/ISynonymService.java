/*
 * Declares how synonym upgrades are applied from a map of SynonymInfo4Struct values.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;

import java.util.Map;

public interface ISynonymService{
	
	public void updateSynonym(Map<String, SynonymInfo4Struct> synMap);
}
