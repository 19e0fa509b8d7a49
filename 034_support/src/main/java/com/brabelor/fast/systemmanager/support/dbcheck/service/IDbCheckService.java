/*
 * Service contract for checking and repairing database objects: it lists user objects, checks
 * tablespaces and tables, compares structures, restores objects from SQL, runs single statements,
 * reports the database user and exports user objects. Methods marked LinkControllerMethod are
 * bound by name to controller methods. check is overloaded, and both forms map to the controller
 * name check; they are told apart by their arguTypes.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.service;

import com.brabelor.fast.systemmanager.support.dbcheck.vo.CompareVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IDbCheckService extends IServiceBus {

	 /**
     * 根据库中的表、视图、存储过程、函数的简单信息得到用户的对象信息
     * @return
	 * @throws Exception 
     */
    public QueryRes getAllUserObject() throws Exception;
    
    
    /**
     * 是否存在表空间信息
     * 
     */
    @LinkControllerMethod("check")
	public QueryRes check() throws Exception;
    
    /**
     * Each parameter is bound by the name given in its LinkControllerMethodArgu, and arguTypes
     * lists CompareVo as the argument type.
     */
    @LinkControllerMethod(value = "compare", arguTypes = {com.brabelor.fast.systemmanager.support.dbcheck.vo.CompareVo.class })
    public String compare(@LinkControllerMethodArgu("para") HashMap<String, String> para,
			@LinkControllerMethodArgu("sqlWithType") HashMap<String, String> sqlWithType,
			@LinkControllerMethodArgu("compWithDb") String compWithDb) throws Exception;

    
    /**
     * 是否存在表的批量检查
     * 
     */
    @LinkControllerMethod(value = "check", arguTypes = {java.util.HashMap.class })
	public QueryRes check(@LinkControllerMethodArgu("paraDict") HashMap<String, String> paraDict) throws Exception;
    
    /**
     * 恢复表或序列或同义词或视图或存储过程或函数或授权
     * 
     */
	public String restoration(List<String> lstSql) throws Exception;
	
	/**
	 * Runs one SQL string and returns a String result; failures surface as Exception.
	 */
	public String execute(String sql) throws Exception;
	
	public String getDbUser() throws Exception;
    
    /**
     * 导出用户对象
     * */
    public String expUserObject(HashMap<String,String> para) throws Exception;
	
}
