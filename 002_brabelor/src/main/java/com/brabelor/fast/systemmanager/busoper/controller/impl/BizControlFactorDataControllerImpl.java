/*
 * Exposes business control factor data over REST by handing each call to the
 * IBizControlFactorDataService returned by getService(), adding no logic of its own.
 */
package com.brabelor.fast.systemmanager.busoper.controller.impl;

import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.IBizControlFactorDataController;
import com.brabelor.platform.support.dataservice.service.IBizControlFactorDataService;
import com.brabelor.platform.support.dataservice.vo.SaveExecuteLogVo;

import java.util.List;

/**
 * 业务操控 因子数据
 *
 */

public class BizControlFactorDataControllerImpl extends AbstractBaseController<IBizControlFactorDataService> implements IBizControlFactorDataController {

    @Override
    public void saveExecuteLog(SaveExecuteLogVo vo) {
        // Unpacks the request object into the record list and the parameter map, which are the two
        // arguments the service's saveExecuteLog expects.
        getService().saveExecuteLog(vo.getBenRecords(), vo.getMap());
    }

    @Override
    public List<BEN_RECORD> getDataList() throws ServiceException {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<BEN_RECORD> getDataListRes() throws ServiceException {
        // The service returns an untyped QueryRes, and queryResToT converts it into a
        // RestfulQueryResult typed as BEN_RECORD.
        return queryResToT(getService().getDataListRes(), BEN_RECORD.class);
    }

    @Override
    public BEN_RECORD getDataByCode(String dataCode) throws ServiceException {
        return getService().getDataByCode(dataCode);
    }

}
