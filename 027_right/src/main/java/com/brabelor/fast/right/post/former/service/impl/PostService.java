/*
 * Manages post records through PostDao, with PostRelaDao used to remove post-to-post links on
 * deletion. Deletion runs as one manual transaction over the whole batch. The other methods
 * delegate straight to the DAO, sometimes after preparing an argument such as the current date or
 * turning the count into text.
 */
package com.brabelor.fast.right.post.former.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.post.former.dao.PostDao;
import com.brabelor.fast.right.post.former.dao.PostSqlBuilder;
import com.brabelor.fast.right.postrela.dao.PostRelaDao;
import com.brabelor.fast.right.postrela.dao.PostRelaSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.resource.post.service.IPostService;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 角色模型服务类
 */
public class PostService extends ServiceBus <PostService> implements IPostService {

	private PostDao serviceDao=null;
	/**
	 * Used only by deleteById to clear relation rows in the same transaction as the post rows.
	 */
	private PostRelaDao postRelaDao = null;
	
	public PostService() throws Exception {
		serviceDao = new PostDao(DbPoolFactory.getInstance().getPool(),new PostSqlBuilder());
		dao = serviceDao;
		postRelaDao = new PostRelaDao(DbPoolFactory.getInstance().getPool(),new PostRelaSqlBuilder());
	}

	@Override
	@DefaultDataCheck
	public String deleteById(List<com.brabelor.framework.api.common.co.BasePojo> pojoList) {
		String retInfo = "";
		String postCode = "";
		Connection conn = null;
		try{
			conn = dao.loadNewConnection();
			// Auto-commit is turned off so the post rows and their relation rows for the whole
			// list commit together or not at all.
			conn.setAutoCommit(false);
			for (BasePojo pojo : pojoList) {
				serviceDao.deleteById(pojo,conn);
				// Each pojo must be a Post; any other BasePojo fails the cast and rolls back the
				// batch.
				postCode = ((Post)pojo).getC_POST_CODE();
				postRelaDao.deleteByPrimarky(postCode,conn);//删除岗位与岗位关系表中对应信息
			}
			conn.commit();
			conn.setAutoCommit(true);
			
			// The delete record and info message are built only after the commit succeeds.
			retInfo = saveDelRecord(pojoList);
			retInfo = getDelInfo(retInfo);
		}catch (Exception ex) {
			if (conn != null) {
				// Each cleanup step has its own try so that a failed rollback still lets
				// auto-commit be restored. Neither failure hides the original error.
				try { conn.rollback(); } catch (Exception e) { logger.log("rollback failed", e); }
				try { conn.setAutoCommit(true); } catch (Exception e) { logger.log("restore auto-commit failed", e); }
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr,menuId);
			logger.log("删除失败",ex);
		} finally{
			// Runs on success and failure alike, returning the connection even after a rollback.
			DbFun.releaseConnection(conn);
		}  
		return retInfo;
	}

	@Override
	public QueryRes getUserRelaPost() {
		QueryRes queryRes = new QueryRes();
		try {
			// bundleContext is inherited from ServiceBus and passed through to the DAO unchanged.
			queryRes.setDataList(serviceDao.getUserRelaPost(bundleContext));
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException){
				throw (ServiceException)ex;
			}
			logger.log(ex.getMessage());
			// Other exceptions are logged by message and then wrapped.
			throw new ServiceException(ex);
		}
		
		return queryRes;
	}

	@Override
	public List<Post> getUserAllPost(String userCode) {
		// The current time is formatted with the DAO's SQL date format before the user's posts are
		// queried.
		String sqlDate = dao.sqlDate(new Date());
		return serviceDao.getUserAllPost(userCode,sqlDate);
	}


	@Override
	@OperLog(Ignore=true)  //设置此参数，可忽略日志处理
	public String checkPostCheckState(String postCode) {
		return serviceDao.checkPostCheckState(postCode);
	}

	@Override
	public Map<String, String> getValidPostCodes(List<String> postCodeList) {
		return serviceDao.getValidPostCodes(postCodeList);
	}

	@Override
	public Map<String, String> checkPostByUserCode(String userCode, List<String> postCodeList) {
		return serviceDao.checkPostsForUser(userCode, postCodeList);
	}

	@Override
	public String getCodeNum(String postCode) {
		Long num =serviceDao.getCountByCode(postCode);
		// Expects the DAO to return a non-null count; the count is returned as decimal text, such
		// as 3 becoming "3".
		return String.valueOf(num.longValue());
	}
}
