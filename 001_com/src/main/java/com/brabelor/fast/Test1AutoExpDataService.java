/*
 * Serves fixed data for the route data service. queryRelValueByCode ignores its code and returns
 * test1 to test3, and queryCodeDataSource maps test1 through test10 to numbered labels.
 */
package com.brabelor.fast;

import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Test1AutoExpDataService extends ServiceBus<Test1AutoExpDataService> implements IAutoExpRouteDataService {
    @Override
    public List<String> queryRelValueByCode(String code) {
        List<String> list = new ArrayList<>();
        list.add("test1");
        list.add("test2");
        list.add("test3");
        return list;
    }

    @Override
    public HashMap<String, String> queryCodeDataSource() {
        HashMap<String, String> map = new HashMap<>();
        // The bound is inclusive, so the map gets ten entries. Because it is a HashMap, iteration
        // order need not follow insertion.
        for(int i=1; i<= 10;i++){
            map.put("test"+i,"枚举名称"+i);
        }
        return map;
    }
}
