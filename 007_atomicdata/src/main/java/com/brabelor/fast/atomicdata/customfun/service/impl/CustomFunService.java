/*
 * Serves per-product custom function lists and function plans by delegating each call to a
 * CustomFunDao built on the shared connection pool and CustomFunSqlBuilder, then returning a
 * ReturnInfoGenerator message tagged with menuId. Product-type lists are kept as working copies of
 * template rows. Querying a type with no rows copies its templates first, update deletes the
 * type's rows and then inserts the given list, and reset deletes and then copies again. Other
 * exceptions are logged and rethrown as ServiceException, while write methods turn
 * YssRuntimeException into ErrorMessageException carrying the save-error message.
 */
package com.brabelor.fast.atomicdata.customfun.service.impl;

import com.brabelor.fast.atomicdata.customfun.dao.CustomFunDao;
import com.brabelor.fast.atomicdata.customfun.dao.CustomFunSqlBuilder;
import com.brabelor.fast.atomicdata.support.customfun.pojo.CustomFun;
import com.brabelor.fast.atomicdata.support.customfun.pojo.FunPlan;
import com.brabelor.fast.atomicdata.support.customfun.service.ICustomFunService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.List;

public class CustomFunService extends ServiceBus<CustomFunService> implements ICustomFunService {
	/**
	 * Field initializers run before the constructor body, so serviceDao already exists when the
	 * constructor assigns it to the inherited dao field.
	 */
	private CustomFunDao serviceDao = new CustomFunDao(DbPoolFactory.getInstance().getPool(), new CustomFunSqlBuilder());

	public CustomFunService() throws Exception {
		this.dao = this.serviceDao;
		this.setServiceBindingClass(FunPlan.class);
	}

	/**
	 * 根据产品类型查询自定义功能，无数据时先复制缺省功能
	 */
	public QueryRes queryByAppCls(String appClsCode) {
		QueryRes res = new QueryRes();
		try {
			List<BasePojo> dataList = serviceDao.queryByAppClsAndDefaultCls(appClsCode);
			// An empty result means the type has no working rows yet, so its defaults are copied
			// once and the list is read again; it stays empty only if no defaults exist for that
			// type either.
			if (dataList.size() <= 0) {
				serviceDao.copyDafaultFun(new String[] { appClsCode});
				//重新查询下
				dataList = serviceDao.queryByAppClsAndDefaultCls(appClsCode);
			}
			res.setDataList(dataList);
			res.setMenuId(this.menuId);
			res.setOperRes("Success");
			return res;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	/**
	 * 缺省功能保存，先删除再新增
	 */
	public String update(List<BasePojo> pojoList) {
		String retInfo = "";
		try {
			// An empty list returns an empty message without touching the database.
			if (pojoList.size() <= 0) {
				return retInfo;
			}
			
			// Only the first element's product type decides which rows are cleared, so the list is
			// expected to hold a single product type; all elements are then inserted.
			CustomFun pojo = (CustomFun) pojoList.get(0);
			serviceDao.deleteByAppCls(new String[] { pojo.getC_DV_APP_CLS() });
			serviceDao.insert(pojoList);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	/**
	 * 重置为缺省功能，先删除再复制缺省功能
	 */
	public String reset(String[] appClsCode) {
		String retInfo = "";
		try {
			// Deleting before copying means each listed type ends up holding only the freshly
			// copied defaults.
			serviceDao.deleteByAppCls(appClsCode);
			serviceDao.copyDafaultFun(appClsCode);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	/**
	 * 获取功能方案列表（产品类型为空）
	 * 
	 * @return
	 */
	public List<FunPlan> getFunPlanList() {
		return this.getFunPlanList("");
	}

	/**
	 * 根据产品类型获取功能方案列表
	 * 
	 * @param planAppCls 产品类型
	 * @return
	 */
	public List<FunPlan> getFunPlanList(String planAppCls) {
		List<FunPlan> dataList = new ArrayList<FunPlan>();
		try {
			dataList = serviceDao.getFunPlanList(planAppCls);
			return dataList;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	/**
	 * 新增功能方案
	 * @param funPlan
	 * @param customFunList
	 * @return
	 */
	public String addFunPlan(FunPlan funPlan, List<CustomFun> customFunList) {
		String retInfo = "";
		try {
			// A null plan returns an empty message and saves nothing, while the function list is
			// handed to the DAO as given, even when null.
			if (funPlan == null) {
				return retInfo;
			}
			serviceDao.addFunPlan(funPlan, customFunList);
			retInfo = ReturnInfoGenerator.getSaveOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	/**
	 * 删除功能方案
	 * 
	 * @param funPlanCode
	 * @return
	 */
	public String deleteFunPlan(String funPlanCode) {
		String retInfo = "";
		try {
			serviceDao.deleteFunPlan(funPlanCode);
			retInfo = ReturnInfoGenerator.getDeleteOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}
	
	/**
	 * 更新功能方案及其功能
	 * @param funPlan
	 * @param customFunList
	 * @return
	 */
	public String updateFunPlan(FunPlan funPlan, List<CustomFun> customFunList) {
		String retInfo = "";
		try {
			// Unlike addFunPlan, there is no null check on the plan here.
			serviceDao.updateFunPlan(funPlan, customFunList);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}
	
	/**
	 * 根据方案代码获取对应的自定义功能
	 */
	public List<CustomFun> getCustomFunList(String planCode) {
		// Any exception from the DAO reaches the caller directly, without logging or wrapping.
		return serviceDao.getCustomFunList(planCode);
	}

	/**
	 * 修改功能
	 * @param oper
	 * @param customFunMenu
	 * @return
	 */
	public String updateFunMenu(String oper, CustomFun customFunMenu) {
		String retInfo = "";
		try {
			// oper is passed through unchanged, and the DAO decides what it means.
			serviceDao.updateFunMenu(oper, customFunMenu);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
			return retInfo;
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
				throw new ErrorMessageException(ex, errorMess);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}
	
}
