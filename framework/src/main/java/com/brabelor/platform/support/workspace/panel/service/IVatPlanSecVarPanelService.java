package com.brabelor.platform.support.workspace.panel.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.platform.support.comm.pojo.VatPlanSecVar;
import java.util.List;

/** The vat plan sec var panel service (implemented by the system manager bundle). */
public interface IVatPlanSecVarPanelService extends IServiceBus {

	void setCurrUser(String userCode);

	List<VatPlanSecVar> queryVatPLanSecVarListByState(String state) throws Exception;

	String getVatPlanSecVarStateById(String id);

	String updateVatPlanSecVarStateById(String id, String currUserCode, String taskState);

	void saveAndSendVatPlanSecVarPanelData(String timestamp);
}
