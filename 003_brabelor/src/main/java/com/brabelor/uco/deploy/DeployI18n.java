/*
 * Holds message templates where {0} is the object and {1} the outcome, and format fills them
 * through MessageFormat. For example, F_ADD_OPERATION with "分组" and M_SUCCESS gives "分组新增成功".
 */
package com.brabelor.uco.deploy;

import java.text.MessageFormat;

/**
 * 部署空间管理的提示信息，format 把对象和结果填入模板，如"元数据查询失败"
 */
public class DeployI18n {

    public static final String F_SELECT_OPERATION = "{0}查询{1}";
    public static final String F_ADD_OPERATION = "{0}新增{1}";
    public static final String F_UPDATE_OPERATION = "{0}修改{1}";
    public static final String F_DELETE_OPERATION = "{0}删除{1}";
    public static final String M_SUCCESS = "成功";
    public static final String M_FAILING = "失败";

    protected DeployI18n() {}

    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }
}
