/*
 * Declares the queries and one update behind a product execution info workspace, filtered mostly
 * by execution date, port code and process code. Some methods return a QueryRes, others typed
 * pojos or BEN_RECORD rows. Three methods carry LinkControllerMethod annotations that name
 * ProductExeInfoWorkSpaceVo as the argument type.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeInfoVo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskResultPojo;
import com.brabelor.fast.task.support.automatic.vo.ProductExeInfoWorkSpaceVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IProductExeInfoWorkSpaceService extends IServiceBus{

	QueryRes queryProductExeInfo(String exeDate, String portCode, String processCode, String state);

	/**
	 * Takes a process id and a task id rather than codes, with portCode placed last after the ids.
	 */
	List<TaskResultPojo> queryData(String exeDate, String processId, String taskId, String portCode);

	HashMap<String, String> queryProdCompleteStatus(String exeDate, String portCode);

	/**
	 * Unlike the single portCode of the other queries, this one takes a list of port codes under
	 * the key portCodeList, plus a task code.
	 */
	@LinkControllerMethod(value = "queryInstanceData", arguTypes = ProductExeInfoWorkSpaceVo.class)
	QueryRes queryInstanceData(@LinkControllerMethodArgu("exeDate") String exeDate,
			@LinkControllerMethodArgu("portCodeList") List<String> portCodeList,
			@LinkControllerMethodArgu("taskCode") String taskCode);

	/**
	 * The argument keys differ from the Java names: portList binds portModelCodeList, colcode
	 * binds processId, and exeDate binds datetime. When changing this method, match on the key
	 * strings, not on the parameter names.
	 */
	@LinkControllerMethod(value = "queryDataforWs2", arguTypes = ProductExeInfoWorkSpaceVo.class)
	List<BEN_RECORD> queryDataforWs2(@LinkControllerMethodArgu("portList") List<String> portModelCodeList,
			@LinkControllerMethodArgu("colcode")String processId,
			@LinkControllerMethodArgu("exeDate")String datetime);

	List<ProductExeColSetPojo> queryProductExeColSetTypeInfo(String processId);

	/**
	 * Updates the column settings passed in dataList for the workspace named by wsCode and returns
	 * a String whose meaning is set by the implementation.
	 */
	@LinkControllerMethod(value = "updateProductExeColSetTypeInfo", arguTypes = ProductExeInfoWorkSpaceVo.class)
	String updateProductExeColSetTypeInfo(@LinkControllerMethodArgu("dataList")List<ProductExeColSetPojo> dataList,
			@LinkControllerMethodArgu("wsCode")String wsCode);

	/**
	 * Takes a whole ProductExeInfoPojo instead of separate filters and returns a single
	 * TaskResultPojo, not a list.
	 */
	TaskResultPojo querySuffixColumnData(ProductExeInfoPojo pojo);

	/**
	 * Uses the same four filters as queryProductExeInfo but returns a ProductExeInfoVo instead of
	 * a QueryRes.
	 */
	ProductExeInfoVo queryAllAutoConfigByExeDate(String exeDate, String portCode, String processCode, String state);

}
