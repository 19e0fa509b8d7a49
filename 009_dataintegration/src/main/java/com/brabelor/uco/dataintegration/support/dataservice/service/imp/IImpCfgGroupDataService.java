/*
 * A REST-exposed service-bus contract over import configuration groups. It reads groups, the files
 * and default paths bound to a group and configuration, and the lists of enabled configurations.
 * It also copies groups between ports and updates or deletes them. Many methods declare
 * org.osgi.framework.ServiceException or a checked Exception, so callers must catch or rethrow
 * these.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service.imp;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroup;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupFile;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupPath;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.osgi.framework.ServiceException;

@RestfulSupported
public interface IImpCfgGroupDataService extends IServiceBus {

	/**
	 * Both ports come as single codes, and the result is a string.
	 */
	String copyByPort(String srcPort, String targetPort);

	void checkTempTable(List<String> cfgList);

	String copyCfgInfo(List<ImportOperItem> cfgItemList, ImportOperItem targetGroupItem);

	String deleteByGroupCode(String rootGroupCode) throws Exception;

	String deleteByCode(String groupCode) throws Exception;

	/**
	 * Adds an isGroup string flag to the code-only overload.
	 */
	String deleteByCode(String groupCode, String isGroup) throws Exception;

	/**
	 * Takes the port codes as one string named array_Port_code plus a showEmpty string;
	 * getAllEnableCfgList below has the same parameters and result type.
	 */
	List<ImportOperItem> getAllEnableCfgListWithFastRight(String array_Port_code, String showEmpty) throws ServiceException;

	List<ImportOperItem> getAllEnableCfgList(String array_Port_code, String showEmpty) throws ServiceException;

	List<ImpCfgGroup> getAllGroup() throws ServiceException;

	List<ImpCfgGroup> getAllGroupFilterPort(String portCodes) throws ServiceException;

	ImpCfgGroupFile getCfgGroupFile(String groupCode, String cfgCode) throws ServiceException;

	Map<String, ImpCfgGroupFile> getCfgGroupFileByGroup(String groupCode) throws ServiceException;

	ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode) throws ServiceException;

	/**
	 * Adds a portCodes string to the two-argument overload.
	 */
	ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode, String portCodes) throws ServiceException;

	List<ImpCfgGroup> getCfgGroupInfoWithFlag(String groupCode, String isExecute) throws ServiceException;

	/**
	 * All four inputs, including the date and the offset, are strings, and the day comes back as a
	 * string.
	 */
	String getDay(String date, String offset, String hdayCode, String hdayType);

	/**
	 * Takes the groups as one string and returns ImpCfgGroup lists keyed by string.
	 */
	HashMap<String, List<ImpCfgGroup>> getExeCfgGroupsInfo(String groups);

	/**
	 * Returns a string-to-string map built for the given configuration codes.
	 */
	Map<String, String> getGroupCodesByCfgCodes(List<String> cfgCodes) throws Exception;

	List<String> queryGroupCodeByCFGCode(String cfgCode) throws Exception;

	String updateList(List<BasePojo> pojoList) throws Exception;

	String updateCheckInfo(List<ImportOperItem> itemList) throws Exception;

	String updateDefPath(List<ImpCfgGroupPath> list) throws Exception;

	/**
	 * The file names come in one string, not a list.
	 */
	String updateFileList(String groupCode, String cfgCode, String fileNames) throws Exception;

	String updateByGroupMultiSelect(List<BasePojo> pojoList);

	String deleteByGroupAndCfg(List<BasePojo> pojoList);
}
