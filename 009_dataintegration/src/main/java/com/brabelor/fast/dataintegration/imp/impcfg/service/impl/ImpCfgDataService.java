/*
 * Stores and reads import configurations through ImpCfgDao and, after a create or update, pushes
 * the saved configurations to an IImpCfgService deploy step. Most methods pass straight to the DAO
 * built in the constructor. createNewImpCfg and updateImpCfgInfo first write the rows. With RPC
 * on, they then call every IImpCfgService registered for each named product line and pick one
 * reply to return; with RPC off, they call a single local service. getRunLog turns run-log records
 * from IBizRunLogService into strings.
 */
package com.brabelor.fast.dataintegration.imp.impcfg.service.impl;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgDao;
import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgSqlBuilder;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.ServiceMapUtil;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgDataService;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ImpCfgDataService extends ServiceBus<ImpCfgDataService> implements IImpCfgDataService{
	/**
	 * Typed DAO handle; the constructor also stores the same object in the inherited dao field, so
	 * both refer to one instance.
	 */
	private ImpCfgDao serviceDao = null;
	
	public ImpCfgDataService() {
		serviceDao = new ImpCfgDao(DbPoolFactory.getInstance().getPool(),new ImpCfgSqlBuilder());
		dao = serviceDao;
	}
	
	@Override
	public ImpCfg getCfgByCode(String code){
		return serviceDao.getCfgByCode(code);
	}
	
	@Override
	public String insertByImpCfg(ImpCfg baseBean) {
		return serviceDao.insert(baseBean);
	}

	@Override
	public void modifyImpCfgName(String cfgName,String cfgCode,String prefix){
		serviceDao.modifyImpCfgName(cfgName, cfgCode, prefix);
	}
	
	@Override
	public void deleteByCfgStr(String cfgStr) throws Exception{
		serviceDao.delete(cfgStr);
	}
	
	@Override
	public List<ImpCfg> getCfgByCodesIgnoreStatus(List<String> list){
		return serviceDao.getCfgByCodesIgnoreStatus(list);
	}

	@Override
	public List<ImpCfg> getCfgByCodes(List<String> list){
		return serviceDao.getCfgByCodes(list);
	}
	
	@Override
	public List<ImpCfg> getCfgInfoList(String userCode, String postCode) throws Exception {
		return serviceDao.getCfgInfoList(userCode, postCode);
	}
	
	@Override
	public void updateToUnuseable(List<String> reportCodeLists) {
		serviceDao.updateToUnuseable(reportCodeLists);
	}
		
	@Override
	public String updateStatus(List<ImpCfg> pojoList) throws Exception
	{
		return serviceDao.updateStatus(pojoList);
	}

	@Override
	public List<String> getDeployReport() {
		return serviceDao.getDeployReport();
	}
	

	@Override
	public List<ImpCfg> queryAllImpCfg() {
		return serviceDao.queryAllImpCfg();
	}

	@Override
	public void delCustomCfgByReportCodes(List<String> reportCodeLists) {
		serviceDao.delCustomCfgByReportCodes(reportCodeLists);
	}

	@Override
	public HashMap<String, String> getAllCfgName() throws Exception {
		return serviceDao.getAllCfgName();
	}

	/**
	 * Looks up IBizRunLogService through YssServiceFactory, passes paraDict through unchanged and
	 * turns each returned record into one string with buildAttrToStr, keeping their order. A null
	 * record list gives an empty list, so the result is never null.
	 */
	@Override
	public List<String> getRunLog(HashMap<String, String> paraDict) {
		List<String> list = new ArrayList<>();
		
		IBizRunLogService bizRunLogService = null;
		List<BEN_RECORD> lstRecord = new ArrayList<>();
		
		bizRunLogService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
		lstRecord = bizRunLogService.getBizLogRemote(paraDict);
		
		if(null != lstRecord){
			for (BEN_RECORD record : lstRecord) {
				list.add(record.buildAttrToStr());
			}
		};
		
		return list;
	}

	/**
	 * 实现：同时向多个产品线发送部署数据
	 */
	@Override
	public String createNewImpCfg(List<BasePojo> impCfgList, String productLines) {
		// With RPC off, this holds whatever the local service returns. With RPC on, it holds the
		// last failing JSON_INFO reply if any failed, otherwise the last successful one, or stays
		// empty when no reply carried the JSON_INFO prefix.
		String createRes = "";
		try {
			// Saving comes first; any failure is rethrown as ServiceException and no deploy call
			// is made.
			insert(impCfgList);
		} catch (Exception ex) {
			throw new ServiceException(ex.getMessage(), ex);
		}
		// In RPC mode productLines is a comma-separated list of product line names and must not be
		// null, or split throws.
		if(RpcConstants.RPC_CONFIG.isStartRpc()) {
			//向指定的产品线发送配置
			String[] lines = productLines.split(",");
			if(lines == null) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
				throw new ErrorMessageException(new DataAccessException("未找到" + productLines + "对应的产品线信息"), errorMess);
			}
			boolean bServiceExist = false;
			boolean bUpdateDeployOK = true;
			Set<ServiceMap> set = null;
			for(String line : lines) {
				// Blank entries are skipped, so an empty productLines yields one empty entry,
				// finds no service and ends in the error thrown below.
				if(StringUtil.IsNullOrEmpty(line)) {
					continue;
				}
				ProductLine productLine = ProductLine.valueOf(line);
				// Every IImpCfgService registered for this product line receives the same list; a
				// line with none leaves bServiceExist unchanged.
				set = ServiceMapUtil.getServiceMapsByProductLine(IImpCfgService.class, productLine);
				if(set!=null && set.size()>0) {
					for(ServiceMap serviceMap : set) {
						IImpCfgService service = (IImpCfgService)YssServiceFactory.getInstance().createService(serviceMap);
						String operResult = service.createOrUpdateImpCfgDeployFile(impCfgList);
						// Only replies starting with the JSON_INFO prefix are inspected; any other
						// reply, including null, leaves the result untouched.
						if(null != operResult && operResult.startsWith("JSON_INFO:{\"ret_INFO\"")) {
							// The prefix through "ret_INFO" is 21 characters, so index 23 also
							// skips the next two, and length-2 drops the last two;
							// JSON_INFO:{"ret_INFO":{"a":1}} becomes "a":1, re-wrapped as {"a":1}.
							String json = "{"+operResult.substring(23, operResult.length()-2)+"}";
							RetInfo retInfo = JsonUtil.toBean(json, RetInfo.class);
							// A failure always overwrites the result and clears bUpdateDeployOK,
							// so later successes can no longer replace it.
							if (!retInfo.getOperRes().equalsIgnoreCase("Success")){ //更新部署文件失败
								bUpdateDeployOK = false;
								createRes = operResult;
								continue;
							} else if(bUpdateDeployOK){
								createRes = operResult;
							}
						}
					}
					// Set once any listed product line has at least one service, even if every
					// reply failed.
					bServiceExist = true;
				}
			}
			// Finding no service for any listed line is an error rather than an empty result.
			if(!bServiceExist) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
				throw new ErrorMessageException(new DataAccessException("未找到对应的产品线"+productLines+"的服务"), errorMess);
			}
		}else {
			// Without RPC a single locally created service deploys, and its reply is returned
			// unparsed.
			IImpCfgService service = YssServiceFactory.getInstance().createService(IImpCfgService.class);
			createRes = service.createOrUpdateImpCfgDeployFile(impCfgList);
		}
		return createRes;
	}

	/**
	 * 实现：更新数据，同时向多个产品线发送部署数据
	 */
	@Override
	public String updateImpCfgInfo(List<BasePojo> impCfgList, String productLines)  {
		// The deploy and reply-selection steps below match createNewImpCfg; only the save step
		// differs.
		String updateRes = "";
		try {
			// Updates all rows, then renames using the first item only; an empty list or a first
			// item that is not an ImpCfg fails here and surfaces as ServiceException.
			updateById(impCfgList);
			ImpCfg impCfg = (ImpCfg) impCfgList.get(0);
			//根据名称和项目带出的前缀修改报表名称
			modifyImpCfgName(impCfg.getC_CFG_NAME(), impCfg.getC_CFG_CODE(), impCfg.getC_FN_PREFIX());
		} catch (Exception ex) {
			throw new ServiceException(ex.getMessage(), ex);
		}
		if(RpcConstants.RPC_CONFIG.isStartRpc()) {
			//向指定的产品线发送配置
			String[] lines = productLines.split(",");
			if(lines == null) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
				throw new ErrorMessageException(new DataAccessException("未找到" + productLines + "对应的产品线信息"), errorMess);
			}
			boolean bServiceExist = false;
			boolean bUpdateDeployOK = true;
			Set<ServiceMap> set = null;
			for(String line : lines) {
				if(StringUtil.IsNullOrEmpty(line)) {
					continue;
				}
				ProductLine productLine = ProductLine.valueOf(line);
				set = ServiceMapUtil.getServiceMapsByProductLine(IImpCfgService.class, productLine);
				if(set!=null && set.size()>0) {
					for(ServiceMap serviceMap : set) {
						IImpCfgService service = (IImpCfgService)YssServiceFactory.getInstance().createService(serviceMap);
						String operResult = service.createOrUpdateImpCfgDeployFile(impCfgList);
						if(null != operResult && operResult.startsWith("JSON_INFO:{\"ret_INFO\"")) {
							String json = "{"+operResult.substring(23, operResult.length()-2)+"}";
							RetInfo retInfo = JsonUtil.toBean(json, RetInfo.class);
							if (!retInfo.getOperRes().equalsIgnoreCase("Success")){ //更新部署文件失败
								bUpdateDeployOK = false;
								updateRes = operResult;
								continue;
							} else if(bUpdateDeployOK){
								updateRes = operResult;
							}
						}
					}
					bServiceExist = true;
				}
			}
			if(!bServiceExist) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
				throw new ErrorMessageException(new DataAccessException("未找到对应的产品线"+productLines+"的服务"), errorMess);
			}
		}else {
			IImpCfgService service = YssServiceFactory.getInstance().createService(IImpCfgService.class);
			updateRes = service.createOrUpdateImpCfgDeployFile(impCfgList);
		}
		return updateRes;
	}
	
}
