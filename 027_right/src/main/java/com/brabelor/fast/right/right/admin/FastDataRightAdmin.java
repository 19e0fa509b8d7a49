/*
 * Manages data-permission provider registrations and gathers permission records, dimensions and
 * conditions from every provider registered for a type. Registration rows live in a table reached
 * through a DAO built on the shared connection pool. Each query loads the rows for a type (or all
 * rows), then for each row calls either a web-service proxy at the row's URL (remote invoke type,
 * unless fromWebService is true) or a local provider from getDataRightProvider, and concatenates
 * the results. A failing provider is logged and skipped so the others still contribute. Several
 * query methods send the type "all" straight to the unfiltered query().
 */
package com.brabelor.fast.right.right.admin;

import com.brabelor.fast.right.right.dao.DataRightMetaDao;
import com.brabelor.fast.right.right.dao.DataRightMetaSqlbuilder;
import com.brabelor.fast.right.right.service.webservice.client.DataRightProviderPortTypeProxy;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.DataRightProvider;
import com.brabelor.right.service.IDataRightProvider;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据权限管理类。
 */
public class FastDataRightAdmin extends BaseAdmin{
	
	/**
	 * Built in each constructor from the shared pool; registration and every query read metadata
	 * through it.
	 */
	private DataRightMetaDao dataRightMetaDao = null;

	private Logger logger = LogManager.getLogger(FastDataRightAdmin.class);
	
	/**
	 * Defaults to false, so the no-argument constructor sends remote-type rows to the web-service
	 * proxy.
	 */
	private boolean fromWebService = false;

	public FastDataRightAdmin(){
		dataRightMetaDao = new DataRightMetaDao(DbPoolFactory.getInstance().getPool(), new DataRightMetaSqlbuilder());
		
	}
	
	/**
	 * @param fromWebService 此参数为true时，不调用webservice获取
	 */
	public FastDataRightAdmin(boolean fromWebService){
		dataRightMetaDao = new DataRightMetaDao(DbPoolFactory.getInstance().getPool(), new DataRightMetaSqlbuilder());
		this.fromWebService = fromWebService;
		
	}
	
