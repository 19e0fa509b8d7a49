/*
 * Holds a dbLinkCode string and a DbUpInfoMap together as one object marked with
 * @ControllerMixArgu. Both fields start null and change only through their plain getter and setter
 * pairs.
 */
package com.brabelor.fast.db.upgrade.support.vo;

import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class CreateAndUpdateTableVo {

    private String dbLinkCode;
    private DbUpInfoMap dbUpInfoMap;

    public String getDbLinkCode() {
        return dbLinkCode;
    }

    public void setDbLinkCode(String dbLinkCode) {
        this.dbLinkCode = dbLinkCode;
    }

    public DbUpInfoMap getDbUpInfoMap() {
        return dbUpInfoMap;
    }

    public void setDbUpInfoMap(DbUpInfoMap dbUpInfoMap) {
        this.dbUpInfoMap = dbUpInfoMap;
    }
}
