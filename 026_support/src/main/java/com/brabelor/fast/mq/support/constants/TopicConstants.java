/*
 * Lists topic identifiers used by the MQ support code, each constant carrying the string that
 * toString returns and setValue matches against. Every string equals its constant's name except
 * TOPIC_BROADCAST_CONSUME_EXCEPTION, which carries CONSUME_EXCEPTION, so lookup by name through
 * valueOf and lookup by string through setValue disagree for that one constant.
 */
package com.brabelor.fast.mq.support.constants;

public enum TopicConstants {

    CACHE("CACHE"),
    CLIENTCACHE("CLIENTCACHE"),
    REMOTECACHE("REMOTECACHE"),
    /**
     * 统一消息中心主题
     */
    MSGCENTER("MSGCENTER"),
    /**
     * 用户主题
     */
    USER("USER"),
    DZDZ("DZDZ"),
    DZDZR("DZDZR"),
    P2P("P2P"),
    /**
     * GZ任务状态主题
     */
    GZ_TASK_STATE("GZ_TASK_STATE"),
    /**
     * MQ集群广播方式同步app脚本主题
     */
    CLUSTER_SYNCFILE("CLUSTER_SYNCFILE"),
    /**
     * MQ集群广播方式快速部署主题
     */
    CLUSTER_SYNCFILE_FASTDEPLOY("CLUSTER_SYNCFILE_FASTDEPLOY"),
    /**
     * 中台交易接口队列
     */
    TA_ZF_COMMUNICATION("TA_ZF_COMMUNICATION"),
    /**
     * 中台交易数据的查询接口
     */
    TAQS_ZF_COMMUNICATION("TAQS_ZF_COMMUNICATION"),

    /**
     * 在线用户信息主题
     */
    ONLINE_USER("ONLINE_USER"),
    /**
     * 执行日志
     */
    EXECUTE_LOG("EXECUTE_LOG"),
    /**
     * 广播消费异常
     */
    TOPIC_BROADCAST_CONSUME_EXCEPTION("CONSUME_EXCEPTION"),

    TEST_TOPIC_BROADCAST("TEST_TOPIC_BROADCAST"),
    TEST_TOPIC_QUEUE("TEST_TOPIC_QUEUE"),
    /**
     * 定时器
     */
    TASKSCHEDULER("TASKSCHEDULER"),
    DB_MIGRATION_SCHEDULER("DB_MIGRATION_SCHEDULER"),
    /**
     * 系统参数
     */
    CUSTOM_PARAM_CONFIG("CUSTOM_PARAM_CONFIG"),
    /**
     * 定时器_调度器完成
     */
    SCHEDULER_COMPLETE("SCHEDULER_COMPLETE"),
    /**
     * 机器人监控请求主题
     */
    ROBOT_MONITOR_REQ("ROBOT_MONITOR_REQ"),

    /**
     * 机器人监控反馈主题
     */
    ROBOT_MONITOR_RES("ROBOT_MONITOR_RES"),
    /**
     * 数据采集监控数据推送
     */
    DATAIMP_MONITOR("DATAIMP_MONITOR"),

    /**
     * 机器人系统监控请求主题
     */
    AUTO_MONITOR_MSG("AUTO_MONITOR_MSG"),


    /**
     * 自动化任务队列
     */
    AUTOMATICTASK("AUTOMATICTASK"),
    /**
     * 自动化任务终止队列
     */
    AUTOMATIC_INST_KILLER("AUTOMATIC_INST_KILLER"),
    /**
     * 自动化任务下发的触发操作队列
     */
    AUTOMATICTASK_TRIGGER_OTHERS("AUTOMATICTASK_TRIGGER_OTHERS"),
    /**
     * 自动化任务全局系统锁的独占队列
     */
    AUTOMATIC_PROCESS_EXCLUSIVE("AUTOMATIC_PROCESS_EXCLUSIVE"),
    /**
     * 分布式监控
     */
    DISTRIBUTED_MONITOR("DISTRIBUTED_MONITOR"),

    PRODUCT_INFO("PRODUCT_INFO"),

    WORKSPACE_SCHEDULER_JOB("WORKSPACE_SCHEDULER_JOB"),
    /**
     * 定时器_工作流完成
     */
    WORKFLOW_COMPLETE("WORKFLOW_COMPLETE"),
    /**
     * 投资顾问消息总线
     */
    TZGL2UCO("TZGL2UCO"),

    /**
     * 流程管理异常信息主题
     */
    AUTO_EXCEPTION("AUTO_EXCEPTION"),

    /**
     * 实例管理主题
     */
    InstanceManagerTopic("InstanceManagerTopic"),

    /**
     * 实例管理主题
     */
    InstanceManagerTopic1("InstanceManagerTopic1"),

    /**
     * 实例管理主题
     */
    InstanceManagerTopic2("InstanceManagerTopic2"),

    /**
     * 消息推送服务主题
     */
    MsgPushClientTopic("MsgPushClientTopic"),

    /**
     * LocalDataService主题
     */
    LOCALDATASERVICE_EXIT_TOPIC("LOCALDATASERVICE_EXIT_TOPIC"),

    MONITOR_COMPLETE("MONITOR_COMPLETE"),

    TA_WORKFLOW("TA_WORKFLOW"),

    /**
     * OMS公共消息队列
     */
    OMS_COM_MSG("OMS_COM_MSG"),

    /**
     * OMS IM消息队列
     */
    OMS_IM_SESSION("OMS_IM_SESSION"),

    /**
     * OMS IM消息队列
     */
    OMS_IM_MSG("OMS_IM_MSG"),

    BASE_FUNDACC("BASE_FUNDACC"),

    FUNDS("FUNDS"),


    SYNCHRONIZED("SYNCHRONIZED"),

    /**
     * 手工执行工作流完成通知
     */
    MANUAL_COMPLETE("MANUAL_COMPLETE"),

    /**
     * 代发消息主题
     */
    OCP_PLATFORM("OCP_PLATFORM"),

    DATINTEGRATION_EXPFILE("DATINTEGRATION_EXPFILE"),
    /**
     * The constant list ends here; a new topic goes before this semicolon with its string in the
     * constructor call, and setValue matching is case-sensitive, e.g. InstanceManagerTopic is not
     * found by INSTANCEMANAGERTOPIC.
     */
    ;

    /**
     * Set once by the constructor and never reassigned in this enum.
     */
    private String value;

    TopicConstants(String value) {
        this.value = value;
    }

    /**
     * Returns the topic string rather than name(), so TOPIC_BROADCAST_CONSUME_EXCEPTION prints as
     * CONSUME_EXCEPTION.
     */
    @Override
    public String toString() {
        return value.toString();
    }

    /**
     * Ignores the constant it is called on and scans values() in declaration order for an exact
     * string match; an unknown or null argument yields null, since equals(null) is false. Example:
     * setValue("CONSUME_EXCEPTION") returns TOPIC_BROADCAST_CONSUME_EXCEPTION.
     */
    public TopicConstants setValue(String value) {
        for (TopicConstants t : TopicConstants.values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        // Returning null rather than throwing means callers must check the result.
        return null;
    }
}
