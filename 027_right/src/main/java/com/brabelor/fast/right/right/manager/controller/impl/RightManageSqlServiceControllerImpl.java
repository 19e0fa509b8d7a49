/*
 * Hands each DBNameResolver to the same-named IRightManageSqlService method and returns the SQL
 * text that method builds. The controller itself builds, changes and runs no SQL. The two Dele
 * methods and the two Del methods each come in a by-user-code and a by-post-code form.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.fast.right.support.right.manager.service.IRightManageSqlService;
import com.brabelor.fast.right.support.right.rightmanage.controller.IRightManageSqlServiceController;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class RightManageSqlServiceControllerImpl extends AbstractBaseController<IRightManageSqlService> implements IRightManageSqlServiceController {

    @Override
    public String getDeleRelaByUserCodeSQL(DBNameResolver dbNameResolver) {
        return getService().getDeleRelaByUserCodeSQL(dbNameResolver);
    }

    @Override
    public String getDeleRelaByPostCodeSQL(DBNameResolver dbNameResolver) {
        return getService().getDeleRelaByPostCodeSQL(dbNameResolver);
    }

    @Override
    public String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver) {
        return getService().getDelBallByUserCodeSQL(dbNameResolver);
    }

    @Override
    public String getDelBallByPostCodeSQL(DBNameResolver dbNameResolver) {
        return getService().getDelBallByPostCodeSQL(dbNameResolver);
    }
}
