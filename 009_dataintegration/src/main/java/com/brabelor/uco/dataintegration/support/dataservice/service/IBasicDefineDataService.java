/*
 * Declares the @RestfulSupported service-bus operations for BasicDefine entries, which are looked
 * up mostly by report code. They cover key-conversion maps, list and lookup queries, deploy and
 * unDeploy from a Deploy or Readme, status, description and rate updates, file information and
 * form parameters. Some methods declare ServiceException, some Exception and the rest no checked
 * exception, so callers must handle each one as declared.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefine;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineMap;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Deploy;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IBasicDefineDataService extends IServiceBus {

	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	/**
	 * Takes a list of keys, unlike the no-argument form; IInterfaceTypeController exposes a
	 * similar pair.
	 */
	HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	/**
	 * deploy and unDeploy each come in a Deploy overload and a Readme overload with otherwise
	 * matching parameters, so the static type of that argument picks the method.
	 */
	void deploy(String dirFile, Deploy deploy) throws Exception;

	void deploy(String dirFile, Readme readme) throws Exception;

	BasicDefine queryBasicDefineByRepCode(String reportCode);

	List<BasicDefine> getReportFilePathByCodes(List<String> codes);

	List<String> getDeployReport();

	String updateStatus(List<BasicDefine> pojoList) throws Exception;

	List<BasicDefine> queryAllBasicDefine();

	List<BasicDefine> queryDetailBasicDefine(List<String> expCodes);

	List<BasicDefine> queryDetailBasicDefine();

	List<BasicDefine> queryDetailBasicDefineIgnoreStatus(List<String> expCodes);

	Map<String, String> queryRepCodeMap(List<String> array);

	void unDeploy(Readme readme, String reportCode, String delFlag) throws Exception;

	void unDeploy(Deploy deploy, String reportCode, String delFlag) throws Exception;

	void delCustomCfgByReportCodes(List<String> reportCodeLists);

	String updateDesc(String reportCode,String desc);

	String updateExportRate(String reportCode,String exportRate);

	void updateToUnuseable(BasicDefine basePojo);

	Map<String,BasicDefine> selectBasicDefineByReportCode(List<String> reportCodes);

	BasicDefineMap findBasicDefineByReportCode(List<String> reportCodes);

	QueryRes queryResDetailBasicDefine();

	/**
	 * Takes port codes as a List, while isFileName takes the same three leading parameters but its
	 * port codes as one String.
	 */
	HashMap<String, String> getFileInfo(String c_catalog_code, String c_page_name, String c_report_code, List<String> portCodes) throws Exception;

	HashMap<String, String> isFileName(String c_catalog_code, String c_page_name, String c_report_code, String portCodes) throws Exception;

	List<BasicDefineFormParam> queryBasicDefineFormParamList(String pageName, String catalogCode, String reportCode);

	/**
	 * Takes the same three keys, in the same order, as queryBasicDefineFormParamList, plus the
	 * list to save, and returns a String.
	 */
	String saveBasicDefineFormParam(String pageName, String catalogCode, String reportCode, List<BasicDefineFormParam> paramList);
}
