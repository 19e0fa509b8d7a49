/*
 * Dictionary service contract with three methods. A type query returns QueryRes, a primary-key
 * update over a list of BasePojo reports back as a String, and a parameter-map query returns
 * BasePojo rows.
 */
package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/**
 * FAST字典（T_S_DICT）的业务处理接口
 */
@RestfulSupported
public interface IFastVocabularyDictService extends IServiceBus {

	QueryRes getVocByType(HashMap<String, Object> paraMap);

	String updateByPk(List<BasePojo> pojoList);

	List<BasePojo> queryAllXbrlVocData(HashMap<String, Object> paraMap);
}
