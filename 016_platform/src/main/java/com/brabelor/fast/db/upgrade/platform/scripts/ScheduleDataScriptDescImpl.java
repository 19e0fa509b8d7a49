/*
 * Describes a FAST-version DATA script with id taskScheduler002 through the FastBaseScriptDesc
 * hooks. It gives utf-8 as its charset name and has no main method.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class ScheduleDataScriptDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getChartSetStr() {
        return "utf-8";
    }

    @Override
    protected String getId() {
        return "taskScheduler002";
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
