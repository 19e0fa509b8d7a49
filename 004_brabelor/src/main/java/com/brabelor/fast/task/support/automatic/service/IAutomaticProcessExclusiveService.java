/*
 * Declares mutual exclusion between process templates: DataRight lists for choosing processes,
 * lookups of excluded no-version codes by process code or by controlled process key, and
 * AutoExclusiveProcess details.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.vo.AutomaticProcessExclusiveVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**
 * <p>类功能说明：流程模板间互斥的基础服务(AUTO)</p>
 *
 */
@RestfulSupported
public interface IAutomaticProcessExclusiveService extends IServiceBus {


	/**
	 * Both this and the next query take no arguments and return DataRight lists.
	 */
	List<DataRight> queryProcessDatas();

	List<DataRight> queryLeftProcessDatas();

	//查询互斥的流程
	List<String> queryExclusiveProcNoversionCode(String processCode);

	/**
	 * Returns full AutoExclusiveProcess records, where the neighbouring lookups return codes only.
	 */
	List<AutoExclusiveProcess> queryExclusiveProcessInfo(String processCode);

	/**
	 * Keyed by the controlled process key rather than by a process code.
	 */
	List<String> queryExclusiveProcNoversionCodesById(String cBeControldProcessKey);

	/**
	 * 根据流程模板查询互斥流程代码
	 * @param processCode
	 * @return 返回流程代码
	 */
    List<String> queryExclusiveProcessNovInfo(String processCode);


	/**
	 * Linked with AutomaticProcessExclusiveVo; the keys novCode and codeNoverListNew pair one code
	 * with a list of codes.
	 */
	@LinkControllerMethod(
			value = "queryExcusiveInfoInProcList",
			arguTypes = {
					AutomaticProcessExclusiveVo.class
			})
	List<AutoExclusiveProcess> queryExcusiveInfoInProcList(
			@LinkControllerMethodArgu("novCode")
		    String novCode,
			@LinkControllerMethodArgu("codeNoverListNew")
		    List<String> codeNoverListNew);
}
