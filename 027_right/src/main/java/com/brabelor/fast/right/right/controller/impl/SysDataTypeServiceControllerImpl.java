/*
 * Gives read-only REST access to data-type definitions. Both methods delegate to the data-type
 * service and return its result as is, so any empty list or missing match reaches the caller
 * unchanged.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.ISysDataTypeServiceController;
import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.fast.right.support.right.service.ISysDataTypeService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * @desc 数据类型相关restful服务实现
 */
public class SysDataTypeServiceControllerImpl extends AbstractBaseServiceBusController<SysDataType, ISysDataTypeService> implements ISysDataTypeServiceController {

    /**
     * 获取全部数据的类型
     */
    @Override
    public List<SysDataType> queryAll(){
        return getService().queryAll();
    }


    /**
     * 根据数据类型代码获取数据类型
     */
    @Override
    public SysDataType getByDataTypeCode(String dataType){
        // The code is passed through unchecked, so null or blank handling is left to the service.
        return getService().getByDataTypeCode(dataType);
    }

}
