/*
 * Exposes the run-log dependency operations through the REST controller base class and forwards
 * every call to the service returned by getService(). Four log queries take a single QyeryActLogVo
 * and unpack it into the six positional arguments the service expects. The other methods pass
 * their arguments through as they are. No result is changed on its way back to the caller.
 */
package com.brabelor.busoper.status.runlog.controller.impl;

import com.brabelor.busoper.status.IBizRunLogDependService;
import com.brabelor.busoper.status.controller.IBizRunLogDependController;
import com.brabelor.busoper.status.pojo.GanttPojo;
import com.brabelor.busoper.status.vo.QyeryActLogVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The generic arguments tie the base controller to BEN_RECORD records and to
 * IBizRunLogDependService, whose methods getService() exposes here.
 */
public class BizRunLogDependControllerImpl extends AbstractBaseServiceBusController<BEN_RECORD,IBizRunLogDependService>
											implements IBizRunLogDependController {

	@Override
	public List<String> getAllPlanCodeByViewUser(String c_view_user) {
		return this.getService().getAllPlanCodeByViewUser(c_view_user);
	}

	@Override
	public List<SysFun> getAllFunsByFunCode(List<String> funCodes) {
		return this.getService().getAllFunsByFunCode(funCodes);
	}

	@Override
	public Map<String, String> getAllUserMaps() {
		return this.getService().getAllUserMaps();
	}

	@Override
	public Map<String, BEN_RECORD> qyeryLatestActLog(QyeryActLogVo vo) {
		// The fields are unpacked in the service's parameter order: funCode, startTrade, endTrade,
		// portCode, flag, itemCodes. Swapping the two trade dates would go unnoticed, since both
		// are strings. A null vo throws NullPointerException before the service is reached.
		return this.getService().qyeryLatestActLog(vo.getFunCode(), vo.getStartTrade(), vo.getEndTrade(),
				vo.getPortCode(), vo.isFlag(), vo.getItemCodes());
	}

	@Override
	public Map<String, BEN_RECORD> qyeryLatestClearLog(QyeryActLogVo vo) {
		return this.getService().qyeryLatestClearLog(vo.getFunCode(), vo.getStartTrade(), vo.getEndTrade(),
				vo.getPortCode(), vo.isFlag(), vo.getItemCodes());
	}

	@Override
	public HashMap<String, String> queryClearRecentResultWithExtra(QyeryActLogVo vo) {
		// Unpacks the same way as the log queries above; the clear and act variants differ only in
		// which service method receives the values.
		return this.getService().queryClearRecentResultWithExtra(vo.getFunCode(), vo.getStartTrade(), vo.getEndTrade(),
				vo.getPortCode(), vo.isFlag(), vo.getItemCodes());	
	}
	@Override
	public HashMap<String, String> queryActRecentResultWithExtra(QyeryActLogVo vo) {
		return this.getService().queryActRecentResultWithExtra(vo.getFunCode(), vo.getStartTrade(), vo.getEndTrade(),
				vo.getPortCode(), vo.isFlag(), vo.getItemCodes());	
	}
	
	@Override
	public List<GanttPojo> getAllGanttPojos(String dateStr, String portCodes) {
		return this.getService().getAllGanttPojos(dateStr, portCodes);
	}


	@Override
	public Map<String, String> getGanttEConfirmResMap(String dateStr, String portCodes) {
		return this.getService().getGanttEConfirmResMap(dateStr, portCodes);
	}

	@Override
	public Map<String, String> getGanttEleGenResMap(String dateStr) {
		return this.getService().getGanttEleGenResMap(dateStr);
	}

}
