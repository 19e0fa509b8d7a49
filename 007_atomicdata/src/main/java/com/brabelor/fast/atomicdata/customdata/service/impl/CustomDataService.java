/*
 * Service for custom data records, with the same flow in each write method: read the logged-in
 * user code from the inherited context where needed, call CustomDataDao, then build a success
 * message for the current menuId. Failures take one of two paths: a YssRuntimeException becomes an
 * ErrorMessageException with an operation error message, and any other exception is logged and
 * rethrown as ServiceException. The read methods call the DAO directly, with no wrapping.
 */
package com.brabelor.fast.atomicdata.customdata.service.impl;

import com.brabelor.fast.atomicdata.customdata.dao.CustomDataDao;
import com.brabelor.fast.atomicdata.customdata.dao.CustomDataSqlBuilder;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.pojo.CustomData;
import com.brabelor.right.service.ICustomDataService;

import java.util.List;

/**
 * 自定义数据Service
 */
public class CustomDataService extends ServiceBus<CustomDataService> implements ICustomDataService{
    
    /**
     * One DAO per service instance, built on the pool from DbPoolFactory with a
     * CustomDataSqlBuilder; it is kept typed as CustomDataDao so that the custom methods below can
     * be called on it.
     */
    private CustomDataDao serviceDao = new CustomDataDao(DbPoolFactory.getInstance().getPool(), new CustomDataSqlBuilder());
    public CustomDataService() throws Exception {
        super();
        // This also sets the same instance as the base class dao, so the generic ServiceBus
        // operations and the methods here use one DAO.
        this.dao = serviceDao;
    }

    @Override
    public String addCustomDatas(List<CustomData> customDataList) {
        String retInfo = "";
        try {
            // The user code is passed to the DAO along with the list; a NullPointerException here
            // is not a YssRuntimeException, so it takes the logging branch.
            String userCode = context.getLogInfo().getLoggingUserCode();
            serviceDao.addCustomDatas(customDataList, userCode); 
            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        } catch (Exception ex) {
            // A YssRuntimeException is reported with the menu's save-error message. Anything else
            // is logged by its message only and wrapped in ServiceException, so the cause is kept
            // but no menu text is attached.
            if (ex instanceof YssRuntimeException) {
                String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
                throw new ErrorMessageException(ex, errorMess);
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
        return retInfo;
    }

    /**
     * This passes only the type to the DAO, with no user code, and splits exceptions the same way
     * as addCustomDatas.
     */
    @Override
    public String deleteByType(String c_DATA_TYPE) {
        String retInfo = "";
        try {
            serviceDao.deleteByType(c_DATA_TYPE);
            retInfo = ReturnInfoGenerator.getDeleteOKStr(menuId);
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
                throw new ErrorMessageException(ex, errorMess);
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
        return retInfo;  
    }

    /**
     * The type goes to the DAO together with the list and the user code; on success the message
     * comes from getUpdateOKStr.
     */
    @Override
    public String updateCustomDatas(List<CustomData> customDataList, String c_DATA_TYPE) {
        String retInfo = "";
        try {
            String userCode = context.getLogInfo().getLoggingUserCode();
            serviceDao.updateCustomDatas(customDataList, userCode, c_DATA_TYPE);
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
                throw new ErrorMessageException(ex, errorMess);
            } else {
                logger.log(ex.getMessage());
                throw new ServiceException(ex);
            }
        }
        return retInfo; 
    }

    /**
     * The read methods delegate to the DAO's getCustomFunList and getCustomDimensions; any
     * exception they throw reaches the caller without the message wrapping used by the write
     * methods.
     */
    @Override
    public List<CustomData> getCustomDataList(String c_DATA_TYPE, String dimension) {
        return serviceDao.getCustomFunList(c_DATA_TYPE, dimension);
    }

    @Override
    public List<CustomData> getCustomDataList(String c_DATA_TYPE) {
        return serviceDao.getCustomFunList(c_DATA_TYPE);
    }

    @Override
    public List<CustomData> getCustomDimensions(String c_DATA_TYPE) {
        return serviceDao.getCustomDimensions(c_DATA_TYPE);
    }
    
}
