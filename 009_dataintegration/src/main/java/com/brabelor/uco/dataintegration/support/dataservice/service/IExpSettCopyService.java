/*
 * A REST-exposed service contract that joins the framework's copy and data-service interfaces with
 * lookups of InterfacePort records and three copy overloads. The lookups return the records as a
 * plain list, wrapped in a QueryRes, or one at a time by its data code. Each copy takes a source
 * port code, the targets, a data code, a process code and a check state, and returns a list of
 * strings.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service;

import com.brabelor.framework.api.dataservice.IDataService;
import com.brabelor.framework.api.mvc.ICopyAbleFun;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;

import java.util.HashMap;
import java.util.List;

/** Copying the export settings (interface ↔ portfolio) of one port to others. */
@RestfulSupported
public interface IExpSettCopyService extends ICopyAbleFun, IDataService {

	List<InterfacePort> getDataList();

	QueryRes getDataListRes();

	InterfacePort getDataByCode(String dataCode);

	List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState);

	/**
	 * Same as the overload above, plus an isClear string; the signature leaves its accepted values
	 * open.
	 */
	List<String> copy(String portCode, String[] portCodeList, String dataCode, String execProcCode, String checkState,
			String isClear);

	/**
	 * Takes the targets as a HashMap of strings instead of an array, and has no isClear argument.
	 */
	List<String> copy(String portCode, HashMap<String, String> portCodeList, String dataCode, String execProcCode,
			String checkState);
}
