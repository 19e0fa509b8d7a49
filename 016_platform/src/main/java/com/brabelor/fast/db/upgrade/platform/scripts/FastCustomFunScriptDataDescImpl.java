/*
 * Declares the FAST-version data script fastCustomFun002, run on request. The base class reads its
 * SQL from FastCustomFunScriptDataDescImpl.sql.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * FastCP 决策方案 数据脚本 ；
 */
public class FastCustomFunScriptDataDescImpl extends FastBaseScriptDesc {
    @Override
    protected String getId() {
        return "fastCustomFun002";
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
        FastFunPlanScriptDataDescImpl f = new FastFunPlanScriptDataDescImpl();
        // The returned statements are discarded. Running this only shows whether the read succeeds
        // or throws.
        f.readFile();
    }
}
