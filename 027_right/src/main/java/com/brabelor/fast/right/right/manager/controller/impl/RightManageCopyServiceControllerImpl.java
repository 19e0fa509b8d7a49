/*
 * Forwards three read requests to the IRightManageCopyService returned by the base controller's
 * getService. The list and by-code results pass through unchanged. getDataListRes converts the
 * service's query result with queryResToT into a RestfulQueryResult of BasePojo.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.controller.IRightManageCopyServiceController;
import com.brabelor.platform.support.dataservice.service.IRightManageCopyService;

import java.util.List;

public class RightManageCopyServiceControllerImpl extends AbstractBaseController<IRightManageCopyService> implements IRightManageCopyServiceController {

    @Override
    public List<BasePojo> getDataList() {
        return getService().getDataList();
    }

    @Override
    public RestfulQueryResult<BasePojo> getDataListRes() {
        return queryResToT(getService().getDataListRes(), BasePojo.class);
    }

    @Override
    public BasePojo getDataByCode(String dataCode) {
        return getService().getDataByCode(dataCode);
    }
}
