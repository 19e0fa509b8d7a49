package com.brabelor.framework.api.task.service;

import java.util.List;

import com.brabelor.framework.api.task.pojo.automatic.AutoSchemaResVo;
import com.brabelor.framework.api.task.pojo.automatic.AutoSchemaVo;

/**
 * The clearing schemes of the interfaces a data import brings in (served under the custom name
 * ClearPlanTask by the clearing application, where one is installed).
 */
public interface IAutoSchemaService {

	/** The schemes each of the interfaces belongs to. */
	List<AutoSchemaResVo> querySchemaCodeByIntList(List<String> intList);

	/** The schemes with their interfaces. */
	List<AutoSchemaVo> querySchemaDetailBySchemaCodeList(List<String> schemaCodeList);
}
