/*
 * Service behind IVocabularyServiceController. Both queries take a parameter map and return
 * QueryRes, which the controller exposes as a RestfulQueryResult of Vocabulary.
 */
package com.brabelor.fast.atomicdata.support.dict.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.HashMap;

/**
 * 词汇的业务处理接口
 */
@RestfulSupported
public interface IVocabularyService extends IServiceBus {

	QueryRes getVocByType(HashMap<String, Object> paraMap);

	QueryRes getVocByCondition(HashMap<String, Object> paraMap);
}
