/*
 * Serves import-configuration group data, mostly by delegating to CfgGroupDao. The service layer
 * adds string-to-boolean parsing for flags and a choice between the plain and fast-right
 * configuration queries. For writes, update and insert turn an Oracle ORA-00001 unique-constraint
 * failure into a uniqueness message and anything else into a generic save error, then throw
 * ErrorMessageException. The ServiceException named in the signatures is the OSGi one.
 */
package com.brabelor.fast.dataintegration.imp.impgroup.dataservice;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.dataintegration.imp.impgroup.dao.CfgGroupDao;
import com.brabelor.fast.dataintegration.imp.impgroup.dao.CfgGroupSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroup;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupFile;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfgGroupPath;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImportOperItem;
import com.brabelor.uco.dataintegration.support.dataservice.service.imp.IImpCfgGroupDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.osgi.framework.ServiceException;

public class ImpCfgGroupDataServiceImpl extends  ServiceBus<ImpCfgGroupDataServiceImpl> implements IImpCfgGroupDataService  {

	/**
	 * Typed DAO handle; the constructor also stores it in the inherited dao field, so both refer
	 * to one instance.
	 */
	private CfgGroupDao serviceDao = null;
	
	public ImpCfgGroupDataServiceImpl() {
		serviceDao = new CfgGroupDao(DbPoolFactory.getInstance().getPool(),new CfgGroupSqlBuilder());
		dao = serviceDao;
	}
	
	@Override
	public String copyByPort(String srcPort, String targetPort) {
		return serviceDao.copy(srcPort, targetPort);
	}

	@Override
	public void checkTempTable(List<String> cfgList) {
		serviceDao.checkTempTable(cfgList);
	}

	@Override
	public String copyCfgInfo(List<ImportOperItem> cfgItemList, ImportOperItem targetGroupItem) {
		return serviceDao.copyCfgInfo(cfgItemList,targetGroupItem);
	}

	@Override
	public String deleteByGroupCode(String rootGroupCode) throws Exception {
		return serviceDao.deleteByGroupCode(rootGroupCode);
	}

	@Override
	public String deleteByCode(String groupCode) throws Exception {
		return serviceDao.deleteByCode(groupCode);
	}

	@Override
	public String deleteByCode(String groupCode, String isGroup) throws Exception {
		// Boolean.valueOf is true only for "true" ignoring case; null or any other text, such as
		// "1" or "yes", means false.
		return serviceDao.deleteByCode(groupCode, Boolean.valueOf(isGroup));
	}

	@Override
	public List<ImportOperItem> getAllEnableCfgListWithFastRight(String array_Port_code, String showEmpty)
			throws ServiceException {
		// An empty or null showEmpty selects the DAO overload without the flag, leaving the
		// default to the DAO; otherwise the text is parsed with Boolean.valueOf.
		if(StringUtils.isEmpty(showEmpty)) {
			return serviceDao.getAllEnableCfgListWithFastRight(array_Port_code);		
		} else {
			return serviceDao.getAllEnableCfgListWithFastRight(array_Port_code,Boolean.valueOf(showEmpty));
		}
		
	}

	@Override
	public List<ImportOperItem> getAllEnableCfgList(String array_Port_code, String showEmpty) throws ServiceException{
		// Here an absent showEmpty defaults to true. With fast right on, the parsed value goes
		// back as "true" or "false", so that path always takes the two-argument DAO overload,
		// never the default one.
		boolean bShowEmpty = true;
		if(!StringUtils.isEmpty(showEmpty)) {
			bShowEmpty = Boolean.valueOf(showEmpty);
		}
		if(RightConstants.isFastRight) {
			return this.getAllEnableCfgListWithFastRight(array_Port_code, String.valueOf(bShowEmpty));
		} else {
			return serviceDao.getAllEnableCfgList(array_Port_code, bShowEmpty);
		}
	}

	@Override
	public List<ImpCfgGroup> getAllGroup() throws ServiceException {
		return serviceDao.getAllGroup();
	}

	@Override
	public List<ImpCfgGroup> getAllGroupFilterPort(String portCodes) throws ServiceException{
		return serviceDao.getAllGroupFilterPort(portCodes);
	}

	@Override
	public ImpCfgGroupFile getCfgGroupFile(String groupCode, String cfgCode) throws ServiceException {
		return serviceDao.getCfgGroupFile(groupCode, cfgCode);
	}

	@Override
	public Map<String, ImpCfgGroupFile> getCfgGroupFileByGroup(String groupCode) throws ServiceException {
		return serviceDao.getCfgGroupFileByGroup(groupCode);
	}

