package com.brabelor.framework.api.mvc.biz;

import com.brabelor.framework.api.common.co.AuthOrgFilter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.HandleSaveDataThread;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

/** Base of the business services: every CRUD default hands on to {@link #dao}. */
public class ServiceBus<T> implements IServiceBus {

	protected GeneralDao dao;
	protected Logger logger = LogManager.getLogger(getClass());
	protected String menuId;
	protected BundleContextWrapper bundleContext;
	protected String currentUser;
	protected Class<? extends BasePojo> serviceBindingClazz;
	/** The context of the calling application (list heads, the login). */
	protected Context context = ContextFactory.getContext();
	/** The safe-data row of the service's function, once read (see getSafeData). */
	protected SafeData safeData;
	protected com.brabelor.framework.api.servlet.pojo.ShowState showState;

	public void setSafeData(SafeData safeData) {
		this.safeData = safeData;
	}

	public void setBundlContext(BundleContextWrapper bundleContext) {
		this.bundleContext = bundleContext;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public <K extends BasePojo> void setServiceBindingClass(Class<K> clazz) {
		this.serviceBindingClazz = clazz;
	}

	public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
		return queryByCondition(paraMap, null);
	}

	/** The pojo of the service: as set, else the @GenericPojo of the service's interface. */
	protected Class<?> bindingClass() {
		if (serviceBindingClazz != null) {
			return serviceBindingClazz;
		}
		for (Class<?> i : getClass().getInterfaces()) {
			GenericPojo g = i.getAnnotation(GenericPojo.class);
			if (g != null) {
				return g.pojo();
			}
		}
		throw new IllegalStateException(getClass().getName() + " names no pojo");
	}

	/** The pojo the condition's "dataClass" names (the class, or its simple or full name), else the service's. */
	protected Class<?> bindingClass(HashMap<String, Object> paraMap) {
		Object dataClass = paraMap == null ? null : paraMap.get("dataClass");
		if (dataClass instanceof Class) {
			return (Class<?>) dataClass;
		}
		return dataClass == null ? bindingClass() : PojoLoader.getPojoClassById(String.valueOf(dataClass), bundleContext);
	}

