/*
 * Builds the parameter map for an import service from the task's parameter list. Each value is
 * read with AutomaticHepler.selectSingleDataFromTaskParam, and a key is added only when its value
 * passes its own check, so a key that is missing from the map means its condition failed.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.util.HashMap;

/**
 * 数据导入辅助领域
 */
public class AutomaticDataImpHepler {
	static Logger logger = LogManager.getLogger(AutomaticDataImpHepler.class);

	/**
	 * 获取导入服务所需的相应参数
	 *
	 * @param autoProcessTask
	 * @return
	 */
	public static HashMap<String, String> getTaskParamMap(AutoProcessTask autoProcessTask) {
		String pathCatalog = AutomaticHepler.selectSingleDataFromTaskParam(ParamConstants.pathCatalog.toString(), autoProcessTask.getParamList());
		String filePathMatchType = AutomaticHepler.selectSingleDataFromTaskParam(ParamConstants.filePathMatchType.toString(), autoProcessTask.getParamList());
		String jsbh = AutomaticHepler.selectSingleDataFromTaskParam(ParamConstants.jsbh.toString(), autoProcessTask.getParamList());
		String specifyPath = AutomaticHepler.selectSingleDataFromTaskParam(ParamConstants.specifyPath.toString(), autoProcessTask.getParamList());

		HashMap<String, String> result = new HashMap<String, String>();

		if (!StringUtil.IsNullOrEmpty(pathCatalog)) {
			result.put(ParamConstants.pathCatalog.toString(), pathCatalog);
		}
		// specifyPath is kept only together with match type "1". For example, type "0" with a path
		// still yields no specifyPath entry.
		if ("1".equalsIgnoreCase(filePathMatchType) && !StringUtil.IsNullOrEmpty(specifyPath)) {
			result.put(ParamConstants.specifyPath.toString(), specifyPath);
		}
		if (!StringUtil.IsNullOrEmpty(jsbh)){
			result.put(ParamConstants.jsbh.toString(),jsbh);
		}
		String excludeInterface = AutomaticHepler.selectSingleDataFromTaskParam(ParamConstants.excludeInterface.toString(), autoProcessTask.getParamList());
		// Any casing of "true" passes, and the value is stored as given, so "TRUE" is put into the
		// map unchanged.
		if ("true".equalsIgnoreCase(excludeInterface)) {
			result.put(ParamConstants.excludeInterface.toString(), excludeInterface);
		}
		return result;
	}

}
