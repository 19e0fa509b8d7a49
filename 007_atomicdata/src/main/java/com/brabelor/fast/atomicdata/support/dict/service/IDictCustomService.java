/*
 * Business contract behind custom dictionary maintenance: type queries, default entries,
 * sub-dictionary inserts, deletes by id, code existence checks and saves. The delete, check and
 * save methods take a searchType string that selects which kind of record they act on.
 */
package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义字典的业务处理接口
 */
@RestfulSupported
public interface IDictCustomService extends IServiceBus {

	QueryRes getVocByType(HashMap<String, Object> paraMap);

	/** 字典类型代码到名称 */
	HashMap<String, String> getTypeMap();

	List<DictCustom> getDefaultDictByCode(String c_DICT_CODE_P, String c_DICT_CODE);

	String insertSubDict(DictCustom dict);

	/**
	 * idList and searchType match the two fields of DeleteDictCustomByIdsVo.
	 */
	void deleteByIdList(String[] idList, String searchType);

	/** "true" when the code exists; searchType is data or subDict */
	String isExistedDictCode(String searchType, DictCustom dict);

	String saveDictCustom(String searchType, DictCustom dict);
}
