package com.brabelor.framework.api.busoperservice;

import java.util.List;

/** The business items of a function (its item tree: [root], the function, its groups and their detail items). */
public interface IBizControlService {

	List<BizItem> getBizAllItems(String funCode, List<String> itemCodes);
}
