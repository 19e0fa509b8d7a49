/*
 * Identifies a data script to FastBaseScriptDesc by ID fastFun001, update type REQUEST, version
 * FAST and ScriptType.DATA; everything else is inherited.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastFunScriptDescImpl extends FastBaseScriptDesc{
    @Override
    protected String getId() {
        return "fastFun001";
    }

    @Override
    protected UpdateType getUpdateType() {
        return UpdateType.REQUEST;
    }

    @Override
    protected String getVersion() {
        return "FAST";
    }


    @Override
    protected ScriptType getScriptType() {
        return ScriptType.DATA;
    }
}
