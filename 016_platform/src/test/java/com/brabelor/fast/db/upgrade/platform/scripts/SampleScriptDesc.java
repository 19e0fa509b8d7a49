/*
 * Supplies FastBaseScriptDesc with the settings of one data script: id sample, update type REQUEST
 * and version FAST. PlatformDataScriptTest parses it to check how a .sql resource is split into
 * statements.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/** Reads SampleScriptDesc.sql from the test resources. */
public class SampleScriptDesc extends FastBaseScriptDesc {
    @Override
    protected String getId() {
        return "sample";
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
