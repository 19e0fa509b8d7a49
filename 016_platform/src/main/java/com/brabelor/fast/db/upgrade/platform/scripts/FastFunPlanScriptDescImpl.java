/*
 * Gives FastBaseScriptDesc the identity of a structure script: ID fastFunPlan001, update type
 * REQUEST, version FAST and ScriptType.STRUCTURE. It differs from FastFunPlanScriptDataDescImpl
 * only in that ID and script type.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastFunPlanScriptDescImpl extends FastBaseScriptDesc{
    @Override
    protected String getId() {
        return "fastFunPlan001";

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
     * Creates an instance and calls its inherited readFile, so the class can be run on its own.
     */
    public static void main(String[] args){
        FastFunPlanScriptDescImpl f = new FastFunPlanScriptDescImpl();
        f.readFile();
    }
}
