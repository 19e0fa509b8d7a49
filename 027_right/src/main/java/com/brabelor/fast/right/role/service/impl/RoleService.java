/*
 * Deletes roles together with their relation rows and counts roles by code, working through
 * RoleDao, which is also set as the inherited dao, and a RoleRelaDao built on the same pool.
 */
package com.brabelor.fast.right.role.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.role.dao.RoleDao;
import com.brabelor.fast.right.role.dao.RoleSqlBuilder;
import com.brabelor.fast.right.rolerela.dao.RoleRelaDao;
import com.brabelor.fast.right.rolerela.dao.RoleRelaSqlBuilder;
import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.role.service.IRoleService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.List;

public class RoleService extends ServiceBus<RoleService> implements IRoleService {

	private RoleRelaDao roleRelaDao = null;
	private RoleDao serviceDao = null;
	public RoleService() throws Exception {
		serviceDao = new RoleDao(DbPoolFactory.getInstance().getPool(),
				new RoleSqlBuilder());
		this.dao = serviceDao;
		roleRelaDao = new RoleRelaDao(DbPoolFactory.getInstance().getPool(),
				new RoleRelaSqlBuilder());
	}
    
    @DefaultDataCheck
    @Override
	public String deleteById(List<BasePojo> pojoList) {
		String retInfo = "";
		String roleCode = "";
		Connection conn = null;
		try{
		  conn = dao.loadNewConnection();
          // All role and relation deletes share one transaction, committed only after every pojo
          // has been processed.
          conn.setAutoCommit(false);
          
          for (BasePojo pojo : pojoList) {
        	  this.serviceDao.deleteById(pojo, conn);
        	  roleCode = ((Role)pojo).getC_ROLE_CODE();
        	  // Relation rows are removed by role code, so each pojo must be a Role.
        	  this.roleRelaDao.deleteByPrimarky(roleCode, conn);
          }
          
          conn.commit();
          conn.setAutoCommit(true);
          // Delete records are saved and the result message is built only after the commit has
          // succeeded.
          retInfo = this.saveDelRecord(pojoList);
          retInfo = getDelInfo(retInfo);
		}catch (Exception ex) {
			// Any failure is logged and turned into a delete-error message for this menu rather
			// than thrown.
			retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
			logger.log("删除失败",ex);
			return retInfo;
		}finally {
			DbFun.releaseConnection(conn);
		}
		return retInfo;
	}

	@Override
	public String getCodeNum(String roleCode) {
		Long num = serviceDao.getCountByCode(roleCode);
		// The count is returned as a decimal string, so for example 2 becomes "2".
		return String.valueOf(num.longValue());
	}

}
