/*
 * Maintains vocabulary dictionary entries through IVocabularyDiService. Type queries return the
 * service's RestfulQueryResult converted by the inherited queryResToT. Primary-key updates convert
 * the incoming FastVocabularyDict list with castToBasePojoList, hand it to the service, and return
 * the service's string result unchanged.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.fast.atomicdata.support.dict.controller.IVocabularyDiController;
import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.fast.atomicdata.support.dict.service.IVocabularyDiService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * @desc 词汇字典维护controller实现
 */
public class VocabularyDiServiceControllerImpl extends AbstractBaseServiceBusController<Vocabulary,IVocabularyDiService> implements IVocabularyDiController{

	@Override
	public RestfulQueryResult<Vocabulary> getVocByType(HashMap<String, Object> paraMap){
		// queryResToT gets no class argument here, unlike the Vocabulary.class calls in the
		// data-service controllers.
		return queryResToT(getService().getVocByType(paraMap));
	}

	@Override
	public String updateByPk(List<FastVocabularyDict> pojoList){
		return getService().updateByPk(castToBasePojoList(pojoList));
	}
}
