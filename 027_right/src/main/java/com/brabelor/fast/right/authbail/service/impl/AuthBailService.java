/*
 * Service layer for AuthBail records. It wraps an AuthBailDao built from the shared connection
 * pool and an AuthBailSqlBuilder, and turns DAO failures into the framework's error messages.
 * Inserts and updates pass their pojos through cvtList, which fans a pipe-separated user code out
 * into one record per user. updatebyUser replaces a user's records inside one manually committed
 * transaction, while deleteBailByPortCodes calls the DAO directly.
 */
package com.brabelor.fast.right.authbail.service.impl;

import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.fast.right.authbail.dao.AuthBailDao;
import com.brabelor.fast.right.authbail.dao.AuthBailSqlBuilder;
import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.service.IAuthBailService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.enums.CheckType;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户授权代理
 */
public class AuthBailService extends ServiceBus<AuthBailService> implements IAuthBailService {
    /**
     * A DAO is created for each service instance; a failure to get the pool propagates as the
     * constructor's Exception.
     */
    public AuthBailService() throws Exception{
        dao = new AuthBailDao(DbPoolFactory.getInstance().getPool(), new AuthBailSqlBuilder());
    }

    /**
     * 保存
     */
    @CacheReload
    @DefaultDataCheck(checkType = CheckType.input)
    public String insert(List<BasePojo> pojoList){
        List<String> cidenList=new ArrayList<String>();
        String retInfo="";
        try {
            this.logger.debug("================================= ");
            this.logger.debug(" *******************************");
            this.logger.debug("  Start Insert Data... ");


            // An empty list skips the DAO and returns "".
            if(pojoList.size()>0){
                cidenList=dao.insert(cvtList(pojoList));
                retInfo= ReturnInfoGenerator.getSaveOKStr(this.menuId, cidenList);
            }

            this.logger.debug("  Complete ");
            this.logger.debug(" *******************************");
            this.logger.debug("================================= ");
            return retInfo;

        }catch(Exception ex){
            String errorMess="";
            // ORA-00001 is Oracle's unique-constraint violation; the detailed message is built
            // from the first pojo in the list.
            if(ex.getMessage() != null && ex.getMessage().contains("ORA-00001")){
                errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(),dao, pojoList.get(0));
            }else{
                errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
            }
            throw new ErrorMessageException(ex, errorMess);
        }

    }

    public String updateById(final List<BasePojo> pojoList){
        String retInfo="";
        try {
            // Stamps a fresh modification time on each ParamPojo before conversion; cvtList stamps
            // split clones again.
            for(BasePojo pojo:pojoList){
                if(pojo instanceof ParamPojo){
                    ((ParamPojo)pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
            }
            if(pojoList.size()>0){
                dao.updateById( cvtList(pojoList)   );
            }
            // Reports success even when the list is empty and nothing was updated.
            retInfo= ReturnInfoGenerator.getUpdateOKStr(this.menuId);
            return retInfo;
        }catch(Exception ex){
            // YssRuntimeException becomes a user-facing save error; any other exception is logged
            // and rethrown wrapped in ServiceException.
            if(ex instanceof YssRuntimeException){
                String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId);
                throw new ErrorMessageException(ex, errorMess);
            }else{
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }

    }

    private List<BasePojo> cvtList(List<BasePojo> pojoList) throws CloneNotSupportedException {
        List<BasePojo> saveList = new ArrayList<BasePojo>();
        for (BasePojo pojo:pojoList) {
        	// Every element must be an AuthBail with a non-null user code, otherwise a
        	// ClassCastException or NullPointerException stops the conversion.
        	AuthBail authBail = (AuthBail) pojo;
            
            // The regex [|] splits on a literal pipe. "U1|U2" gives two clones, one with U1 and
            // one with U2, each with a new modify date; a code without a pipe keeps the original
            // object as is.
            String[] userCodeArr = authBail.getC_USER_CODE().split("[|]");
            
            if ( userCodeArr.length  > 1) {
                for (String userCode : userCodeArr) {
                	AuthBail saveObj = (AuthBail)authBail.clone();
                    saveObj.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                    saveObj.setC_USER_CODE(userCode);
                    saveList.add(saveObj);
                    
                }
            } else {
                saveList.add(authBail);
            }
            
        }

        return saveList;
    }
    
    public String updatebyUser(String userCode, List<AuthBail> authBails) {
        // Delete and insert share this connection with auto-commit off, so the commit removes the
        // old rows and adds the new ones together. authBails is inserted as given, without cvtList
        // splitting.
        Connection connection = dao.loadNewConnection();
        try {
            connection.setAutoCommit(false);
            
            AuthBailDao authBailDao = (AuthBailDao)dao;
            authBailDao.deleteByUser(userCode, connection);
            authBailDao.insert(authBails, connection);
            
            connection.commit();
        }catch (Exception e){
            logger.error(e.getMessage());
            throw new ServiceException(e);
        }finally {
            // Released in finally, so the connection is returned on both success and failure.
            dao.releaseConnection(connection);
            
        }
        
        
        // Success is reported through getOperErrMsg with the OK code.
        return ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeOperOK, this.menuId);
    }

	/**
	 * 删除授权信息
	 * @param portCodes 组合代码
	 */
	public void deleteBailByPortCodes(List<String> portCodes) {
		((AuthBailDao) dao).deleteBailByPortCodes( portCodes );
	}

}
