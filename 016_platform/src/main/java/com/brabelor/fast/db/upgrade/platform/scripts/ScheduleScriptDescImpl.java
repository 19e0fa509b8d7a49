/*
 * Describes a FAST-version STRUCTURE script with id schedule001 through the FastBaseScriptDesc
 * hooks. It gives utf-8 as its charset name and has a main method that calls readFile on a new
 * instance.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class ScheduleScriptDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getChartSetStr() {
        return "utf-8";
    }

    @Override
    protected String getId() {
        return "schedule001";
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

    /**
     * Ignores its arguments and drops any value that readFile returns.
     */
    public static void main(String[] args) {
        ScheduleScriptDescImpl f = new ScheduleScriptDescImpl();
        f.readFile();
    }
}
