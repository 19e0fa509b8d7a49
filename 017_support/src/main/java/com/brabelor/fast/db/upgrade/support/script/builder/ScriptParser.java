/*
 * Sorts finished scripts into data and structure lists as they are added, sending ScriptType.DATA
 * to one and every other type, null included, to the other, and keeps a running total of their SQL
 * statements.
 */
package com.brabelor.fast.db.upgrade.support.script.builder;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Script的解析类
 *
 */
public class ScriptParser {

	private int sqlCount = 0;

	private List<Script> structScripts = new ArrayList<Script>();

	private List<Script> dataScripts = new ArrayList<Script>();

	public ScriptParser() {

	}

	public void addScript(Script script) {
		// Counted when added; SQL added to a script afterwards is not reflected.
		sqlCount=sqlCount+script.getSqlList().size();
		if (script.getType() == ScriptType.DATA) {
			dataScripts.add(script);
		} else {
			structScripts.add(script);
		}
	}

	public List<Script> getStructScripts() {
		return structScripts;
	}

	public List<Script> getDataScripts() {
		return dataScripts;
	}

	/**
	 * Linear scan returning the last script with an equal id, or null when none matches.
	 */
	public Script getStructScript(String id){
		Script scr = null;
		Iterator<Script> iter = structScripts.iterator();
		while (iter.hasNext()) {
	      Script script = iter.next();
	      if(script.getId().equals(id))
	      {
	    	 scr = script;  
	      }
		}
		return scr;
	}
	
	public Script getDataScript(String id){
		Script scr = null;
		Iterator<Script> iter = dataScripts.iterator();
		while (iter.hasNext()) {
	      Script script = iter.next();
	      if(script.getId().equals(id))
	      {
	    	 scr = script;  
	      }
		}
		return scr;
	}

	public int getSqlCount(){
		return sqlCount;
	}
}
