/*
 * Contract for any type that hands out a ScriptBuilder through its single getter.
 */
package com.brabelor.fast.db.upgrade.support.service;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;

public interface ScriptDesc {
	public ScriptBuilder getScriptBuilder();
}
