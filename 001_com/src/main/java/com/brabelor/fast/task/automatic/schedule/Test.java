/*
 * Builds a string and a small map in main and does nothing further with them.
 */
package com.brabelor.fast.task.automatic.schedule;

import java.util.HashMap;
import java.util.Map;

public class Test {
    public static void main(String[] args) {

        String text = "test";
        Map<String, String> map = new HashMap<String, String>();

        map.put("aa", "aa");
    }
}
