package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.vo.AutoGloabParamValServiceVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * [全局流程变量] 数据库操作接口
 */
@RestfulSupported
public interface IAutoGloabParamValService extends IServiceBus {
	
	/**
	 * 查询参数列表
	 * 具体说明：当AutoGloabParamVals中主子页签Code都为null查询所有数据
	 * 如果有一个不为null查询某个主页签及其子页签数据。
	 * @param val
	 * @return
	 */
	AutoGloabParamVals queryParams(AutoGloabParamVals val);
	/**
	 * 任务实例详情中的参数
	 * 具体说明：model 1 句柄 2全局 3文件 5变量 6公式太多后，只查4实例
	 * 
	 * @param val
	 * @return
	 */
	public AutoGloabParamVals queryProcessTaskParams(AutoGloabParamVals val);

	/**
	 * 任务实例详情中的参数（重载方法）
	 * 具体说明：model 1 句柄 2全局 3文件 5变量 6公式太多后，只查4实例
	 * @param paramCodes 参数CODE
	 * @param procInstId 流程实例Id
	 * @param taskInstId 任务实例Id
	 * @return
	 */
	public AutoGloabParamVals queryProcessTaskParams(String paramCodes ,String procInstId ,String taskInstId);
	
	/**
	 * 任务实例详情中的参数（重载方法）
	 * 具体说明：model 1 句柄 2全局 3文件 5变量 6公式太多后，只查4实例
	 * @param paramCodes 参数CODE
	 * @param procInstId 流程实例Id
	 * @param taskInstId 任务实例Id
	 * @param type 任务类型英文名
	 * @return
	 */
	public AutoGloabParamVals queryProcessTaskParams(String paramCodes ,String procInstId ,String taskInstId,String type);
	
	/**
	 * 查询全局参数列表（流程存放的全局参数）
	 * procInstId Yss模式时，該id是0
	 * @param procInstId
	 * @return
	 */
	public AutoGloabParamVals queryProcessGlobalParams(String procInstId);
	
	/**
	 * 按参数编码更新。
	 * @param paramCode 参数编码
	 * @param value 更新内容
	 * @return
	 */
	public String updateByParamCode(String paramCode , String value);
	
	/**
	 * 查询抽取消息的触发机制
	 * 
	 * @return
	 */
	public HashMap<String, String> queryProcessMsgTimerTrigger();
	/**
	 * 批量保存参数类
	 * @param vals
	 * @return
	 */
	public String insertListAutoGloabParamVals(List<AutoGloabParamVals> vals);
	/**
	 * 功能说明：拷贝流程的参数 meth 拷贝流程的参数
	 * @return
	 */
	public String copyAutoGloabParamVals(String oldCode ,String newCode);
	
	/**
	 * 查询自动化处理中 可以配置为状态的业务参数列表
	 * @return
	 */
	List<String> queryAutoProductStateParams();
	/**
	 * 获取全局有效时间
	 * @return
	 */
	public AutoGloabParamVal queryGloabValidTime();
	/**
	 * 获取全局执行人
	 * @return
	 */
	String queryGloabalExeUser();
	/**
	 * 查询是否需要在触发模式为多实例并发时，判断产品是否存在
	 */
	String isCheckedProductWhenExeMultiInstance();
	/**
	 * 查询审批节点
	 */
	String queryApproveSkipValue();
	/**
	 * 查询勾选触发模式的汇率变量参数
	 * @return
	 */
	@Deprecated
	List<AutoGloabParamVal> queryIntelligentAnalysisParams();
	/**
	 * 查询预测算法的置信区间配置的系数
	 * @return
	 */
	@Deprecated
	String queryPredictionDeviation();
	/**
	 * 查询勾选触发模式的汇率变量参数（全局参数设置）
	 * @return
	 */
	List<AutoGloabParamVal> queryGloabParamSettingParams();
	/**
	 * 查询汇率参数（全局参数设置）
	 * @param paramCode
	 * @return
	 */
	AutoGloabParamVal queryGloabParamSettingParams(String paramCode);
	/**
	 * 查询多个全局参数取值，仅用于条件筛选查询流程实例
	 * @param paramCode
	 * @param procInstId
	 * @param taskInstId
	 * @param type
	 * @return
	 */
	AutoGloabParamVal querySpecGloabParamValuesByParamCode(String paramCode ,String procInstId ,String taskInstId ,String type);
	/**
	 * 查询多个全局参数取值
	 * @param paramCodes
	 * @param processCode
	 * @param taskCode
	 * @param paramType
	 * @param subPrcessTaskFlag
	 * @return
	 */
	@LinkControllerMethod(value = "querySpecGloabParamValuesByParamCode", arguTypes = AutoGloabParamValServiceVo.class)
	List<AutoGloabParamVal> querySpecGloabParamValuesByParamCode(
			@LinkControllerMethodArgu("paramCodes") List<String> paramCodes,
			@LinkControllerMethodArgu("processCode") String processCode,
			@LinkControllerMethodArgu("taskCode") String taskCode, @LinkControllerMethodArgu("paramType") String paramType,
			@LinkControllerMethodArgu("subPrcessTaskFlag") String subPrcessTaskFlag);
	/**
	 * 查询全局参数取值，根据参数code
	 * @param paramCode
	 * @return
	 */
	public String queryGloalParamValueByParamCode(String paramCode);
	
	/**
	 * 查询全局参数是否被引用
	 * @param procInstId
	 * @return
	 */
	public String queryoGloabParamValIsQuoted(String procInstId);
	
	/**
	 * 查询全局参数被引用情况的明细
	 * @param paramCode
	 * @return
	 */
	List<AutoParamProcessUsageVO> queryGloabParamUsageDetail(String paramCode);

	AutoGloabParamVals queryProcessTaskParams(String processCode, String taskId);
}