	@Override
	public ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode) throws ServiceException {
		return serviceDao.getCfgGroupInfo(groupCode, cfgCode);
	}

	@Override
	public ImpCfgGroup getCfgGroupInfo(String groupCode, String cfgCode, String portCodes) throws ServiceException {
		return serviceDao.getCfgGroupInfo(groupCode, cfgCode, portCodes);
	}

	@Override
	public List<ImpCfgGroup> getCfgGroupInfoWithFlag(String groupCode, String isExecute) throws ServiceException {
		// isExecute is parsed the same way, so null means false.
		return serviceDao.getCfgGroupInfo(groupCode, Boolean.valueOf(isExecute));
	}

	@Override
	public String getDay(String date, String offset, String hdayCode, String hdayType) {
		return serviceDao.getDay(date, offset, hdayCode, hdayType);
	}

	@Override
	public HashMap<String, List<ImpCfgGroup>> getExeCfgGroupsInfo(String groups) {
		return serviceDao.getExeCfgGroupsInfo(groups);
	}

	@Override
	public Map<String, String> getGroupCodesByCfgCodes(List<String> cfgCodes) throws Exception {
		// Converted to an array for the DAO; a null list throws NullPointerException.
		return serviceDao.getGroupCodesByCfgCodes(cfgCodes.toArray(new String[0]));
	}

	@Override
	public List<String> queryGroupCodeByCFGCode(String cfgCode) throws Exception {
		return serviceDao.queryGroupCodeByCFGCode(cfgCode);
	}

	@Override
	public String updateList(List<BasePojo> pojoList) throws Exception {
		return serviceDao.updateList(pojoList);
	}

	@Override
	public String updateCheckInfo(List<ImportOperItem> itemList) throws Exception{
		// Copies the items into a List<BasePojo> for the DAO; a null itemList sends an empty list.
		List<BasePojo> argu = new ArrayList<>();
		if(null != itemList) {
			for (ImportOperItem item : itemList) {
				argu.add(item);
			}
		}
		
		return serviceDao.updateCheckInfo(argu);
	}

	@Override
	public String updateDefPath(List<ImpCfgGroupPath> list) throws Exception {
		return serviceDao.updateDefPath(list);
	}

	@Override
	public String updateFileList(String groupCode, String cfgCode, String fileNames) throws Exception {
		return serviceDao.updateFileList(groupCode, cfgCode, fileNames);
	}
	
	@DefaultDataCheck
	@Override
	public String updateById(List<BasePojo> pojoList) {
		String errorMess = "";
		try {
			// Runs the DAO update through updateList and, on success, returns the menu's update-OK
			// string.
			updateList(pojoList);
			return ReturnInfoGenerator.getUpdateOKStr( menuId );
		} catch (Exception ex) {
			// ORA-00001 is Oracle's unique-constraint violation; the message is built from the
			// first pojo with no DAO passed.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {//主键重复 唯一性约束
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),null,pojoList.get(0));
        	} else {
        		errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
        	}
			// Either message is thrown with the original exception attached, never returned.
			throw new ErrorMessageException(ex, errorMess);
		}
	}

	@Override
	public String insert(List<BasePojo> pojoList) {
		String errorMess = "";
		try {
			// insertList is inherited from the base class; the error handling below mirrors
			// updateById.
			insertList(pojoList);
            return ReturnInfoGenerator.getSaveOKStr( menuId );
        } catch (Exception ex) {
        	if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {//主键重复 唯一性约束
        		errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),null,pojoList.get(0));
        	} else {
        		errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
        	}
			throw new ErrorMessageException(ex, errorMess);
        }

    }
	
	@DefaultDataCheck
	@Override
	public String updateByGroupMultiSelect(List<BasePojo> pojoList) {
		String errorMess = "";
		try {
			serviceDao.updateByGroupMultiSelect(pojoList);
			return ReturnInfoGenerator.getUpdateOKStr( menuId );
		} catch (Exception ex) {
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {//主键重复 唯一性约束
				// Passes serviceDao here, whereas updateById and insert pass null.
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),serviceDao,pojoList.get(0));
        	} else {
        		errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
        	}
			throw new ErrorMessageException(ex, errorMess);
		}
	}

	@Override
	public String deleteByGroupAndCfg(List<BasePojo> pojoList) {
		String retInfo = "";
		try {
			// A null or empty list skips the DAO but still reports delete OK.
			if(pojoList != null && pojoList.size() > 0) {
				retInfo = serviceDao.deleteByGroupAndCfg(pojoList);
			}
			// On success the DAO's own return value is replaced by the standard delete-OK string.
			return ReturnInfoGenerator.getDeleteOKStr(menuId);
		}catch(Exception ex) {
			// Unlike the methods above, a failure is logged and returned as the error string
			// instead of thrown.
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
			logger.log("根据分组和接口删除数据失败：", ex);
		}
		return retInfo;
	}




}
