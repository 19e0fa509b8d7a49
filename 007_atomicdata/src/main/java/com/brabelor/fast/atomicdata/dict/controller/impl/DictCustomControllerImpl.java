/*
 * Handles edits and typed queries for custom dictionaries on top of
 * AbstractBaseServiceBusController, whose DictCustom and IDictCustomService type arguments fix the
 * record and service types. Request VOs are unpacked here, and their fields are passed to the
 * service as separate arguments. The remaining calls pass straight through.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IDictCustomController;
import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.support.dict.service.IDictCustomService;
import com.brabelor.fast.atomicdata.support.dict.vo.DeleteDictCustomByIdsVo;
import com.brabelor.fast.atomicdata.support.dict.vo.QueryExistedDictCodeVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义字典Controller
 */
public class DictCustomControllerImpl extends AbstractBaseServiceBusController<DictCustom, IDictCustomService> implements IDictCustomController {

    @Override
    public RestfulQueryResult<DictCustom> getVocByType(HashMap<String,Object> paraMap){
        // This base class's queryResToT is called with the service result alone, with no class
        // argument.
        return queryResToT(getService().getVocByType(paraMap));
    }

    @Override
    public String updateByPk(List<DictCustom> dataList) {
        return null;
    }

    @Override
    public List<DictCustom> queryAllXbrlVocData(HashMap<String, Object> paraMap) {
        return null;
    }

    /**
     * 指定[字典类型+第一级字典代码]数据模板。
     * （支持1-2级即可）
     *
     * @param c_DICT_CODE_P
     * @param c_DICT_CODE
     * @return
     */
    public List<DictCustom> getDefaultDictByCode(String c_DICT_CODE_P, String c_DICT_CODE){
        return getService().getDefaultDictByCode(c_DICT_CODE_P, c_DICT_CODE);
    }

    /**
     * 字典类型汇集
     *
     * @return
     */
    public HashMap<String, String> getTypeMap(){
        return getService().getTypeMap();
    }

    @Override
    public String insertSubDict(DictCustom dict) {
        return getService().insertSubDict(dict);
    }

    @Override
    public void deleteByIdList(DeleteDictCustomByIdsVo vo) {
        // The VO must be non-null, since its idList and searchType are read before the service is
        // called.
        getService().deleteByIdList(vo.getIdList(),vo.getSearchType());
    }

    @Override
    public String isExistedDictCode(QueryExistedDictCodeVo vo) {
        // isExistedDictCode and saveDictCustom read the same QueryExistedDictCodeVo fields,
        // searchType and dict, and return the service's string as is.
        return getService().isExistedDictCode(vo.getSearchType(),vo.getDict());
    }

    @Override
    public String saveDictCustom(QueryExistedDictCodeVo vo) {
        return getService().saveDictCustom(vo.getSearchType(),vo.getDict());
    }
}
