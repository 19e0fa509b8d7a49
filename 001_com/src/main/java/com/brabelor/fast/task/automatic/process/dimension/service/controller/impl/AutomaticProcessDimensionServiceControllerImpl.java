/*
 * Controller that passes process dimension queries and updates on to the dimension service it gets
 * from the base controller. Methods that take a VO unpack its fields into plain arguments, and the
 * other methods forward their arguments unchanged. Results come back as maps from a key to a list
 * of codes, or as a status string.
 */
package com.brabelor.fast.task.automatic.process.dimension.service.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessDimensionServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessDimensionServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

/**
 * ClassName: AutomaticProcessDimensionServiceControllerImpl <br/>
 *流程组合数据，层分析
 */
public class AutomaticProcessDimensionServiceControllerImpl  extends AbstractBaseController<IAutomaticProcessDimensionService>
				implements IAutomaticProcessDimensionServiceController{

	@Override
	public HashMap<String, List<String>> queryProcessDimensionListByProcessCode(String processCode) {
		return getService().queryProcessDimensionListByProcessCode(processCode);
	}

	@Override
	public String updateProcDimension(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo) {
		// Copies the reference code's processes onto every code in the VO's list; the service
		// returns "0" on success or when there is nothing to copy, and otherwise returns a
		// message.
		return getService().updateProcDimension(iAutomationServiceControllerVo.getRefPortCode(), 
				iAutomationServiceControllerVo.getPortCodeList());
	}
	
	@Override
	public String updateProcDimensionByPortCode(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo) {
		// Single-target variant: the caller supplies the process map already read for the
		// reference code, so the service does not query it again.
		return getService().updateProcDimensionByPortCode(iAutomationServiceControllerVo.getRefPortCode(), 
				iAutomationServiceControllerVo.getPortCode(),iAutomationServiceControllerVo.getProcPortMap());
	}

	@Override
	public HashMap<String, List<String>> queryProcMapByPortCode(String refPortCode) {
		return getService().queryProcMapByPortCode(refPortCode);
	}

	@Override
	public HashMap<String, List<String>> queryProcMapByProcessCode(List<String> processCodes) {
		return getService().queryProcMapByProcessCode(processCodes);
	}

	@Override
	public HashMap<String, List<String>> queryProcMapByProcessCode(IAutomaticProcessDimensionServiceControllerVo iAutomationServiceControllerVo) {
		// The VO's isNoVesion flag is passed through, while the list-only overload above leaves
		// the service to choose the flag.
		return getService().queryProcMapByProcessCode(iAutomationServiceControllerVo.getProcessCodes(),
				iAutomationServiceControllerVo.isNoVesion());
	}
}
