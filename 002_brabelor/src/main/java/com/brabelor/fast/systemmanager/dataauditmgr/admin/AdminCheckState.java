/*
 * Defines the two audit states as int codes with display names. convertMap keys each name by the
 * string form of its code, "0" for the unaudited label and "1" for the audited one, for turning
 * stored codes into text.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.admin;

import com.brabelor.framework.api.common.co.BaseAdmin;

import java.util.HashMap;

/**
 * 审核状态
 *
 */
public class AdminCheckState  extends BaseAdmin {
    /** 未审核 */
    public static final int UNCHECK = 0;
    /** 已审核 */
    public static final int CHECKED = 1;
    /** 未审核名称 */
    public static final String UNCHECK_NAME = "未审核";
    /** 已审核名称 */
    public static final String CHECKED_NAME = "已审核";

    public HashMap<String, String> convertMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(String.valueOf(UNCHECK), UNCHECK_NAME);
        map.put(String.valueOf(CHECKED), CHECKED_NAME);
        return map;
    }

}
