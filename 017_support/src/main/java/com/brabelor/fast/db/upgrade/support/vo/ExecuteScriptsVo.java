/*
 * Carries an executeID string together with a list of ScriptMap entries as one @ControllerMixArgu
 * object.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class ExecuteScriptsVo {

    private String executeID;

    /**
     * The getter returns this same list instance, so changes made through it are visible to every
     * holder of the object.
     */
    private List<ScriptMap> scriptsMap;

    public String getExecuteID() {
        return executeID;
    }

    public void setExecuteID(String executeID) {
        this.executeID = executeID;
    }

    public List<ScriptMap> getScriptsMap() {
        return scriptsMap;
    }

    public void setScriptsMap(List<ScriptMap> scriptsMap) {
        this.scriptsMap = scriptsMap;
    }
}
