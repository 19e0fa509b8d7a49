/*
 * Declares four methods that each return SQL text built with the given DBNameResolver; marked
 * @RestfulSupported, it holds no logic of its own.
 */
package com.brabelor.fast.right.support.right.manager.service;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 权限管理SQL服务
 */
@RestfulSupported
public interface IRightManageSqlService {

    String getDeleRelaByUserCodeSQL(DBNameResolver dbNameResolver);

    String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver);

    String getDeleRelaByPostCodeSQL(DBNameResolver dbNameResolver);

    String getDelBallByPostCodeSQL(DBNameResolver dbNameResolver);
}
