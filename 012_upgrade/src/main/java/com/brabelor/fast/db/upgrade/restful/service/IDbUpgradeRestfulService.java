/*
 * JAX-RS contract with two POST endpoints at the root path. Both take a DbQueryParam as UTF-8 JSON
 * and return a ResultDto; the first looks up declared table structures by table comment, the
 * second by table name.
 */
package com.brabelor.fast.db.upgrade.restful.service;

import com.brabelor.fast.db.upgrade.restful.service.pojo.DbQueryParam;
import com.brabelor.framework.model.ResultDto;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * <p>Description: 数据库升级的Restful服务：按表注释或表名查询已声明的表结构</p>
 */
@Path("")
public interface IDbUpgradeRestfulService {

    @POST
    @Path("/getTableColumeInfo")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    ResultDto getTableColumeInfo(DbQueryParam dbQueryParam);

    @POST
    @Path("/getTableColumeInfoByTableName")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    ResultDto getTableColumeInfoByTableName(DbQueryParam dbQueryParam);
}
