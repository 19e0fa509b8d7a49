/*
 * Describes a FAST-version DATA script with id fastworkflow002 through the FastBaseScriptDesc
 * hooks. It uses a utf-8 charset name and has a main method that calls readFile on a new instance.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastWorkFlowDataScriptDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getChartSetStr() {
        return "utf-8";
    }

    @Override
    protected String getId() {
        return "fastworkflow002";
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

    public static void main(String[] args) {
        FastWorkFlowDataScriptDescImpl f = new FastWorkFlowDataScriptDescImpl();
        f.readFile();
    }
}
