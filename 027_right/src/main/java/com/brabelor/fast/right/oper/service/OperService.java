/*
 * Deletes operation groups together with their T_S_OG_RELA relation rows in one transaction, with
 * both DAOs built on the pool from DbPoolFactory. After the commit it records the deletion and
 * turns that into the returned message; a failure rolls back and returns a delete error message
 * instead of throwing.
 */
package com.brabelor.fast.right.oper.service;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.oper.dao.OperDao;
import com.brabelor.fast.right.oper.dao.OperSqlBuilder;
import com.brabelor.fast.right.operrela.dao.OperRelaDao;
import com.brabelor.fast.right.operrela.dao.OperRelaSqlBuilder;
import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.oper.service.IOperService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.List;

public class OperService  extends ServiceBus<OperService> implements IOperService{

	private OperRelaDao operRelaDao = null;

	private OperDao serviceDao = null;

	public OperService() throws Exception {
		super();
		serviceDao =  new OperDao(DbPoolFactory.getInstance().getPool(),new OperSqlBuilder());
		// Assigning the inherited dao field makes base-class calls such as loadNewConnection below
		// work through this same DAO.
		dao = serviceDao;
		operRelaDao =  new OperRelaDao(DbPoolFactory.getInstance().getPool(),new OperRelaSqlBuilder());
	}
	
	@DefaultDataCheck
	@Override
	public String deleteById(List<BasePojo> pojoList) {

		String retInfo = "";
		String operCode = "";

		Connection conn = null;
		try {
			// 取连接
			conn = dao.loadNewConnection();
			conn.setAutoCommit(false);

			// Each group row and its relations are deleted on the same connection, so a failure on
			// any pojo rolls back every earlier delete in the list.
			for(BasePojo pojo:pojoList){
				serviceDao.deleteById(pojo, conn);
				operCode = ((Oper)pojo).getC_OG_CODE();

				//删除T_S_OG_RELA关系;
				operRelaDao.deleteByPrimarky(operCode, conn);
			}

			conn.commit();
			conn.setAutoCommit(true);
			
			retInfo = saveDelRecord(pojoList);
			
			retInfo = getDelInfo(retInfo);
		} catch (Exception ex) {
			try {
				// Once autocommit has been restored after the commit, a later failure in
				// saveDelRecord or getDelInfo skips the rollback and the deletes stay committed.
				if (conn != null && !conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
			} catch (Exception e) {
				logger.log("回滚失败", e);
			}
			retInfo = ReturnInfoGenerator.getOperErrMsg(
					MvcConstant._CodeDelErr, menuId);
			logger.log("删除失败", ex);
			return retInfo;
		}finally {

	        // 关闭连接
	       DbFun.releaseConnection(conn);
	    }
		return retInfo;
	}


}
