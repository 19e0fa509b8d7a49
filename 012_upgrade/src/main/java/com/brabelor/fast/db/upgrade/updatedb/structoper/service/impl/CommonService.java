/*
 * Base for the upgrade services; it derives per-module state from an application code when
 * constructed.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.DBInfoTableName;

public class CommonService {
    public String dbOBJTbName = null;

    protected boolean isPublic = false;

    /**
     * 
     * @param appCode
     */
    public CommonService(String appCode) {
        // isPublic becomes true only when the context's public application map has this code as a
        // key. The no-argument constructor leaves isPublic false and dbOBJTbName null.
        if (DbUpContext.getInstance().getPublicAppMap().containsKey(appCode)) {
            isPublic = true;
        }
        // The name is the app code followed by the string form of DBInfoTableName.userInfo.
        dbOBJTbName = appCode + DBInfoTableName.userInfo.toString();
    }

    public CommonService() {
        super();
    }

}
