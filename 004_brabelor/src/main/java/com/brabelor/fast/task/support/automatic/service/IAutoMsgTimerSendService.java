package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgTimerSendVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;
import java.util.Map;

/**
 * [消息发送定时设置] 数据库操作接口
 */
@RestfulSupported
public interface IAutoMsgTimerSendService extends IServiceBus {
	
	/**
	 * 保存数据
	 * @param autoProcess
	 * @param autoGloabParamVal
	 * @param roleList
	 * @param content
	 * @param contentDetail
	 * @param msgType
	 * @return
	 */
	@LinkControllerMethod(value = "saveData", arguTypes = AutoMsgTimerSendVo.class)
	public String saveData(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,@LinkControllerMethodArgu("autoGloabParamVal") AutoGloabParamVal autoGloabParamVal,@LinkControllerMethodArgu("mailList") List<String> roleList,@LinkControllerMethodArgu("content") String content,@LinkControllerMethodArgu("contentDetail") String contentDetail,@LinkControllerMethodArgu("msgType") String msgType);
	
	/**查询数据出来
	 * @param processCode 流程CODE
	 * @param taskCode  任务CODE
	 * @param paramType 参数类型
	 * @param isCache   是否查询缓存数据
	 * @return
	 */
	public Map<String,String> queryData (String processCode,String taskCode,String paramType,boolean isCache);
	/**
	 * 根据流程CODE，任务CODE，参数类型删除
	 * @param processCode 流程CODE
	 * @param taskCode  任务CODE
	 * @param paramType 参数类型
	 * @return
	 */
	public String deleteData(String processCode,String taskCode,String paramType);
	/**
	 * 根据流程CODE删除该流程下的任务的所有时间段设置
	 * @param processCode 流程CODE
	 * @return
	 */
	public String deleteAllData(String processCode);
}
