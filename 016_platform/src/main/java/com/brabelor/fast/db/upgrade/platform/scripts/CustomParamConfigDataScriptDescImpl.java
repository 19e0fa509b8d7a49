/*
 * Declares a request-triggered data script with id customParamConfig002 under version FAST. The
 * base class reads its SQL from CustomParamConfigDataScriptDescImpl.sql, found beside this class.
 */
package com.brabelor.fast.db.upgrade.platform.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 自定义参数配置数据
 */

public class CustomParamConfigDataScriptDescImpl extends FastBaseScriptDesc {

    @Override
    protected String getChartSetStr() {
        return "utf-8";
    }

    @Override
    protected String getId() {
        return "customParamConfig002";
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
        CustomParamConfigDataScriptDescImpl f = new CustomParamConfigDataScriptDescImpl();
        // Prints only the first split statement. A missing resource throws NullPointerException
        // inside readFile. An IOException makes readFile return null, which then throws here.
        System.out.println(f.readFile()[0]);
    }
}
