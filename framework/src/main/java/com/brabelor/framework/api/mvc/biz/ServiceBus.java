package com.brabelor.framework.api.mvc.biz;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

/** Base of the business services: every CRUD default hands on to {@link #dao}. */
public abstract class ServiceBus<T> implements IServiceBus {

	protected GeneralDao dao;
	protected Logger logger = LogManager.getLogger(getClass());
	protected String menuId;
	protected BundleContextWrapper bundleContext;
	protected String currentUser;
	protected Class<? extends BasePojo> serviceBindingClazz;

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

	public QueryRes queryByCondition(HashMap<String, Object> paraMap) throws Exception {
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

	public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page) throws Exception {
		QueryRes res = new QueryRes();
		res.setDataList(dao.queryByConditionPage(paraMap, page, bindingClass()));
		if (page != null) {
			page.setTotalNum(dao.queryByConditionCount(paraMap));
		}
		res.setPage(page);
		res.setMenuId(menuId);
		res.setOperRes("Success");
		return res;
	}

	/** Inserts in one transaction; answers the save-OK info with the new ids. */
	public List<BasePojo> queryListByCondition(HashMap<String, Object> paraMap) throws Exception {
		return queryByCondition(paraMap).getDataList();
	}

	public String insert(List<BasePojo> pojoList) throws Exception {
		try {
			return ReturnInfoGenerator.getSaveOKStr(menuId, dao.insert(pojoList));
		} catch (Exception ex) {
			throw wrap(ex, MvcConstant._CodeSaveErr);
		}
	}

	public String updateById(List<BasePojo> pojoList) throws Exception {
		write(pojoList, false);
		return ReturnInfoGenerator.getUpdateOKStr(menuId);
	}

	public String deleteById(List<BasePojo> pojoList) throws Exception {
		write(pojoList, true);
		return ReturnInfoGenerator.getDeleteOKStr(menuId);
	}

	public QueryRes queryByIds(HashMap<String, Object> paraMap) throws Exception {
		Object ids = paraMap == null ? null : paraMap.get("ids");
		QueryRes res = new QueryRes();
		res.setDataList(queryByIds(ids == null ? new String[0] : String.valueOf(ids).split(",")));
		res.setMenuId(menuId);
		res.setOperRes("Success");
		return res;
	}

	public List<BasePojo> queryByIds(String[] ids) throws Exception {
		return dao.queryByIds(String.join(",", ids), bindingClass());
	}

	public <K extends BasePojo> QueryRes select(K pojo) throws Exception {
		HashMap<String, Object> cond = new HashMap<String, Object>();
		for (java.beans.PropertyDescriptor pd : com.brabelor.framework.util.PojoUtils.getPropertyDescriptors(pojo)) {
			Object v = pd.getReadMethod().invoke(pojo);
			if (v != null && !(v instanceof Number && ((Number) v).intValue() == 0) && dao.isNeedField(pojo, pd.getName())) {
				cond.put(dao.getColumnName(pd.getName()), v);
			}
		}
		return queryByCondition(cond);
	}

	public <K extends BasePojo> String updateById(K pojo) throws Exception {
		return update(pojo);
	}

	public <K extends BasePojo> String update(K pojo) throws Exception {
		return updateById(new java.util.ArrayList<BasePojo>(java.util.Collections.singletonList(pojo)));
	}

	public String queryDataTotal(HashMap<String, Object> paraMap) throws Exception {
		return String.valueOf(dao.queryByConditionCount(paraMap));
	}

	public String auditById(List<BasePojo> pojoList) throws Exception {
		return audit(pojoList, 1, MvcConstant._CodeCheckOK, MvcConstant._CodeCheckErr);
	}

	public String unAuditById(List<BasePojo> pojoList) throws Exception {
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

	private void write(List<BasePojo> pojoList, boolean delete) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = dao.getPool().getConnection();
			conn.setAutoCommit(false);
			bTrans = true;
			for (BasePojo pojo : pojoList) {
				if (delete) {
					dao.deleteById(pojo, conn);
				} else {
					dao.updateById(pojo, conn);
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception ex) {
			throw wrap(ex, delete ? MvcConstant._CodeDelErr : MvcConstant._CodeUpdateErr);
		} finally {
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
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

}