	public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page) {
		QueryRes res = new QueryRes();
		if (dao == null) {
			// a service without a DAO of its own reads no table: its generic query has no rows
			res.setDataList(new java.util.ArrayList<BasePojo>());
			res.setMenuId(menuId);
			res.setOperRes("Success");
			return res;
		}
		res.setDataList(page == null ? dao.queryByCondition(paraMap, bindingClass(paraMap)) : dao.queryByConditionPage(paraMap, page, bindingClass(paraMap)));
		if (page != null) {
			page.setTotalNum(dao.queryByConditionCount(paraMap));
		}
		res.setPage(page);
		res.setMenuId(menuId);
		res.setOperRes("Success");
		return res;
	}

	/** Inserts in one transaction; answers the save-OK info with the new ids. */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> queryListByCondition(HashMap<String, Object> paraMap) {
		return (List<K>) queryByCondition(paraMap).getDataList();
	}

	/** The rows, straight to the DAO (a service's insert(List) may hand its rows on to here). */
	public <K extends BasePojo> String insertList(List<K> pojoList) {
		try {
			return ReturnInfoGenerator.getSaveOKStr(menuId, dao.insert(pojoList));
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeSaveErr);
		}
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> queryPageListByCondition(HashMap<String, Object> paraMap, PageInation page) throws Exception {
		return (List<K>) queryByCondition(paraMap, page).getDataList();
	}

	/** One row, through insert(List) (which a service may override). */
	public <K extends BasePojo> String insert(K pojo) {
		return insert(java.util.Collections.<BasePojo>singletonList(pojo));
	}

	public <K extends BasePojo> String deleteById(K pojo) {
		return deleteById(java.util.Collections.<BasePojo>singletonList(pojo));
	}

	public String insert(List<BasePojo> pojoList) {
		try {
			return ReturnInfoGenerator.getSaveOKStr(menuId, dao.insert(pojoList));
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeSaveErr);
		}
	}

	/** Hands the rows to the DAO's updateById(List) (one transaction; a DAO may override it). */
	public String updateById(List<BasePojo> pojoList) {
		try {
			dao.updateById(pojoList);
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeUpdateErr);
		}
		return ReturnInfoGenerator.getUpdateOKStr(menuId);
	}

	/** Hands the rows to the DAO's deleteById(List) (one transaction; a DAO may override it). */
	public String deleteById(List<BasePojo> pojoList) {
		try {
			dao.deleteById(pojoList);
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeDelErr);
		}
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}

	public QueryRes queryByIds(HashMap<String, Object> paraMap) {
		Object ids = paraMap == null ? null : paraMap.get("ids");
		QueryRes res = new QueryRes();
		res.setDataList(queryByIds(ids == null ? new String[0] : String.valueOf(ids).split(",")));
		res.setMenuId(menuId);
		res.setOperRes("Success");
		return res;
	}

	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> queryByIds(String[] ids) {
		return dao.queryByIds(String.join(",", ids), bindingClass());
	}

	public <K extends BasePojo> QueryRes select(K pojo) throws Exception {
		HashMap<String, Object> cond = new HashMap<String, Object>();
		for (java.beans.PropertyDescriptor pd : com.brabelor.framework.util.PojoUtils.getPropertyDescriptors(pojo)) {
			Object v = pd.getReadMethod().invoke(pojo);
			if (v != null && !(v instanceof Number && ((Number) v).intValue() == 0) && dao.isStoredField(pojo, pd.getName())) {
				cond.put(dao.getColumnName(pd.getName()), v);
			}
		}
		return queryByCondition(cond);
	}

	/** One row by id, in its own transaction (a service's updateById(List) may loop over this). */
	public <K extends BasePojo> String updateById(K pojo) {
		try {
			dao.updateById(pojo);
			return ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeUpdateErr);
		}
	}

	public <K extends BasePojo> String update(K pojo) {
		return updateById(pojo);
	}

	public String queryDataTotal(HashMap<String, Object> paraMap) {
		return String.valueOf(dao.queryByConditionCount(paraMap));
	}

	public String auditById(List<BasePojo> pojoList) {
		return audit(pojoList, 1, MvcConstant._CodeCheckOK, MvcConstant._CodeCheckErr);
	}

	public String auditById(BasePojo pojo) {
		return auditById(java.util.Collections.singletonList(pojo));
	}

	public String unAuditById(BasePojo pojo) {
		return unAuditById(java.util.Collections.singletonList(pojo));
	}

	public <K extends BasePojo> List<K> queryByIds(String ids) {
		return dao.queryByIds(ids, bindingClass());
	}

	/** The rows of the condition, as that pojo class. */
	protected List<BasePojo> query(HashMap<String, Object> paraMap, Class<?> clazz) {
		return dao.queryByCondition(paraMap, clazz);
	}

	/** The safe-data settings (check, recycle…) of this service's function. */
	protected SafeData getSafeData() {
		if (safeData == null) {
			safeData = YssServiceFactory.getInstance().createService(ISafeDataDataService.class).getByFunCode(menuId);
		}
		return safeData;
	}

	/** The first page of the default size (15 rows). */
	protected PageInation getDefaultPageInation() {
		return new PageInation(1, 15);
	}

	public String unAuditById(List<BasePojo> pojoList) {
		return audit(pojoList, 0, MvcConstant._CodeUnCheckOK, MvcConstant._CodeUnCheckErr);
	}

	private String audit(List<BasePojo> pojoList, int state, String okCode, String errCode) {
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		for (BasePojo pojo : pojoList) {
			pojo.setAuditState(state);
			pojo.setOperator(state == 1 ? currentUser : null);
			pojo.setAuditDate(state == 1 ? now : null);
		}
		try {
			dao.auditById(pojoList, state);
			return ReturnInfoGenerator.getOperOKStr(okCode, menuId);
		} catch (Exception ex) {
			throw wrap(ex, errCode);
		}
	}

	/** Platform exceptions pass unchanged; others carry the operation's error info. */
	private RuntimeException wrap(Exception ex, String code) {
		if (ex instanceof YssRuntimeException) {
			return (YssRuntimeException) ex;
		}
		logger.log(ex.getMessage(), ex);
		return new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(code, menuId));
	}

	/** Fills a query's answer: its rows, their count and page, the menu and the code → name maps of its list heads. */
	protected void fillResultObject(QueryRes queryRes, List<BasePojo> dataList, int count, PageInation page, String menuId) throws Exception {
		if (page == null) {
			page = new PageInation(1, count == 0 ? dataList.size() : count);
		}
		page.setTotalNum(count == 0 ? dataList.size() : count);
		queryRes.setDataList(dataList);
		queryRes.setPage(page);
		queryRes.setMenuId(menuId);
		queryRes.setHeadKeyList(context.getListHeadMap(menuId).getHeadKeyList());
		setShowConvertAssemble(queryRes);
		queryRes.setOperRes("Success");
	}

	/** Puts, for each list head that names a key-convert service, that service's code → name map. */
	protected void setShowConvertAssemble(QueryRes queryRes) throws Exception {
		Map<String, HashMap<String, String>> assemble = new HashMap<String, HashMap<String, String>>();
		if (queryRes.getHeadKeyList() != null) {
			for (HeadKey head : queryRes.getHeadKeyList()) {
				if (head.getServiceId() != null && !head.getServiceId().isEmpty()) {
					IKeyConvertDataService service = (IKeyConvertDataService) YssServiceFactory.getInstance().createService(head.getServiceId());
					assemble.put(head.getKey(), service.getKeyConvertMap());
				}
			}
		}
		queryRes.setShowConvertAssemble(assemble);
	}

	/** Keeps the deleted rows in the DAO's recycle records, on a thread of its own, as the current login. */
	public String saveDelRecord(List<BasePojo> pojoList) {
		new Thread(new HandleSaveDataThread(dao, pojoList, context.getLogInfo())).start();
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}

	/** The answer of a delete: the return info given, else the delete's success. */
	protected String getDelInfo(String retInfo) {
		return retInfo == null || retInfo.isEmpty() ? ReturnInfoGenerator.getDeleteOKStr(menuId) : retInfo;
	}

	/** The organisation filter of a function: the session's organisation and the function's N_AUTHORG (its safe data). */
	protected AuthOrgFilter getAuthOrgFilter(String funCode) {
		SafeData data = YssServiceFactory.getInstance().createService(ISafeDataDataService.class).getByFunCode(funCode);
		AuthOrgFilter filter = new AuthOrgFilter();
		filter.setAuthOrgCode(com.brabelor.framework.util.YssUtil.getSessionAuthOrgCode());
		filter.setFunCode(funCode);
		filter.setN_AUTHORG(data == null ? 0 : data.getN_AUTHORG());
		return filter;
	}

	/** One page of the rows of the condition, as that pojo class. */
	protected List<BasePojo> query(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		return dao.queryByConditionPage(paraMap, page, clazz);
	}

	/** How many rows the condition finds. */
	protected int queryCount(HashMap<String, Object> paraMap) {
		return dao.queryByConditionCount(paraMap);
	}
}
