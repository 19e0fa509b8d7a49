/*
 * Declares the sequence operations an upgrade uses: creating a synonym or a log sequence, and
 * dropping sequences by prefix, which returns the dropped SequenceInfo list. It also declares
 * applying a sequence map directly, or through updateSequenceNoExe, which returns a list of SQL
 * instead.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;

import java.util.List;
import java.util.Map;

public interface ISequenceService{
	
	public void createSynonym(String suser, String synonymName);
	
	public void createLogSequence(SequenceInfo seqInfo);

	public List<SequenceInfo> dropPrefixSequence(String prefix);
	
	public void updateSequence(Map<String, SequenceInfo> seqMap);
	
	public List<SQL> updateSequenceNoExe(Map<String, SequenceInfo> seqMap);
}
