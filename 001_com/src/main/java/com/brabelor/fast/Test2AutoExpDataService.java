/*
 * Serves a second fixed data set for the route data service, so two implementations can be told
 * apart: every code resolves to value1, and the data source holds five numbered entries.
 */
package com.brabelor.fast;

import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Test2AutoExpDataService extends ServiceBus<Test1AutoExpDataService> implements IAutoExpRouteDataService {
    @Override
    public List<String> queryRelValueByCode(String code) {
        // The code argument is ignored, so every lookup returns the single-element list [value1].
        List<String> list = new ArrayList<>();
        list.add("value1");
        return list;
    }

    @Override
    public HashMap<String, String> queryCodeDataSource() {
        HashMap<String, String> map = new HashMap<>();
        // The map holds value1 to value5, five entries, and only value1 is also returned by the
        // lookup above.
        for(int i=1; i<= 5;i++){
            map.put("value"+i,"测试"+i);
        }
        return map;
    }
}
