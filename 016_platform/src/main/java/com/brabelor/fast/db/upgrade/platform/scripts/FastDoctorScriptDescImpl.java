/*
 * Names a structure upgrade script to FastBaseScriptDesc: the overrides return ID fastDoctor001,
 * update type REQUEST, version FAST and ScriptType.STRUCTURE, and all other behaviour is
 * inherited.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastDoctorScriptDescImpl extends FastBaseScriptDesc{
    @Override
    protected String getId() {
        return "fastDoctor001";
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
        return ScriptType.STRUCTURE;
    }
}
