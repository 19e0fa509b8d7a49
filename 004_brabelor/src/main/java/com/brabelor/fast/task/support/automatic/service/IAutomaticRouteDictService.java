package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据上传配置Service
 *
 */
@RestfulSupported
public interface IAutomaticRouteDictService extends IServiceBus {

    /**
     * 根据数据类型查询上传字典列表
     *
     * @param dataType
     * @return
     */
    List<AutoRouteDict> queryRouteDictListByDataType(String dataType);

    /**
     * 查询所有上传字典列表
     *
     * @return
     */
    HashMap<String, List<AutoRouteDict>> queryAllRouteDictList();

    /**
     * 根据数据类型删除上传字典列表
     *
     * @param dataType
     */
    void deleteByType(ArrayList<String> dataType);
}
