package com.brabelor.fast.systemmanager.support.operLog.service;

import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDataCompare;
import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.log.OperLog;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: 操作日志落表
 * 功能描述中文：新增
 */
@RestfulSupported
@GenericPojo(pojo=OperLog.class)
public interface IOperLogService extends IServiceBus{
	/**
	 * 获取查询数据中的 旧值缓存，用于计算数据变化的对比率。 funCode为 功能标识，queryFields字段中包含 bVIF_ID信息
	 */
	List<OperLogDataCompare> getOperLogDataCompare(String funCode,String queryFields) throws Exception;
	/**
	 * 根据日志ID获取日志的明细信息
	 */
	String getLogDetailInfo(String logId) throws YssException;
	/**
	 * 记录增删改审查操作日志
	 * @param funCode		页面主单功能标识
	 * @param operType		操作类型(增、删、改、审核、反审核)
	 * @param funCode_p		页面ID
	 * @return
	 * @throws Exception
	 */
	String saveOperLogByType(String funCode,String operType,String funCode_p) throws Exception;
	/**
	 * 记录增删改审查操作日志
	 * @param methodName	方法名
	 * @param funCode		页面主单功能标识
	 * @param operType		操作类型(增、删、改、审核、反审核)
	 * @param funCode_p		页面ID
	 * @return
	 * @throws Exception
	 */
	String saveOperLogByType(String funCode,String operType,String funCode_p,String methodName) throws Exception; 
	/**
	 * 保存操作日志 ，关键信息 到数据库 中。
	 * @param operLogMap 定义操作日志的HashMap
	 * @return 转化为字符串值
	 */
	String saveOperLog(HashMap<String, String> operLogMap);
	/**
	 * 设置子页面数据
	 * @param data
	 * @return
	 * @throws Exception
	 */
	List<String> getLogDetailSubInfo(String data) throws Exception;
	/**
	 * 设置带子页面逻辑POJO
	 * @param data
	 * @return
	 * @throws Exception
	 */
	LogbasePojo getLogDataList(String data) throws Exception;
	/**
	 *  根据日志ID 生成并返回 带有数据比较信息的 操作日志内容
	 * @param logId
	 * @return
	 * @throws Exception
	 */
	LogbasePojo getSubLogDetailInfo(String logId) throws Exception;
	/**
	 * 根据操作数据ID获取操作日志
	 * @param dataId
	 * @return
	 * @throws Exception
	 */
	List<OperLog> getOperLogByDataId(String dataId) throws Exception;
	/**
	 * 根据功能标识和操作数据ID（逗号隔开）获取 操作日志
	 * @param funCode
	 * @param data 
	 * @return ListOperLog
	 */
	List<OperLog> getOperLogByFuncAndDataId(String funCode,String data) throws YssException;
	/**
	 * 根据日志id获取操作日志
	 * @param logId
	 * @return
	 */
	OperLog getOperLogById(String logId) throws YssException ;
	
	/**
	 * Builds the detail pojo for one existing log entry; the result is what OperLogDetail pairs
	 * with the entry.
	 */
	LogbasePojo buildLogbasePojo(OperLog operLog) throws YssException;
	
}
