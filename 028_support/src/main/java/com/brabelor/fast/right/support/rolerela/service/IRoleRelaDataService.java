/*
 * Declares read operations on role-relation data: one record by code, and the full list, either as
 * typed beans or wrapped in a query result. It also declares the function codes for a given system
 * class.
 */
package com.brabelor.fast.right.support.rolerela.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.List;

/**
 * 角色关联数据服务
 */
@RestfulSupported
public interface IRoleRelaDataService {

    <K extends BasePojo> K getDataByCode(String code) throws ServiceException;

    <K extends BasePojo> List<K> getDataList() throws ServiceException;

    QueryRes getDataListRes() throws ServiceException;

    /**
     * Unlike the other three methods, this one declares no checked exception.
     */
    List<String> getRolelaFunsByCINT(String sysCls);
}
