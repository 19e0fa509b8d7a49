package com.brabelor.fast.systemmanager.support.dataauditmgr.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
* @description:判断单据中是否存在未审核的数据
*/
@RestfulSupported
public interface IBatchUnauditService extends IServiceBus {
    /**
     * @description: 获取需要判断未审核数据的单据
     * @return java.util.List
     */
    public List<String> queryUnauditDataCount();
    /**
     *    执行查询未审核数据的SQL时 需要先替换SQL中的变量 然后执行查询
     * @return java.lang.String 替换变量后返回执行的SQL
     */
    public String getSumAuditDataNum();
}
