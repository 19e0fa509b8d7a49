/*
 * Exposes the custom-data operations through the controller interface by passing each call
 * straight to the service from getService() and returning its String status or list unchanged.
 * updateCustomDatas first unpacks the request object into the item list and the data type, so the
 * type whose rows get replaced travels separately from the items.
 */
package com.brabelor.fast.atomicdata.customdata.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.controller.ICustomDataController;
import com.brabelor.right.pojo.CustomData;
import com.brabelor.right.service.ICustomDataService;
import com.brabelor.right.vo.UpdateCustomDatasVo;

import java.util.List;

public class CustomDataControllerImpl
    extends AbstractBaseServiceBusController<CustomData, ICustomDataService>
    implements ICustomDataController {
    public String addCustomDatas(List<CustomData> customDataList) {
        return getService().addCustomDatas(customDataList);
    }

    public String deleteByType(String c_DATA_TYPE) {
        return getService().deleteByType(c_DATA_TYPE);
    }

    public String updateCustomDatas(UpdateCustomDatasVo vo) {
        return getService().updateCustomDatas(vo.getCustomDataList(), vo.getC_DATA_TYPE());
    }

    public List<CustomData> getCustomDataList(String c_DATA_TYPE, String dimension) {
        return getService().getCustomDataList(c_DATA_TYPE, dimension);
    }

    public List<CustomData> getCustomDimensions(String c_DATA_TYPE) {
        return getService().getCustomDimensions(c_DATA_TYPE);
    }

    public List<CustomData> getCustomDataList(String c_DATA_TYPE) {
        return getService().getCustomDataList(c_DATA_TYPE);
    }
}
