/*
 * Exposes queries about mutually exclusive processes by passing each call to
 * IAutomaticProcessExclusiveService and returning its result as is. The base controller is typed
 * on DataRight, which is also the element type of the two process-list queries. The exclusivity
 * lookups return AutoExclusiveProcess records or plain code strings, and several of them are keyed
 * on a process code without a version.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessExclusiveServiceController;
import com.brabelor.fast.task.support.automatic.vo.AutomaticProcessExclusiveVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**
 * 互斥进程对象
 */
public class AutomaticProcessExclusiveServiceControllerImpl
		extends
		AbstractBaseServiceBusController<DataRight, IAutomaticProcessExclusiveService>
		implements IAutomaticProcessExclusiveServiceController {

	@Override
	public List<DataRight> queryProcessDatas() {
		return this.getService().queryProcessDatas();
	}

	@Override
	public List<DataRight> queryLeftProcessDatas() {
		return this.getService().queryLeftProcessDatas();
	}

	@Override
	public List<String> queryExclusiveProcNoversionCode(
			String c_PROCESS_CODE_NOVERSION) {
		// The versionless process code is forwarded unchanged, with no trimming or null check in
		// this method.
		return this.getService().queryExclusiveProcNoversionCode(
				c_PROCESS_CODE_NOVERSION);
	}

	@Override
	public List<AutoExclusiveProcess> queryExclusiveProcessInfo(
			String processNoversionCode) {
		return this.getService().queryExclusiveProcessInfo(
				processNoversionCode);
	}

	@Override
	public List<String> queryExclusiveProcNoversionCodesById(String relaId) {
		return this.getService().queryExclusiveProcNoversionCodesById(relaId);
	}

	@Override
	public List<AutoExclusiveProcess> queryExcusiveInfoInProcList(
			AutomaticProcessExclusiveVo vo) {
		// Only two VO fields are used, the versionless code and the new list of versionless codes,
		// and they are passed in that order.
		return this.getService().queryExcusiveInfoInProcList(vo.getNovCode(),vo.getCodeNoverListNew());
	}

	@Override
	public List<String> queryExclusiveProcessNovInfo(String procCodeNoversion) {
		return this.getService().queryExclusiveProcessNovInfo(procCodeNoversion);
	}

}
