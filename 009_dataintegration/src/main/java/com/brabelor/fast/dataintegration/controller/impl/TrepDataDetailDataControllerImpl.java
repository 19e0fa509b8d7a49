/*
 * Updates detail data values by passing the two map lists from an UpdateDetailDataVo to
 * ITrepDataDetailDataService, and returns the service's boolean unchanged.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.uco.dataintegration.support.controller.ITrepDataDetailDataController;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ITrepDataDetailDataService;
import com.brabelor.uco.dataintegration.support.vo.UpdateDetailDataVo;

public class TrepDataDetailDataControllerImpl
        extends AbstractBaseController<ITrepDataDetailDataService>
        implements ITrepDataDetailDataController {

    @Override
    public boolean updateDetailDataValue(UpdateDetailDataVo updateDetailDataVo) {
        // The detail maps go first and the summary-id maps second, matching the service's
        // parameter order.
        return getService().updateDetailDataValue(updateDetailDataVo.getDetailMapList(), updateDetailDataVo.getSumIdMapList());
    }

}
