/*
 * Saves and deletes navigation records and keeps their post-based data-right rows in step with
 * them. The constructor builds a NavigationDao on the shared connection pool and also installs it
 * as the inherited dao, which every method here uses. The batch insert turns the DAO result or
 * error into a return message. The single insert and deleteById each open their own connection and
 * turn auto-commit off, so the navigation row and its data-right rows succeed or fail together.
 * The two are linked through the data code "Navigation_" plus the navigation id.
 */
package com.brabelor.fast.systemmanager.navigation.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IUserPostDataService;
import com.brabelor.fast.systemmanager.navigation.dao.NavigationDao;
import com.brabelor.fast.systemmanager.navigation.dao.NavigationSqlBuilder;
import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.fast.systemmanager.support.navigation.service.INavigationService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

//
// 导航 业务层实现处理类：Navigation
//
public class NavigationService extends ServiceBus<NavigationService>
	implements INavigationService {

	/**
	 * Keeps the concrete DAO type; the constructor assigns the same instance to the inherited dao
	 * field.
	 */
	private NavigationDao serviceDao = null;

	public NavigationService() throws Exception {
		serviceDao = new NavigationDao(DbPoolFactory.getInstance().getPool(),
			new NavigationSqlBuilder());
		// The inherited CRUD paths and the methods below all go through dao, so this assignment
		// must happen before any of them runs.
		dao = serviceDao;
	}

	///////////////////////////////////////////////////////////////////////////
	// 标准业务层基础CURD方法 ：新增
	///////////////////////////////////////////////////////////////////////////

	@Override
	public String insert(List<BasePojo> pojoList) {

		String retInfo = "";

		try {
			logger.info("================================= \r\n  Start Insert Data... ");
			// The DAO returns the generated ids, which are folded into the success message for
			// menuId.
			List<String> cidenList = dao.insert(pojoList);
			retInfo = ReturnInfoGenerator.getSaveOKStr(menuId, cidenList);
			logger.info("  Complete \r\n================================= ");
			return retInfo;
		} catch (Exception ex) {
			String errorMess = "";
			// The message is checked for null before matching. ORA-00001 is Oracle's
			// unique-constraint violation, reported with the first pojo of the batch. A date error
			// from the DAO gets its own message, and anything else gets the generic save-error
			// text.
			if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
				errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao, pojoList.get(0));
			} else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
				errorMess = ReturnInfoGenerator.getDateErrStr();
			} else {
				errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
			}
			logger.error("插入导航异常：", ex);
			// The original exception stays attached as the cause beneath the user-facing message.
			throw new ErrorMessageException(ex,errorMess);
		}
	}

	@Override
	public void insert(Navigation navigation,String postCodes)  {
		Connection conn = null;
		try {
			// Rejecting null input before a connection is loaded means nothing has to be rolled
			// back or released for that case.
			if(navigation == null){
				throw new InvalidParametersException("导航数据不能为空");
			}
			conn = dao.loadNewConnection();
			// Manual commit lets the navigation insert and the data-right update below share one
			// transaction on conn.
			conn.setAutoCommit(false);
			String id = dao.insert(navigation,conn);
			List<BasePojo> userPostDataList = new ArrayList<BasePojo>();
			String operator = YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
			// Rows are built only when the insert returned an id and postCodes is non-empty. For
			// example, "P1,P2" yields two rows, both with data code "Navigation_<id>", one per
			// post. The split does not trim, so "P1, P2" gives the post code " P2".
			if(!StringUtil.IsNullOrEmpty(id) && !StringUtil.IsNullOrEmpty(postCodes)) {
				String[] posts = postCodes.split(",");
				for (String postCode : posts) {
					UserPostData pojo = new UserPostData();
					pojo.setC_DATA_CODE("Navigation_" + id);
					pojo.setC_DATA_NAME(navigation.getC_NAV_TEXT());
					pojo.setC_POST_CODE( postCode );
					pojo.setC_USER_CODE( operator );
					pojo.setC_DATA_TYPE( "Navigation");
					// The audit date and the modify date each read the clock separately, in the
					// yyyyMMdd HH:mm:ss format.
					pojo.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					pojo.setAuditState(1);
					pojo.setModifier(operator);
					pojo.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					pojo.setOperator(operator);
					pojo.setN_SOURCE(0);
					userPostDataList.add(pojo);
				}
			}
			IUserPostDataService userPostDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
			// This call runs even when the list is empty. It is given the same data code and conn,
			// so its writes commit or roll back with the navigation insert.
			userPostDataService.updateUserPostData("Navigation", operator,userPostDataList,"Navigation_" + id,conn);
			// Auto-commit is switched back on after the commit, or after a rollback on failure,
			// before the connection is released.
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex){
			DbFun.endTransFinal(conn, true);
			// Framework runtime exceptions propagate unchanged. Any other failure is logged and
			// rethrown as a DataAccessException with the message prefixed "保存失败：".
			if (ex instanceof YssRuntimeException) {
				throw (DataAccessException) ex;
			} else {
				logger.error("保存失败：" + ex.getMessage());
				throw new DataAccessException("保存失败："+ex.getMessage(),ex);
			}
		} finally {
			// Releases the connection on every path, including validation failures, where conn is
			// still null.
			dao.releaseConnection(conn);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// 标准业务层基础CURD方法 ：删除
	///////////////////////////////////////////////////////////////////////////


	@CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
	@Override
	public String deleteById(BasePojo pojo) {
		// Deletes the navigation row and then every data-right row carrying its "Navigation_" plus
		// id data code, in one transaction. The success text is returned only after the commit.
		String retInfo = "";
		Connection conn = null;
		try {
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);
			dao.deleteById(pojo, conn);
			IUserPostDataService userPostDataService = YssServiceFactory.getInstance().createService(IUserPostDataService.class);
			userPostDataService.deleteDataRightByDataCode("Navigation","Navigation_" + pojo.getId(),conn);
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getDeleteOKStr(menuId);
		} catch (Exception ex) {
			DbFun.endTransFinal(conn, true);
			// Framework runtime exceptions are wrapped in ServiceException. Other failures are
			// logged and rethrown with the delete-error message for menuId.
			if (ex instanceof YssRuntimeException) {
				throw new ServiceException(ex);
			} else {
				retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
				logger.error("删除导航异常：", ex);
				throw new ErrorMessageException(ex,retInfo);
			}
		} finally {
			dao.releaseConnection(conn);
		}
		return retInfo;
	}

}
