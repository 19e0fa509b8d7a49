/*
 * Serves custom interface configurations by passing a type, or a code plus a type, straight to the
 * service from getService() and returning its results untouched. The map keys and any assembly of
 * column settings come from the service, not from this class.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.ICustomInteController;
import com.brabelor.uco.dataintegration.support.custom.pojo.CustomInte;
import com.brabelor.uco.dataintegration.support.custom.service.ICustomInteService;

import java.util.Map;

/**
 * @description 自定义接口管理服务类实现，通过接口配置和字段配置整合起来，供平台调用返回给用户
 */
public class CustomInteControllerImpl extends AbstractBaseServiceBusController<CustomInte, ICustomInteService> implements ICustomInteController {
    /**
     * @param inteType 接口类型，DealConstant中INTE_TYPE下属性值
     * @description 根据接口类型取出所有接口配置，并且装配好字段配置信息，，为解决一个CustomInte对应多个CustomColumn问题，取第一个CustomColumn作为单个属性，集合存储多个CustomColumn
     */
    @Override
    public Map<String, CustomInte> getCustomIntesByType(String inteType) {

        return this.getService().getCustomIntesByType(inteType);
    }

    /**
     * @param inteCode 接口编码
     * @param inteType 接口类型，DealConstant中INTE_TYPE下属性值
     * @description 根据接口编码和接口类型取出接口配置，并装配好字段信息CustomColumn
     */
    @Override
    public CustomInte getCustomInteByCode(String inteCode, String inteType) {

        // Both values are forwarded in the order code, then type, matching the service signature.
        return this.getService().getCustomInteByCode(inteCode, inteType);
    }

}
