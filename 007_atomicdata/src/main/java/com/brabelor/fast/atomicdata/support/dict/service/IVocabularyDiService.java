/*
 * Service behind IVocabularyDiController, whose getVocByType and updateByPk map onto these two
 * methods. The update takes generic BasePojo items where the controller sends FastVocabularyDict.
 */
package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;
import java.util.List;

/**
 * 词汇类型的业务处理接口
 */
@RestfulSupported
public interface IVocabularyDiService extends IServiceBus {

	QueryRes getVocByType(HashMap<String, Object> paraMap);

	String updateByPk(List<BasePojo> pojoList);
}
