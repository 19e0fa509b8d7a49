package com.brabelor.framework.api.busoperservice;

import java.lang.reflect.Method;
import java.util.List;

import com.brabelor.framework.api.mvc.biz.IService;

/**
 * Runs one method of a business-operation service, and gives the business items of a function (its item
 * tree: [root], the function, its groups and their detail items).
 */
public interface IBizControlService {

	void init(IService service, Method method, Object[] args);

	Object doMethod() throws Exception;

	List<BizItem> getBizAllItems(String funCode, List<String> itemCodes);
}
