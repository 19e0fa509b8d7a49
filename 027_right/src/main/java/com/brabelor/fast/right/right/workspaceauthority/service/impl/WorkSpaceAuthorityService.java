/*
 * Saves workspace authority rows per post by replacing them wholesale: updateById clears the
 * post's existing rows through WorkSpaceAuthorityDao.deleteByPost and then inserts the new list,
 * while deleteById only clears them. Both methods take a fresh connection from the DAO, release it
 * in finally, and return an empty string on success.
 */
package com.brabelor.fast.right.right.workspaceauthority.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthorityDao;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthoritySqlBuilder;
import com.brabelor.fast.right.support.right.workspaceauthority.pojo.WorkSpaceAuthority;
import com.brabelor.fast.right.support.right.workspaceauthority.service.IWorkSpaceAuthorityService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.List;

public class WorkSpaceAuthorityService extends  
		ServiceBus<WorkSpaceAuthorityService>
		implements IWorkSpaceAuthorityService {

	private WorkSpaceAuthorityDao serviceDao = null;

	public WorkSpaceAuthorityService() throws Exception {
		serviceDao = new WorkSpaceAuthorityDao(DbPoolFactory.getInstance()
				.getPool(), new WorkSpaceAuthoritySqlBuilder());
		// Assigning to the inherited dao makes ServiceBus code and loadNewConnection use this same
		// DAO object.
		this.dao = serviceDao;
	}
    
	public String deleteById(BasePojo da) {
		String retInfo = "";
	    Connection conn = null;
		try {
            conn = this.dao.loadNewConnection();
            // A null pojo deletes nothing and returns a message instead of failing.
            if (da == null) {
                retInfo = "当前没有任何面板被删除";
            }
            else{
                serviceDao.deleteByPost(conn,((WorkSpaceAuthority)da).getC_POST_CODE());        
            }
		} catch (Exception ex) {
    		if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
    		}
    		logger.log(ex.getMessage());
			// Other failures are logged and rethrown carrying the save-error message for this
			// menu.
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,this.menuId));
		}finally {
			if (conn != null) {
				this.dao.releaseConnection(conn);
			}
		}
		return retInfo;
	}
	
	@CacheReload
	@DefaultDataCheck
	public String updateById(List<BasePojo> pojoList) {
		String retInfo = "";
	    Connection conn = null;
		try {
            conn = this.dao.loadNewConnection();
            // Turning off auto-commit makes the delete and all the inserts one transaction,
            // committed only after the last insert.
            conn.setAutoCommit(false);
            if (pojoList.size() > 0) {
                // The post code is read from the first pojo only, so the list is expected to hold
                // one post's rows; for example, three rows for post P1 remove all P1 rows and then
                // insert those three. An empty list deletes and inserts nothing.
                WorkSpaceAuthority loTempPojo = (WorkSpaceAuthority) pojoList.get(0);
                serviceDao.deleteByPost(conn,loTempPojo.getC_POST_CODE());	
            }
            
            for (BasePojo loPojo : pojoList) {
                serviceDao.insert(loPojo, conn);
    		}   
            conn.commit();
            
		} catch (Exception ex) {
    		if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
    		}
    		logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,this.menuId));
		}finally {
			if (conn != null) {
				this.dao.releaseConnection(conn);
			}
		}
		return retInfo;
	}
	
	
}
