/*
 * Holds public string constants naming platform module codes, plus one key of a different style.
 * There is no state or behaviour, so callers read the fields directly. The values follow no single
 * pattern: some are bare words and others carry a FAST_ prefix that the field name lacks. Code
 * that compares or stores a module code must therefore use the exact value, never one rebuilt from
 * the field name.
 */
package com.brabelor.fast.db.upgrade.platform.structs.cons;

/**
 * 定义Fast平台常量
 */
public class FastProductInfo {

    /** 邮件 */
    public static final String MODULE_MAIL = "MAIL"; //$NON-NLS-1$

    /**
     * Bare value with no FAST_ prefix, like the mail, SMS and right codes around it.
     */
    public static final String MODULE_FAX = "FAX"; //$NON-NLS-1$

    /** 短信 */
    public static final String MODULE_SMS = "SMS"; //$NON-NLS-1$

    /** 权限 */
    public static final String MODULE_RIGHT = "RIGHT"; //$NON-NLS-1$

    /**
     * Here the value gains a FAST_ prefix that is not in the field name, so stripping MODULE_ from
     * the name does not give the code.
     */
    public static final String MODULE_SCHEDULER = "FAST_SCHEDULER"; //$NON-NLS-1$

    public static final String MODULE_DBLINK = "FAST_DBLINK"; //$NON-NLS-1$

    public static final String MODULE_NAVIGATION = "FAST_NAVIGATION"; //$NON-NLS-1$

    /**
     * The value is a bare word again, in the unprefixed style used for fax and mail.
     */
    public static final String MODULE_RUNTIME = "RUNTIME"; //$NON-NLS-1$

    public static final String MODULE_USERPOST = "USERPOST"; //$NON-NLS-1$

    public static final String MODULE_WORKFLOW = "WORKFLOW"; //$NON-NLS-1$

    /** 工作区域 */
    public static final String MODULE_WORKSPACE = "WORKSPACE"; //$NON-NLS-1$

    /** 消息 */
    public static final String MODULE_MESSAGE = "FAST_MESSAGE"; //$NON-NLS-1$

    /** 任务 */
    public static final String MODULE_TASK = "FAST_TASK"; //$NON-NLS-1$

    /** 服务监控 */
    public static final String MODULE_DOCTOR = "FAST_DOCTOR"; //$NON-NLS-1$

    /** 证书 */
    public static final String MODULE_LICENSE = "FAST_LICENSE"; //$NON-NLS-1$

    /** 应用管理 */
    public static final String MODULE_APPLICATION = "FAST_APPLICATION"; //$NON-NLS-1$

    /** 日志 */
    public static final String MODULE_LOG = "FAST_LOG"; //$NON-NLS-1$

    /** 监控 */
    public final static String MODULE_MONITOR = "FAST_MONITOR"; //$NON-NLS-1$

    /** 电子印鉴 */
    public final static String MODULE_ELECTRONIC_SEAL = "FAST_ELECTRONIC_SEAL"; //$NON-NLS-1$

    /** 系统管理 */
    public static final String MODULE_SYSTEMMANAGER = "FAST_SYSTEMMANAGER"; //$NON-NLS-1$

    /** 电子档案 */
    public final static String MODULE_DOCUMENT = "FAST_DOCUMENT"; //$NON-NLS-1$

    /** 原子数据 */
    public static final String MODULE_ATOMICDATA = "FAST_ATOMICDATA"; //$NON-NLS-1$

    /**
     * 导入 */
    public final static String MODULE_DI_IMP = "FAST_DI_IMP"; //$NON-NLS-1$

    /**
     * 导出 */
    public final static String MODULE_DI_EXP = "FAST_DI_EXP"; //$NON-NLS-1$

    /**
     * 其他 */
    public final static String MODULE_DI_OTHER = "FAST_DI_OTHER"; //$NON-NLS-1$

    /** 应用工作区域 */
    public static final String MODULE_HOME_TIPS = "FAST_HOME_TIPS"; //$NON-NLS-1$

    public static final String MODULE_TEMPRELA = "FAST_TEMPRELA"; //$NON-NLS-1$

    public static final String MODULE_NOTICE = "FAST_NOTICE"; //$NON-NLS-1$

    public final static String MODULE_OPER = "FAST_OPER"; //$NON-NLS-1$

    public static final String MODULE_RELA_INDEX = "FAST_RELA_INDEX"; //$NON-NLS-1$

    public static final String MODULE_RELEVANCY_FUN = "FAST_RELEVANCY_FUN"; //$NON-NLS-1$

    /**
     * The field name has two underscores after MODULE while the value is FAST_REMIND, so callers
     * must spell the field name exactly as it stands.
     */
    public static final String MODULE__REMIND = "FAST_REMIND"; //$NON-NLS-1$

    public static final String MODULE_WEBPLUS = "FAST_WEBPLUS"; //$NON-NLS-1$

    public static final String MODULE_WHITE = "FAST_WHITE"; //$NON-NLS-1$

    public static final String MODULE_AUTHORG = "FAST_AUTHORG"; //$NON-NLS-1$

    public static final String MODULE_CONN_DOCTOR = "FAST_CONN_DOCTOR"; //$NON-NLS-1$

    /**
     * Unlike every other field it has no MODULE_ prefix, and its value is lower camel case rather
     * than upper case.
     */
    public static final String THIRD_USER_INFO = "thirdUserInfo"; //$NON-NLS-1$

}
