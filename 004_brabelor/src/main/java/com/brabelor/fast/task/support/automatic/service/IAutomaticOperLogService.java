/*
 * Declares the operation-log store for workflow runs, holding current and history logs. Logs are
 * queried by parameter maps, by process instance id, or by instance plus task code, and the
 * service also has inserts, deletes and a move of sub-process logs to a new instance id. Unlike
 * most sibling interfaces, it does not extend IServiceBus.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOperLogVo;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * <p>类功能说明：工作流-操作日志接口 </p>
 *
 */
@RestfulSupported
public interface IAutomaticOperLogService {

    List<OperLogBean> queryOperLogHisByParams(HashMap<String, String> map);

    List<OperLogBean> queryOperLogByParams(HashMap<String, String> map);

    String insertOperLog(OperLogBean operLogBean);

    String deleteOperLog(OperLogBean operLogBean);

    /**
     * Takes a list and writes both current and history entries, returning a String like the
     * single-record insert.
     */
    String insertOperLogAndHis(List<OperLogBean> operLogBean);


    OperLogBean queryOperLogByInstIdAndTaskCode(String instantId,
			String taskId);

	List<OperLogBean> queryOperLogByInstId(String instantId);

	List<OperLogBean> queryOperLogHisByProcInstId(String cprocessInstantId);

	/**
	 * The old instance id comes first and the new one second.
	 */
	void changeSubProcOperLogInstId(String oldProcessInstantId,
			String processInstantId);

	OperLogBean queryLastFileScanOperLogHisByProcInstIdAndTaskId(String cprocessInstantId, String cTaskCode);

	String deleteWarningOperLog(OperLogBean operLogBean);
	
	/**
	 * The only annotated method here: linked with AutomaticOperLogVo, with keys procInstId and
	 * deleteTaskNodeKeys.
	 */
	@LinkControllerMethod(
			value = "deleteOperLogHisByProcInstIdAndTaskNodeKey",
			arguTypes = {
					AutomaticOperLogVo.class
			})
	String deleteOperLogHisByProcInstIdAndTaskNodeKey(@LinkControllerMethodArgu("procInstId") String procInstId,
													  @LinkControllerMethodArgu("deleteTaskNodeKeys") List<String> deleteTaskNodeKeys);

	/**
	 * Removes history by instance id alone, without the task node key list used by the method
	 * above.
	 */
	String deleteOperLogHisByInstId(String procInstId);
}
