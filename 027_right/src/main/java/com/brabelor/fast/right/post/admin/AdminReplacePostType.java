/*
 * Holds the two post-replacement type codes with their display names, and pairs each code with its
 * name in a lookup map.
 */
package com.brabelor.fast.right.post.admin;

import java.util.HashMap;

public class AdminReplacePostType {

    public static final int ENTRUST_TYPE = 0;  //委托
    public static final int TRANSFER_TYPE = 1; //交接

    public static final String ENTRUST_TYPE_NAME = "委托";
    public static final String TRANSFER_TYPE_NAME = "交接";

    public AdminReplacePostType() {
    }

    /**
     * Builds a new map on every call, keyed "0" and "1" by applying String.valueOf to the two
     * codes.
     */
    public HashMap<String, String> convertMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(String.valueOf(AdminReplacePostType.ENTRUST_TYPE), AdminReplacePostType.ENTRUST_TYPE_NAME);
        map.put(String.valueOf(AdminReplacePostType.TRANSFER_TYPE), AdminReplacePostType.TRANSFER_TYPE_NAME);
        return map;
    }
}
