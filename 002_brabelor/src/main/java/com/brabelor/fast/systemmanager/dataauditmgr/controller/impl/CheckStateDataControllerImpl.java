/*
 * Exposes audit-state key conversion maps by passing each request straight to the
 * ICheckStateDataService obtained from the base controller. No mapping is done in this class.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ICheckStateDataController;
import com.brabelor.platform.support.dataservice.service.ICheckStateDataService;

import java.util.HashMap;
import java.util.List;

/**
 * 审核状态信息
 *
 */
public class CheckStateDataControllerImpl extends AbstractBaseController<ICheckStateDataService> implements ICheckStateDataController {

    /**
     * The no-argument form leaves key selection to the service. The overload passes the caller's
     * list of column keys on unchanged.
     */
    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return getService().getKeyConvertMap();
    }

    /**
     * 审核状态信息
     *
     * @param listKey 前端需要转换的列key
     * @return HashMap<String,String>
     * @throws ServiceException 服务异常之外
     */
    public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
        return getService().getKeyConvertMap(listKey);
    }
}
