/*
 * Exposes the inherited ServiceBus condition query and insert through IRightService. register
 * casts each SysFun to BasePojo and inserts the whole list through the inherited insert, returning
 * its string result unchanged.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.support.right.service.IRightService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RightService extends ServiceBus<RightService> implements IRightService {

	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap){
	
		return super.queryByCondition(paraMap);
	}

	@Override
	public String register(List<SysFun> sysFuns) {
		return insert(convertToBasePojos(sysFuns));
	}
	/**
	 * Each element must be a BasePojo or the cast throws ClassCastException; a null list fails in
	 * the loop.
	 */
	private <T> List<BasePojo> convertToBasePojos(List<T> pojos){
		List<BasePojo> list = new ArrayList<BasePojo>();
		for (T t : pojos) {
			list.add((BasePojo) t);
		}
		return list;
	}

}
