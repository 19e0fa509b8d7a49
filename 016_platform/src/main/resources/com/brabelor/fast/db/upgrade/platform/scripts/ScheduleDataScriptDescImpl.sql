-- ScheduleDataScriptDescImpl: statements of script "taskScheduler002" (one per ';', '--' starts a comment); the original rows are not in the repository
-- the automation's global parameter items (T_T_AUTO_GLOAB_PARAM) that the message policy reads by code:
-- N_PARAM_TYPE 1 message policy, 2 time setting, 3 default rights; N_APP_SCORPE 0 all, 1 process, 2 task
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('processStart', 1, 'processStart', '流程启动', 1);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('processFinish', 1, 'processFinish', '流程结束', 1);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('instanceExecComplete', 1, 'instanceExecComplete', '实例完成', 1);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('instanceExecException', 1, 'instanceExecException', '实例异常', 1);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('instanceManulExec', 1, 'instanceManulExec', '实例重新执行', 1);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskStart', 1, 'taskStart', '任务开始', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskExecOverTime', 1, 'taskExecOverTime', '节点耗时超过阈值', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskExecExeception', 1, 'taskExecExeception', '任务执行异常', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskExecComplete', 1, 'taskExecComplete', '任务执行完成', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskForceSkip', 1, 'taskForceSkip', '任务申请跳过', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskApproveSkip', 1, 'taskApproveSkip', '任务审批跳过', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('taskManulExec', 1, 'taskManulExec', '任务重新执行', 2);
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('userTaskHandle', 1, 'userTaskHandle', '用户任务处理', 2);
-- the node's time threshold in minutes (C_VALUE) that gates taskExecOverTime
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('userTask', 2, 'userTask', '节点耗时阈值', 2);
-- the global executing user (C_VALUE): the policy mails' sender, the to-do's user when a process names none
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('ProcessExec', 3, 'ProcessExec', '执行用户', 0);
-- the product states (C_VALUE, ','-separated) whose portfolios a multi-instance process runs; others are skipped
INSERT INTO T_T_AUTO_GLOAB_PARAM (C_IDEN, N_PARAM_TYPE, C_PARAM_CODE, C_PARAM_NAME, N_APP_SCORPE) VALUES ('productHandleState', 0, 'productHandleState', '产品状态', 0);
