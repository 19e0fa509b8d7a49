/*
 * Declares the FAST-version script fastCustomFun001, run on request. Unlike the data descriptors
 * alongside it, it reports ScriptType.STRUCTURE. The base class loads its statements from
 * FastCustomFunScriptDescImpl.sql.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * FastCP 决策方案 脚本 ；
 */
public class FastCustomFunScriptDescImpl extends FastBaseScriptDesc {
    @Override
    protected String getId() {
        return "fastCustomFun001";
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

    public static void main(String[] args) {
        FastFunPlanScriptDescImpl f = new FastFunPlanScriptDescImpl();
        // The result is ignored. Only an exception from the read would be visible.
        f.readFile();
    }
}