	/**
	 * 注册服务。
	 */
	public String register(List<DataRightMeta> dataRightMetas){
		String retInfo = "";
		Connection connection = null;
		try {

			// A dedicated connection with auto-commit off keeps the conflict deletes, the app-code
			// deletes and the insert in one commit.
			connection = dataRightMetaDao.loadNewConnection();
			connection.setAutoCommit(false);
			List<DataRightMeta> dbDataRightMetas = dataRightMetaDao.queryAll();
			StringBuffer errorMsgSb = new StringBuffer("valid Types :");
			boolean hasValid = false;
			Set<String> appCodes = new HashSet<String>();
			List<DataRightMeta> insertDataRightMetas = new ArrayList<DataRightMeta>();
			List<DataRightMeta> conflictDataRightMetas = new ArrayList<DataRightMeta>();
			insertDataRightMetas.addAll(dataRightMetas);
			// An incoming row whose type matches a stored row (ignoring case) under a different
			// app code marks that stored row for deletion and adds its type and type name to the
			// message. Example: stored (A, T1) and incoming (B, T1) delete A's T1 row. appCodes is
			// filled only inside this loop, so with an empty table nothing is deleted by app code.
			for(DataRightMeta dbDataRightMeta : dbDataRightMetas){
				for(DataRightMeta dataRightMeta : dataRightMetas){
					appCodes.add(dataRightMeta.getAppCode());
					if(dataRightMeta.getType().equalsIgnoreCase(dbDataRightMeta.getType()) && !dataRightMeta.getAppCode().equalsIgnoreCase(dbDataRightMeta.getAppCode())){
						hasValid = true;
						errorMsgSb.append("|").append(dataRightMeta.getType()).append(dataRightMeta.getTypeName());
						conflictDataRightMetas.add(dbDataRightMeta);
					}
				}
			}
			for(DataRightMeta dataRightMeta : conflictDataRightMetas){
				dataRightMetaDao.deleteByAppCodeAndType(dataRightMeta.getAppCode(), dataRightMeta.getType(), connection);
			}
			//先删后加
			for(String appCode : appCodes){
				// All rows of each incoming app code are removed, so the insert replaces that
				// app's registration as a whole instead of adding to it.
				dataRightMetaDao.deleteByAppCode(appCode, connection);
			}
			
			dataRightMetaDao.insert(insertDataRightMetas,connection);
			connection.commit();
			// Conflicts do not stop the commit: the new rows are saved, and the error-format reply
			// only lists the types taken over.
			if(hasValid){
				retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, MvcConstant._OPER_EDIT, errorMsgSb.toString());
			}else{
				retInfo = ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeOperOK, MvcConstant._OPER_EDIT, "");
			}
		} catch (Exception e) {
			// Any exception becomes an error reply carrying its message; the connection is
			// released in finally either way.
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperErr, MvcConstant._OPER_EDIT, e.getMessage());
			logger.error(e.getMessage());
		} finally {
			dataRightMetaDao.releaseConnection(connection);
		}
		return retInfo;
	}
	
	/**
	 * 查询所有dimension。
	 */
	public List<DataDimension> queryDimension(String type){
		List<DataDimension> dataDimensions = new ArrayList<DataDimension>();
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			try {
				List<DataDimension> dataDimensions2 = new ArrayList<DataDimension>();
				// Remote rows are asked by type through the proxy; local providers take no
				// argument, as getDataRightProvider has already given DataRightProvider instances
				// the row's type.
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataDimensions2 = proxy.queryDataDimensions(type);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataDimensions2 = dataRightProvider.queryDataDimensions();
				}
				if(dataDimensions2!=null&&dataDimensions2.size()!=0){
					dataDimensions.addAll(dataDimensions2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		
		return dataDimensions;
	}
	
	/**
	 * 查询所有dataRight。
	 */
	public List<DataRight> query(String type, String dimension, HashMap<String,String> customParam){
		if(null == customParam){
			customParam = new HashMap<String,String>();
		}
		List<DataRight> dataRights = new ArrayList<DataRight>();
		// Only the exact type "all" returns every type's rights, ignoring dimension and
		// customParam.
		if("all".equals(type)){
			return query();
		}
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			List<DataRight> dataRights2 = new ArrayList<DataRight>();
			try {
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.queryByDimension(type, dimension);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataRights2 = dataRightProvider.queryByDimension(dimension, customParam);
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		return dataRights;
		
	}
	
	/**
	 * 查询所有dataRight。
	 */
	public List<DataRight> query(String type, HashMap<String,String> customParam){
		if(null == customParam){
			customParam = new HashMap<String,String>();
		}
		List<DataRight> dataRights = new ArrayList<DataRight>();
		// Only the exact type "all" returns every type's rights.
		if("all".equals(type)){
			return query();
		}
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			try {
				List<DataRight> dataRights2 = new ArrayList<DataRight>();
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.query(type);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataRights2 = dataRightProvider.query(customParam);
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		
		return dataRights;
	}
	
	/**
	 * 查询所有dataRight。
	 * 不考虑指定type
	 * @return
	 */
	public List<DataRight> query(){
		
		List<DataRight> dataRights = new ArrayList<DataRight>();

		// Loads every registered row with no type filter, so each proxy call uses the row's own
		// type.
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query();
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			List<DataRight> dataRights2 = new ArrayList<DataRight>();
			try {
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.query(dataRightMeta.getType());
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataRights2 = dataRightProvider.query();
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		
		return dataRights;
	}
	
	/**
	 * 根据用户代码和岗位代码查询所有dataRight
	 * @param userCode
	 * @param postCode
	 * @return
	 */
	public List<DataRight> getDataByUserCodeAndPostCode(String userCode,
			String postCode, String dataType,String dimension) {

		List<DataRight> dataRights = new ArrayList<DataRight>();
		
		// For the exact type "all", returns rights of every type, not only those held by the
		// user.
		if ("all".equals(dataType)) {
			return query();
		}
		
		IFASTDataAuthorityService authorityService = null;
		
		List<String> dataCodes = null;
		
		try {
			// The data codes the user may see under this post come from the data-authority
			// service; if creating or calling it throws, an empty list is returned rather than
			// unfiltered data.
			authorityService = YssServiceFactory
					.getInstance().createService(
							IFASTDataAuthorityService.class);
			
			dataCodes = authorityService.queryByUser(dataType, userCode, postCode);
		} catch (Exception e) {
			logger.error("获取有权限的组合出错" + e.getMessage());
			return new ArrayList<DataRight>();
		}
		
		// The codes go to each provider as an array, so each returns only records with those
		// codes.
		String dataCodeArr[] = new String[dataCodes.size()]; 
		dataCodeArr = dataCodes.toArray(dataCodeArr);
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(dataType);
		for (DataRightMeta dataRightMeta : dataRightMetas) {
			List<DataRight> dataRights2 = new ArrayList<DataRight>();
			try {
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					// A null or empty dimension selects the plain code query, otherwise the
					// by-dimension query; local providers get a fresh empty custom-parameter map.
					if(StringUtil.IsNullOrEmpty(dimension))
					   dataRights2 = proxy.query(dataType,dataCodeArr);
					else
					   dataRights2 = proxy.queryByDimension(dataType,dimension,dataCodeArr);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					if(StringUtil.IsNullOrEmpty(dimension))
					   dataRights2 = dataRightProvider.query(dataCodeArr,new HashMap<String, String>());
					else
					   dataRights2 = dataRightProvider.queryByDimension(dimension,dataCodeArr,new HashMap<String, String>());
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		
		return dataRights;
	}
	
	/**
	 * 根据筛选条件获取相应数据权限。
	 */
	public List<DataRight> query(String type, String[] codes, HashMap<String,String> customParam){

		if(null == customParam){
			customParam = new HashMap<String,String>();
		}
		List<DataRight> dataRights = new ArrayList<DataRight>();
		if("all".equals(type)){
			return query();
		}
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			try {
				List<DataRight> dataRights2 = new ArrayList<DataRight>();
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.query(type, codes);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataRights2 = dataRightProvider.query(codes, customParam);
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		
		return dataRights;
	
		
	}
	
	/**
	 * Dimension counterpart of the code query; with no "all" shortcut, that type goes straight to
	 * the DAO.
	 */
	public List<DataRight> queryDimension(String type, String dimensionType, String[] codes, HashMap<String,String> customParam){

		if(null == customParam){
			customParam = new HashMap<String,String>();
		}
		List<DataRight> dataRights = new ArrayList<DataRight>();
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for(DataRightMeta dataRightMeta : dataRightMetas){
			if(null == dataRightMeta){
				continue;
			}
			List<DataRight> dataRights2 = new ArrayList<DataRight>();
			try {
				if(dataRightMeta != null&&RightConstants.REMOTE_TYPE.equals(dataRightMeta.getInvokeType()) && !fromWebService){
					DataRightProviderPortTypeProxy proxy = new DataRightProviderPortTypeProxy(dataRightMeta.getUrl());
					dataRights2 = proxy.queryByDimension(type, dimensionType, codes);
				}else{
					IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
					dataRights2 = dataRightProvider.queryByDimension(dimensionType, codes, customParam);
				}
				if(dataRights2!=null&&dataRights2.size()!=0){
					dataRights.addAll(dataRights2);
				}
			} catch (Exception e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="+JsonUtil.toString(dataRightMeta), e);
			}
		}
		return dataRights;
	
		
	}
	
	/**
	 * 获取dataRightProvider。
	 */
	private IDataRightProvider getDataRightProvider(DataRightMeta metaInfo)
	 {
		IDataRightProvider dataRightProvider = null;
		// The row's clazz selects which IDataRightProvider implementation the service factory
		// creates.
		dataRightProvider = YssServiceFactory
				.getInstance()
				.createServiceByChildInterface(
						IDataRightProvider.class,
						metaInfo.getClazz());
		// Only DataRightProvider instances receive the row's type; other implementations are
		// returned without it.
		if (dataRightProvider instanceof DataRightProvider) {
			((DataRightProvider) dataRightProvider).setDataType(metaInfo.getType());
		}
		return dataRightProvider;
	}
	
	/**
	 * 查询指定类型的所有查询条件
	 * @param type
	 * @return
	 */
	public HashMap<String, String> queryConditions(String type) {
		// Merges every provider's conditions into one map; when two providers report the same key,
		// the later one's value wins.
		HashMap<String, String> conditions = new HashMap<String, String>();
		List<DataRightMeta> dataRightMetas = dataRightMetaDao.query(type);
		for (DataRightMeta dataRightMeta : dataRightMetas) {
			HashMap<String, String> conditions2 = new HashMap<String, String>();
			try {
				// The local provider is used for every row, whatever its invoke type or the
				// fromWebService flag.
				IDataRightProvider dataRightProvider = getDataRightProvider(dataRightMeta);
				conditions2 = dataRightProvider.queryConditions();
				if(conditions2 != null && conditions2.size() != 0){
					conditions.putAll(conditions2);
				}
			} catch (Exception e) {
				// Exceptions log only their message, while other Throwables log the row as JSON
				// with the stack trace.
				logger.error(e.getMessage());
			} catch (Throwable e) {
				logger.error("注册服务获取异常：dataRightMeta="
						+ JsonUtil.toString(dataRightMeta), e);
			}
		}
		return conditions;
	}
	
}
