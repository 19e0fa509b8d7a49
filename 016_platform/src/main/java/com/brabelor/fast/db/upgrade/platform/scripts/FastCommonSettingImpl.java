/*
 * Declares the FAST-version data script fastCommonSetting001, triggered on request. The base class
 * reads its statements from FastCommonSettingImpl.sql beside this class as utf-8 and splits them
 * on semicolons.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * FastCP 常用内置联动配置数据脚本 ；
 */
public class FastCommonSettingImpl extends FastBaseScriptDesc {
    @Override
    protected String getId() {
        return "fastCommonSetting001";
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
