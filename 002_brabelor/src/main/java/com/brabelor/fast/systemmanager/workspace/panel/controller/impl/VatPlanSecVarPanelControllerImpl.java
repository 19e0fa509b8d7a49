package com.brabelor.fast.systemmanager.workspace.panel.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.comm.pojo.VatPlanSecVar;
import com.brabelor.platform.support.workspace.panel.controller.IVatPlanSecVarPanelController;
import com.brabelor.platform.support.workspace.panel.service.IVatPlanSecVarPanelService;

import java.util.List;

public class VatPlanSecVarPanelControllerImpl
		extends AbstractBaseServiceBusController<VatPlanSecVar, IVatPlanSecVarPanelService>
		implements IVatPlanSecVarPanelController {

	/**
	 * 设置当前用户编码
	 * @param userCode	用户编码
	 */
	@Override
	public void setCurrUser(String userCode) {
		getService().setCurrUser(userCode);
	}

	/**
	 * 根据任务状态查询增值税任务列表
	 * @param taskState		任务状态
	 * @return				增值税任务列表
	 */
	@Override
	public List<VatPlanSecVar> queryVatPLanSecVarListByState(String taskState) throws Exception {
		return getService().queryVatPLanSecVarListByState(taskState);
	}

	/**
	 * 保存发布增值税设置提醒面板数据
	 * @param timestamp		发布增值税设置提醒面板数据的时间戳
	 */
	@Override
	public void saveAndSendVatPlanSecVarPanelData(String timestamp){
		getService().saveAndSendVatPlanSecVarPanelData(timestamp);
	}

	/**
	 * 根据主键获取配置任务状态
	 * @param id	主键
	 * @return      配置任务状态
	 */
	@Override
	public String getVatPlanSecVarStateById(String id){
		return getService().getVatPlanSecVarStateById(id);
	}


	/**
	 * 根据主键更新配置任务状态
	 * @param id	主键
	 * @param curUserCode   当前操作人
	 * @param taskState	任务状态
	 * @return      是否更新成功状态
	 */
	@Override
	public String updateVatPlanSecVarStateById(String id, String curUserCode, String taskState){
		return getService().updateVatPlanSecVarStateById(id, curUserCode, taskState);
	}
}
