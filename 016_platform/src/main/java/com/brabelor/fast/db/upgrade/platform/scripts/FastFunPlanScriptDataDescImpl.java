/*
 * Gives FastBaseScriptDesc the identity of a data script: ID fastFunPlan002, update type REQUEST,
 * version FAST and ScriptType.DATA. It differs from FastFunPlanScriptDescImpl only in that ID and
 * script type.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastFunPlanScriptDataDescImpl extends FastBaseScriptDesc{
    @Override
    protected String getId() {
        return "fastFunPlan002";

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

    /**
     * Creates an instance and calls its inherited readFile, so the class can be run on its own.
     */
    public static void main(String[] args){
        FastFunPlanScriptDataDescImpl f = new FastFunPlanScriptDataDescImpl();
        f.readFile();
    }
}
