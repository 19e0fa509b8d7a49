/*
 * Serves organization records on top of the generic ServiceBus, with one CorpOrgDao on the default
 * pool acting as both its own DAO and the inherited one. Tree-view queries return a QueryRes
 * marked Success or Fault instead of throwing. User-list queries are narrowed by an authorization
 * filter built from the session organization and the safe-data cache. insert stamps audit fields
 * when no check is required and rejects organization codes that equal a user code, and deleteById
 * refuses when any selected organization still has users.
 */
package com.brabelor.fast.atomicdata.corporg.service.impl;

import com.brabelor.fast.atomicdata.activator.AtomicdataActivator;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgDao;
import com.brabelor.fast.atomicdata.corporg.dao.CorpOrgSqlBuilder;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.atomicdata.user.service.impl.UserDataService;
import com.brabelor.fast.systemmanager.support.safedata.cache.SafeDataCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.YssUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.HashMap;
import java.util.List;

public class CorpOrgService extends ServiceBus<CorpOrgService> implements ICorpOrgService {
	private CorpOrgDao serviceDao = null;
	String CorpOrgMemuId = "Organization";
	public CorpOrgService() throws Exception{
		this.serviceDao = new CorpOrgDao(DbPoolFactory.getInstance().getPool(),new CorpOrgSqlBuilder());
		// serviceDao and the inherited dao point to the same CorpOrgDao, which is why the later
		// casts of this.dao to CorpOrgDao succeed as long as dao is not reassigned.
		this.dao = serviceDao;
	}
	@Override
	public QueryRes getTreeViewData(HashMap<String,Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> dataList = serviceDao.queryTreeViewData(paraMap, bundleContext);
			List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.CorpOrgMemuId, AtomicdataActivator.class);
	
