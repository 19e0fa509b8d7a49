/*
 * Offers two vocabulary queries over IVocabularyService, one by type and one by condition. Each
 * hands the caller's parameter map to the service unchanged and returns the service's
 * RestfulQueryResult after conversion by the inherited queryResToT.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IVocabularyServiceController;
import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;

public class VocabularyServiceControllerImpl extends AbstractBaseServiceBusController<Vocabulary,IVocabularyService> implements IVocabularyServiceController{

	@Override
	public RestfulQueryResult<Vocabulary> getVocByType(HashMap<String, Object> paraMap){
		return queryResToT(getService().getVocByType(paraMap));
	}

	@Override
	public RestfulQueryResult<Vocabulary> getVocByCondition(HashMap<String, Object> paraMap) {
		return queryResToT(getService().getVocByCondition(paraMap));
	}
}
