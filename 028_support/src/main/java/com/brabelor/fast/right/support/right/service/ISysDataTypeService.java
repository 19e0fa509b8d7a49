/*
 * Declares two lookups over SysDataType: queryAll returns a list of them, and getByDataTypeCode
 * returns one item for a code string.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 数据类型服务
 */
@RestfulSupported
public interface ISysDataTypeService extends IServiceBus {

    List<SysDataType> queryAll();

    /**
     * Returns a single SysDataType for one code string, unlike queryAll, which returns a whole
     * list.
     */
    SysDataType getByDataTypeCode(String dataType);
}
