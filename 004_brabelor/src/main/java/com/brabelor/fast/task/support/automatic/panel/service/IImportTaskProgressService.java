/*
 * Declares queries for import task progress. They return the import processes, the import tasks
 * that match a parameter map, and the data import files for a list of group interfaces.
 */
package com.brabelor.fast.task.support.automatic.panel.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoImportInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.vo.ImportTaskProgressVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IImportTaskProgressService extends IServiceBus{

	List<AutoProcess> queryImportTaskProcess();

	List<AutoImportInterface> queryImportTask(HashMap<String, String> queryParmMap);

	/**
	 * The annotation links this method to the controller method named
	 * queryDataImpFileListByGroupInterface, with ImportTaskProgressVo as its argument type. Each
	 * parameter is bound by its LinkControllerMethodArgu key, groupInterfaceList or params, which
	 * are set apart from the Java parameter names.
	 */
	@LinkControllerMethod(value = "queryDataImpFileListByGroupInterface", arguTypes = ImportTaskProgressVo.class)
	List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(
			@LinkControllerMethodArgu("groupInterfaceList")List<String> groupInterfaceList,
			@LinkControllerMethodArgu("params")HashMap<String,String> params);

}
