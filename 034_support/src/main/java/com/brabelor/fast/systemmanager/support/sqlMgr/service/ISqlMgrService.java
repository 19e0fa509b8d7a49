package com.brabelor.fast.systemmanager.support.sqlMgr.service;

import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlExcPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecuteDetailPageVo;
import com.brabelor.fast.systemmanager.support.sqlMgr.vo.ExecutePageVo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * All three execute overloads link to the same controller name "execute". They are told apart by
 * their arguTypes class (HashMap, ExecutePageVo, ExecuteDetailPageVo), so no two may declare the
 * same class. The LinkControllerMethodArgu names bind the parameters.
 */
@RestfulSupported
public interface ISqlMgrService extends IServiceBus {
	/**
	 * 回车执行
	 * @param paraMap
	 * @return
	 */
	@LinkControllerMethod(value = "execute", arguTypes = { HashMap.class })
	List<QueryRes> execute(HashMap<String, Object> paraMap);

	/**
	 * 分页执行
	 * @param paraMap
	 * @param page
	 * @return
	 */
	@LinkControllerMethod(value = "execute", arguTypes = { ExecutePageVo.class })
	QueryRes execute(@LinkControllerMethodArgu(value = "paraMap") HashMap<String, Object> paraMap, @LinkControllerMethodArgu(value = "page") PageInation page);

	/**
	 * 获取查询条件数据
	 * @param pojo
	 * 			传入的vo对象条件
	 * @param page
	 * @return
	 */
	@LinkControllerMethod(value = "execute", arguTypes = { ExecuteDetailPageVo.class })
	QueryRes execute(@LinkControllerMethodArgu(value = "pojo") SqlExcPojo pojo, @LinkControllerMethodArgu(value = "page") PageInation page);
	
	/**
	 * 获取sql语句
	 * @param paraMap
	 * @return
	 */
	List<String> queryList(HashMap<String, Object> paraMap);
	
	/**
	 * 保存sql语句到指定路径
	 * @param fileName 保存文件名
	 * @param script 脚本内容
	 * @return String 路径
	 */
	String saveSql(String fileName,String script) throws IOException;
	
	/**
	 * 获取指定路径下目录列表
	 * @param path 文件路径
	 * @return 文件列表
	 */
	List<String> getFileList(String path);
	
	/**
	 * 获取指定文件内容
	 * @param fileName 文件路径
	 * @return 文件内容
	 */
	String getFileContent(String fileName) throws IOException;
	
	/**
	 * 删除指定路径下文件地址列表
	 * @param list 路径列表
	 * @return 操作结果
	 */
	String deleteFiles(List<String> list);
}
