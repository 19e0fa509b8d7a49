/*
 * Fills in the hooks of FastBaseScriptDesc to describe a FAST-version DATA script that runs on
 * request.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastMessageScriptDataDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getId() {
        return "FastMessage001";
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
