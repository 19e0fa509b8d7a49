/*
 * Returns a fresh ScriptBuilder on every call, with no scripts added to it.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

public class FastInnerScriptDescImpl implements ScriptDesc {

	@Override
	public ScriptBuilder getScriptBuilder() {
		return new ScriptBuilder();
	}

}
