/*
 * Runs a one-off check from main that parses a fixed JSON job message into a map and then binds
 * its jobObject entry to TaskObject.
 */
package com.brabelor.fast.task.automatic.mq;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.Map;

public class TEst {


    public static void main(String[] args) {
        test();

    }


    public static void test() {
        String data = "{\"jobObject\":{\"uniqueCode\":\"gloabValidTimeTask\",\"taskCode\":\"gloabValidTimeTask\",\"scheduleTrigerStr\":null,\"triggerDescs\":null,\"runningParams\":null,\"holiday\":[],\"taskItem\":null},\"action\":\"DEL\",\"type\":2}";

        Map<String, Object> result = JsonUtil.toMap(data, String.class, Object.class);

        // The nested map is serialized back to JSON before binding, and the resulting object is
        // not used further.
        TaskObject objTaskObject = JsonUtil.toBean(JsonUtil.toString(result.get("jobObject")), TaskObject.class);
    }

}
