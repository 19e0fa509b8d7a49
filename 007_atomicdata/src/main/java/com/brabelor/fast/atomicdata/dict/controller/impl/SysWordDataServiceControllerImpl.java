/*
 * Serves SysWord dictionary reads by forwarding the full-list, wrapped-result and by-code requests
 * to the ISysWordDataService from getService.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ISysWordDataServiceController;
import com.brabelor.platform.support.dataservice.pojo.dict.SysWord;
import com.brabelor.platform.support.dataservice.service.ISysWordDataService;

import java.util.List;

/***
 * 负责系统缓存字典的数据查询操作，实现查询功能，提供公用缓存和查询方法
 */
public class SysWordDataServiceControllerImpl extends AbstractBaseController<ISysWordDataService> implements ISysWordDataServiceController  {

    @Override
    public List<SysWord> getDataList() throws ServiceException {
        return  getService().getDataList();
    }

    @Override
    public RestfulQueryResult<SysWord> getDataListRes() throws ServiceException {
        // queryResToT receives SysWord.class so the generic result becomes a RestfulQueryResult of
        // SysWord.
        return queryResToT(getService().getDataListRes(),SysWord.class);
    }

    @Override
    public SysWord getDataByCode(String typeCode) throws ServiceException {
        // A null result passes the cast, while an object of another class raises
        // ClassCastException in this controller.
        return (SysWord) getService().getDataByCode(typeCode);
    }

}
