/*
 * Serves run-log queries over REST by forwarding every method to the IBizRunLog4RestService from
 * getService(), with no checks or changes. Two queries take plain parameters. The other two take a
 * request object, whose fields are unpacked into the service's positional arguments.
 */
package com.brabelor.fast.systemmanager.busoper.controller.impl;

import com.brabelor.busoper.status.IBizRunLog4RestService;
import com.brabelor.busoper.status.pojo.Recode;
import com.brabelor.busoper.status.pojo.RecodeMes;
import com.brabelor.busoper.status.vo.QueryLogByPortItemCodeDateVo;
import com.brabelor.busoper.status.vo.QureyLogByDateStatusPortsVo;
import com.brabelor.fast.systemmanager.busoper.controller.ISystemBizRunLog4RestController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class SytemBizRunLog4RestControllerImpl extends AbstractBaseController<IBizRunLog4RestService> implements ISystemBizRunLog4RestController{

	@Override
	public List<Recode> qureyLogByDateAndStatus(String funCode, String date,
			String status) {
		return getService().qureyLogByDateAndStatus(funCode, date, status);
	}

	@Override
	public List<Recode> qureyLogByDateAndStatusAndPorts(
			QureyLogByDateStatusPortsVo vo) {

		// The service takes function code, date, status and then ports, and the getters are passed
		// in that same order.
		return getService().qureyLogByDateAndStatusAndPorts(vo.getFunCode(), vo.getDate(), vo.getStatus(), vo.getPorts());
	}

	@Override
	public List<RecodeMes> qureyLogByDateAndItemCode(String funCode,
			String date, String itemCode) {
		return getService().qureyLogByDateAndItemCode(funCode, date, itemCode);
	}


	@Override
	public List<RecodeMes> queryLogByPortAndItemCodeAndDate(
			QueryLogByPortItemCodeDateVo vo) {
		// The service takes function code, port, item code and then date, which is not the order
		// the method name suggests, so keep the getters in this order.
		return getService().queryLogByPortAndItemCodeAndDate(vo.getFunCode(), vo.getPort(), vo.getItemCode(), vo.getDate());
	}
	

}
