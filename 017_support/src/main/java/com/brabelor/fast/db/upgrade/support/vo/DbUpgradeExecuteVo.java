/*
 * Pairs a DbUpgrade with a component code string in one @ControllerMixArgu object.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class DbUpgradeExecuteVo {


    /**
     * 升级脚本信息
     */
    private DbUpgrade dbUpgrade;
    /**
     * 组件代码
     */
    private String componentCode;

    /**
     * Returns the stored DbUpgrade reference, or null when setDbUpgrade has not been called.
     */
    public DbUpgrade getDbUpgrade() {
        return dbUpgrade;
    }

    public void setDbUpgrade(DbUpgrade dbUpgrade) {
        this.dbUpgrade = dbUpgrade;
    }

    public String getComponentCode() {
        return componentCode;
    }

    /**
     * Stores the given string as is, with no trimming or check for null or empty values.
     */
    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }
}
