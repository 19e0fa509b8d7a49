/*
 * Exposes data-right registration and queries by type, dimension and codes through
 * IFastDataRightService. Simple calls pass their string arguments straight on. The overloads that
 * take a request object read its fields and hand them to the matching service method as separate
 * positional arguments. Three methods pass the service result through the base class's castToListT
 * before returning it; the others return it as received.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.right.controller.IFastDataRightServiceController;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;
import com.brabelor.right.service.IFastDataRightService;
import com.brabelor.right.vo.DataSourceCusArrVo;
import com.brabelor.right.vo.DataSourceCusVo;
import com.brabelor.right.vo.DataSourceDimCusVo;
import com.brabelor.right.vo.DataSourceDimVo;
import com.brabelor.right.vo.DataSourceTypeDimVo;
import com.brabelor.right.vo.DataSourceVo;

import java.util.HashMap;
import java.util.List;

public class FastDataRightServiceControllerImpl extends AbstractBaseServiceBusController<DataRight, IFastDataRightService> implements IFastDataRightServiceController {

    @Override
    public String register(List<DataRightMeta> dataRightMetas) {
        return getService().register(dataRightMetas);
    }

    @Override
    public List<DataRight> queryByType(String type) {
        // This overload passes its result through castToListT, while the two-argument queryByType
        // returns the service list directly.
        return castToListT(getService().queryByType(type));
    }

    @Override
    public List<DataRight> query(String type) {
        return getService().query(type);
    }

    @Override
    public List<DataRight> query() {
        return getService().query();
    }

    @Override
    public List<DataDimension> queryDimension(String type) {
        return getService().queryDimension(type);
    }

    @Override
    public List<DataRight> queryByType(String type, String dimensionType) {
        return getService().queryByType(type, dimensionType);
    }

    @Override
    public List<DataRight> getDataByUserCodeAndPostCode(String userCode, String postCode, String dataType, String dimension) {
        return getService().getDataByUserCodeAndPostCode(userCode, postCode, dataType, dimension);
    }

    @Override
    public List<DataRight> query(DataSourceVo dataSourceVo) {
        // Sends the request's type and codes as two arguments, then converts the result with
        // castToListT.
        return castToListT(getService().query(dataSourceVo.getType(), dataSourceVo.getCodes()));
    }

    @Override
    public List<DataRight> queryByDimension(DataSourceDimVo dataSourceDimVo) {
        // Argument order is type, dimension type and then codes, matching the service overload.
        return getService().queryByDimension(dataSourceDimVo.getType(), dataSourceDimVo.getDimensionType(), dataSourceDimVo.getCodes());
    }

    @Override
    public HashMap<String, String> queryConditions(String type) {
        return getService().queryConditions(type);
    }

    @Override
    public List<DataRight> queryByDimension(DataSourceDimCusVo dataSourceDimCusVo) {
        // Same as the DataSourceDimVo overload, with the request's custom parameter as a fourth
        // argument.
        return getService().queryByDimension(dataSourceDimCusVo.getType(), dataSourceDimCusVo.getDimensionType(), dataSourceDimCusVo.getCodes(), dataSourceDimCusVo.getCustomParam());
    }

    @Override
    public List<DataRight> queryByType(DataSourceTypeDimVo dataSourceTypeDimVo) {
        // Reads data type, dimension code and custom parameter from the request, in that order.
        return getService().queryByType(dataSourceTypeDimVo.getDataType(), dataSourceTypeDimVo.getDimensionCode(),dataSourceTypeDimVo.getCustomParam());
    }

    @Override
    public List<DataRight> query(DataSourceCusArrVo dataSourceCusArrVo) {
        // The array from the request goes between data type and custom parameter, and the result
        // goes through castToListT.
        return castToListT(getService().query(dataSourceCusArrVo.getDataType(),dataSourceCusArrVo.getArray(),dataSourceCusArrVo.getCustomParam()));
    }

    @Override
    public List<DataRight> query(DataSourceCusVo dataSourceCusVo) {
        return getService().query(dataSourceCusVo.getDataType(),dataSourceCusVo.getCustomParam());
    }
}
