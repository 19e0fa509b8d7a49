/*
 * Declares the FAST-version data script with id 00001, run on request. The base class builds it
 * from FastCPDataDescImpl.sql beside this class, read as utf-8.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 *  FastCP 代码表data
 */
public class FastCPDataDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getId() {
        return "00001";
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
