/*
 * Handles edits and queries of FastVocabularyDict records on AbstractBaseServiceBusController,
 * converting collections between this class's typed records and the lists the
 * IFastVocabularyDictService accepts and returns.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IFastVocabularyDictController;
import com.brabelor.fast.atomicdata.support.dict.service.IFastVocabularyDictService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;

import java.util.HashMap;
import java.util.List;

/***
 * 词汇资源实现
 */
public class FastVocabularyDictControllerImpl extends AbstractBaseServiceBusController<FastVocabularyDict, IFastVocabularyDictService> implements IFastVocabularyDictController {


    @Override
    public RestfulQueryResult<FastVocabularyDict> getVocByType(HashMap<String,Object> paraMap){
        return queryResToT(getService().getVocByType(paraMap));
    }

    @Override
    public  String updateByPk(List<FastVocabularyDict> dataList) {
        // castToBasePojoList converts the typed list before the service sees it, and the service's
        // string result is returned as is.
        return getService().updateByPk(castToBasePojoList(dataList));
    }

    @Override
    public List<FastVocabularyDict> queryAllXbrlVocData(HashMap<String,Object> paraMap){
        // castToListT is called here with only the service result and no class argument.
        return castToListT(getService().queryAllXbrlVocData(paraMap));
    }
}
