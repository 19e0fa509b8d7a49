/*
 * Describes a FAST-version STRUCTURE script with id fastRelevancyFun001 through the
 * FastBaseScriptDesc hooks. It also has a main entry point that calls the inherited readFile on a
 * fresh instance.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastRelevancyFunScriptDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getId() {
        return "fastRelevancyFun001";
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
        FastRelevancyFunScriptDescImpl f = new FastRelevancyFunScriptDescImpl();
        f.readFile();
    }
}