			queryRes.setDataList(dataList);
			queryRes.setHeadKeyList(headKeyList);
			this.setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(this.CorpOrgMemuId);
		} catch (Exception ex) {
			// Nothing is thrown; the failure is logged and shows only as OperRes Fault, so callers
			// must check OperRes.
			logger.log(ex.getMessage(), ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	@Override
	public List<CorpOrg> getAllData() {
		return serviceDao.queryAllData();
	}
	@Override
	public List<CorpUser> getOrgUserList() throws Exception {
		
		
		// The filter is always built for the usermanage function code, whichever caller asks.
		AuthOrgFilter filter = this.getAuthOrgFilter("usermanage");
		
		return ((CorpOrgDao)this.dao).getOrgUserList(filter);
	}
	@Override
	public List<CorpUser> getOrgUserList(HashMap<String,Object> paraMap) throws Exception {
		AuthOrgFilter filter = this.getAuthOrgFilter("usermanage");
		return ((CorpOrgDao)this.dao).getOrgUserList(paraMap,filter);
	}
	@Override
	public List<CorpUser> getOrgUserListRightMgrAdd(HashMap<String,Object> paraMap) throws Exception {

		// No authorization filter is applied here, unlike getOrgUserList; only paraMap narrows the
		// result.
		return ((CorpOrgDao)this.dao).getOrgUserListRightManageAdd(paraMap);
	}
	
	@Override
	public List<CorpUser> getOrgUserListRightMgrEdit(HashMap<String,Object> paraMap) throws Exception {

		return ((CorpOrgDao)this.dao).getOrgUserListRightManageEdit(paraMap);
	}
	/**
	 * 检查是否存在根目录记录
	 */
	@Override
	public String checkHasRootNode() {		
		return ((CorpOrgDao)this.dao).getCheckHasRootNode();
	}
	@Override
	public QueryRes getOrgUserListForDispatch(
			HashMap<String, Object> paraDict) {
		QueryRes queryRes = new QueryRes();
		try {
			List<BasePojo> dataList = ((CorpOrgDao)this.dao).getOrgUserListForDispatch(paraDict);
			
			List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.CorpOrgMemuId, AtomicdataActivator.class);
	
			queryRes.setDataList(dataList);
			queryRes.setHeadKeyList(headKeyList);
			this.setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(this.CorpOrgMemuId);
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
	//CorpOrgService 对insert处理进行了重写
	public String insert(List<BasePojo> pojoList) {
		String retInfo = "";
		try {

			// safeData is inherited state. When it exists and its N_CHECK is 0 or less, each
			// auditable pojo is saved as already approved: state 1, the current user as operator,
			// and the current time formatted yyyyMMdd HH:mm:ss. When safeData is null, the pojos
			// keep the audit state they arrived with.
			if (safeData != null && safeData.getN_CHECK() <= 0) {
				for (BasePojo p : pojoList) {
					if (p instanceof AuditableParamPojo) {
						AuditableParamPojo auditPojo = (AuditableParamPojo) p;
						auditPojo.setAuditState(1);
						auditPojo
								.setOperator(ContextFactory.getContext().getUserCode());
						auditPojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					}
				}
			}
			//从pojoList对象上获取组织机构代码
			String[] codes = new String[pojoList.size()];
			for (int i=0;i<pojoList.size();i++){
			// Every element is cast to CorpOrg. Any other type raises ClassCastException, which
			// the catch below turns into the generic save error.
			CorpOrg o = (CorpOrg) pojoList.get(i);
			codes[i] =o.getC_CORP_ORG_CODE();
			}
			//判断是否与用户代码重复
			UserDataService userService = new UserDataService();
			List<BasePojo> users = userService.getDataListByKeys(codes);
			// Any user whose key equals one of the new organization codes aborts the whole batch
			// before anything is written.
			if (users.size() > 0)
				throw new ErrorMessageException("组织机构代码" + JsonUtil.toString(codes) + "与用户代码重复，请修改组织机构代码。");
			List<String> cidenList = dao.insert(pojoList);
			retInfo = ReturnInfoGenerator.getSaveOKStr(this.menuId, cidenList);

			return retInfo;

		} catch (Exception ex) {
			String errorMess = "";
			// ORA-00001 is Oracle's unique-constraint error. The message naming the clashing key
			// is built from the first pojo only, even when a batch is saved.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao,
						pojoList.get(0));
			} else if (ex.getMessage() != null && ex.getMessage().contains(
					"Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			} else if(ex instanceof ErrorMessageException){
				throw (ErrorMessageException)ex;
			}else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			logger.log(ex.getMessage());
			// Every other failure is logged and rethrown as ErrorMessageException with the chosen
			// message, so insert never returns normally on error.
			throw new ErrorMessageException(ex, errorMess);
		}
	}
	@Override
	public List<CorpUser> getEnabledOrgUserList() {
		AuthOrgFilter filter = this.getAuthOrgFilter("usermanage");
		
		return ((CorpOrgDao)this.dao).getEnabedOrgUserList(filter);
	}	
	@Override
	public String deleteById(List<BasePojo> pojos) {
		boolean candel = true;
		// The loop stops at the first organization with users. Nothing is deleted if any
		// organization has users, or if the user count fails, in which case the error is rethrown
		// as a RuntimeException.
		for (BasePojo basePojo : pojos) {
			try {
				if (Boolean.parseBoolean(this.isHasUsers(((CorpOrg) basePojo)
						.getC_CORP_ORG_CODE()))) {
					candel = false;
					break;
				}
			} catch (Exception e) {
				candel = false;
				throw new RuntimeException(e);
			}
		}

		if (candel) {
			return super.deleteById(pojos);
		} else {
			throw new ErrorMessageException("组织机构下有用户，不能删除！");
		}

	}	
	@Override
	public CorpOrg queryOrgByCode(String orgCode) {
		
		return ((CorpOrgDao)this.dao).queryOrgByCode(orgCode);
	}
	@Override
	public String isHasUsers(String orgCode) throws Exception {
		// Returns the text true or false, which deleteById turns back into a boolean with
		// Boolean.parseBoolean.
		return String.valueOf(this.serviceDao.countUser(orgCode)>0);
	}
	@Override
	public QueryRes getAuthAndCorpOrgTreeViewData(String funCode) {
		QueryRes queryRes = new QueryRes();
		try {
			// Unlike the user lists, the filter here uses the caller's funCode, so the
			// authorization level follows that function's safe-data entry.
			AuthOrgFilter filter = this.getAuthOrgFilter(funCode);
			List<BasePojo> dataList = serviceDao.queryAuthAndCorpOrgTreeViewData(filter,
					bundleContext);
			List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.CorpOrgMemuId, AtomicdataActivator.class);

			queryRes.setDataList(dataList);
			queryRes.setHeadKeyList(headKeyList);
			this.setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(this.CorpOrgMemuId);
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}	
	protected AuthOrgFilter getAuthOrgFilter(String funCode) {
		// Example: if the SAFEDATA cache holds an entry for funCode whose N_AUTHORG is 2, the
		// filter carries 2; with no cache or no entry it carries 0. The session's authorized
		// organization code is used as it stands.
		String authOrgCode = YssUtil.getSessionAuthOrgCode();
		//根据功能号获取授权级别
        SafeDataCache cache = CacheManager.getInstance().getCache(CacheGroup.SAFEDATA);
        int N_AUTHORG = 0;
        if (cache != null) {
            SafeData safeData = cache.getCacheByKey(funCode);
            if (safeData != null) {
                N_AUTHORG = safeData.getN_AUTHORG();
            }
        }
        AuthOrgFilter filter = new AuthOrgFilter();
        filter.setAuthOrgCode(authOrgCode);
        filter.setFunCode(funCode);
        filter.setN_AUTHORG(N_AUTHORG);		
		return filter;
	}

	public CorpOrg getCorpOrgByCode(String corpOrgCode) {
		try {
			return this.serviceDao.getDataByCode(corpOrgCode);
		} catch (Exception e) {
			// A lookup failure is logged and null is returned, so callers must handle null rather
			// than an exception.
			logger.log(e.getMessage(), e);
			return null;
		}
	}
	@Override
	public List<CorpOrg> getParentOrgsByCode(String orgCode) {
		return serviceDao.getParentOrgsByCode(orgCode);
	}
	@Override
	public List<CorpUser> getChildOrgsByCode(String orgCode) {
		return serviceDao.getChildOrgsByCode(orgCode);
	}
	
}
