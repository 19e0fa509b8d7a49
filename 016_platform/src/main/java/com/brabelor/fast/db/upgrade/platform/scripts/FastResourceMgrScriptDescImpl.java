/*
 * Describes a FAST-version DATA script with id fastresourcemgr001 through the FastBaseScriptDesc
 * hooks. It also offers a main method that calls the inherited readFile on a new instance.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

public class FastResourceMgrScriptDescImpl extends FastBaseScriptDesc {

    /**
     * Gives the base class the charset name utf-8, while the two FastMessage descriptors leave
     * this hook at its inherited value.
     */
    @Override
    protected String getChartSetStr() {
        return "utf-8";
    }

    @Override
    protected String getId() {
        return "fastresourcemgr001";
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
        FastResourceMgrScriptDescImpl f = new FastResourceMgrScriptDescImpl();
        f.readFile();
    }
}
