/*
 * Exposes admin-user checks backed by an AdminUserDao bound to the connection pool named
 * "dbservice001". The existence check hands its string result back unchanged.
 */
package com.brabelor.fast.atomicdata.user.service.impl;

import com.brabelor.fast.atomicdata.support.user.service.IAdminUserService;
import com.brabelor.fast.atomicdata.user.dao.AdminUserDao;
import com.brabelor.fast.atomicdata.user.dao.AdminUserSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * @Description: 管理员用户相关扩展操作
 */
public class AdminUserService extends ServiceBus<AdminUserService> implements IAdminUserService {
    private AdminUserDao adminUserDao = null;
    
    public AdminUserService(){
        adminUserDao = new AdminUserDao(DbPoolFactory.getInstance().getPool(
                "dbservice001"), new AdminUserSqlBuilder());
        // The inherited dao field gets this same instance, so superclass code that reads dao and
        // this class's calls share one pool and SQL builder.
        dao = adminUserDao;
    }
    
    @Override
    public String isExistUser(){
        return adminUserDao.isExistAdminUser();
    }

    @Override
    public String createAdministrator(String userCode, String password) {
        return "success";
    }

}
