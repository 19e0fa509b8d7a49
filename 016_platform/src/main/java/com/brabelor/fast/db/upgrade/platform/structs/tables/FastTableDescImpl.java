package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ColumnBuilder;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.api.IndexBuilder;
import com.brabelor.fast.db.upgrade.support.api.ProcedureBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.api.ViewBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.TIMESTAMP;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength.VARCHAR2;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.api.ObjectBuilder;
import static com.brabelor.fast.db.upgrade.support.script.enums.UpdateType.REQUEST;
import static com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength.CLOB;

/**
 * Describes the platform's own tables, views, procedures and functions for the upgrade. All of the
 * work happens in execute, which runs each build step in turn.
 */
public class FastTableDescImpl extends BaseStructDesc {

	/**
	 * Stays null until execute assigns it. The build methods call it directly, so they only work
	 * when run from execute.
	 */
	private TableBuilder tableBuilder = null;
	
	private ColumnBuilder colBuilder = null;
	
	private ViewBuilder viewBuilder = null;

	private IndexBuilder indexBuilder = null;
	
	private ProcedureBuilder procedureBuilder = null;
	
	private FunctionBuilder functionBuilder = null;
	
	
	/**
	 * Runs every build step in the listed order. Nothing here catches an exception, so the first
	 * step that throws stops every step after it. A step's position therefore decides which later
	 * tables are still attempted after a failure.
	 */
	public void execute() throws Exception {
		// The builders must be fetched before any build call. The fields start as null, and the
		// build methods use them without checking.
		tableBuilder = getTableBuilder();
		colBuilder = getColumnBuilder();
		viewBuilder = getViewBuilder();
		procedureBuilder = getProBuilder();
		functionBuilder = getFunBuilder();
		indexBuilder = getIndexBuilder();
		
		buildT_S_APP();// 应用配置表
		buildT_S_DATA_META(); // 数据元
		buildT_S_FUN_META();//功能元
		buildT_S_REPLACE_POST();// 岗位增加轻量级补丁排序表
		buildT_S_REPLACE_POST_DETAIL();// 用户所需要补丁
		buildT_S_REPLACE_POST_DATA();// 补丁数据记录表
		
		buildT_DI_DB_CFG();// 数据库配置
		buildT_S_DT_TD_MODE();// 交易方式
		buildT_S_DA_SEC_VAR();// 证券品种
		buildT_S_SYS_WORD();// 系统缺省值
		buildT_S_VATPLAN_REMIND();// 增值税方案设置提醒
		buildT_S_APP_BASE_INFO();// 应用注册表配置
		buildT_S_APP_CFG_INFO();// 云平台配置表
		buildT_S_APP_LINK();// 应用访问URL信息

		buildT_S_AUTH_BAIL(); // 认可保证金表
		buildT_S_AUTH_BAIL_DTL(); // 认可保证金明细表
		buildT_S_BAIL(); // 保证金表
		
		buildT_S_BIZ_LOG(); // 业务日志
		buildT_S_CORP_ORG();
		buildT_M_CONFIG(); // 模板配置表
		buildT_M_MESSAGE();
		buildT_S_DDT_DATA();
		buildT_S_EMAIL_ACCOUNT();
		buildT_S_ERR_LOG();
		buildT_S_FUN_CUSTOM();
		buildT_S_DATA_CUSTOM();
		buildT_S_FUN_RELA();
		buildT_S_FUN_RIGHTS();
		buildT_S_MAIL_POLICY();
		buildT_S_MAIL_POLICY_RELA();
		buildT_S_MAIL_SERVER();
		buildT_S_MAIL_EXTRA_INFO(); // 单独发送邮件的额外信息
		buildT_S_MESSAGE();
		buildT_S_M_DOCUMENT(); // 文档表
		buildT_S_M_DOC_PROP();
		buildT_S_M_DOC_SERVER();
		buildT_S_M_DOC_SQL();
		buildT_S_M_REMIND_POLICY();// 提醒方式表
		buildT_S_M_REMIND_POLICY_RELA();//提醒方式关联表
		buildT_S_M_TEMPLATE();
		buildT_S_M_TEMPRELA();
		buildT_S_NAVIGATION();
		buildT_S_OG_RELA();
		buildT_S_OPER_GROUP();// 操作组表
		buildT_S_OPER_LOG();// 操作日志表
		buildT_S_OPER_LOG_SUB();// 操作日志表
		buildT_S_POST();// 岗位表
		buildT_S_POST_OPERGRP();// 岗位权限表
		buildT_S_POST_PORT_USER();// 岗位用户表
		buildT_S_POST_RELA();// 岗位关联表
		buildT_S_POST_RIGHTS();// 岗位权限表
		buildT_S_POST_ROLE();// 岗位角色表
		buildT_S_PROD_FILTER();// 产品层归滤器
		buildT_P_AB_PORT(); // 组合（产品状态、简称：027的数据权限）
		buildT_S_PWD_HIST();
		buildT_S_REMIND();
		buildT_S_ROLE(); // 角色表
		buildT_S_ROLE_RELA();//	角色关系表
		buildT_S_SAFE_SYSTEM();

		buildT_S_SENDED_MAIL();
		buildT_S_EMAIL_CONTACTS(); // 邮件通讯录
		buildT_S_MAIL_ATT_PATH();// 邮件附件路径表
		buildT_S_STATISTIC();
		buildT_S_ONLINE_USER();// 在线用户登录表

		buildT_S_USER(); // 用户表
		buildT_S_USER_RELA(); // 用户关联表
		buildT_S_VERSION();
		buildT_S_VERSION_INFO();
		buildT_S_WF_BUS_OPER();
		buildT_S_WF_DISPATCH(); // 流程转办表
		buildT_S_WF_FORM();
		// 与业务流程相关设计的数据
		buildT_S_WF_NODE_DETAILS(); // 环节处理详细表
		buildT_S_WF_NODE_INFO(); // 环节信息表
		buildT_S_WF_NODE_PROPERTY();
		buildT_S_WF_NODE_STATUS(); // 环节状态表
		buildT_S_WF_PROCESS_GROUP();
		buildT_S_WF_PROCESS_INFO();
		buildT_S_WF_PROC_INST_LOCK();
		buildT_S_WF_PROCESS_THEME();

		buildT_S_WF_RELA(); // 流程关联关系
		buildT_S_WF_TASK_INFO(); // 流程任务信息表
		buildT_S_WORKSPACE();
		buildT_S_WORKSPACEAUTHORITY();
		buildT_S_WS_FUN_RIGHTS();

		// 调度开始
		buildT_T_EXCEPTION(); // 系统异常表
		buildT_T_ITEM(); // 计划子项信息表
		buildT_T_JOB();

		buildT_T_PARAMS();
		buildT_T_PARAM_META();
		buildT_T_REMIDR(); // 执行计划延迟时间表
		buildT_T_SYSTEM(); // 调度期间日历序列
		buildT_T_TASK(); // 计划任务信息表
		buildT_T_TRIGGER(); // 触发器表

		buildT_V_WF_WORKFLOW();//流程与任务视图
		buildT_S_SMS_POLICY();//短信网关表
		buildT_S_SMS_POLICY_RELA();//短信网关关联表
		buildT_S_SENDED_SMS();//短信发送历史表
		buildT_S_DATA();
	    //用户岗位
		buildT_S_USER_POST_EDIT(); // 用户岗位可编辑人群
		buildT_S_USER_POST(); // 用户岗位
		buildT_S_USER_POST_DATA(); // 用户岗位组合配置信息
		buildT_S_OPER_VALUE(); //操作值表

		buildT_S_FUN_PLAN(); //功能方案
		buildT_S_RELEVANCY_FUN(); //功能关联关系

		buildT_S_NOTICE_DETAIL();//行级通知对照表
		buildT_T_EVENT();

	    buildT_S_WF_SYSFUN_VAR();
	    buildT_S_WF_SYSFUN();
	    buildT_S_NOTICE();
	    buildT_S_WF_SYSFUN_BTN();
	    buildT_S_WF_CUST_LISTEN();
	    buildT_S_WF_CUST_DELEGATE();
	    
	    buildT_S_DATAENCLOSURE(); // 附件表
	    buildT_S_MAIL_POLICY_BASE(); // 邮件网关基础属性
	    buildT_S_MAIL_POLICY_EXT(); // 邮件网关扩展属性
	    buildT_S_WHITENAME(); // 免验证账号
	    buildT_S_CONN_DOCTOR(); // 连接诊断
	    buildT_S_USER_MAC(); // 用户客户端mac地址
	    buildT_S_FUN(); // 功能信息
	    buildT_S_LIC_BASEINFO(); // 授权功能点分组基本信息
	    buildT_S_LIC_RES_DETAIL(); // 授权功能点详细信息
	    buildT_S_LIC_RES_GROUP(); // 授权功能点分组对照表
	    buildT_S_LIC_RES_GROUP_PRE(); // 授权功能点分组预授权信息信息对照表
	    buildT_S_LIC_RES_EXT(); // 授权功能点扩展对照表
	    buildT_S_DV_VOC(); // 字典表详细信息	
	    buildT_S_VOC_SCREEN(); // 字典表筛选数据	
	    
	    buildV_LIC_S_FUN(); //功能视图
	    buildV_LIC_V_IMP_DEPLOY();//视图
	    buildV_LIC_S_DV_VOC();//字典视图
	    buildV_S_FUN();
	    buildV_S_DV_VOC(); //最新字典值
	    buildT_S_FUN_USER_CUSTOM();
	    buildT_S_AUTHORIZATION();
	    
	    buildT_S_BIZ_CONVERT();//工作区业务类型转换表
	    buildPRC_GET_SEQUENCE_ID();
	    
	    buildT_S_DATA_MOVE(); // 数据归档记录表
	    buildT_S_DATA_CLEAN(); // 数据清理记录表
	    buildT_S_ELECTRONIC_SEAL(); // 电子印章配置表
	    buildT_S_DATA_GROWTH(); // 数据增长趋势表
	    buildT_S_ELE_CATEGORY(); // 电子印章种类表

	    buildT_V_IMP_DEPLOY(); //部署主表
	    buildT_V_IMP_GROUP(); //部署组表
	    buildT_V_IMP_GROUP_PATH();//部署路径表
	    buildT_V_IMP_GROUP_FILE(); //部署文件表
	    buildT_V_IMP_GROUP_PORT();
	    buildV_V_IMP_DEPLOY(); //部署视图
	    buildT_V_FILE_DOWNLOAD_MGR();
	    
	    buildT_DI_FTP_CFG(); // FTP配置表
	    buildT_DI_DS(); // 数据源表
	    buildT_DI_FILE_CFG(); // 文件配置表
	    buildT_DI_DEPLOY(); // 部署主表
	    buildT_DI_DATA_RULE();//数据规则表
	    buildT_DI_OUT_CFG();//接口导出配置表
	    buildT_DI_GROUP();
	    buildT_S_CUSTOM_RECORD(); // 布局升级功能的前置检查表
	    
	    /*清算分析报表升级*/
	    buildT_R_TREP_DEF_BASIC();
	    buildT_R_TREP_DATA_DETAIL();
	    buildT_R_TREP_DATA_SUMM();
	    buildT_R_TREP_DEF_COND();
	    buildT_R_TREP_DEF_GROUP();
	    buildT_R_TREP_DEF_GROUP_PATH();
	    buildT_R_TREP_DEF_IF_PORT();
	    BUILDT_R_TREP_DEF_FORM_PARAM();
	    buildT_R_TREP_DEF_SCHEMA();
	    // 自定义界面配置制作母版表
	    buildT_R_CUSTOM_INTE();
	    buildT_S_FAX_POLICY_BASE(); // 传真策略基础信息
	    buildT_S_FAX_POLICY_EXT(); // 传真策略扩展信息
	    
	    buildT_S_FAX_SERVER_BASE(); // 传真服务器基础信息
	    buildT_S_FAX_SERVER_EXT(); // 传真服务器扩展信息
	    
	    buildT_S_SMS_SERVER_BASE(); // 短信星空网关基础信息
	    buildT_S_SMS_SERVER_EXT(); // 短信服务器理扩展信息
	    
	    buildT_S_SMS_POLICY_BASE(); // 短信策略基础属性
	    buildT_S_SMS_POLICY_EXT(); // 短信策略扩展属性
	    buildT_S_SMS_CONTACTS(); // 短信通讯录表
	    buildT_S_SEND_SMS(); // 短信发送表
	    // 工作流流程自定义表单
	    buildT_S_WF_WIDGET_VALUE(); // 控件值表
	    buildT_S_WF_CUSTOM_FORM(); // 自定义表单主表
	    buildT_S_WF_CUS_FOMR_ELES(); // 自定义表单元属性表
	    buildT_S_WF_FORM_ELE_INST(); // 自定义表单实例
	    buildT_S_WF_DATA_WIDGET(); // 自定义表单与数据控件中间表
	    buildT_S_M_REMIND_CONFIRM();
	    buildT_S_RESOURCE();
	    buildT_S_RESOURCE_LOG();
	    buildT_S_RESOURCE_CACHE();
	    buildT_S_DOCUMENT_TYPE();
	    buildT_S_DOCUMENT_CONFIG();
	    buildT_S_DOCUMENT_CONFIG_EXT();
	    buildT_S_DOC_DYNAMIC_CHECK_RULE();
	    buildT_S_FAX_SEND_INFO();
	    buildT_S_SEAL_FILE(); // 印章主表
	    buildT_S_ELECSEAL_BASE(); // 印章策略基础属性
	    buildT_S_ELECSEAL_EXT(); // 印章策略扩展属性
	    buildT_S_AUTH_ORG(); // 金额授权机构管控表
	    buildT_S_DEPLOY_GROUP(); //导出部署表
	    buildT_S_DEPLOY_ITEM(); // 功能部署表
	    
	    buildT_S_FORM(); // 表单主表
	    buildT_S_FORM_DATA_ID(); // 数据ID表
	    buildT_S_FORM_ITEM(); // 项	表
	    buildT_S_FORM_RECORD(); // 记录表
	    buildT_S_FORM_TABLIB(); // 表头表
	    buildT_S_FORM_ITEM_RIGHTS();
	    buildT_S_FORM_DATA_STATE();
	    buildT_S_FORM_FIELD();//表单字段表
	    buildT_S_USER_CONFIG(); // 用户配置表
	    buildT_IM_DI_TIMESTAMP(); //数据采集工作区专用时间戳接口
	    
	    buildT_S_MSG_TYPE  ();//消息提醒类型表
	    buildT_S_MSG_RIGHT ();//消息提醒权限表
	    buildT_S_MSG_SUBSCRIPT ();//消息提醒订阅表
	    
	    buildACT_GE_PROPERTY();
	    buildACT_RE_DEPLOYMENT() ; 
	    buildACT_GE_BYTEARRAY();
	    buildACT_RE_MODEL();
	    buildACT_RE_PROCDEF();
	    buildACT_RU_EXECUTION();
	    buildACT_RU_JOB();
	    buildACT_RU_TASK();
	    buildACT_RU_IDENTITYLINK();
	    buildACT_RU_VARIABLE();
	    buildACT_RU_EVENT_SUBSCR();
		buildACT_EVT_LOG();
		buildACT_EVT_LOG_SEQ();
		buildACT_PROCDEF_INFO();
	    buildACT_HI_PROCINST();
	    buildACT_HI_ACTINST();
	    buildACT_HI_TASKINST();
	    buildACT_HI_VARINST();
	    buildACT_HI_DETAIL();
	    buildACT_HI_COMMENT();    
	    buildACT_HI_ATTACHMENT(); 
	    buildACT_HI_IDENTITYLINK() ;  
	    buildACT_ID_USER();
	    buildACT_ID_GROUP();
	    buildACT_ID_MEMBERSHIP();
	    buildACT_ID_INFO();
	    buildT_S_FUN_REPORT();
	    buildT_S_EXPORTCOLUMNPLAN_SUB();
	    buildT_S_EXPORTCOLUMNPLAN();
	    buildT_S_SENDED_FAX(); // 未发送的传真表
	    buildAOFAX_SEND_TASK();//系统任务表
	    buildT_S_LINK_MAN(); // 联系人表
	    buildT_T_TASK_EVENT_MAP();//计划任务事件配置
	    buildT_S_MAIL_CONTACT_GROUP_RELA();
	    buildT_S_MAIL_CONTACT_GROUP();
		buildT_M_DASHBOARD();// 首页自定义仪表盘表
		buildT_M_INDEX_DASHBOARD();
		buildT_M_INDEX_NEW(); // 新首页消息表
		buildT_T_ITEM_AUTOMATIC();
		buildT_T_AUTO_PROCESS_TRIGGER();
		buildT_T_AUTO_FILE();
		buildT_T_AUTO_FILE_RE_INTERFACE();//文件路径
		buildT_T_AUTO_MATCH_INTERFACE();//文件匹配接口
		buildT_T_AUTO_INSTANCE_INTERFACE();//实例生成接口
		buildT_T_AUTO_ROUTE_DICT(); // 流程实例路由配置字典表
		buildT_T_PROCESS_INSTANCE();
		buildT_T_PROCESS_INSTANCE_PARAM();
		buildT_T_PROCESS_INST_BATCH();
		buildT_T_PROCESS_INST_DIMENSION();
		buildT_T_PARAM_CONFIG(); // 参数配置表
		buildT_T_AUTO_PROCESS();
		buildT_T_AUTO_PROCESS_TASK();
		buildT_T_AUTO_PROCESS_USER();
		buildT_T_AUTO_PROCESS_VAR();
		buildT_T_AUTO_PROCESS_DIMENSION();
		buildT_T_AUTO_PROCESS_FOLLOW();
		buildT_T_AUTO_TASK_CONFIG_PARAM();
		buildT_T_AUTO_TASK_CHECK();
		buildT_T_AUTO_TODO();
		buildT_T_AUTO_MEMBER();
		buildT_T_AUTO_GLOAB_PARAM();
		buildT_T_AUTO_GLOAB_PARAM_VAL();
		buildR_AUTOMATIC_INST_MONITOR(); // 自动化实例监控面板
		buildT_T_AUTO_XBCHECK();//小铂记录表
		buildT_S_WF_NODE_EXCEPTIONS();//流程节点异常记录表
		buildT_T_Task_EXE_RESULT();//计划任务执行结果表
		buildT_T_AUTO_TASK_DIS_CONFIG(); // 任务派发
		buildT_T_AUTO_MSG();
		buildT_T_AUTO_MSG_CONTENT();
		buildT_T_AUTO_USER_GRADE();
		buildT_T_AUTO_PROCESS_EXCLUSIVE();
		buildT_T_AUTO_PROC_EXCL_RELA();
		buildT_T_AUTO_USER_DEFAULT();
		buildT_V_FILE_DOWNLOAD_LOG();
		buildT_V_FILE_DOWNLOAD_LOGDETAIL();
		buildT_T_AUTO_DEPEND_INFO(); // 流程实例依赖信息表
		buildT_T_TASK_POST_RELA();//计划任务岗位关系表
		//预置报表利用文件路径
		buildT_R_REPORT_PATH();//导出路径参数配置表
		buildT_R_REPORT_PATH_DETAIL();//导出路径参数配置表
		buildT_R_REPORT_PATH_EXT();//导出路径参数配置表
		buildF_CONCAT_ARRAY();// 字段转换
		buildT_T_SYSTEM_INFO();//系统运行计划
		buildR_AUTOMATIC_INST_PORT_MONITOR();
		buildT_S_WS_RIGHT();
		buildT_S_WS_PLAN(); // 岗位套餐信息表
		buildT_S_WS_PLAN_DETAIL(); // 岗位套餐明细表
		buildT_S_WS_PLAN_RIGHT(); // 岗位套餐权限表
		buildT_T_AUTO_KJDP_BASEPARA(); // 税务套餐基础参数表
		buildT_T_AUTO_KJDP_BASEPARA_VAL(); // 税务套餐基础参数值表
		buildT_T_AUTO_KJDP_COLUMN(); // 税务套餐穿梭框备选项表
		buildT_T_AUTO_KJDP_COL_DATA(); // 税务套餐穿梭框已选数据表
		buildT_V_IMP_GROUP_RULE();
		buildT_V_IMP_GROUP_RULE_RELA();
		buildT_S_BIZ_PLAN();
		buildT_S_BIZ_PLAN_FIRST();//工作区首页规划方案表
		buildT_S_WS_COMMON_CONFIG(); // 工作区通用配置表
		buildT_S_WS_SPE_CONFIG(); // 工作区特殊配置表
		buildT_S_DICT();//平台级字典配置表
		buildT_S_FUN_FUNCTION(); // 功能或功能点及配置参数关系表
		buildT_T_AUTO_PROCESS_ROLE(); // 自动化流程角色信息表
		buildT_T_AUTO_ROLE_USER_LINK(); // 自动化岗位与工作区绑定信息表
		buildT_T_AUTO_ROLE_USER_PORT(); // 自动化岗位促发端口信息表
		buildT_S_WS_CONFIG_PARAM(); // 工作区可选框配置表
		buildT_S_WS_BASE_PARAM(); // 工作区基础数据表
		buildV_T_AUTOMATIC_NODE_TASK();//流程环节进入任务信息视图
		buildT_S_DEPLOY_CONFIG();
		buildT_T_AUTO_PROCESS_LOG(); // 流程实例日志表
		buildT_T_AUTO_PROCESS_GROUP(); // 实例合并表
		buildT_T_AUTO_PROCESS_USER_RIGHT(); // 用户权限表
		buildT_T_OT_DAY_SET();//自动化调度时间配置
		buildT_T_AUTO_PORT_MAP();
		buildT_T_TASK_COL_INFO();//节点任务数据汇总表
		buildT_T_COL_ITEM_LINK();//任务和计划任务与节点任务数据汇总表关系表
		buildT_T_AUTO_FIN_PORT();
		buildT_T_PROC_INST_OPER();
		buildT_T_PROC_INST_OPER_HIS();
		buildT_T_AUTO_KJDP_REMIND_RELA(); // 岗位标签提醒配置
		buildT_T_PORT_SOURCEKEY_STA();
		buildT_T_PORT_SOURCEKEY_IMP();
		buildT_T_PORT_SOURCEKEY_INST();
		buildT_S_MT_INDEX(); // 元数据索引表
		buildT_S_MT_INDEX_DS(); // 索引数据源字段配置
		buildT_S_MT_INDEX_VIEW(); // 索引字段对应翻译配置
		buildT_S_MT_INDEX_PARAMS_T();
		buildT_S_MT_INDEX_PARAMS_V();
		buildT_S_MT_ANALYZER_CFG(); // 索引分词器配置
		buildT_S_MT_SCHEDULE_CFG(); // 自定义计划任务
		buildT_S_MT_DASHBOARD();//仪表盘主表
		buildT_S_MT_INDEX_DB();//索引数据源
		buildT_S_MT_INDEX_DB_PARA();//索引数据源参数配置
		buildT_R_TREP_DEF_IF_MERGECFG();
		buildT_S_RESOURCE_PORT();
		buildT_S_RESOURCE_PORT_RELA();
		buildT_S_MAIL_SERVER_BASE();
		buildT_S_MAIL_SERVER_EXT();
		buildT_S_SV_CHAIN();
		buildT_S_SV_CHAIN_STACK();
		buildT_S_MT_SQL(); //监控运行SQL主表
		buildT_S_MT_SQL_PLAN(); //监控运行SQL的计划表（批次）表
		buildT_S_WF_TASK_STATUS(); //流程任务表状态表
		buildT_S_MT_THREAD_PLAN();//接口方案执行批次表
		buildT_FAST_S_PD_SQL_SCRIPT();//性能诊断-SQL诊断数据表
		buildT_FAST_S_PD_DATASOURCE();//性能诊断-数据源诊断数据表
		buildT_S_INF_VAR();
		buildT_S_DISABLE_FUN();
		buildT_S_WEBSERVICE();
		buildT_S_BUSINESS_PLAN();//业务接口导出方案表
		buildT_S_LIC_RES_BUTTON();//按钮表
		buildV_LIC_S_LIC_RES_BUTTON();//按钮表
		buildV_S_FUN_RIGHTS();
		buildT_C_CP_THD_USER();//清算发送数据路径表
		buildFAXSTAT();//传真发送统计视图
		buildT_S_FAXSEND_INFO(); // 传真发送信息表
		buildT_S_WF_CHECK_PROCESS_INFO(); // 流程暂停任务信息表
		
		// 任务/流程终止组件_参数表
		buildT_T_AUTO_INST_STOP_PARAM();
		buildT_T_AUTO_KJDP_REMIND_MSG();// --税务代理服务提醒表
		buildT_S_CLIENT_UPDATE(); // 客户端更新配置表
		buildT_S_CUSTOM_CONFIG();// 自定义配置表
		buildT_S_VERIFICATION_CODE();
		buildT_S_AUTOMATIC_CUST_DICT();
	}

	
	/**
	 * Defines T_R_REPORT_PATH_EXT, keyed by C_IDEN, with a separate index on C_CODE. It passes the
	 * same update metadata to build as the DETAIL table below.
	 */
	private void buildT_R_REPORT_PATH_EXT() throws Exception {
		// The C_IDEN default is written as an SQL literal with its quotes, so it yields a
		// one-space string. Only C_IDEN is covered by the primary key in this chain, and C_CODE
		// gets a plain index. Columns, the key and the index are all added before build, which
		// ends the chain.
		tableBuilder.createTable("T_R_REPORT_PATH_EXT", "导出路径参数配置表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID")
				.addColumn("N_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 5, false, "", "序号")
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "路径名称")
				.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "路径代码")
				.noRecycle()
				.addPrimaryConstraint("PK_R_REPORT_PATH_EXT", "C_IDEN") // 增加主键约束
				.createIndex("IDX_R_REPORT_PATH_EXT","C_CODE")
				.build(UpdateType.REQUEST, "85682", "【示例客户】自动化导出恒生估值表 ", "developer@company.example", "2020-04-15");
	}

	/**
	 * Defines T_R_REPORT_PATH_DETAIL, keyed by C_IDEN. C_CODE is indexed so rows can be looked up
	 * by path code.
	 */
	private void buildT_R_REPORT_PATH_DETAIL() throws Exception {
		// C_IDEN takes the same quoted one-space default as in the EXT table. Apart from the key,
		// this chain differs from EXT only in its columns. C_VALUE allows up to 500 characters,
		// against 200 for names and codes.
		tableBuilder.createTable("T_R_REPORT_PATH_DETAIL", "导出路径参数配置表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "序号")
				.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "路径值")
				.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "路径代码")
				.noRecycle()
				.addPrimaryConstraint("PK_R_REPORT_PATH_DETAIL", "C_IDEN") // 增加主键约束
				.createIndex("IDX_R_REPORT_PATH_DETAIL","C_CODE")
				.build(UpdateType.REQUEST, "85682", "【示例客户】自动化导出恒生估值表 ", "developer@company.example", "2020-04-15");
	}



    /**
     * 自动化导出恒生估值表
     */
    private void buildT_R_REPORT_PATH() throws Exception{
        //导出路径参数配置表
        tableBuilder.createTable("T_R_REPORT_PATH", "导出路径参数配置表")
                .addColumn("C_IDEN", VARCHAR2, 50, false, "' '", "ID")
                .addColumn("C_CODE", VARCHAR2, 50, false, "", "代码")
                .addColumn("C_NAME", VARCHAR2, 200, false, "", "名称")
                .addColumn("C_PARENT_CODE", VARCHAR2, 200, false, "", "上级代码")
                .addColumn("C_DISPLAY_CODE", VARCHAR2, 200, false, "", "实际代码")
                .addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "", "代码类型 0 组合 1 资产类型  2 接口 ")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "审核状态")
                .addColumn("C_CHECK_TIME", VARCHAR2, 30, true, "", "审核时间")
                .addColumn("C_CHECK_BY", VARCHAR2, 30, true, "", "审核人")
                .addColumn("C_UPDATE_BY", VARCHAR2, 30, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 30, true, "", "修改时间")
                .noRecycle()
                .addPrimaryConstraint("PK_R_REPORT_PATH", "C_IDEN")
                .createIndex("IDX_R_REPORT_PATH", "C_CODE,C_DISPLAY_CODE").build(UpdateType.REQUEST, "85682", "【客户A】自动化导出恒生估值表 ", "dev.one@vendor.example", "2020-04-15");
    }
    /**
     * 本地配置项改造
     */
    private void buildT_S_CUSTOM_CONFIG() throws Exception {
        //新增自定义配置信息表
        tableBuilder.createTable("T_S_CUSTOM_CONFIG", "功能模块特有的运行时参数信息表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE",VARCHAR2,50,true,"","模块代码")
                .addColumn("C_PARAM_DESC",VARCHAR2,200,true,"","参数描述")
                .addColumn("C_PARAM_NAME",VARCHAR2,100,true,"","参数名称")
                .addColumn("C_PARAM_VALUE",VARCHAR2,1000,true,"","参数值")
                .addColumn("C_UPDATE_BY",VARCHAR2,50,true,"","更新人")
                .addColumn("C_UPDATE_TIME",VARCHAR2,20,true,"","更新时间")
                .build(UpdateType.REQUEST, "84064", "本地配置项改造需求", "dev.two@vendor.example", "2020-01-16");
    }

    /**
     * STORY #79645 支持人工编辑并发送消息
     */
    private void buildT_T_AUTO_KJDP_REMIND_MSG() throws Exception {
        //业务驾驶舱提醒小时数数据表
        tableBuilder.createTable("T_T_AUTO_KJDP_REMIND_MSG", "业务驾驶舱提醒小时数数据表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_TASK_ID", VARCHAR2, 100, false, "", "消息对应的任务ID")
                .addColumn("N_READ_STATUS", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "", "消息是否已读状态")
                .addColumn("C_MSG_CONTENT", VARCHAR2, 4000, true, "", "消息内容")
                .addColumn("C_MSG_RECV_USER", VARCHAR2, 1000, true, "", "消息接收用户")
                .addColumn("C_MSG_RECV_POST", VARCHAR2, 100, true, "", "消息接收岗位")
                .addColumn("D_READ_TIME", TIMESTAMP, 6, true, "sysdate", "消息读取日期")
                .addColumn("C_MSG_TYPE", VARCHAR2, 50, true, "", "消息类型")
                .addPrimaryConstraint("PK_T_AUTO_KJDP_REMIND_MSG", "C_IDEN")
                .build(UpdateType.REQUEST, "79645", "STORY #79645【客户B】支持人工编辑并发送消息", "dev.two@corp.example", "2019-10-24");
    }

    /**
     * STORY #77791 定时自动查杀实例
     */
    private void buildT_T_AUTO_INST_STOP_PARAM() throws Exception {
        //流程配置实例自动查杀参数表
        tableBuilder.createTable("T_T_AUTO_INST_STOP_PARAM", "流程配置实例自动查杀参数表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_PROCESSNOVERSION_CODE", VARCHAR2, 100, true, "", "流程代码")
                .addColumn("C_PROCESSGROUP_CODE", VARCHAR2, 50, true, "", "流程分组代码")
                .addColumn("C_WHETHER_AUTO_INSTSTOP", VARCHAR2, 10, true, "", "是否启用定时查杀")
                .addColumn("C_STOP_TIME", VARCHAR2, 10, true, "", "实例停止事件时分秒")
                .addPrimaryConstraint("PK_T_AUTO_INST_STOP_PARAM", "C_IDEN")
                .build(UpdateType.REQUEST, "77791", "STORY #77791 客户A：定时自动查杀实例", "dev.two@corp.example", "2019-09-24");
    }
    /**
     * STORY #67229
     */
    private void buildT_S_WF_CHECK_PROCESS_INFO() throws Exception {

        //平台工作流工作流程配置信息表
        tableBuilder.createTable("T_S_WF_CHECK_PROCESS_INFO", "复核流程配置信息表")
                .addColumn("C_IDEN", VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE",VARCHAR2,50,true,"","业务模块代码")
                .addColumn("C_PROCESS_CODE",VARCHAR2,30,false,"","复核流程代码")
                .addColumn("C_BIZ_TYPE",VARCHAR2,2000,true,"","业务类型代码")
                .addColumn("C_DESC",VARCHAR2,200,true,"","复核配置流程描述信息")
                .addColumn("C_UPDATE_BY",VARCHAR2,50,true,"","创建人")
                .addColumn("C_UPDATE_TIME",VARCHAR2,20,true,"","创建时间")
                .addColumn("N_CHECK_STATE",OraColumnTypeNoLength.NUMBER,true,"1","审核状态")
                .addColumn("C_FUN_NAME", VARCHAR2, 100, true, "", "业务模块名称")
                .addColumn("C_BIZ_TYPE_NAME", VARCHAR2, 2000, true, "", "业务类型名称")
                .addColumn("C_PROCESS_NAME", VARCHAR2, 100, true, "", "复核流程名称")
                .addColumn("C_BTN_CODE", VARCHAR2, 50, true, "'CHK'", "操作按钮代码")
                .addColumn("C_BTN_NAME", VARCHAR2, 50, true, "'审核'", "操作按钮名称")
                .addPrimaryConstraint("PK_S_WF_CHECK_PROCESS_INFO","C_IDEN")
                .build(UpdateType.REQUEST, "67229", "STORY #67229客户C", "dev.two@corp.example", "2019-09-24");
    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildV_LIC_S_LIC_RES_BUTTON() throws Exception{
        // Builds one row per function code and button pair from T_S_LIC_RES_BUTTON joined to
        // t_s_Lic_Res_Group on the group code. Both codes are stored in a form that decrypt_aes
        // turns back into plain codes. N_EXPIRE_DAYS is the licence end date minus today's date.
        // The to_char and to_date round trip on sysdate drops the time of day, so the result is a
        // whole number of days. An end date nine days ahead gives 9, an end date of today gives 0,
        // and a past end date gives a negative number. ROW_NUMBER ranks the rows of each pair by
        // N_EXPIRE_DAYS descending, and RN = 1 keeps the licence that runs longest. Under Oracle's
        // default, a null N_EXPIRE_DAYS sorts first in descending order, so it would be the row
        // kept. Ties are broken in no fixed order.
        viewBuilder.createOrReplaceView("V_LIC_S_LIC_RES_BUTTON","许可控制按钮视图")
                .begin_SQL().appendLine("CREATE OR REPLACE VIEW V_LIC_S_LIC_RES_BUTTON AS")
                .appendLine("select \"RN\",")
                .appendLine("       \"N_EXPIRE_DAYS\",")
                .appendLine("       \"C_FUN_CODE\",")
                .appendLine("       \"C_DV_OPER_TYPE\",")
                .appendLine("       \"C_LIC_START_DATE\",")
                .appendLine("       \"C_LIC_END_DATE\",")
                .appendLine("       \"C_LIC_TYPE\"")
                .appendLine("  from (select ROW_NUMBER() over(partition by t.c_fun_code, c_dv_oper_type order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("               t. *")
                .appendLine("          from (select to_date(t3.C_LIC_END_DATE, 'yyyy-MM-dd')-")
                .appendLine("                       to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("                       t3.*")
                .appendLine("                  from (select decrypt_aes(c_fun_code) c_fun_code,")
                .appendLine("                               decrypt_aes(c_dv_oper_type) c_dv_oper_type,")
                .appendLine("                               to_char(t5.d_begin_date, 'yyyy-MM-dd') C_LIC_START_DATE,")
                .appendLine("                               to_char(t5.d_end_date, 'yyyy-MM-dd') C_LIC_END_DATE,")
                .appendLine("                               t5.c_Lic_Type")
                .appendLine("                          from T_S_LIC_RES_BUTTON t4,t_s_Lic_Res_Group t5")
                .appendLine("                          where t4.c_lic_res_group_code = t5.c_lic_res_group_code")
                .appendLine("")
                .appendLine("                        ) t3) t) b")
                .appendLine(" where b.RN = 1")
                .end_SQL()
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");
    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildV_S_FUN_RIGHTS() throws Exception {
        // Joins the first branch's pairs into one key with the '_Y_' separator, so the two codes
        // are compared together in a single NOT IN. This branch keeps only rights whose pair has
        // no licence row at all. The second branch adds licensed pairs only while n_expire_days >
        // 0. A button whose licence ends today (0) or earlier therefore drops out of the view. In
        // Oracle the '' literal is NULL, so licensed rows always carry a null c_side_tool. UNION
        // removes duplicate rows between the two branches. The dependency on
        // V_LIC_S_LIC_RES_BUTTON is declared because the second branch selects from that view.
        viewBuilder.createOrReplaceView("V_S_FUN_RIGHTS","功能菜单权限视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_S_FUN_RIGHTS AS")
                .appendLine("select distinct t1.c_fun_code,t1.c_dv_oper_type,t1.c_side_tool from")
                .appendLine("(select  t.*,(t.c_fun_code ||'_Y_'|| t.c_dv_oper_type) newOper from t_s_Fun_Rights t ) t1")
                .appendLine("where newOper not in(select distinct (decrypt_aes(c_fun_code)||'_Y_'||decrypt_aes(c_dv_oper_type)) newOper from T_S_LIC_RES_BUTTON)")
                .appendLine("union")
                .appendLine("select t2.C_FUN_CODE,t2.C_DV_OPER_TYPE,'' as c_side_tool from V_LIC_S_LIC_RES_BUTTON t2 where n_expire_days > 0")
                .end_SQL().addDenpendcies("V_LIC_S_LIC_RES_BUTTON")
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");

    }

    /**
     * STORY #71498 新版许可支持控制到按钮
     */
    private void buildT_S_LIC_RES_BUTTON() throws Exception {

        // This table has no primary key, and every column is nullable, so the same pair may appear
        // more than once. V_LIC_S_LIC_RES_BUTTON keeps only one row per pair, and V_S_FUN_RIGHTS
        // reads it with distinct. Both views pass C_FUN_CODE and C_DV_OPER_TYPE through
        // decrypt_aes, so the values must be written in the form that function reverses.
        // C_LIC_RES_GROUP_CODE must match t_s_Lic_Res_Group for a row to reach either view.
        tableBuilder.createTable("T_S_LIC_RES_BUTTON", "许可控制按钮信息表")
                .addColumn("C_LIC_RES_GROUP_CODE",VARCHAR2,100, true,"","许可项代码")
                .addColumn("C_FUN_CODE",VARCHAR2,100, true,"","功能菜单代码")
                .addColumn("C_DV_OPER_TYPE",VARCHAR2,100, true,"","操作按钮代码，DEL、EXP等来源于t_s_Oper_Value")
                .build(UpdateType.REQUEST, "71498", "STORY #71498 新版许可支持控制到按钮 ",
                        "dev.two@corp.example", "2019-04-23");
    }
    /**
     * 【分布式解耦】数据导出方案解耦改造
     */
    private void buildT_S_BUSINESS_PLAN() throws Exception {

        //方案定义
        tableBuilder.createTable("T_S_BUSINESS_PLAN", "T_S_BUSINESS_PLAN")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "")
                .addColumn("C_PLAN_CODE", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_PLAN_NAME", VARCHAR2, 100, false, "' '", "")
                .addColumn("C_ITEM_CODE", VARCHAR2, 50, false, "' '", "")
                .addColumn("C_PLAN_TYPE", VARCHAR2, 30, false, "' '", "")
                .addColumn("C_DESC", VARCHAR2, 4000, true, "", "")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "")
                .addColumn("C_CHECK_BY", VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", VARCHAR2, 20, true, "", "")
                .addPrimaryConstraint("PK_S_BUSINESS_PLAN", "C_IDEN")
                .addUniqueConstraint("IDX_UN_T_S_BUSINESS_PLAN", "C_PLAN_CODE,C_ITEM_CODE,C_PLAN_TYPE")
                .build(UpdateType.REQUEST, "72036", "【分布式解耦】数据导出方案解耦改造 ", "dev.three@vendor.example", "2019-04-12");
    }


	private void buildT_S_WEBSERVICE() throws Exception {
		// The key is C_ID, not C_IDEN. C_TIMEOUT and C_ENABLE are held as text, and C_ENABLE
		// defaults to the string 'true'.
		tableBuilder.createTable("T_S_WEBSERVICE", "WebService配置")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_ID",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","唯一")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","IP")
			.addColumn("C_PORT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","端口")
			.addColumn("C_PROTOCOL",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","协议类型")
			.addColumn("C_HTTP",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","HTTP/HTTPS")
			.addColumn("C_TARGETNAMESPACE",OraColunmnTypeOnlyLength.VARCHAR2,1000,true,"","方法的名称空间")
			.addColumn("C_SERVER",OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","服务的路径")
			.addColumn("C_TIMEOUT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","超时时间")
			.addColumn("C_ENABLE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'true'","启用服务")
			.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","")
			.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CREATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("C_CREATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addPrimaryConstraint("PK_S_WEBSERVICE", "c_id")
		.build(UpdateType.REQUEST,"70680","集群环境中服务管理界面数据未同步","dev.one@vendor.example","2019-02-01");
	}

	private void buildT_S_MT_THREAD_PLAN() throws Exception {
		// The key is C_TEMPLATE_NAME, at most 20 characters. Its default is a single space, so a
		// second row inserted without a name collides with the first on the key.
		tableBuilder.createTable("T_S_MT_THREAD_PLAN", "SQL监控管理")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_TEMPLATE_NAME",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","模版名称（唯一）")
			.addColumn("C_SERVER_IP",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","服务器IP")
			.addColumn("C_SERVER_IP_PORT",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","服务器IP端口")
			.addColumn("C_GENERATE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","生成方式")
			.addColumn("D_BEGIN_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,false,"systimestamp","开始时间")
			.addColumn("D_END_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","结束时间")
			.addColumn("N_GENERATE_GAP", OraColunmnTypeOnlyLength.NUMBER,10,false,"0","生成时间间隔")
			.addColumn("N_GENERATE_GAP_UNIT", OraColunmnTypeOnlyLength.NUMBER,10,true,"","生成间隔的单位：1=分钟，2=小时，3=天")
			.addColumn("N_CPU_OCCUPY",OraColunmnTypeOnlyLength.NUMBER,10,true,"", "JVM CPU占用率")
			.addColumn("N_ROM_OCCUPY",OraColunmnTypeOnlyLength.NUMBER,10,true,"", "JVM 内存占用率")
			.addColumn("n_check_state",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","")
			.addColumn("c_check_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_check_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_update_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_update_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_create_by",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addColumn("c_create_time",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
			.addPrimaryConstraint("PK_S_MT_THREAD_PLAN", "C_TEMPLATE_NAME")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}

	/** The SQL diagnosis rows that 006's DiagSQLScriptDataDao reads (columns as DiagSQLScriptDataColumnName names them). */
	private void buildT_FAST_S_PD_SQL_SCRIPT() throws Exception {
		tableBuilder.createTable("T_FAST_S_PD_SQL_SCRIPT", "性能诊断-SQL诊断数据表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","主键ID")
			.addColumn("C_DIAG_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","诊断时间")
			.addColumn("C_IS_STANDARD",OraColunmnTypeOnlyLength.VARCHAR2,1,false,"'N'","是否基准数据")
			.addColumn("C_SQL_SCRIPT",OraColumnTypeNoLength.CLOB,true,"","SQL语句")
			.addColumn("N_EXEC_COUNT",OraColunmnTypeOnlyLength.NUMBER,10,true,"","执行次数")
			.addColumn("N_COST_TIME",OraColunmnTypeOnlyLength.NUMBER,10,true,"","总执行时间")
			.addColumn("N_SLOWEST_TIME",OraColunmnTypeOnlyLength.NUMBER,10,true,"","最慢执行时间")
			.addColumn("N_IN_TRANSACTION",OraColunmnTypeOnlyLength.NUMBER,10,true,"","事务中执行次数")
			.addColumn("N_ERROR_COUNT",OraColunmnTypeOnlyLength.NUMBER,10,true,"","错误次数")
			.addColumn("N_UPDATED_ROWS",OraColunmnTypeOnlyLength.NUMBER,10,true,"","更新行数")
			.addColumn("N_READ_ROWS",OraColunmnTypeOnlyLength.NUMBER,10,true,"","读取行数")
			.addColumn("N_EXECUTING_COUNT",OraColunmnTypeOnlyLength.NUMBER,10,true,"","并发执行数")
			.addColumn("N_MAX_CONCURRENT",OraColunmnTypeOnlyLength.NUMBER,10,true,"","最大并发执行数")
			.addColumn("C_EXEC_TIME_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","执行时间分布")
			.addColumn("C_EXEC_RS_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","执行结果分布")
			.addColumn("C_READ_ROW_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","读取行数分布")
			.addColumn("C_UPDATE_ROW_RANGE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","更新行数分布")
			.addPrimaryConstraint("PK_FAST_S_PD_SQL_SCRIPT", "C_IDEN")
		.build(UpdateType.REQUEST,"000001","新建");
	}

	/** The data-source diagnosis rows of 006's DiagDataSourceDataDao (as OtherTableDescImpl, out of the build, declares them). */
	private void buildT_FAST_S_PD_DATASOURCE() throws Exception {
		tableBuilder.createTable("T_FAST_S_PD_DATASOURCE", "性能诊断-数据源诊断数据表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","主键ID")
			.addColumn("C_DIAG_IDENTITY",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","每次诊断的标识")
			.addColumn("C_PARAM_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","诊断参数名称")
			.addColumn("C_PARAM_VALUE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","参数诊断值")
			.addColumn("C_PARAM_DESC",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","诊断参数描述")
			.addPrimaryConstraint("PK_FAST_S_PD_DATASOURCE", "C_IDEN")
		.build(UpdateType.REQUEST,"000001","新建");
	}

	private void buildT_S_MT_SQL() throws Exception {
		// The period columns are nullable, so the rule that they are filled when C_TYPE is PERIOD
		// is kept by callers, not by the schema. C_FILENAME and C_STATE are NOT NULL with no
		// default, so every insert must supply them.
		tableBuilder.createTable("T_S_MT_SQL", "SQL监控管理表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","被监控服务器的IP")
			.addColumn("N_PORT",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","被监控服务器的端口")
			.addColumn("C_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","任务类型 TRANSIENT,PERIOD")
			.addColumn("C_METRIC",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","阀值类型 COSTTIME,EXECOUNT")
			.addColumn("N_THRESHOLD",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","阀值大小")
			.addColumn("C_THRESHOLD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","阀值单位 MILLISECOND,SECOND")
			.addColumn("N_TOPN",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","前N条sql数量")
			.addColumn("D_BEGIN",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期开始时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("D_END",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期结束时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_PERIOD",OraColunmnTypeOnlyLength.NUMBER,10,true,"","周期，当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_PERIOD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","周期单位 MINITUE,HOUR,DAY,当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_FILENAME",OraColunmnTypeOnlyLength.VARCHAR2,200,false,"","文件名")
			.addColumn("D_CREATE_TIME",OraColunmnTypeOnlyLength.TIMESTAMP,9,false,"systimestamp","生成时间")
			.addColumn("C_STATE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","任务状态 INIT,RUNNING,COMPLETE,ABORT")
			.addPrimaryConstraint("PK_S_MT_SQL", "C_IDEN")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}

	private void buildT_S_MT_SQL_PLAN() throws Exception {
		// Repeats the monitoring columns of T_S_MT_SQL, so a change to one should be made in both.
		// C_PLAN_NAME, not C_IDEN, is the key, so plan names must be unique.
		tableBuilder.createTable("T_S_MT_SQL_PLAN", "SQL监控管理方案表")
			.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","物理主键")
			.addColumn("C_PLAN_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","方案名称")
			.addColumn("C_IP",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","被监控服务器的IP")
			.addColumn("N_PORT",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","被监控服务器的端口")
			.addColumn("C_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","任务类型 TRANSIENT,PERIOD")
			.addColumn("C_METRIC",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","阀值类型 COSTTIME,EXECOUNT")
			.addColumn("N_THRESHOLD",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","阀值大小")
			.addColumn("C_THRESHOLD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","阀值单位 MILLISECOND,SECOND")
			.addColumn("N_TOPN",OraColunmnTypeOnlyLength.NUMBER,10,false,"0","前N条sql数量")
			.addColumn("D_BEGIN",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期开始时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("D_END",OraColunmnTypeOnlyLength.TIMESTAMP,9,true,"","周期结束时间，当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_PERIOD",OraColunmnTypeOnlyLength.NUMBER,10,true,"","周期，当C_TYPE为PERIOD时不为NULL")
			.addColumn("C_PERIOD_UNIT",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","周期单位 MINITUE,HOUR,DAY,当C_TYPE为PERIOD时不为NULL")
			.addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER,3,false,"1","审核状态")
			.addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核时间")
			.addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","审核人")
			.addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新时间")
			.addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","更新人")
			.addColumn("C_CREATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","创建时间")
			.addColumn("C_CREATE_BY",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","创建人")
			.addPrimaryConstraint("PK_S_MT_SQL_PLAN", "C_PLAN_NAME")
		.build(UpdateType.REQUEST,"60841","监控并记录执行时间长的SQL","dev.one@vendor.example","2019-02-01");
	}
	/**
     * 分布式服务调用链表
     */
    private void buildT_S_SV_CHAIN() throws Exception {
        // Root calls store their own ID as parent: C_ISROOT is true when C_PARENTID equals
        // C_SELFID, which lets C_PARENTID stay NOT NULL. The link to C_SELFID rests on the unique
        // index alone, since no foreign key is declared. D_BEGIN and D_END use the length-free
        // TIMESTAMP type, unlike the TIMESTAMP(9) columns of the monitoring tables.
        tableBuilder.createTable("T_S_SV_CHAIN","服务调用链表").setModuleCode("RUNTIME")
        	.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","主键")
        	.addColumn("C_ROOTID",OraColunmnTypeOnlyLength.VARCHAR2,200,false,"","根ID（UUID)")
	        .addColumn("C_SELFID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","自身ID(UUID)")
	        .addColumn("C_PARENTID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","上级ID(UUID),自关联（C_SELFID)")
	        .addColumn("C_SERVICE_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","服务ID")
	        .addColumn("C_IMPL_CLASS",OraColunmnTypeOnlyLength.VARCHAR2,128,true,"","服务实现类，前台调用为空")
	        .addColumn("C_FROM",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用发起方")
	        .addColumn("C_FROM_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","调用发起方类型")
	        .addColumn("C_TO",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用接受方")
	        .addColumn("C_STATUS",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","SUCCESS,ERROR,RUNNING,INIT")
	        .addColumn("C_METHOD",OraColunmnTypeOnlyLength.VARCHAR2,250,false,"","调用的方法名")
	        .addColumn("D_BEGIN",OraColumnTypeNoLength.TIMESTAMP,false,"","开始时间（毫秒）")
	        .addColumn("D_END",OraColumnTypeNoLength.TIMESTAMP,true,"","结束时间（毫秒）")
	        .addColumn("C_SERVICE_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","新服务还是旧服务")
	        .addColumn("C_FUNCODE",OraColunmnTypeOnlyLength.VARCHAR2,128,true,"","功能菜单编码")
        	.addColumn("N_COSTTIME", OraColunmnTypeOnlyLength.NUMBER, 12, false, "", "调用耗时（毫秒）")
        	.addColumn("C_THREAD",OraColunmnTypeOnlyLength.VARCHAR2,250,false,"","线程名称")
        	.addColumn("C_ISROOT",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"","True,false标识当前是否是根节点（parentid==selfid）")
            .addPrimaryConstraint("PK_T_S_SV_CHAIN", "C_IDEN")
            .createUniqueIndex("IDX_UN_T_S_SV_CHAIN_1", "C_SELFID")
            .createIndex("IDX_T_S_SV_CHAIN_1", "C_ROOTID")
            .createIndex("IDX_T_S_SV_CHAIN_2", "C_PARENTID")
            .createIndex("IDX_T_S_SV_CHAIN_3", "C_SERVICE_ID")
            .createIndex("IDX_T_S_SV_CHAIN_4", "C_FROM")
            .createIndex("IDX_T_S_SV_CHAIN_5", "C_TO")
            .createIndex("IDX_T_S_SV_CHAIN_6", "D_BEGIN")
            .createIndex("IDX_T_S_SV_CHAIN_7", "D_END")
            .createIndex("IDX_T_S_SV_CHAIN_8", "C_FUNCODE")
        .build(UpdateType.REQUEST,"66278","分布式服务调用链","dev.two@vendor.example","2018-12-12");

    }
    
    /**
     * 分布式服务调用链错误堆栈表
     */
    private void buildT_S_SV_CHAIN_STACK() throws Exception {
        // No primary key is declared, so many rows may share one C_SELFID, and a stack is read
        // back through that index in N_ORDER order. C_TEXT stops at 4000, the VARCHAR2 limit in
        // Oracle, so a longer stack has to be split across rows.
        tableBuilder.createTable("T_S_SV_CHAIN_STACK","服务调用链错误堆栈表").setModuleCode("RUNTIME")
        	.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","主键")
        	.addColumn("C_SELFID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","调用链信息ID")
	        .addColumn("C_TEXT",OraColunmnTypeOnlyLength.VARCHAR2,4000,false,"","堆栈内容")
	        .addColumn("N_ORDER",OraColunmnTypeOnlyLength.NUMBER,10,false,"","堆栈排序号")
	        .createIndex("IDX_T_S_SV_CHAIN_STACK_1", "C_SELFID")
	    .build(UpdateType.REQUEST,"66278","分布式服务调用链","dev.two@vendor.example","2018-12-17");
    }


	/**
	 * The SMS tables set module code "SMS"; the other tables in this class set no module code.
	 */
	private void buildT_S_SMS_SERVER_BASE() throws Exception {
		// N_CHECK_STATE is NUMBER(3,0), so it takes whole numbers from -999 to 999. Columns with
		// default ' ' are NOT NULL, so an insert that omits them stores a single space.
		tableBuilder.createTable("T_S_SMS_SERVER_BASE", "短信服务表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器代码")
			.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "服务器名称")
			.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器类型")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
			.addPrimaryConstraint("PK_S_SMS_SERVER_BASE", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");	
	}
	private void buildT_S_SMS_SERVER_EXT() throws Exception {
		// Declares no primary key. Rows point to T_S_SMS_SERVER_BASE through C_IDEN_RELA, whose
		// length of 30 matches C_IDEN there.
		tableBuilder.createTable("T_S_SMS_SERVER_EXT", "短信服务器扩展表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 短信服务ID")
			.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
			.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "属性值")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");	
	}
	private void buildT_S_SMS_POLICY_BASE() throws Exception {
		// C_SMS_TO is 4000, the largest standard Oracle VARCHAR2, because it holds several
		// recipients separated by semicolons. The default class name 'BaseSMSPolicy' is 13
		// characters and fits C_CLASS_NAME's 30.
		tableBuilder.createTable("T_S_SMS_POLICY_BASE", "短信策略基础表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
			.addColumn("C_SMS_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "收信人，多个使用英文分号隔开")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "短信内容")
			.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "短信策略生效时间")
			.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "短信策略失效时间")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
			.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BaseSMSPolicy' ", "短信策略实现类")
			.addPrimaryConstraint("PK_S_SMS_POLICY_BASE", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SMS_POLICY_EXT() throws Exception {
		// Declares no primary key. C_RELA_ID has length 30, matching C_IDEN in
		// T_S_SMS_POLICY_BASE.
		tableBuilder.createTable("T_S_SMS_POLICY_EXT", "短信策略扩展表")
			.setModuleCode("SMS")
			.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联外键")
			.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性编号")
			.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "属性值")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SMS_CONTACTS() throws Exception {
		// C_CREATE_DATE is stored as VARCHAR2(30), not DATE, so the database does not check its
		// format.
		tableBuilder.createTable("T_S_SMS_CONTACTS", "短信联系人表")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "联系人表ID")
			.addColumn("C_CONTACTS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人姓名")
			.addColumn("C_CONTACTS_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人电话")
			.addColumn("C_CREATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作人")
			.addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "制作日期")
			.addPrimaryConstraint("PK_S_SMS_CONTACTS", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}
	private void buildT_S_SEND_SMS() throws Exception {
		// C_CONTENT here is 1000, wider than the 500 in T_S_SMS_POLICY_BASE, so content taken from
		// a policy always fits. C_TO is 4000, the same as C_SMS_TO, so a policy's recipient list
		// fits unchanged.
		tableBuilder.createTable("T_S_SEND_SMS", "已发短信")
			.setModuleCode("SMS")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
			.addColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '", "收信人")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "短信内容")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
			.addColumn("C_SEND_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "发送时间")
			.addColumn("C_FINISH_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送完成时间")
			.addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送状态")
			.addColumn("C_RESULT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "发送结果码")
			.addColumn("C_RESULT_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "发送结果")
			.addColumn("C_MSGID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "短信流水")
			.addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作员")
			.addPrimaryConstraint("PK_S_SEND_SMS", "C_IDEN")
			.build(UpdateType.REQUEST, "60910", "新建", "developer.a@vendor.example", "2018-09-28");
	}

	private void buildT_T_AUTO_FIN_PORT() throws Exception {
		// c_map_port_code is 3000 and nullable because it holds a list of codes, and a template
		// may map to none.
		tableBuilder.createTable("T_T_AUTO_FIN_PORT", "财报模板组合映射表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("c_fin_temp_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "源组合代码")
			.addColumn("c_map_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "关联组合代码列表")
			.addPrimaryConstraint("PK_T_AUTO_FIN_PORT", "C_IDEN")
			.build(UpdateType.REQUEST, "61117", "财报生成打印需求", "developer.b@vendor-mail.example", "2018-09-08");
	}
	
	private void buildT_T_COL_ITEM_LINK() throws Exception {
		tableBuilder.createTable("T_T_COL_ITEM_LINK", "任务项目与显示表格列关联表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_TASK_COL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务表格列代码")
			.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "任务项目代码")
			.addPrimaryConstraint("PK_T_COL_ITEM_LINK", "C_IDEN")
			.build(UpdateType.REQUEST, "60383", "", "developer.c@vendor.example", "2018-08-20");
	}
	
	private void buildT_T_TASK_COL_INFO() throws Exception {
		// C_ENABLE is a single character with default '0'. C_ORDER is stored as text, so it sorts
		// as text, not by number.
		tableBuilder.createTable("T_T_TASK_COL_INFO", "任务项目显示表格列表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_COL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '", "列名称")
			.addColumn("C_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "' '", "序号")
			.addColumn("C_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否启用")
			.addPrimaryConstraint("PK_T_TASK_COL_INFO", "C_IDEN")
			.build(UpdateType.REQUEST, "58928", "", "developer.c@vendor.example", "2018-08-20");
		
		// Runs after the create above so that it applies to the table just declared. It carries
		// its own change record, separate from the one for the create.
		colBuilder.alterTable("T_T_TASK_COL_INFO")
			.modifyColumn("c_ws_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "")
			.build(UpdateType.REQUEST, "67499", "示例基金：新增基金会计使用的监控面板【产品执行情况面板2】", "developer.b@vendor.example", "2019-01-16");	
	}
	
	private void buildT_T_OT_DAY_SET() throws Exception {
		// C_IS_DEFAULT is a single NOT NULL character with default '0', so every row has a value
		// even if an insert omits it.
		tableBuilder.createTable("T_T_OT_DAY_SET", "补班日设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "主键")
			.addColumn("C_OT_DAY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '", "补班日群名称")
			.addColumn("C_BASE_HDAY_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "基准节假日群")
			.addColumn("C_REL_HDAY_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "关联节假日群")
			.addColumn("C_SELECTED_OT_DAY", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "手工添加补班日")
			.addColumn("C_IS_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'", "是否为默认值")
			.addPrimaryConstraint("PK_T_OT_DAY_SET", "C_IDEN")
			.build(UpdateType.REQUEST, "58928", "", "developer.c@vendor.example", "2018-07-20");	
	}
	
	private void buildT_T_AUTO_PROCESS_USER_RIGHT() throws Exception {
		// Declares neither a primary key nor a unique index, so the database does not reject
		// duplicate rows.
		tableBuilder.createTable("T_T_AUTO_PROCESS_USER_RIGHT", "自动化流程权限")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "流程编码")
			.addColumn("C_RIGHT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限类型")
			.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据类型")
			.addColumn("C_DATA_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "数据保存值")
			.addColumn("C_DATA_DISPLAY", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "数据显示值")
			.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2,  30, true, "", "更新时间")
			.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "创建人")
			.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30,  true, "", "创建时间")			
			.noRecycle()
			.build(UpdateType.REQUEST, "56587", "流程单独管理", "developer.c@vendor-mail.example", "2018-06-25");
	}
	
	/**
	 * The sort default of 1000000 has 7 digits and fits NUMBER(7), whose largest value is 9999999.
	 */
	private void buildT_T_AUTO_PROCESS_GROUP() throws Exception {
		// Uses a unique index on C_GROUP_CODE instead of a primary key, so two groups with the
		// same code are rejected. C_GROUP_CODE_P has the same length, 150, so any group code fits
		// as a parent; it is nullable, so a group may have no parent.
		tableBuilder.createTable("T_T_AUTO_PROCESS_GROUP", "自动化流程分组")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
			.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "分组编码")
			.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "", "分组名称")
			.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "父分组编码")
			.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2,  30, true, "", "更新时间")
			.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2,  20,  true, "", "创建人")
			.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30,  true, "", "创建时间")
			.addColumn("n_sort_index", OraColunmnTypeOnlyLength.NUMBER, 7, true, "1000000", "排序索引")
			.createUniqueIndex("IDX_T_AUTO_PROCESS_GROUP", "C_GROUP_CODE")
			.build(UpdateType.REQUEST, "56587", "流程单独管理", "developer.c@vendor-mail.example", "2018-06-25");
	}

    //统一部署配置表
    private void buildT_S_DEPLOY_CONFIG() throws Exception {
        // The unique index on C_TYPE_CODE allows only one row for each deployment type.
        tableBuilder.createTable("T_S_DEPLOY_CONFIG", "统一部署配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "部署类型")
                .addColumn("C_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "部署类型名称")
                .addColumn("C_RIGHT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限代码")
                .addColumn("C_RIGHT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "权限父代码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "部署实现类 ")
                .addColumn("C_STORE_RELA_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "部署存储路径")
                .addColumn("C_SERVICE_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "服务标志")

                .addPrimaryConstraint("PK_S_DEPLOY_CONFIG", "C_IDEN")
                .createUniqueIndex("IDX_S_DEPLOY_CONFIG", "C_TYPE_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author.a@vendor.example", "2018-06-21");
    }

    //资源缓存关联表
    private void buildT_S_RESOURCE_CACHE() throws Exception {
        // The unique index on C_VIRTUAL_CODE maps each virtual resource code to at most one cache
        // row.
        tableBuilder.createTable("T_S_RESOURCE_CACHE", "资源缓存关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "资源虚拟代码")
                .addColumn("C_CACHE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "缓存真实路径")

                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "修改时间")

                .addPrimaryConstraint("PK_S_RESOURCE_CACHE", "C_IDEN")
                .createUniqueIndex("IDX_S_RESOURCE_CACHE", "C_VIRTUAL_CODE")

                .build(UpdateType.REQUEST, "51441", "",
                        "author.b@vendor.example", "2018-06-05");

    }

    /**
     * Each union branch tags the matching items with a fixed node number from 1 to 8. An item that
     * matches the predicates of several branches appears once under each of those node numbers.
     */
    private void buildV_T_AUTOMATIC_NODE_TASK() throws Exception {
        // The name given here must match the name in the CREATE OR REPLACE VIEW text below,
        // because the SQL is passed as written. Plain UNION drops duplicate rows, so an item is
        // listed once per node even if it meets more than one OR condition in that branch.
        viewBuilder.createOrReplaceView("V_T_AUTOMATIC_NODE_TASK", "自动化任务节点视图")
                .begin_SQL()

                .appendLine(" CREATE OR REPLACE VIEW V_T_AUTOMATIC_NODE_TASK AS ")
                .appendLine(" select 1 n_id,'数据导入' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.uco.dataintegration.imp.automatic' or (t.c_product_dimension='按方案类' and c_item_name = '按方案导入任务') ")
                .appendLine(" union ")
                .appendLine(" select 2 n_id,'公共信息处理' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.common' ")
                .appendLine(" union ")
                .appendLine(" select 3 n_id,'资产数据清算' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.clear'  or (t.c_product_dimension='按方案类' and c_item_name = '按方案清算任务') or (t.c_product_dimension='动态类' and c_item_name = '动态清算任务') ")
                .appendLine(" union ")
                .appendLine(" select 4 n_id,'资产估值核算' name, t.c_item_id from t_t_item_automatic t where c_product_code='com.brabelor.ams.automatic.gz.dayf'   or (t.c_product_dimension='按方案类' and c_item_name = '按方案核算任务') or (t.c_product_dimension='动态类' and c_item_name = '动态核算任务') ")
                .appendLine(" union ")
                .appendLine(" select 5 n_id,'统计分析'  name, t.c_item_id from t_t_item_automatic t where c_item_name='统计分析' ")
                .appendLine(" union ")
                .appendLine(" select 6 n_id,'电子对账'  name, t.c_item_id from t_t_item_automatic t where c_product_code='Elecreco' ")
                .appendLine(" union ")
                .appendLine(" select 7 n_id,'净值确认' name, t.c_item_id from t_t_item_automatic t where c_item_name='净值确认' ")
                .appendLine(" union ")
                .appendLine(" select 8 n_id,'数据导出' name, t.c_item_id from t_t_item_automatic t where c_product_code='数据导出-单一组合'   or   c_product_code='数据导出-合并' ")

                .end_SQL()
                .build(UpdateType.REQUEST, "00001", "自动化任务节点视图", "author.c@corp.example", "2018-05-16");
    }

    //面板基本参数表
    private void buildT_S_WS_BASE_PARAM() throws Exception {
        // Only C_IDEN is constrained, so the same C_PARAM_CODE may occur in more than one row.
        tableBuilder.createTable("T_S_WS_BASE_PARAM", "面板基本参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数代码")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数名称")
                .addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "默认值")

                .addPrimaryConstraint("PK_S_WS_BASE_PARAM", "C_IDEN")


                .build(UpdateType.REQUEST, "55644", "", "author.c@corp.example", "2018-05-16");
    }

    //面板自定义参数配置表
    private void buildT_S_WS_CONFIG_PARAM() throws Exception {
        // Non-null VARCHAR2 columns default to a single space, because Oracle stores an empty
        // string as null. A '' default would break the NOT NULL constraint. C_CONFIG_TYPE defaults
        // to 'BASE' instead.
        tableBuilder.createTable("T_S_WS_CONFIG_PARAM", "面板自定义参数配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "id")
                .addColumn("C_PANEL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板代码")
                .addColumn("C_CONFIG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BASE'", "面板参数类型(BASE 基本参数 PORT PROCESS)")

                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "参数代码")
                .addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "选择的值")
                .addColumn("C_PARAENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父节点")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
                .addColumn("c_sys_model", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "功能码-业务面板参数需要，代为提交")

                .addPrimaryConstraint("PK_S_WS_CONFIG_PARAM", "C_IDEN")


                .build(UpdateType.REQUEST, "55644", "", "author.c@corp.example", "2018-05-16");

        // This must run after the create above, which makes C_SELECT_VALUE and C_PARAENT_VALUE 50
        // long. It widens both to 300 and keeps their nullability and defaults. Any later change
        // to these two columns has to keep the widths at least 300.
        colBuilder.alterTable("T_S_WS_CONFIG_PARAM")
                .modifyColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, false, "' '")
                .modifyColumn("C_PARAENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "")
                .build(UpdateType.REQUEST, "64351", "优化异常任务面板的取数", "author.c@vendor.example", "2018-12-03");
    }

    //用户负责人组合关联表
    private void buildT_T_AUTO_ROLE_USER_PORT() throws Exception {
        // All audit columns except N_CHECK_STATE may be null. N_CHECK_STATE is non-null and starts
        // at 0.
        tableBuilder.createTable("T_T_AUTO_ROLE_USER_PORT", "用户负责人组合关联表")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_USER_LINK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "负责人用户关联ID")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合代码")


                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_ROLE_USER_PORT", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //负责人类型用户关联表
    private void buildT_T_AUTO_ROLE_USER_LINK() throws Exception {
        // The role and user columns are nullable, so a link row may hold either side alone.
        tableBuilder.createTable("T_T_AUTO_ROLE_USER_LINK", "负责人类型用户关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "负责人类型ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户ID")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_ROLE_USER_LINK", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //面板负责人类型
    private void buildT_T_AUTO_PROCESS_ROLE() throws Exception {
        tableBuilder.createTable("T_T_AUTO_PROCESS_ROLE", "面板负责人类型")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "id")
                .addColumn("C_ROLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 120, true, "", "类型名称")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "审核时间")

                .addPrimaryConstraint("PK_T_AUTO_PROCESS_ROLE", "C_IDEN")
                .build(UpdateType.REQUEST, "55644", "自动化权限管理 ", "author.c@corp.example", "2018-05-15");
    }

    //数据字典表
    private void buildT_S_DICT() throws Exception {
        // The unique index covers the pair C_DICT_TYPE and C_DICT_CODE. The same code may repeat
        // under different types, but not within one type.
        tableBuilder.createTable("T_S_DICT", "数据字典表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理主键")
                .addColumn("C_DICT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "词汇类型")
                .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "词汇代码")
                .addColumn("C_DICT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 60, true, "", "词汇组合代码C_DICT_TYPE与C_DICT_CODE下划线拼接如ACCOUNT_STATUS_0")
                .addColumn("C_DICT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "父节点")
                .addColumn("C_DICT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "对应值")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "1", "是否可用")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "排序")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "标注")
                .addColumn("C_AUTH_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "授权代码")

                .addPrimaryConstraint("PK_S_DICT", "C_IDEN")
                .createUniqueIndex("IDX_S_DICT", "C_DICT_TYPE,C_DICT_CODE")
                .build(UpdateType.REQUEST, "55431", "修改", "author_d", "2018-9-18");
    }

    private void buildF_CONCAT_ARRAY() throws Exception {
        // Each element is added with p_sep in front, and the substr then drops the leading
        // separator. For example, 'a','b' with ',' give ',a,b', which becomes 'a,b'. An empty p
        // leaves l_result null, so the function returns null.
        functionBuilder.createOrReplaceFunciton("F_CONCAT_ARRAY")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE FUNCTION F_CONCAT_ARRAY(p VARTABLETYPE, p_sep VARCHAR2 := ',') RETURN CLOB IS")
                .appendLine("   l_result CLOB;")
                .appendLine("BEGIN")
                .appendLine("   FOR cc IN (SELECT column_value FROM TABLE(p))  LOOP")
                .appendLine("     l_result := l_result ||  p_sep || cc.column_value;")
                .appendLine(" END LOOP;")
                .appendLine("     l_result := substr(l_result,nvl(length(p_sep),0)+1,length(l_result));")
                .appendLine("  return l_result;")
                .appendLine("END;")
                .end_SQL()
                .build(UpdateType.REQUEST, "00001", "");

    }




    /**
     * The unique index on C_CODE and C_APPNAME lets the same indicator code exist once per
     * application rather than once overall.
     */
    private void buildT_M_INDEX_NEW() throws Exception {
        tableBuilder.createTable("T_M_INDEX_NEW", "监控展示指标表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标名称")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "指标类型")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addColumn("C_APPNAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, false, "", "指标来源项目")
                .addColumn("C_GROUPNAME", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "分组标识")
                .addColumn("C_CONFIGPATH", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "指标文件路径")
                .addPrimaryConstraint("PK_T_M_INDEX_NEW", "C_IDEN")
                .createUniqueIndex("IDX_T_M_INDEX_NEW", "C_CODE,C_APPNAME")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * The unique index allows one row per dashboard, indicator and application triple. Placing an
     * indicator on a dashboard twice for the same app is rejected.
     */
    private void buildT_M_INDEX_DASHBOARD() throws Exception {
        tableBuilder.createTable("T_M_INDEX_DASHBOARD", "大盘与指标关联关系表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_DASHBOARDCODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘代码")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "指标代码")
                .addColumn("N_COLS", OraColunmnTypeOnlyLength.VARCHAR2, 5, false, "", "占用列数")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "排序序号")
                .addColumn("C_CHART_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指标显示类型")
                .addColumn("C_APPNAME", OraColunmnTypeOnlyLength.VARCHAR2, 60, false, "", "应用名称")
                .addPrimaryConstraint("PK_T_M_INDEX_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_T_M_INDEX_DASHBOARD", "C_DASHBOARDCODE,C_INDEX_CODE,C_APPNAME")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * Dashboard codes are unique on their own, unlike indicator codes, which are unique only
     * together with the application name.
     */
    private void buildT_M_DASHBOARD() throws Exception {
        tableBuilder.createTable("T_M_DASHBOARD", "大盘基础数据表")
                // 所属模块
                .setModuleCode("FAST_MONITOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 150, false, "", "大盘名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addPrimaryConstraint("PK_T_M_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_T_M_DASHBOARD", "C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式及业务流程自动化监控  ", "developer.a@company.example", "2018-02-11");

    }

    /**
     * The unique index spans C_GROUP_CODE and C_CONTACTS_EMAIL, so one contact is linked to a
     * group at most once. This is the only table here that calls noRecycle().
     */
    private void buildT_S_MAIL_CONTACT_GROUP_RELA() throws Exception {
        tableBuilder.createTable("T_S_MAIL_CONTACT_GROUP_RELA", "联系人群组关联信息")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动主键索引")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "群组代码")
                .addColumn("C_CONTACTS_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "联系人邮箱")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .noRecycle()
                .addPrimaryConstraint("PK_S_MAIL_CONTACT_GROUP_RELA", "C_IDEN")
                .createUniqueIndex("IDX_S_MAIL_CONTACT_GROUP_RELA", "C_GROUP_CODE, C_CONTACTS_EMAIL")
                .build(UpdateType.REQUEST, "49839", "新建", "developer.b@company.example", "2017-05-12");

    }

    /**
     * The unique index pairs C_GROUP_CODE with N_CHECK_STATE, so a group code may repeat once per
     * check state. For example, one row at state 0 and another at state 1 can coexist, but a
     * second row at state 0 is rejected.
     */
    private void buildT_S_MAIL_CONTACT_GROUP() throws Exception {
        tableBuilder.createTable("T_S_MAIL_CONTACT_GROUP", "联系人群组基本信息")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动主键索引")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "群组代码")
                .addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "群组名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_MAIL_CONTACT_GROUP", "C_IDEN")
                .createUniqueIndex("IDX_S_MAIL_CONTACT_GROUP", "C_GROUP_CODE, N_CHECK_STATE")
                .build(UpdateType.REQUEST, "49839", "新建", "developer.b@company.example", "2017-05-12");
    }

    /**
     * Only C_IDEN is keyed, with no unique index, so the schema does not block duplicate
     * plan/event pairs. No module code is set here, unlike the monitor and mail tables. N_ENABLE
     * holds a single digit: 0 means disabled, 1 means enabled.
     */
    private void buildT_T_TASK_EVENT_MAP() throws Exception {
        tableBuilder.createTable("T_T_TASK_EVENT_MAP", "事件方案关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "方案代码")
                .addColumn("C_EVENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "事件代码")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "是否启用 0：未启用 1：启用")
                .addColumn("C_DEPEND_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "所依赖的方案代码")
                .addPrimaryConstraint("PK_T_TASK_EVENT_MAP", "C_IDEN")
                .build(UpdateType.REQUEST, "00001 ", "事件触发任务调度", "developer.a@company", "2017-12-01");
    }

    /**
     * The primary key is the pair C_FUN_CODE, C_PORT_CODE, and C_PLAN_CODE is not part of it. Each
     * function/report pair therefore holds exactly one plan code. This build uses the short
     * overload that records no author or date.
     */
    private void buildT_S_EXPORTCOLUMNPLAN_SUB() throws Exception {

        tableBuilder.createTable("T_S_EXPORTCOLUMNPLAN_SUB", "导出列方案子表")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能菜单")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "报表代码")
                .addPrimaryConstraint("PK_S_EXPORTCOLUMNPLAN_SUB", "C_FUN_CODE,C_PORT_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * C_PLAN_CODE is unique across the whole table, while C_IDEN serves as the primary key.
     * N_PLAN_TYPE is an INTEGER column declared without a length.
     */
    private void buildT_S_EXPORTCOLUMNPLAN() throws Exception {
        tableBuilder.createTable("T_S_EXPORTCOLUMNPLAN", "导出列方案主表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
                .addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案名称")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能代码")
                .addColumn("C_COLUMNS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' ' ", "列")
                .addColumn("N_PLAN_TYPE", OraColumnTypeNoLength.INTEGER, false, "1 ", "方案类型")
                .addPrimaryConstraint("PK_S_EXPORTCOLUMNPLAN", "C_IDEN")
                .createUniqueIndex("IDX_S_EXPORTCOLUMNPLAN", "C_PLAN_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * The unique key is function, parent function and post together. The same function code may
     * appear under several parents or for several posts. N_FUN_TYPE and N_ORDER are NUMBER(3,0),
     * so they hold whole numbers up to 999.
     */
    private void buildT_S_FUN_REPORT() throws Exception {
        tableBuilder.createTable("T_S_FUN_REPORT", "常用报表配置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
                .addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能名称")
                .addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "上级功能代码")
                .addColumn("N_FUN_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0",
                        "菜单类型（0：分类菜单 1：功能菜单）")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "排序号码")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "岗位代码")
                .addPrimaryConstraint("PK_S_FUN_REPORT", "C_IDEN")
                .createUniqueIndex("IDX_S_FUN_REPORT", "C_FUN_CODE,C_FUN_CODE_P,C_POST_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "开发者乙", "2017-10-26");
    }

    /**
     * C_SEND_STATUS defaults to the quoted text 'NULL', which is a string value, not an SQL null.
     * The table is extended with C_SUBJECT in a later alter step below.
     */
    private void buildT_S_SENDED_FAX() throws Exception {
        tableBuilder.createTable("T_S_SENDED_FAX", "已发传真表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "功能代码")
                .addColumn("C_FAX_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "传真号码")
                .addColumn("C_FAX_NUM_EXT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "传真分机号")
                .addColumn("C_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "电话")
                .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "邮箱")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_SEND_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'NULL'", "发送状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_FINISH_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "发送时间")
                .addColumn("C_FAX_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "传真服务器类型")
                .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真ID")
                .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "文件列表")
                .addPrimaryConstraint("PK_S_SENDED_FAX", "C_IDEN")
                .build(UpdateType.REQUEST, "47090 ", "已发送传真，需要界面展示传真记录", "developer.b@company",
                        "2017-10-14");

        // Adding C_SUBJECT alters the table created just above, so this step must stay after that
        // createTable build. It is recorded as a separate BUG update, not folded into the original
        // REQUEST definition.
        colBuilder.alterTable("T_S_SENDED_FAX")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "主题")
                .build(UpdateType.BUG, "178620", "增加字段", "developer.b@company.example", "2017-11-02");
    }




    private void buildAOFAX_SEND_TASK() throws Exception {
        // taskid is NUMBER(4,0) and is the primary key, so task IDs must fall within -9999..9999.
        // The code values for sendflag, line, status and retcode are listed only in the column
        // comments, and the schema does not check them.
        tableBuilder.createTable("AOFAX_SEND_TASK", "傲发传真任务表").setModuleCode("FAX")
                .addColumn("taskid", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "任务ID")
                .addColumn("title", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "传真主题")
                .addColumn("ic", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "国际区号")
                .addColumn("ldc", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "长途区号")
                .addColumn("fax", OraColunmnTypeOnlyLength.VARCHAR2, 64, true, "", "传真号码")
                .addColumn("account", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "傲发帐号")
                .addColumn("sender1", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人1")
                .addColumn("sender2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发件人2")
                .addColumn("receiver1", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "收件人1")
                .addColumn("receiver2", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "收件人2")
                .addColumn("sendfile", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "待发送文件名（绝对路径）")
                .addColumn("sendflag", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "发送标志:0：普通发送 1：优先发送")
                .addColumn("line", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "选择线路:0：自动调度1：仅电话线发送（fax不能为空）2：仅即时传真发送（account不能为空）")
                .addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "任务状态,发送完成后由系统回写：0：提交（等待转换）1：发送（已转换并排队发送）2：成功（传真发送成功）3：失败（传真发送失败）4：取消（传真发送被取消）")
                .addColumn("extinfo", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "扩展信息")
                .addColumn("retcode", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "结果码，发送完成后由系统回写:0：未知原因1：忙2：无拨号音3：无应答4：文件格式错5：发送页前信号中断6：线路训练失败7：发送页后信号中断8：用户取消9：超时无应答20：待发送文件错误21：系统读写错误22：打印转换错误")
                .addColumn("sendtime", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "发送时间（标准C time_t格式，从1970年1月1日0时0分0秒开始计算的秒数），发送完成后由系统回写")
                .addColumn("faxfile", OraColunmnTypeOnlyLength.VARCHAR2, 260, true, "", "转换后传真文件名（TIF格式，绝对路径），发送完成后由系统回写")
                .addColumn("reserve1", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "保留字段1，固定填0 ")
                .addColumn("reserve2", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "保留字段2，固定填0 ")
                .addColumn("ext1", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "扩展字段1，固定填0")
                .addColumn("ext2", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "扩展字段2，固定填0")
                .addColumn("memo", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注")
                .addColumn("subtype", OraColumnTypeNeedPrecision.NUMBER, 4, 0, true, "", "提交类型：0：接口提交1：客户端提交")
                .addPrimaryConstraint("PK_AOFAX_SEND_TASK", "taskid")
                .build(UpdateType.REQUEST, "76581", "新建", "developer1@vendor.example", "2019-08-13");
    }

    /**
     *增量数据导入管理
     * @throws Exception
     */
    private void buildT_IM_DI_TIMESTAMP() throws Exception {
        // Default values are passed as SQL text. That is why the date default is a to_date call
        // and the time default keeps its own single quotes. A new row with no clearing yet reads
        // as 1970-01-01 at 00:00:00.
        tableBuilder.createTable("T_IM_DI_TIMESTAMP", "时间戳表").setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键ID")
                .addColumn("C_CLEAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "清算接口代码")
                .addColumn("D_CLEAR", OraColumnTypeNoLength.DATE, false, "to_date('19700101','YYYYMMDD')", "最后一次清算日期")
                .addColumn("C_CLEAR_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'00:00:00'", "最后一次清算时间（HH:mm:ss）")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "描述")
                .addPrimaryConstraint("PK_IM_S_DI_TIMESTAMP", "C_IDEN")
                .createUniqueIndex("IDX_IM_S_DI_TIMESTAMP", "C_CLEAR_CODE")
                .build(UpdateType.REQUEST, "46599", "导入接口实现时间戳管理进行增量数据导入 ", "developer2@vendor.example", "2017-09-19");
    }

    /**
     * 自定义表单数据状态表
     * @throws Exception
     */
    private void buildT_S_FORM_DATA_STATE() throws Exception {
        // N_STATE is NUMBER(3,0), so the review state codes must stay within -999..999.
        tableBuilder.createTable("T_S_FORM_DATA_STATE", "自定义表单数据状态表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REAL_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "关联记录id")
                .addColumn("N_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_SYNC_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同步人")
                .addColumn("C_SYNC_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "同步时间")
                .addPrimaryConstraint("PK_T_S_FORM_DATA_STATE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@vendor.example", "2017-09-19");
    }

    private void buildT_S_FORM() throws Exception {
        tableBuilder.createTable("T_S_FORM", "自定义表单表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单名称")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "表单类型")
                .addColumn("C_PARENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父表单编码")
                .addColumn("N_CHECK_SATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
                .addColumn("N_IS_TEMPLATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "是否为模板")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "版本号")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "url地址")
                .addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "表单内容")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@vendor.example", "2017-09-19");
        // These alterations add columns to the T_S_FORM that the createTable chain above defines,
        // so they must stay after it. Each column is its own build call and gets its own change
        // record, even when two calls carry the same arguments.
        colBuilder.alterTable("T_S_FORM")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "审核状态")
                .build(UpdateType.REQUEST, "69941", "增加字段", "developer4@vendor.example", "2019-03-06");
        colBuilder.alterTable("T_S_FORM")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "显示顺序")
                .build(UpdateType.REQUEST, "69941", "增加字段", "developer4@vendor.example", "2019-03-06");
    }

    /**
     * C_FORM_CODE and C_FIELD_CODE are NOT NULL with a default of one space. Oracle stores an
     * empty string as NULL, so a row that leaves these columns out still gets a non-null value.
     */
    private void buildT_S_FORM_FIELD() throws Exception {
        tableBuilder.createTable("T_S_FORM_FIELD", "表单字段表").setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "表单代码")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字段代码")
                .addColumn("C_FIELD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "字段名称")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "显示顺序")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_FIELD", "C_IDEN")
                .build(UpdateType.REQUEST, "69941", "新建", "developer4@vendor.example", "2018-03-06");
    }

    /**
     * 用户自定义配置表
     * @throws Exception
     */
    private void buildT_S_USER_CONFIG() throws Exception {
        // C_USER_ID, C_NAME, C_CODE, C_CONTENT and C_UPDATE_TIME are NOT NULL with a one-space
        // default, for the same reason as in the form field table. This chain is recorded as
        // UpdateType.BUG, while the other tables here use REQUEST.
        tableBuilder.createTable("T_S_USER_CONFIG", "用户自定义配置表").setModuleCode("FAST_WEBPLUS")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "用户自定义配置表表ID")
        .addColumn("C_USER_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "用户id")
        .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能名称")
        .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                "功能类型")
        .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能编码")
        .addColumn("N_EDITABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "" ,"是否启用")
        .addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, false, "' '", "配置内容")
        .addColumn("C_UPDATE_TIME ", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新日期")
        .addPrimaryConstraint("PK_S_USER_CONFIG", "C_IDEN")
            .build(UpdateType.BUG, "175135", "新建", "developer2@vendor.example", "2017-10-10");
    }

	/**
	 * Creates ACT_RU_VARIABLE with four single-column indexes, its primary key and three foreign
	 * keys. Two of those keys point at ACT_RU_EXECUTION and one at ACT_GE_BYTEARRAY, so those two
	 * tables must exist before the constraints run.
	 */
	private void buildACT_RU_VARIABLE() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		// DOUBLE_ is NUMBER(*,10), which keeps ten decimal places: 0.123456789012 is stored as
		// 0.1234567890. LONG_ is NUMBER(19,0), wide enough for any Java long (largest
		// 9223372036854775807, nineteen digits). The column also accepts nineteen-digit values
		// above that, which a long cannot read back.
		creator.createObject("ACT_RU_VARIABLE", "")
			.beginOneSQL()
				.appendLine(" 	create table ACT_RU_VARIABLE (	")
				.appendLine(" 	    ID_ NVARCHAR2(64) not null,	")
				.appendLine(" 	    REV_ INTEGER,	")
				.appendLine(" 	    TYPE_ NVARCHAR2(255) not null,	")
				.appendLine(" 	    NAME_ NVARCHAR2(255) not null,	")
				.appendLine(" 	    EXECUTION_ID_ NVARCHAR2(64),	")
				.appendLine(" 	    PROC_INST_ID_ NVARCHAR2(64),	")
				.appendLine(" 	    TASK_ID_ NVARCHAR2(64),	")
				.appendLine(" 	    BYTEARRAY_ID_ NVARCHAR2(64),	")
				.appendLine(" 	    DOUBLE_ NUMBER(*,10),	")
				.appendLine(" 	    LONG_ NUMBER(19,0),	")
				.appendLine(" 	    TEXT_ NVARCHAR2(2000),	")
				.appendLine(" 	    TEXT2_ NVARCHAR2(2000)	")
				.appendLine(" 	)	")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_VARIABLE_TASK_ID on ACT_RU_VARIABLE(TASK_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_VAR_EXE on ACT_RU_VARIABLE(EXECUTION_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_VAR_PROCINST on ACT_RU_VARIABLE(PROC_INST_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_VAR_BYTEARRAY on ACT_RU_VARIABLE(BYTEARRAY_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RU_VARIABLE add primary key (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RU_VARIABLE add constraint ACT_FK_VAR_BYTEARRAY foreign key (BYTEARRAY_ID_) references ACT_GE_BYTEARRAY (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RU_VARIABLE add constraint ACT_FK_VAR_EXE foreign key (EXECUTION_ID_) references ACT_RU_EXECUTION (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RU_VARIABLE add constraint ACT_FK_VAR_PROCINST foreign key (PROC_INST_ID_) references ACT_RU_EXECUTION (ID_)")
			.endOneSQL()
			.addDenpendcies("ACT_GE_BYTEARRAY,ACT_RU_EXECUTION")
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * ACT_RE_DEPLOYMENT declares no dependencies, and ACT_GE_BYTEARRAY's foreign key references
	 * its primary key.
	 */
	private void buildACT_RE_DEPLOYMENT() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_RE_DEPLOYMENT", "流程部署对象表")
			.beginOneSQL()
				.appendLine("	create table ACT_RE_DEPLOYMENT			")
				.appendLine("	(			")
				.appendLine(" 	  id_          NVARCHAR2(64) not null,			")
				.appendLine(" 	  name_        NVARCHAR2(255),			")
				.appendLine(" 	  category_    NVARCHAR2(255),			")
				.appendLine(" 	  tenant_id_   NVARCHAR2(255) default '',			")
				.appendLine(" 	  deploy_time_ TIMESTAMP(6)			")	
				.appendLine(" 	)			")	
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RE_DEPLOYMENT add primary key (ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * The single foreign key (EXECUTION_ID_ to ACT_RU_EXECUTION) is the reason ACT_RU_EVENT_SUBSCR
	 * lists that table as its only dependency. EVENT_TYPE_ and CREATED_ are not null but have
	 * defaults, so an insert that omits them still succeeds.
	 */
	private void buildACT_RU_EVENT_SUBSCR() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_RU_EVENT_SUBSCR", "流程实例事件订阅表")
			.beginOneSQL()
				.appendLine("	create table ACT_RU_EVENT_SUBSCR			")
				.appendLine("	(			")
				.appendLine(" 	  id_            NVARCHAR2(64) not null,			")
				.appendLine(" 	  rev_           NUMBER,			")
				.appendLine(" 	  event_type_    NVARCHAR2(255) default ' ' not null,			")
				.appendLine(" 	  event_name_    NVARCHAR2(255),			")
				.appendLine(" 	  execution_id_  NVARCHAR2(64),			")
				.appendLine(" 	  proc_inst_id_  NVARCHAR2(64),			")
				.appendLine(" 	  activity_id_   NVARCHAR2(64),			")
				.appendLine(" 	  configuration_ NVARCHAR2(255),			")
				.appendLine(" 	  created_       TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,			")
				.appendLine(" 	  proc_def_id_   NVARCHAR2(64),			")
				.appendLine(" 	  tenant_id_     NVARCHAR2(255) default ''			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_EVENT_SUBSCR on ACT_RU_EVENT_SUBSCR (EXECUTION_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_EVENT_SUBSCR_CONFIG_ on ACT_RU_EVENT_SUBSCR (CONFIGURATION_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RU_EVENT_SUBSCR add primary key (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine(" alter table ACT_RU_EVENT_SUBSCR add constraint ACT_FK_EVENT_EXEC foreign key (EXECUTION_ID_) references ACT_RU_EXECUTION (ID_)")
			.endOneSQL()
			.addDenpendcies("ACT_RU_EXECUTION")
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	private void buildACT_HI_TASKINST() throws Exception{
		// One builder creates three objects here: the table and two indexes, each under its own
		// name and with its own build metadata.
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_HI_TASKINST", "流程任务历史信息表")
			.beginOneSQL()
				.appendLine("	create table ACT_HI_TASKINST			")
				.appendLine("	(			")
				.appendLine(" 	  id_             NVARCHAR2(64) not null,			")
				.appendLine(" 	  proc_def_id_    NVARCHAR2(64),			")
				.appendLine(" 	  task_def_key_   NVARCHAR2(255),			")
				.appendLine(" 	  proc_inst_id_   NVARCHAR2(64),			")
				.appendLine(" 	  execution_id_   NVARCHAR2(64),			")
				.appendLine(" 	  parent_task_id_ NVARCHAR2(64),			")
				.appendLine(" 	  name_           NVARCHAR2(255),			")
				.appendLine(" 	  description_    NVARCHAR2(2000),			")
				.appendLine(" 	  owner_          NVARCHAR2(255),			")
				.appendLine(" 	  assignee_       NVARCHAR2(255),			")
				.appendLine(" 	  start_time_     TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,			")
				.appendLine(" 	  claim_time_     TIMESTAMP(6),			")
				.appendLine(" 	  end_time_       TIMESTAMP(6),			")
				.appendLine(" 	  duration_       NUMBER(19),			")
				.appendLine(" 	  delete_reason_  NVARCHAR2(2000),			")
				.appendLine(" 	  priority_       NUMBER,			")
				.appendLine(" 	  due_date_       TIMESTAMP(6),			")
				.appendLine(" 	  form_key_       NVARCHAR2(255),			")
				.appendLine(" 	  category_       NVARCHAR2(255),			")
				.appendLine(" 	  tenant_id_      NVARCHAR2(255) default ''			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine(" alter table ACT_HI_TASKINST add primary key (ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
		
		// This index and IDX_HI_TASKINST_ID are separate objects that declare no dependency on
		// ACT_HI_TASKINST. They are only declared after the table in this method.
		creator.createObject("IDX_HI_TASKINST_1", "流程任务历史信息表索引")
			.beginOneSQL()
				.appendLine(" create index IDX_HI_TASKINST_1 on ACT_HI_TASKINST (PROC_INST_ID_, TASK_DEF_KEY_, START_TIME_, END_TIME_, ID_) ")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");

		creator.createObject("IDX_HI_TASKINST_ID", "流程任务历史信息表主键索引")
				.beginOneSQL()
				.appendLine(" create unique index IDX_HI_TASKINST_ID on ACT_HI_TASKINST (ID_) ")
				.endOneSQL().build(UpdateType.REQUEST,"000001","新建","王五","2020-08-06");
		
	}
	/**
	 * ACT_RE_PROCDEF has DEPLOYMENT_ID_ but no foreign key, so it declares no dependencies.
	 */
	private void buildACT_RE_PROCDEF() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		// The unique constraint on (KEY_, VERSION_, TENANT_ID_) rejects a second row with the same
		// key and version for one tenant. The HAS_START_FORM_KEY_ check allows 1, 0 or null,
		// because a check on a null column evaluates to unknown and passes.
		creator.createObject("ACT_RE_PROCDEF", "流程定义表")
			.beginOneSQL()
				.appendLine("	create table ACT_RE_PROCDEF			")
				.appendLine("	(			")
				.appendLine(" 	  id_                 NVARCHAR2(64) not null,			")
				.appendLine(" 	  rev_                NUMBER,			")
				.appendLine(" 	  category_           NVARCHAR2(255),			")
				.appendLine(" 	  name_               NVARCHAR2(255),			")
				.appendLine(" 	  key_                NVARCHAR2(255) default ' ' not null,			")
				.appendLine(" 	  version_            NUMBER default 0 not null,			")
				.appendLine(" 	  deployment_id_      NVARCHAR2(64),			")
				.appendLine(" 	  resource_name_      NVARCHAR2(2000),			")
				.appendLine(" 	  dgrm_resource_name_ VARCHAR2(4000),			")
				.appendLine(" 	  description_        NVARCHAR2(2000),			")
				.appendLine(" 	  has_start_form_key_ NUMBER(1),			")
				.appendLine(" 	  has_graphical_notation_ NUMBER(1),			")
				.appendLine(" 	  suspension_state_   NUMBER,			")
				.appendLine(" 	  tenant_id_          NVARCHAR2(255) default ''			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine(" alter table ACT_RE_PROCDEF add primary key (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RE_PROCDEF add constraint ACT_UNIQ_PROCDEF unique (KEY_, VERSION_, TENANT_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_RE_PROCDEF add check (HAS_START_FORM_KEY_ IN (1,0))")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * Most id columns here are not null with a single-space default, so a row inserted without
	 * them holds ' ' rather than failing. The two composite indexes lead with EXECUTION_ID_ and
	 * PROC_INST_ID_ respectively, each paired with ACT_ID_.
	 */
	private void buildACT_HI_ACTINST() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_HI_ACTINST", "流程实例历史信息表")
			.beginOneSQL()
				.appendLine("	create table ACT_HI_ACTINST			")
				.appendLine("	(			")
				.appendLine(" 	  id_                NVARCHAR2(64) not null,			")
				.appendLine(" 	  proc_def_id_       NVARCHAR2(64) default ' ' not null,			")
				.appendLine(" 	  proc_inst_id_      NVARCHAR2(64) default ' ' not null,			")
				.appendLine(" 	  execution_id_      NVARCHAR2(64) default ' ' not null,			")
				.appendLine(" 	  act_id_            NVARCHAR2(255) default ' ' not null,			")
				.appendLine(" 	  task_id_           NVARCHAR2(64),			")
				.appendLine(" 	  call_proc_inst_id_ NVARCHAR2(64),			")
				.appendLine(" 	  act_name_          NVARCHAR2(255),			")
				.appendLine(" 	  act_type_          NVARCHAR2(255) default ' ' not null,			")
				.appendLine(" 	  assignee_          NVARCHAR2(255),			")
				.appendLine(" 	  start_time_        TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,			")
				.appendLine(" 	  end_time_          TIMESTAMP(6),			")
				.appendLine(" 	  duration_          NUMBER(19),			")
				.appendLine(" 	  tenant_id_         NVARCHAR2(255) default ''			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_HI_ACT_INST_END on ACT_HI_ACTINST (END_TIME_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_HI_ACT_INST_EXEC on ACT_HI_ACTINST (EXECUTION_ID_, ACT_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_HI_ACT_INST_PROCINST on ACT_HI_ACTINST (PROC_INST_ID_, ACT_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_HI_ACT_INST_START on ACT_HI_ACTINST (START_TIME_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_HI_ACTINST add primary key (ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * The primary key is LOG_NR_ (NUMBER(19)), and nothing here generates its values.
	 * IS_PROCESSED_ defaults to 0 when omitted.
	 */
	private void buildACT_EVT_LOG() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_EVT_LOG", "")
			.beginOneSQL()
				.appendLine("	create table ACT_EVT_LOG			")
				.appendLine("	(			")
				.appendLine(" 	  log_nr_       NUMBER(19) not null,			")
				.appendLine(" 	  type_         NVARCHAR2(64),			")
				.appendLine(" 	  proc_def_id_  NVARCHAR2(64),			")
				.appendLine(" 	  proc_inst_id_ NVARCHAR2(64),			")
				.appendLine(" 	  execution_id_ NVARCHAR2(64),			")
				.appendLine(" 	  task_id_      NVARCHAR2(64),			")
				.appendLine(" 	  time_stamp_   TIMESTAMP(6) not null,			")
				.appendLine(" 	  user_id_      NVARCHAR2(255),			")
				.appendLine(" 	  data_         BLOB,			")
				.appendLine(" 	  lock_owner_   NVARCHAR2(255),			")
				.appendLine(" 	  lock_time_    TIMESTAMP(6),			")
				.appendLine(" 	  is_processed_ NUMBER(3) default 0			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_EVT_LOG add primary key (LOG_NR_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * A process definition's info (Activiti 5.22 reads it when a deployment is deleted: a dispatch plan deleted).
	 */
	private void buildACT_PROCDEF_INFO() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_PROCDEF_INFO", "")
			.beginOneSQL()
				.appendLine("	create table ACT_PROCDEF_INFO			")
				.appendLine("	(			")
				.appendLine(" 	  id_           NVARCHAR2(64) not null,			")
				.appendLine(" 	  proc_def_id_  NVARCHAR2(64) not null,			")
				.appendLine(" 	  rev_          INTEGER,			")
				.appendLine(" 	  info_json_id_ NVARCHAR2(64)			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_PROCDEF_INFO add primary key (ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * ACT_ID_INFO has only a primary key: no indexes, foreign keys or dependencies.
	 */
	private void buildACT_ID_INFO() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_ID_INFO", "")
			.beginOneSQL()
				.appendLine("	create table ACT_ID_INFO			")
				.appendLine("	(			")
				.appendLine(" 	  id_        NVARCHAR2(64) not null,			")
				.appendLine(" 	  rev_       NUMBER,			")
				.appendLine(" 	  user_id_   NVARCHAR2(64),			")
				.appendLine(" 	  type_      NVARCHAR2(64),			")
				.appendLine(" 	  key_       NVARCHAR2(255),			")
				.appendLine(" 	  value_     NVARCHAR2(255),			")
				.appendLine(" 	  password_  BLOB,			")
				.appendLine(" 	  parent_id_ NVARCHAR2(255)			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_ID_INFO add primary key (ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * The primary key is the pair (USER_ID_, GROUP_ID_), so the same user-group pair cannot appear
	 * twice, while either id alone may repeat. Both columns default to a single space when
	 * omitted.
	 */
	private void buildACT_ID_MEMBERSHIP() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_ID_MEMBERSHIP", "")
			.beginOneSQL()
				.appendLine("	create table ACT_ID_MEMBERSHIP			")
				.appendLine("	(			")
				.appendLine(" 	  user_id_  NVARCHAR2(64) default ' ' not null,			")
				.appendLine(" 	  group_id_ NVARCHAR2(64) default ' ' not null			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_MEMB_GROUP on ACT_ID_MEMBERSHIP (GROUP_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_MEMB_USER on ACT_ID_MEMBERSHIP (USER_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_ID_MEMBERSHIP add primary key (USER_ID_, GROUP_ID_)")
			.endOneSQL()
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}
	/**
	 * The GENERATED_ check allows 1, 0 or null, the same as the check on ACT_RE_PROCDEF. The
	 * foreign key on DEPLOYMENT_ID_ is why ACT_RE_DEPLOYMENT is listed as a dependency.
	 * ACT_RU_VARIABLE in turn references this table's ID_.
	 */
	private void buildACT_GE_BYTEARRAY() throws Exception{
		ObjectBuilder creator = this.getObjectBuilder();
		creator.createObject("ACT_GE_BYTEARRAY", "流程资源文件表")
			.beginOneSQL()
				.appendLine("	create table ACT_GE_BYTEARRAY			")
				.appendLine("	(			")
				.appendLine(" 	  id_            NVARCHAR2(64) not null,			")
				.appendLine(" 	  rev_           NUMBER,			")
				.appendLine(" 	  name_          NVARCHAR2(255),			")
				.appendLine(" 	  deployment_id_ NVARCHAR2(64),			")
				.appendLine(" 	  bytes_         BLOB,			")
				.appendLine(" 	  generated_     NUMBER(1)			")
				.appendLine(" 	)			")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("create index ACT_IDX_BYTEAR_DEPL on ACT_GE_BYTEARRAY (DEPLOYMENT_ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine(" alter table ACT_GE_BYTEARRAY add primary key (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_GE_BYTEARRAY add constraint ACT_FK_BYTEARR_DEPL foreign key (DEPLOYMENT_ID_) references ACT_RE_DEPLOYMENT (ID_)")
			.endOneSQL()
			.beginOneSQL()
				.appendLine("alter table ACT_GE_BYTEARRAY add check (GENERATED_ IN (1,0))")
			.endOneSQL()
			.addDenpendcies("ACT_RE_DEPLOYMENT")
			.build(UpdateType.REQUEST,"000001","新建","张三","2017-10-13");
	}

	/**
	 *@description：流程实例作业信息表
	 */
	private void buildACT_RU_JOB() throws Exception {
		// The column types and to_timestamp used here tie every statement in this class to Oracle.
		// Each statement gets its own beginOneSQL/endOneSQL pair and is added in the order
		// written. The create table has to stay first, because every later statement names the
		// table. The tabs padding each line only add whitespace to the SQL text.
		ObjectBuilder builder = getObjectBuilder();
		// In SQL a check that evaluates to unknown still passes, so a null EXCLUSIVE_ satisfies IN
		// (1,0), and only other non-null values are rejected. ACT_FK_JOB_EXCEPTION needs
		// ACT_GE_BYTEARRAY to exist, which is why that table is listed as a dependency. TYPE_
		// defaults to a single space, so an insert that omits it still meets NOT NULL.
		builder.createObject("ACT_RU_JOB", "流程实例作业信息表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_RU_JOB\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_                  NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_                 NUMBER,\t\t\t")
	     .appendLine(" \t  type_                NVARCHAR2(255) default ' ' not null,\t\t\t")
	     .appendLine(" \t  lock_exp_time_       TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  lock_owner_          NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  exclusive_           NUMBER(1),\t\t\t")
	     .appendLine(" \t  execution_id_        NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  process_instance_id_ NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_def_id_         NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  retries_             NUMBER,\t\t\t")
	     .appendLine(" \t  exception_stack_id_  NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  exception_msg_       NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  duedate_             TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  repeat_              NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  handler_type_        NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  handler_cfg_         NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  tenant_id_           NVARCHAR2(255) default ''\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("create index ACT_IDX_JOB_EXCEPTION on ACT_RU_JOB (EXCEPTION_STACK_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_JOB add primary key (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_JOB add constraint ACT_FK_JOB_EXCEPTION foreign key (EXCEPTION_STACK_ID_) references ACT_GE_BYTEARRAY (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_JOB add check (EXCLUSIVE_ IN (1,0))").endOneSQL()
	     
	     .addDenpendcies("ACT_GE_BYTEARRAY")
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 *@description：流程节点任务实例表
	 */
	private void buildACT_RU_TASK() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// ACT_FK_TASK_PROCINST points PROC_INST_ID_ at ACT_RU_EXECUTION rather than at a separate
		// instance table, so a task's process instance must already exist as an execution row.
		// Both referenced tables are named as dependencies in one comma-separated string. Dropping
		// either name leaves a foreign key that refers to a table that may not exist yet.
		builder.createObject("ACT_RU_TASK", "流程节点任务实例表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_RU_TASK\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_               NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_              INTEGER,\t\t\t")
	     .appendLine(" \t  execution_id_     NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_inst_id_     NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_def_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  name_             NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  parent_task_id_   NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  description_      NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  task_def_key_     NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  owner_            NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  assignee_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  delegation_       NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  priority_         INTEGER,\t\t\t")
	     .appendLine(" \t  create_time_      TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  due_date_         TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  category_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  suspension_state_ INTEGER,\t\t\t")
	     .appendLine(" \t  tenant_id_        NVARCHAR2(255) default '',\t\t\t")
	     .appendLine(" \t  form_key_         NVARCHAR2(255)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("create index ACT_IDX_TASK_CREATE on ACT_RU_TASK (CREATE_TIME_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_TASK_EXEC on ACT_RU_TASK (EXECUTION_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_TASK_PROCDEF on ACT_RU_TASK (PROC_DEF_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_TASK_PROCINST on ACT_RU_TASK (PROC_INST_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_TASK add primary key (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_TASK add constraint ACT_FK_TASK_EXE foreign key (EXECUTION_ID_) references ACT_RU_EXECUTION (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_TASK add constraint ACT_FK_TASK_PROCDEF foreign key (PROC_DEF_ID_) references ACT_RE_PROCDEF (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RU_TASK add constraint ACT_FK_TASK_PROCINST foreign key (PROC_INST_ID_) references ACT_RU_EXECUTION (ID_)").endOneSQL()
         
	     .addDenpendcies("ACT_RU_EXECUTION,ACT_RE_PROCDEF")
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 *@description：流程实例变量历史信息表
	 */
	private void buildACT_HI_VARINST() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// No foreign key and no dependency is declared, so this table can be built before the
		// runtime tables whose data it records. NAME_ defaults to a single space, so a row
		// inserted without a name still meets NOT NULL. The composite index on NAME_, VAR_TYPE_
		// serves lookups by name, or by name and type, but not by type alone.
		builder.createObject("ACT_HI_VARINST", "流程实例变量历史信息表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_HI_VARINST\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_                NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  proc_inst_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  execution_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  task_id_           NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  name_              NVARCHAR2(255) default ' ' not null,\t\t\t")
	     .appendLine(" \t  var_type_          NVARCHAR2(100),\t\t\t")
	     .appendLine(" \t  rev_               NUMBER,\t\t\t")
	     .appendLine(" \t  bytearray_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  double_            NUMBER,\t\t\t")
	     .appendLine(" \t  long_              NUMBER(19),\t\t\t")
	     .appendLine(" \t  text_              NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  text2_             NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  create_time_       TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  last_updated_time_ TIMESTAMP(6)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	      
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_PROCVAR_NAME_TYPE on ACT_HI_VARINST (NAME_, VAR_TYPE_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_PROCVAR_PROC_INST on ACT_HI_VARINST (PROC_INST_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_HI_VARINST add primary key (ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 * The three foreign keys need ACT_RE_DEPLOYMENT and ACT_GE_BYTEARRAY, which is why both are
	 * listed as dependencies. The two editor source columns each point at their own byte-array
	 * row, and each has a matching index.
	 */
	private void buildACT_RE_MODEL() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		builder.createObject("ACT_RE_MODEL", "")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_RE_MODEL\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_                           NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_                          NUMBER,\t\t\t")
	     .appendLine(" \t  name_                         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  key_                          NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  category_                     NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  create_time_                  TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  last_update_time_             TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  version_                      NUMBER,\t\t\t")
	     .appendLine(" \t  meta_info_                    NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  deployment_id_                NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  editor_source_value_id_       NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  editor_source_extra_value_id_ NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  tenant_id_                    NVARCHAR2(255) default ''\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()

	     .beginOneSQL().appendLine("create index ACT_IDX_MODEL_DEPLOYMENT on ACT_RE_MODEL (DEPLOYMENT_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_MODEL_SOURCE on ACT_RE_MODEL (EDITOR_SOURCE_VALUE_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_MODEL_SOURCE_EXTRA on ACT_RE_MODEL (EDITOR_SOURCE_EXTRA_VALUE_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RE_MODEL add primary key (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RE_MODEL add constraint ACT_FK_MODEL_DEPLOYMENT foreign key (DEPLOYMENT_ID_) references ACT_RE_DEPLOYMENT (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RE_MODEL add constraint ACT_FK_MODEL_SOURCE foreign key (EDITOR_SOURCE_VALUE_ID_) references ACT_GE_BYTEARRAY (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_RE_MODEL add constraint ACT_FK_MODEL_SOURCE_EXTRA foreign key (EDITOR_SOURCE_EXTRA_VALUE_ID_) references ACT_GE_BYTEARRAY (ID_)").endOneSQL()
	     
	     .addDenpendcies("ACT_RE_DEPLOYMENT,ACT_GE_BYTEARRAY")
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 * This table has only a primary key and declares no dependencies. The key is added without a
	 * name, so the database chooses the constraint name.
	 */
	private void buildACT_ID_GROUP() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		builder.createObject("ACT_ID_GROUP", "")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_ID_GROUP\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_   NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_  NUMBER,\t\t\t")
	     .appendLine(" \t  name_ NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  type_ NVARCHAR2(255)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("alter table ACT_ID_GROUP add primary key (ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}

	/**
	 *@description：流程实例历史表
	 */
	private void buildACT_HI_PROCINST() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// PROC_INST_ID_ is NOT NULL, unique and defaults to a single space. So only one row may
		// ever be inserted without an explicit value, and a second such row breaks the unique
		// constraint. PROC_DEF_ID_ has the same default but no uniqueness. START_TIME_ falls back
		// to a fixed sentinel timestamp when none is supplied, so it meets NOT NULL.
		builder.createObject("ACT_HI_PROCINST", "流程实例历史表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_HI_PROCINST\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_                        NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  proc_inst_id_              NVARCHAR2(64) default ' ' not null,\t\t\t")
	     .appendLine(" \t  business_key_              NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  proc_def_id_               NVARCHAR2(64) default ' ' not null,\t\t\t")
	     .appendLine(" \t  start_time_                TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,\t\t\t")
	     .appendLine(" \t  end_time_                  TIMESTAMP(6),\t\t\t")
	     .appendLine(" \t  duration_                  NUMBER(19),\t\t\t")
	     .appendLine(" \t  start_user_id_             NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  start_act_id_              NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  end_act_id_                NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  super_process_instance_id_ NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  delete_reason_             NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  tenant_id_                 NVARCHAR2(255) default '',\t\t\t")
	     .appendLine(" \t  name_                      NVARCHAR2(255)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_PRO_INST_END on ACT_HI_PROCINST (END_TIME_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_PRO_I_BUSKEY on ACT_HI_PROCINST (BUSINESS_KEY_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_HI_PROCINST add primary key (ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_HI_PROCINST add unique (PROC_INST_ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 *@description：流程实例附件历史表
	 */
	private void buildACT_HI_ATTACHMENT() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// TASK_ID_ and PROC_INST_ID_ are plain values with no foreign key. Deleting a task or an
		// instance is therefore never blocked by rows here, and no dependency is declared.
		builder.createObject("ACT_HI_ATTACHMENT", "流程实例附件历史表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_HI_ATTACHMENT\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_           NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_          NUMBER,\t\t\t")
	     .appendLine(" \t  user_id_      NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  name_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  description_  NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  type_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  task_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_inst_id_ NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  url_          NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  content_id_   NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  time_         TIMESTAMP(6)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()

	     .beginOneSQL().appendLine("alter table ACT_HI_ATTACHMENT add primary key (ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	/**
	 *@description：流程用户表
	 */
	private void buildACT_ID_USER() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// Only ID_ is constrained. PICTURE_ID_ has no foreign key and no dependency, so it may
		// hold an id that no row matches.
		builder.createObject("ACT_ID_USER", "流程用户表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_ID_USER\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_         NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  rev_        NUMBER,\t\t\t")
	     .appendLine(" \t  first_      NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  last_       NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  email_      NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  pwd_        NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  picture_id_ NVARCHAR2(64)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("alter table ACT_ID_USER add primary key (ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}

	/**
	 *@description：流程注释历史表
	 */
	private void buildACT_HI_COMMENT() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// FULL_MSG_ is a BLOB, so the full text is not bound by the 2000-character limit on
		// MESSAGE_. TIME_ uses the same sentinel default as START_TIME_ in ACT_HI_PROCINST.
		builder.createObject("ACT_HI_COMMENT", "流程注释历史表")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_HI_COMMENT\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_           NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  type_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  time_         TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,\t\t\t")
	     .appendLine(" \t  user_id_      NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  task_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_inst_id_ NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  action_       NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  message_      NVARCHAR2(2000),\t\t\t")
	     .appendLine(" \t  full_msg_     BLOB\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("alter table ACT_HI_COMMENT add primary key (ID_)").endOneSQL()
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}
	
	private void buildACT_HI_IDENTITYLINK() throws Exception {
		ObjectBuilder builder = getObjectBuilder();
		// PROC_INST_ID_, TASK_ID_ and USER_ID_ each get a single-column index, but GROUP_ID_ gets
		// none. As with the other history tables, no foreign key or dependency is declared.
		builder.createObject("ACT_HI_IDENTITYLINK", "")
	     .beginOneSQL()
	     .appendLine("\tcreate table ACT_HI_IDENTITYLINK\t\t\t")
	     .appendLine("\t(\t\t\t")
	     .appendLine(" \t  id_           NVARCHAR2(64) not null,\t\t\t")
	     .appendLine(" \t  group_id_     NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  type_         NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  user_id_      NVARCHAR2(255),\t\t\t")
	     .appendLine(" \t  task_id_      NVARCHAR2(64),\t\t\t")
	     .appendLine(" \t  proc_inst_id_ NVARCHAR2(64)\t\t\t")
	     .appendLine(" \t)\t\t\t")
	     .endOneSQL()
	     
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_IDENT_LNK_PROCINST on ACT_HI_IDENTITYLINK (PROC_INST_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_IDENT_LNK_TASK on ACT_HI_IDENTITYLINK (TASK_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("create index ACT_IDX_HI_IDENT_LNK_USER on ACT_HI_IDENTITYLINK (USER_ID_)").endOneSQL()
	     .beginOneSQL().appendLine("alter table ACT_HI_IDENTITYLINK add primary key (ID_)").endOneSQL()
	     
	     .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");		
	}

    /**
     * Registers ACT_RU_IDENTITYLINK with an empty description, unlike the other objects in this
     * class.
     */
    private void buildACT_RU_IDENTITYLINK() throws Exception {
        ObjectBuilder objectBuilder = getObjectBuilder();
        // The three foreign keys reference ID_ of ACT_RE_PROCDEF, ACT_RU_EXECUTION and
        // ACT_RU_TASK, the same tables named in the dependency list. Those tables need a key on
        // ID_ before these statements run. A new foreign key here needs its referenced table added
        // to that list as well.
        objectBuilder.createObject("ACT_RU_IDENTITYLINK", "").beginOneSQL()
                .appendLine(
                        "\tcreate table ACT_RU_IDENTITYLINK\t\t\t")
                .appendLine("\t(\t\t\t")
                .appendLine(
                        " \t  id_           NVARCHAR2(64) not null,\t\t\t")
                .appendLine(
                        " \t  rev_          NUMBER,\t\t\t")
                .appendLine(
                        " \t  group_id_     NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  type_         NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  user_id_      NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  task_id_      NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  proc_inst_id_ NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  proc_def_id_  NVARCHAR2(64)\t\t\t")
                .appendLine(
                        " \t)\t\t\t")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_ATHRZ_PROCEDEF on ACT_RU_IDENTITYLINK (PROC_DEF_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_IDENT_LNK_GROUP on ACT_RU_IDENTITYLINK (GROUP_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_IDENT_LNK_USER on ACT_RU_IDENTITYLINK (USER_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_IDL_PROCINST on ACT_RU_IDENTITYLINK (PROC_INST_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_TSKASS_TASK on ACT_RU_IDENTITYLINK (TASK_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_IDENTITYLINK add primary key (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_IDENTITYLINK add constraint ACT_FK_ATHRZ_PROCEDEF foreign key (PROC_DEF_ID_) references ACT_RE_PROCDEF (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_IDENTITYLINK add constraint ACT_FK_IDL_PROCINST foreign key (PROC_INST_ID_) references ACT_RU_EXECUTION (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_IDENTITYLINK add constraint ACT_FK_TSKASS_TASK foreign key (TASK_ID_) references ACT_RU_TASK (ID_)")
                .endOneSQL()
                //依赖表
                .addDenpendcies("ACT_RE_PROCDEF,ACT_RU_EXECUTION,ACT_RU_TASK")
                .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");
    }
    /**
     * The four is_* flag columns are NUMBER(1), which alone would still accept -9 to 9. The check
     * constraints at the end narrow each of them to 1 or 0. The dependency list names this table
     * itself as well as ACT_RE_PROCDEF, matching the tables its foreign keys reference.
     */
    private void buildACT_RU_EXECUTION() throws Exception {
        ObjectBuilder objectBuilder = getObjectBuilder();
        // Statement order matters here: the table, then its indexes, then the primary key on ID_,
        // then the foreign keys. The parent, process-instance and super-execution keys point at
        // this table's own ID_, so they can only run after the primary key statement above them.
        // Each beginOneSQL/endOneSQL pair makes one statement.
        objectBuilder.createObject("ACT_RU_EXECUTION", "流程实例表").beginOneSQL()
                .appendLine(
                        "\tcreate table ACT_RU_EXECUTION\t\t\t")
                .appendLine("\t(\t\t\t")
                .appendLine(
                        " \t  id_               NVARCHAR2(64) not null,\t\t\t")
                .appendLine(
                        " \t  rev_              INTEGER,\t\t\t")
                .appendLine(
                        " \t  proc_inst_id_     NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  business_key_     NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  parent_id_        NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  proc_def_id_      NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  super_exec_       NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  act_id_           NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  is_active_        NUMBER(1),\t\t\t")
                .appendLine(
                        " \t  is_concurrent_    NUMBER(1),\t\t\t")
                .appendLine(
                        " \t  is_scope_         NUMBER(1),\t\t\t")
                .appendLine(
                        " \t  is_event_scope_   NUMBER(1),\t\t\t")
                .appendLine(
                        " \t  suspension_state_ INTEGER,\t\t\t")
                .appendLine(
                        " \t  cached_ent_state_ INTEGER,\t\t\t")
                .appendLine(
                        " \t  tenant_id_        NVARCHAR2(255) default '',\t\t\t")
                .appendLine(
                        " \t  name_             NVARCHAR2(255),\t\t\t")
                .appendLine(
                        " \t  lock_time_        TIMESTAMP(6)\t\t\t")
                .appendLine(
                        " \t)\t\t\t")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_EXEC_BUSKEY on ACT_RU_EXECUTION (BUSINESS_KEY_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_EXE_PARENT on ACT_RU_EXECUTION (PARENT_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_EXE_PROCDEF on ACT_RU_EXECUTION (PROC_DEF_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_EXE_PROCINST on ACT_RU_EXECUTION (PROC_INST_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_EXE_SUPER on ACT_RU_EXECUTION (SUPER_EXEC_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add primary key (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add constraint ACT_FK_EXE_PARENT foreign key (PARENT_ID_) references ACT_RU_EXECUTION (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add constraint ACT_FK_EXE_PROCDEF foreign key (PROC_DEF_ID_) references ACT_RE_PROCDEF (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add constraint ACT_FK_EXE_PROCINST foreign key (PROC_INST_ID_) references ACT_RU_EXECUTION (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add constraint ACT_FK_EXE_SUPER foreign key (SUPER_EXEC_) references ACT_RU_EXECUTION (ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add check (IS_ACTIVE_ IN (1,0))")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add check (IS_CONCURRENT_ IN (1,0))")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add check (IS_SCOPE_ IN (1,0))")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_RU_EXECUTION add check (IS_EVENT_SCOPE_ IN (1,0))")
                .endOneSQL()
                //依赖表
                .addDenpendcies("ACT_RU_EXECUTION,ACT_RE_PROCDEF")
                .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");
    }
    /**
     * Builds the history detail table, its five indexes and its primary key.
     */
    private void buildACT_HI_DETAIL() throws Exception {
        ObjectBuilder objectBuilder = getObjectBuilder();
        // This table has no foreign keys and no dependency list, so its statements need no other
        // table to exist first. type_, name_ and time_ are not null but carry defaults, so inserts
        // that omit them still succeed. time_ defaults to a fixed timestamp, not the current time.
        objectBuilder.createObject("ACT_HI_DETAIL", "流程实例历史详细表").beginOneSQL()
                .appendLine(
                        "\tcreate table ACT_HI_DETAIL\t\t\t")
                .appendLine("\t(\t\t\t")
                .appendLine(
                        " \t  id_           NVARCHAR2(64) not null,\t\t\t")
                .appendLine(
                        " \t  type_         NVARCHAR2(255) default ' ' not null,\t\t\t")
                .appendLine(
                        " \t  proc_inst_id_ NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  execution_id_ NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  task_id_      NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  act_inst_id_  NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  name_         NVARCHAR2(255) default ' ' not null,\t\t\t")
                .appendLine(
                        " \t  var_type_     NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  rev_          NUMBER,\t\t\t")
                .appendLine(
                        " \t  time_         TIMESTAMP(6) default to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS') not null,\t\t\t")
                .appendLine(
                        " \t  bytearray_id_ NVARCHAR2(64),\t\t\t")
                .appendLine(
                        " \t  double_       NUMBER,\t\t\t")
                .appendLine(
                        " \t  long_         NUMBER(19),\t\t\t")
                .appendLine(
                        " \t  text_         NVARCHAR2(2000),\t\t\t")
                .appendLine(
                        " \t  text2_        NVARCHAR2(2000)\t\t\t")
                .appendLine(
                        " \t)\t\t\t")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_HI_DETAIL_ACT_INST on ACT_HI_DETAIL (ACT_INST_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_HI_DETAIL_NAME on ACT_HI_DETAIL (NAME_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_HI_DETAIL_PROC_INST on ACT_HI_DETAIL (PROC_INST_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_HI_DETAIL_TASK_ID on ACT_HI_DETAIL (TASK_ID_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("create index ACT_IDX_HI_DETAIL_TIME on ACT_HI_DETAIL (TIME_)")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_HI_DETAIL add primary key (ID_)")
                .endOneSQL()
        .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");
    }
    /**
     * Builds ACT_GE_PROPERTY and its primary key.
     */
    private void buildACT_GE_PROPERTY() throws Exception {
        ObjectBuilder objectBuilder = getObjectBuilder();
        // The table is keyed on name_ alone, so each property name can appear only once. value_
        // holds up to 300 characters.
        objectBuilder.createObject("ACT_GE_PROPERTY", "部署主键生成策略表").beginOneSQL()
                .appendLine(
                            "\tcreate table ACT_GE_PROPERTY\t\t\t")
                .appendLine("\t(\t\t\t")
                .appendLine(
                        " \t  name_  NVARCHAR2(64) default ' ' not null,\t\t\t")
                .appendLine(
                        " \t  value_ NVARCHAR2(300),\t\t\t")
                .appendLine(
                        " \t  rev_   NUMBER\t\t\t")
                .appendLine(
                        " \t)\t\t\t")
                .endOneSQL()
                .beginOneSQL()
                .appendLine("alter table ACT_GE_PROPERTY add primary key (NAME_)")
                .endOneSQL()
                .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");
    }
    /**
     * A single create sequence statement with no dependency list.
     */
    private void buildACT_EVT_LOG_SEQ() throws Exception {
        ObjectBuilder objectBuilder = getObjectBuilder();
        // The maxvalue of 28 nines is the largest an Oracle sequence allows, so the sequence is
        // effectively unbounded; it starts at 1 and steps by 1. cache 20 preallocates 20 values in
        // memory, and unused cached values are lost when the instance restarts. Numbers can
        // therefore have gaps and must not be read as a dense count.
        objectBuilder.createObject("ACT_EVT_LOG_SEQ", "ACT_EVT_LOG_SEQ").beginOneSQL()
                .appendLine(
                        "\tcreate sequence ACT_EVT_LOG_SEQ\t\t\t")
                .appendLine(
                        "\tminvalue 1\t\t\t")
                .appendLine(
                        " \tmaxvalue 9999999999999999999999999999\t\t\t")
                .appendLine(
                        " \tstart with 1\t\t\t")
                .appendLine(
                        " \tincrement by 1\t\t\t")
                .appendLine(
                        " \tcache 20\t\t\t")
                .endOneSQL()
                .build(UpdateType.REQUEST, "000001", "新建", "张三", "2017-10-13");
    }

    /**
     * 表单记录关联表<br/>
     */
    private void buildT_S_FORM_DATA_ID() throws Exception {
        // The length is the third addColumn argument; for example, C_FORM_CODE holds up to 50
        // characters. C_IDEN is the only column given false in the boolean slot, and it is the
        // column the primary key covers.
        tableBuilder
                .createTable("T_S_FORM_DATA_ID", "表单记录关联表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn(
                        "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        false, "", "自动ID")
                .addColumn(
                        "C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "表单编码")
                .addColumn(
                        "C_RECORD_ID", OraColunmnTypeOnlyLength.VARCHAR2,
                        30, true, "", "记录id")
                .addColumn(
                        "C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
                        50, true, "", "关联表名")
                .addColumn(
                        "C_REAL_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        true, "", "关联表id")
                .addPrimaryConstraint("PK_T_S_FORM_DATA_ID",	"C_IDEN")
                .build(UpdateType.REQUEST, "46463", "新建",
                        "developer@vendor.example", "2017-09-19")
        ;
    }

    /**
     * 表单控件列表<br/>
     */
    private void buildT_S_FORM_ITEM() throws Exception {
        // NUMBER columns take precision and then scale, so 3, 0 is an integer from -999 to 999.
        // N_SHOW and N_EDITABLE default to "1" and N_HIDDEN_FIELD to "0". A new row is therefore
        // shown, editable and not hidden unless these are set.
        tableBuilder
                .createTable("T_S_FORM_ITEM", "表单控件列表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn(
                        "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        false, "", "自动ID")
                .addColumn(
                        "C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "表单编码")
                .addColumn(
                        "C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "控件名称")
                .addColumn(
                        "C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "控件编码")
                .addColumn(
                        "C_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "组别")
                .addColumn(
                        "C_FORMATTER", OraColunmnTypeOnlyLength.VARCHAR2, 100,
                        true, "", "格式化")
                .addColumn(
                        "C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "数据类型")
                .addColumn(
                        "C_WIDGETS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "控件类型")
                .addColumn(
                        "N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
                        true, "", "排序")
                .addColumn(
                        "N_SHOW", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
                        true, "1", "是否显示")
                .addColumn(
                        "N_EDITABLE", OraColumnTypeNeedPrecision.NUMBER, 3,
                        0, true, "1", "是否可编辑")
                .addColumn(
                        "N_HIDDEN_FIELD", OraColumnTypeNeedPrecision.NUMBER,
                        3, 0, true, "0", "是否隐藏")
                .addPrimaryConstraint("PK_T_S_FORM_ITEM",	"C_IDEN")
                .build(UpdateType.REQUEST, "46463", "新建",
                        "developer@vendor.example", "2017-09-19")
        ;
    }

    /**
     * 历史数据表表<br/>
     */
    private void buildT_S_FORM_RECORD() throws Exception {
        // C_CENTENT uses the CLOB overload, which takes no length, so its argument list has one
        // number fewer than the VARCHAR2 columns. C_UPDATE_TIME is VARCHAR2(20) text, not a date
        // type. Comparing or ordering these times works only if every writer uses the same
        // fixed-width format.
        tableBuilder
                .createTable("T_S_FORM_RECORD", "历史数据表表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn(
                        "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        false, "", "自动ID")
                .addColumn(
                        "C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "表单编码")
                .addColumn(
                        "C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "表单历史记录名称")
                .addColumn(
                        "C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "表单历史记录编码")
                .addColumn(
                        "C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "版本")
                .addColumn(
                        "C_CENTENT", OraColumnTypeNoLength.CLOB, true, "",
                        "内容")
                .addColumn(
                        "C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "修改人")
                .addColumn(
                        "C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_RECORD",	"C_IDEN")
                .build(UpdateType.REQUEST, "46463", "新建",
                        "developer@vendor.example", "2017-09-19")
        ;
    }

    /**
     * 标签库表<br/>
     */
    private void buildT_S_FORM_TABLIB() throws Exception {
        // C_NAME, C_CODE, C_WIDGETS_TYPE, C_GROUP and N_ORDER use the same types and lengths as in
        // T_S_FORM_ITEM. N_CHECK_STATE defaults to "0". C_CHECK_TIME and C_UPDATE_TIME are stored
        // as 20-character text like the times in T_S_FORM_RECORD, so the same fixed-format rule
        // applies.
        tableBuilder
                .createTable("T_S_FORM_TABLIB", "标签库表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn(
                        "C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        false, "", "自动ID")
                .addColumn(
                        "C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "控件名称")
                .addColumn(
                        "C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "控件编码")
                .addColumn(
                        "C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "数据类型")
                .addColumn(
                        "C_WIDGETS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "控件类型")
                .addColumn(
                        "C_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "组别")
                .addColumn(
                        "N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
                        true, "", "序号")
                .addColumn(
                        "N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER,
                        3, 0, true, "0", "审核状态")
                .addColumn(
                        "C_ICON", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "图标")
                .addColumn(
                        "C_CONTENT", OraColumnTypeNoLength.CLOB, true, "",
                        "控件内容")
                .addColumn(
                        "C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "审核人")
                .addColumn(
                        "C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
                        true, "", "审核时间")
                .addColumn(
                        "C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "修改人")
                .addColumn(
                        "C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
                        20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_TABLIB",	"C_IDEN")
                .build(UpdateType.REQUEST, "46463", "新建",
                        "developer@vendor.example", "2017-09-19")
        ;
    }

	
	
	/**
	 * Defaults are passed as SQL literal text: strings carry their own inner quotes, such as "'
	 * '", and numbers do not, such as "0". The two integers after a NeedPrecision type are
	 * precision and scale, so 3, 0 holds whole numbers from -999 to 999. Times are kept as
	 * VARCHAR2(20) text, not as a date type.
	 */
	private void buildT_S_FORM_ITEM_RIGHTS() throws Exception {
        tableBuilder
                .createTable("T_S_FORM_ITEM_RIGHTS", "表单权限表")
                .setModuleCode("FAST_WEBPLUS")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_SUBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主体类型")
                .addColumn("C_SUBJECT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主体ID")
                .addColumn("C_OBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "对象类型")
                .addColumn("C_OBJECT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "对象代码")
                .addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "表单代码")
                .addColumn("N_DISPLAYABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否显示")
                .addColumn("N_EDITABLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "是否启用")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_FORM_ITEM_RIGHTS","C_IDEN")
                .build(UpdateType.REQUEST, "46463","新建","dev.a@company.example","2017-09-19");
    }
	
	//T_S_MAIL_ATT_PATH
    private void buildT_S_MAIL_ATT_PATH() throws Exception {
        // No primary key or index is declared, so several path rows may share one C_IDEN_RELA.
        // Omitted path values get the "' '" default.
        tableBuilder
                .createTable("T_S_MAIL_ATT_PATH", "邮件附件表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "附件表关联邮件记录ID")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_CHECK", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "路径")
                .build(UpdateType.REQUEST, "46352", "新建",
                        "dev.b@company.example", "2017-09-05");

    }    
    //T_S_EMAIL_CONTACTS
    private void buildT_S_EMAIL_CONTACTS() throws Exception {
        // The unique index covers C_CONTACTS_EMAIL, which defaults to "' '". A first contact
        // inserted without an email stores a single space, and a second one inserted the same way
        // then breaks the index. No primary key is declared.
        tableBuilder
                .createTable("T_S_EMAIL_CONTACTS", "邮箱联系人表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "联系人表ID")
                .addColumn("C_CONTACTS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人姓名")
                .addColumn("C_CONTACTS_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人电话")
                .addColumn("C_CONTACTS_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "联系人邮箱地址")
                .addColumn("C_CREATER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "制作人")
                .addColumn("C_CREATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "制作日期")
                .createUniqueIndex("IDX_S_EMAIL_CONTACTS", "C_CONTACTS_EMAIL").build(UpdateType.REQUEST, "45563", "新建",
                "dev.b@company.example", "2017-08-27");

    }
    

	//T_S_SEAL_FILE
    private void buildT_S_SEAL_FILE() throws Exception {
        // C_IDEN is the primary key, and c_seal_code must also be unique, so one code maps to one
        // row. n_check_state goes through the length-only NUMBER overload with a "0" default. The
        // other check-state columns use the precision form NUMBER(3,0).
        tableBuilder
                .createTable("T_S_SEAL_FILE", "签章文件表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动id")
                .addColumn("c_seal_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "签章代码")
                .addColumn("c_seal_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "签章名称")
                .addColumn("c_seal_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "签章类型")
                .addColumn("c_seal_user", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "签章人")
                .addColumn("c_img", OraColumnTypeNoLength.CLOB, true, "", "签章文件")
                .addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改人")
                .addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "修改时间")
                .addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
                .addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_SEAL_FILE", "C_IDEN")
                .createUniqueIndex("IDX_S_SEAL_FILE", "c_seal_code").build(UpdateType.REQUEST, "45678", "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

    //T_S_ELECSEAL_BASE
    private void buildT_S_ELECSEAL_BASE() throws Exception {
        // Several NOT NULL columns here have no default, N_CHECK_STATE among them, so inserts must
        // supply them. c_rela_class defaults to a quoted class-name literal. Changing that literal
        // changes which name rows get when the column is omitted.
        tableBuilder
                .createTable("T_S_ELECSEAL_BASE", "邮件策略基础表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("c_seal_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "签章代码")
                .addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "功能菜单")
                .addColumn("c_dis_page", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "显示页面")
                .addColumn("c_position", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "显示位置")
                .addColumn("n_marginx", OraColumnTypeNoLength.NUMBER, false, "0", "边距X")
                .addColumn("n_marginY", OraColumnTypeNoLength.NUMBER, false, "0", "边距Y")
                .addColumn("n_width", OraColumnTypeNoLength.NUMBER, false, "0", "宽度")
                .addColumn("n_height", OraColumnTypeNoLength.NUMBER, false, "0", "高度")
                .addColumn("c_rela_class", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'BaseSealRelaInfo'", "对应扩展类名")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
                .addPrimaryConstraint("PK_S_ELECSEAL_BASE", "C_IDEN").build(UpdateType.REQUEST, "45678",
                "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

    //T_S_ELECSEAL_EXT

    private void buildT_S_ELECSEAL_EXT() throws Exception {
        // No primary key or index is declared, so the same c_iden_rela and C_FIELD_CODE pair can
        // repeat. By its column comment, n_type 0 marks a String value and 1 a List<String>, and
        // n_order gives the order within that list. C_FIELD_VALUE is at 4000, the standard Oracle
        // VARCHAR2 maximum.
        tableBuilder
                .createTable("T_S_ELECSEAL_EXT", "签章扩展表")
                .setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("c_iden_rela", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "扩展域代码")
                .addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "扩展域值")
                .addColumn("n_type", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "类型(0:String,1:List<String>)")
                .addColumn("n_order", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "0", "顺序").build(UpdateType.REQUEST, "45678", "签章整合  ",
                "dev.c@company.example", "2017-8-30");

    }

//T_S_FAX_SEND_INFO
private void buildT_S_FAX_SEND_INFO() throws Exception {
    // C_IDEN is 20 wide here, where most other tables use 30. C_FILES is capped at 4000, so the
    // text of the whole file list must fit in that.
    tableBuilder
            .createTable("T_S_FAX_SEND_INFO", "已发传真表")
            .setModuleCode("FAX")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
            .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
            .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '", "文件列表")
            .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "传真序号")
            .addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真号码")
            .addColumn("C_RECEIVER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "传真接收方名称")
            .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "传真主题")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送用户")
            .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "发送时间")
            .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "发送者邮箱-发送结果会发送至该邮箱")
            .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
            .addColumn("c_dv_state", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "状态")
            .addPrimaryConstraint("PK_S_FAX_SEND_INFO", "C_IDEN")
            .build(UpdateType.BUG, "170680", "传真发送信息界面——点击传真发送信息界面报错  ",
                    "dev.c@company.example", "2016-12-22");

}

	
	
	
	 /**
     * 取值固定的控件的控件值数据表
     * @throws Exception
     */
    private void buildT_S_WF_WIDGET_VALUE() throws Exception{
        // The workflow tables below make no setModuleCode call, unlike the tables above. Apart
        // from that they go straight from createTable to columns and build. None of them declares
        // a key or index.
        tableBuilder.createTable("T_S_WF_WIDGET_VALUE", "取值固定的控件的控件值数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_WIDGET_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "控件值")
                .addColumn("C_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,false, "", "控件ID")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 自定义表单数据表
     * @throws Exception
     */
    private void buildT_S_WF_CUSTOM_FORM() throws Exception{
        // C_FORM_NAME_P defaults to the literal '[root]', and C_NODE_TYPE and C_FORM_TYPE default
        // to '1'. All three are nullable, so an explicit NULL still overrides the default.
        tableBuilder.createTable("T_S_WF_CUSTOM_FORM", "自定义表单数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FORM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自定义表单ID")
                .addColumn("C_FORM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "自定义表单名称")
                .addColumn("C_CREATED_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50,false, "", "表单创建人")
                .addColumn("C_FORM_NAME_P", OraColunmnTypeOnlyLength.VARCHAR2, 200,true, "'[root]'", "表单父表单")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10,true, "'1'", "节点类型")
                .addColumn("C_FORM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "'1'", "节点类型")
                .addColumn("C_TABLE_PROPERTY", OraColunmnTypeOnlyLength.VARCHAR2, 4000,true, "", "表单中的表格属性")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 表单元素表
     * @throws Exception
     */
    private void buildT_S_WF_CUS_FOMR_ELES() throws Exception{
        // C_IDEN passes true in the flag that primary-key columns elsewhere set to false, and no
        // key is declared on it.
        tableBuilder.createTable("T_S_WF_CUS_FOMR_ELES", "表单元素表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
                .addColumn("C_CUSTOM_FORM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "自定义表单ID")
                .addColumn("C_ELEMENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "元素ID")
                .addColumn("C_ELEMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "元素名称")
                .addColumn("C_DATA_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "", "数据控件ID")
                .addColumn("C_ELEMENT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "", "元素类型")
                .addColumn("C_CONTROL_PROPERTY", OraColunmnTypeOnlyLength.VARCHAR2, 4000,true, "", "元素控件属性")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }
    /**
     * 表单元素实例数据表
     * @throws Exception
     */
    private void buildT_S_WF_FORM_ELE_INST() throws Exception{
        // C_ELE_INST_VALUE holds at most 100 characters, far less than the 4000 allowed for the
        // element properties.
        tableBuilder.createTable("T_S_WF_FORM_ELE_INST", "表单元素实例数据表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程实例ID")
                .addColumn("C_NODE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 50,false, "", "节点定义标识ID")
                .addColumn("C_NODE_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "节点实例ID")
                .addColumn("C_ELE_INST_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100,true, "", "元素实例值")
                .addColumn("C_ELE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "元素ID")
                .build(UpdateType.REQUEST, "000001","新建", "dev.d@company.example", "2017-05-12");
    }


    /**
     * 表单元素对应的数据控件数据表
     * @throws Exception
     */
    private void buildT_S_WF_DATA_WIDGET() throws Exception {
        // Columns for the data widget bound to a form element. Length-only VARCHAR2 types take a
        // size argument, while INTEGER takes none.
        tableBuilder.createTable("T_S_WF_DATA_WIDGET", "表单元素对应的数据控件数据表")
                    .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                    .addColumn("C_DATA_WIDGET_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据控件ID")
                    .addColumn("C_WIDGET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "控件类型")
                    .addColumn("C_DATA_WIDGET_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "控件名称")
                    .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "控件值数据类型")
                    .addColumn("N_DATA_LENGTH", OraColumnTypeNoLength.INTEGER, true, "", "字符类型的数据值长度")
                    .addColumn("C_WIDGET_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "控件服务类")
                    .addColumn("C_WIDGET_METHOD", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "控件对应查询方法")
                    .addColumn("C_WIDGET_RTN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件返回值类型(基础类型如：string,int等 或class等复杂类型)")
                    .addColumn("C_WIDGET_RTN_OBJECT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件返回对象类全路径名")
                    .addColumn("C_WIDGET_VALUE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "控件值ID")
                    .build(UpdateType.REQUEST, "000001", "新建","dev_a@corp.example","2017-05-12");
    }

    /**
     * 邮箱服务器额外参数表
     * @throws Exception
     */
    private void buildT_S_MAIL_EXTRA_INFO() throws Exception {
        // NOT NULL text columns default to a single space because Oracle stores an empty string as
        // NULL. The defaults are given as quoted SQL literals.
        tableBuilder.createTable("T_S_MAIL_EXTRA_INFO", "邮箱服务器额外参数表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "邮箱服务器关联字段")
                .addColumn("C_FTP_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "FTP服务器IP")
                .addColumn("N_FTP_PORT", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0", "FTP服务器端口")
                .addColumn("C_FTP_USERNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "FTP服务器登录用户名")
                .addColumn("C_FTP_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "FTP服务器登录密码")
                .addColumn("C_FTP_WORKPATH", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "FTP服务器可选工作路径")
                .addColumn("C_MQ_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "MQ服务器IP")
                .addColumn("N_MQ_PORT", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0", "MQ服务器端口")
                .addColumn("C_MQ_CCSID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "MQ服务器字符集")
                .addColumn("C_MQ_QUEUEMANAGER", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器队列管理器")
                .addColumn("C_MQ_CHANNEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器通道")
                .addColumn("C_MQ_QUEUENAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器队列名")
                .addColumn("C_MQ_USERNAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器登录用户名")
                .addColumn("C_MQ_PASSWORD", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "MQ服务器登录密码")
                .createUniqueIndex("IDX_S_MAIL_EXTINFO", "C_IDEN_RELA")
                .build(UpdateType.REQUEST, "42528", "新建", "dev_b@vendor.example", "2017-06-20");
    }

    /**
     * Builds PRC_GET_SEQUENCE_ID, which hands out IDs from one sequence per business type per day.
     * Sequences are named SEQU_<3-digit code>_<yyMMdd>, or SEQU_<yyMMdd> when no business type is
     * passed. An unknown business type is first inserted into T_S_BIZ_CONVERT and committed, so
     * the code lookup right after it finds a row.
     */
    private void buildPRC_GET_SEQUENCE_ID() throws  Exception{
        // The generated ID is tag || '11' || yyMMdd || lpad(biz code, 3, '0') || sequence value.
        // Tag '1' means a business type was given and '2' means none. For example, type code 7
        // with sequence value 42 gives '111' + yyMMdd + '007' + '42'.
        procedureBuilder.createOrReplaceProcedure("PRC_GET_SEQUENCE_ID")
                        .begin_SQL()
                        .appendLine("CREATE OR REPLACE ")
                        .appendLine("procedure PRC_GET_SEQUENCE_ID(")
                        .appendLine("       PI_BIZ_TYPE IN VARCHAR2, --业务标识")
                        .appendLine("       PO_SEQ_ID OUT VARCHAR2 --返回的最终ID")
                        .appendLine(")")
                        .appendLine("IS")
                        .appendLine("n_count number;--业务标识是否存在")
                        .appendLine("v_seq varchar2(50);--sequenceID")
                        .appendLine("v_seq_name varchar2(50);--sequence名称")
                        .appendLine("exits number;--序列是否存在")
                        .appendLine("v_biz_code number;--业务标识code")
                        .appendLine("i int := 1;")
                        .appendLine("v_para_tag varchar2(20);")
                        .appendLine("BEGIN")
                        .appendLine("  if(PI_BIZ_TYPE is not null) then")
                        .appendLine("    v_para_tag := '1';")
                        .appendLine("    select count(*) into n_count from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    if(n_count = 0) then --如果不存在业务标识，则往表里面插入记录")
                        .appendLine("        insert into t_s_biz_convert values (sequ_biz_convert.nextval,PI_BIZ_TYPE);")
                        .appendLine("        commit;")
                        .appendLine("    end if;")
                        .appendLine("    --查找业务标识对应的业务标识code")
                        .appendLine("    select n_biz_code into v_biz_code from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    --拼接sequence名称")
                        .appendLine("    v_seq_name := 'SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate,'yyMMdd');")
                        .appendLine("  else")
                        .appendLine("    v_para_tag := '2';")
                        .appendLine("     --拼接sequence名称")
                        .appendLine("    v_seq_name := 'SEQU_'||to_char(sysdate,'yyMMdd');")
                        .appendLine("  end if;")
                        .appendLine("  DBMS_OUTPUT.put_line(v_seq_name);")
                        .appendLine("  --判断是否存在序列")
                        .appendLine("  select count(*) into exits from user_objects where OBJECT_NAME = v_seq_name;")
                        .appendLine("  if(exits > 0) then")
                        .appendLine("    --获取序列的下一个值")
                        .appendLine("    execute immediate 'select '||v_seq_name||'.nextval from dual' into v_seq;")
                        .appendLine("  else")
                        .appendLine("    --创建序列")
                        .appendLine("    execute immediate 'CREATE SEQUENCE '|| v_seq_name || ' MINVALUE 1 MAXVALUE 999999999999 START WITH 1 INCREMENT BY 1 CACHE 10';")
                        .appendLine("    if(PI_BIZ_TYPE != null) then")
                        .appendLine("      --找到业务标识对应的业务标识code")
                        .appendLine("      select n_biz_code into v_biz_code from t_s_biz_convert where c_biz_type = PI_BIZ_TYPE;")
                        .appendLine("    end if;")
                        .appendLine("    loop")
                        .appendLine("      --dbms_output.put_line('SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate-i,'yyMMdd'));")
                        .appendLine("      --删除三日内的业务标识对应的序列")
                        .appendLine("       if(PI_BIZ_TYPE is not null) then")
                        .appendLine("            execute immediate 'DROP SEQUENCE '|| 'SEQU_'||lpad(v_biz_code,'3','0')||'_'||to_char(sysdate-i,'yyMMdd');")
                        .appendLine("       else")
                        .appendLine("            execute immediate 'DROP SEQUENCE '|| 'SEQU_'||to_char(sysdate-i,'yyMMdd');")
                        .appendLine("       end if;")
                        .appendLine("      exit when i = 3;")
                        .appendLine("      i :=i+1;")
                        .appendLine("    end loop;")
                        .appendLine("    execute immediate 'select '||v_seq_name||'.nextval from dual' into v_seq;")
                        .appendLine("  end if;")
                        .appendLine("  --拼接返回最终ID")
                        .appendLine("  PO_SEQ_ID := v_para_tag||'11'||to_char(sysdate,'yyMMdd')||lpad(v_biz_code,'3','0')||v_seq;")
                        .appendLine("  exception")
                        .appendLine("    when others then --异常的情况下在获取一次sequence的下一个值方法")
                        .appendLine("        execute immediate 'select '||v_seq_name||'.nextval from dual' into v_seq;")
                        .appendLine("        PO_SEQ_ID := v_para_tag||'11'||to_char(sysdate,'yyMMdd')||lpad(v_biz_code,'3','0')||v_seq;")
                        .appendLine("END;")
                        .end_SQL()
                        .build(UpdateType.REQUEST, "00001", "");
    }

    /**
     * The procedure inserts into this table positionally as (sequ_biz_convert.nextval,
     * PI_BIZ_TYPE). The column order N_BIZ_CODE then C_BIZ_TYPE must therefore stay as declared,
     * and sequence sequ_biz_convert must exist.
     */
    private void buildT_S_BIZ_CONVERT() throws Exception {
        tableBuilder.createTable("T_S_BIZ_CONVERT", "关键字 业务类型对应关系表")
                    .addColumn("N_BIZ_CODE", OraColumnTypeNoLength.NUMBER, true, "", "自动ID")
                    .addColumn("C_BIZ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务类型")
                    .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * Rows whose config code is not license-controlled are always visible. Controlled rows appear
     * when the base license type is '99' or today falls between D_BEGIN_DATE and D_END_DATE. UNION
     * removes rows that both branches return.
     */
    private void buildV_V_IMP_DEPLOY() throws Exception {
        // T_S_LIC_BASEINFO is joined without a condition, so each of its rows is paired with the
        // matching rows before UNION removes duplicates.
        viewBuilder.createOrReplaceView("V_V_IMP_DEPLOY", "未审核数据")
                   .setModuleCode("FAST_DI_IMP")
                   .begin_SQL()
                   .appendLine("CREATE OR REPLACE VIEW V_V_IMP_DEPLOY AS")
                   .appendLine("select t.\"C_IDEN\",t.\"C_CFG_CODE\",t.\"C_CFG_NAME\",t.\"C_DV_DIF_CODE\",t.\"C_DV_FILE_TYPE\",t.\"C_DV_OPER_TYPE\",t.\"C_DV_CHR_CODE\",t.\"C_FN_PREFIX\",t.\"C_DESC\",t.\"C_DV_DEPLOY_MODE\",t.\"C_UPDATE_BY\",t.\"C_UPDATE_TIME\",t.\"C_CHECK_TYPE\" ,t.\"C_CHECK_RULE\",t.\"C_DATA_DIMENSION\",t.\"C_CUSTOM_PROPERTY\",t.\"C_DESIGNATE_SOURCE\",t.\"N_SERIAL_NUMBER\"  from T_V_IMP_DEPLOY t where t.c_cfg_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='IMP_DEPLOY')")
                   .appendLine("union")
                   .appendLine("select distinct t1.\"C_IDEN\",t1.\"C_CFG_CODE\",t1.\"C_CFG_NAME\",t1.\"C_DV_DIF_CODE\",t1.\"C_DV_FILE_TYPE\",t1.\"C_DV_OPER_TYPE\",t1.\"C_DV_CHR_CODE\",t1.\"C_FN_PREFIX\",t1.\"C_DESC\",t1.\"C_DV_DEPLOY_MODE\",t1.\"C_UPDATE_BY\",t1.\"C_UPDATE_TIME\",t1.\"C_CHECK_TYPE\" ,t1.\"C_CHECK_RULE\",t1.\"C_DATA_DIMENSION\",t1.\"C_CUSTOM_PROPERTY\",t1.\"C_DESIGNATE_SOURCE\",t1.\"N_SERIAL_NUMBER\"")
                   .appendLine("from T_S_LIC_BASEINFO t6,v_lic_V_IMP_DEPLOY t2,T_V_IMP_DEPLOY t1")
                   .appendLine("where t1.c_cfg_code = t2.c_cfg_code")
                   .appendLine("and (t6.C_LIC_TYPE = '99' or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                   .end_SQL()
                   .addDenpendcies("v_lic_V_IMP_DEPLOY")
                   .build(UpdateType.REQUEST, "00001", "新建", "dev_c@vendor.example", "2017-05-03");
    }

    /**
     * The first branch lists functions not under license control, with N_EXPIRE_DAYS fixed at
     * 99999999. The second lists licensed functions, where N_EXPIRE_DAYS is whole days from today
     * to the license end date. Times are cut off through to_char/to_date, so an end date ten days
     * ahead at any hour gives 10. Unlike the other views, this one does not filter licensed rows
     * by date.
     */
    private void buildV_S_FUN() throws Exception {
        viewBuilder.createOrReplaceView("V_S_FUN", "功能菜单查询视图")
        .begin_SQL()
            .appendLine("CREATE OR REPLACE VIEW V_S_FUN AS")
            .appendLine("select t.\"C_FUN_CODE\",t.\"C_FUN_NAME\",t.\"C_FUN_CODE_P\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_DV_FUN_LEVEL\",t.\"C_DV_FUN_TYPE\",t.\"C_DV_FUN_CLS\",t.\"C_COMP_FILE\",t.\"C_SRC_MARK\",t.\"C_FUN_PARAMS\",t.\"C_ICO_FILE\",t.\"C_DESC\",t.\"N_CHECK\",t.\"N_LOCK\",t.\"N_RECYCLE\",t.\"N_USER\",t.\"C_IDEN\",t.\"C_APP_CODE\",t.\"N_DELETED\",t.\"C_DV_MENU_CLS\",t.\"C_DV_SHOW_TYPE\",t.\"N_VERIFY\",t.\"N_AUTHORG\",t.\"C_AUTH_ORG_CODE\",t.\"N_COPY_CHECK\", 99999999 as N_EXPIRE_DAYS, t8.C_LIC_TYPE")
            .appendLine("  from T_S_FUN t, T_S_LIC_BASEINFO t8")
            .appendLine(" where t.c_fun_code not in")
            .appendLine("       (select C_LIC_RES_CODE")
            .appendLine("          from T_S_LIC_RES_DETAIL")
            .appendLine("         where C_LIC_RES_TYPE = 'FUN')")
            .appendLine("union")
            .appendLine("select distinct t.\"C_FUN_CODE\",t.\"C_FUN_NAME\",t.\"C_FUN_CODE_P\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_DV_FUN_LEVEL\",t.\"C_DV_FUN_TYPE\",t.\"C_DV_FUN_CLS\",t.\"C_COMP_FILE\",t.\"C_SRC_MARK\",t.\"C_FUN_PARAMS\",t.\"C_ICO_FILE\",t.\"C_DESC\",t.\"N_CHECK\",t.\"N_LOCK\",t.\"N_RECYCLE\",t.\"N_USER\",t.\"C_IDEN\",t.\"C_APP_CODE\",t.\"N_DELETED\",t.\"C_DV_MENU_CLS\",t.\"C_DV_SHOW_TYPE\",t.\"N_VERIFY\",t.\"N_AUTHORG\",t.\"C_AUTH_ORG_CODE\",t.\"N_COPY_CHECK\",")
            .appendLine("                to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
            .appendLine("                to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
            .appendLine("                t3.c_lic_type")
            .appendLine("  from t_s_fun t, v_lic_s_fun t3")
            .appendLine(" where t.c_fun_code = t3.c_fun_code")
        .end_SQL()
        .addDenpendcies("v_lic_s_fun")
        .build(UpdateType.REQUEST, "00001", "修改增加注释", "dev_a@vendor.example", "2018-12-12");
    }

    /**
     * Same license split as V_V_IMP_DEPLOY. Codes screened in T_S_VOC_SCREEN with check state '1'
     * and type VOC_SCREEN_CHZD are removed from both branches.
     */
    private void buildV_S_DV_VOC() throws Exception {
        // The dependency must be declared so that V_LIC_S_DV_VOC is created before this view.
        viewBuilder.createOrReplaceView("V_S_DV_VOC")
                   .begin_SQL()
                   .appendLine("CREATE OR REPLACE VIEW V_S_DV_VOC AS")
                   .appendLine("select t.\"C_DV_CODE\",t.\"C_DV_NAME\",t.\"C_DV_TYPE\",t.\"C_DESC\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_AUTH_ORG_CODE\" from T_s_dv_voc t where t.c_dv_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='DV_VOC' union select distinct c_voc_code from T_S_VOC_SCREEN p where n_check_state = '1' and c_screen_type = 'VOC_SCREEN_CHZD' )")
                   .appendLine("union")
                   .appendLine("select distinct t1.\"C_DV_CODE\",t1.\"C_DV_NAME\",t1.\"C_DV_TYPE\",t1.\"C_DESC\",t1.\"N_ORDER\",t1.\"C_DV_STATE\",t1.\"C_AUTH_ORG_CODE\"")
                   .appendLine("from T_S_LIC_BASEINFO t6,V_LIC_s_dv_voc t2,T_s_dv_voc t1")
                   .appendLine("where t1.C_DV_CODE = t2.C_DV_CODE")
                   .appendLine("and (t6.C_LIC_TYPE = '99'  or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                   .appendLine("and t1.C_DV_CODE not in ( select distinct c_voc_code from T_S_VOC_SCREEN p where n_check_state = '1' and c_screen_type = 'VOC_SCREEN_CHZD' ) ")
                   .end_SQL()
                   .addDenpendcies("V_LIC_S_DV_VOC")
                   .build(UpdateType.REQUEST, "00001", "");
    }





    /**
     * Builds the vocabulary view. Entries with no 'DV_VOC' row in T_S_LIC_RES_DETAIL are always
     * listed. Licensed entries are listed only when license type is '99' or today lies between the
     * begin and end dates taken from V_LIC_S_DV_VOC. The union drops rows that appear in both
     * branches.
     */
    private void buildV_S_DV_FASTVOC() throws Exception {
        // Declared dependent on V_LIC_S_DV_VOC because the second select reads it, so that view
        // has to exist before this one is created. The second branch cross joins T_S_LIC_BASEINFO,
        // so if that table is empty the branch returns no rows and only unlicensed entries remain.
        viewBuilder
                .createOrReplaceView("V_S_DV_FASTVOC")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_S_DV_FASTVOC AS")
                .appendLine("select t.\"C_DV_CODE\",t.\"C_DV_NAME\",t.\"C_DV_TYPE\",t.\"C_DESC\",t.\"N_ORDER\",t.\"C_DV_STATE\",t.\"C_AUTH_ORG_CODE\" from T_s_dv_fastvoc t where t.c_dv_code not in (select C_LIC_RES_CODE from T_S_LIC_RES_DETAIL where C_LIC_RES_TYPE='DV_VOC')")
                .appendLine("union")
                .appendLine("select distinct t1.\"C_DV_CODE\",t1.\"C_DV_NAME\",t1.\"C_DV_TYPE\",t1.\"C_DESC\",t1.\"N_ORDER\",t1.\"C_DV_STATE\",t1.\"C_AUTH_ORG_CODE\"")
                .appendLine("from T_S_LIC_BASEINFO t6,V_LIC_s_dv_voc t2,T_s_dv_fastvoc t1")
                .appendLine("where t1.C_DV_CODE = t2.C_DV_CODE")
                .appendLine("and (t6.C_LIC_TYPE = '99'  or (t2.D_BEGIN_DATE <= sysdate and t2.D_END_DATE >= sysdate))")
                .end_SQL().addDenpendcies("V_LIC_S_DV_VOC")
                .build(UpdateType.REQUEST, "00001", "");
    }

    /**
     * Gives one row per function code. When a code belongs to several license groups, the group
     * whose end date is furthest ahead wins. So an unexpired grant beats an expired one. For
     * example, a group ending in three days scores 3 and one that ended two days ago scores -2, so
     * the first is kept.
     */
    private void buildV_LIC_S_FUN() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_S_FUN","V_LIC_S_FUN")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_S_FUN AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.C_FUN_CODE,b.c_LIC_TYPE from (select ROW_NUMBER() over(partition by t.c_fun_code order by N_EXPIRE_DAYS desc) rn,t. *")
                .appendLine("          from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'),'yyyy-MM-dd') - to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS, t3.*")
                .appendLine("                  from (select t1.d_begin_date,t1.d_end_date,t2.c_lic_res_code as C_FUN_CODE,t1.c_lic_type ")
                .appendLine("from T_S_LIC_RES_GROUP  t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("and t2.c_lic_res_type='FUN') t3) t) b")
                .appendLine(" where b.rn = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Same one-row-per-code selection as V_LIC_S_FUN, for 'DV_VOC' resources. The to_char/to_date
     * round trip drops the time of day, so N_EXPIRE_DAYS is a whole number of days. A group ending
     * later today therefore scores 0, not a fraction. Two groups with the same end date tie, and
     * ROW_NUMBER keeps either one.
     */
    private void buildV_LIC_S_DV_VOC() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_S_DV_VOC","许可控制词汇信息视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_S_DV_VOC AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.C_DV_CODE from (")
                .appendLine("select ROW_NUMBER() over(partition by t.C_DV_CODE order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("       t. *")
                .appendLine("  from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
                .appendLine("               to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("               t3.*")
                .appendLine("          from (select t1.d_begin_date,t1.d_end_date,t2.c_lic_res_code as C_DV_CODE")
                .appendLine("from T_S_LIC_RES_GROUP  t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("and t2.c_lic_res_type='DV_VOC') t3) t) b")
                .appendLine("where b.RN = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Same selection for 'IMP_DEPLOY' resources, keyed by c_cfg_code. Only rn = 1 survives, so
     * each configuration code appears at most once.
     */
    private void buildV_LIC_V_IMP_DEPLOY() throws Exception {
        viewBuilder
                .createOrReplaceView("V_LIC_V_IMP_DEPLOY","许可控制导入接口视图")
                .begin_SQL()
                .appendLine("CREATE OR REPLACE VIEW V_LIC_V_IMP_DEPLOY AS")
                .appendLine("select b.D_BEGIN_DATE,b.D_END_DATE,b.c_cfg_code from (")
                .appendLine("select ROW_NUMBER() over(partition by t.c_cfg_code order by N_EXPIRE_DAYS desc) rn,")
                .appendLine("       t. *")
                .appendLine("  from (select to_date(to_char(t3.d_end_date, 'yyyy-MM-dd'), 'yyyy-MM-dd') -")
                .appendLine("               to_date(to_char(sysdate, 'yyyy-MM-dd'), 'yyyy-MM-dd') as N_EXPIRE_DAYS,")
                .appendLine("               t3.*")
                .appendLine("          from (select t1.d_begin_date,")
                .appendLine("                       t1.d_end_date,")
                .appendLine("                       t2.c_lic_res_code as c_cfg_code")
                .appendLine("                  from T_S_LIC_RES_GROUP t1, T_S_LIC_RES_DETAIL t2")
                .appendLine("                 where t1.c_lic_res_group_code = t2.c_lic_res_group_code")
                .appendLine("                   and t2.c_lic_res_type = 'IMP_DEPLOY') t3) t) b")
                .appendLine("where b.RN = 1").end_SQL()
                .build(UpdateType.REQUEST, "69095","查询资源时取并集同时存在已过期和未过期的取未过期的","author.a@vendor.example","2019-03-06");
    }

    /**
     * Creates the attachment table, then extends it in later change records. Each alterTable block
     * adds columns to the table created here, so the blocks must stay after createTable and in
     * this order.
     */
    private void buildT_S_DATAENCLOSURE() throws Exception {
        tableBuilder.createTable("T_S_DATAENCLOSURE", "附件管理表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "功能代码")
                .addColumn("C_DATAID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据ID")
                .addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "操作员")
                .addColumn("C_DATETIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日期")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_FILENAME_L", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "本地文件路径")
                .addColumn("C_FILENAME_S", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "服务器文件相对路径（相对YSS_APP）")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
                .addColumn("C_FAX_NUMBER", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真号码")
                .addColumn("C_FAX_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "传真状态")
                .addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件类型")
                .addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源管理中的上级目录编码，关联T_S_RESOURCE.C_VIRTUAL_CODE")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "", "DIR：目录，FILE：具体文件")
                .addColumn("C_EMAIL_NUMBER",OraColunmnTypeOnlyLength.VARCHAR2,500,true,"","邮件地址")
                .addPrimaryConstraint("PK_S_DATAENCLOSURE", "C_IDEN")
                .createUniqueIndex("IDX_S_DATAENCLOSURE", "C_FUN_CODE,C_DATAID,C_FILENAME_S")
                .createIndex("IDX_S_DATAENCLOSURE_003", "C_TYPE")
                .createIndex("IDX_S_DATAENCLOSURE_004", "C_FILE_TYPE,C_FUN_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "author.b@vendor.example", "2017-05-08");

        // All columns added here are nullable. A table that already holds rows can take them
        // without every row needing a value. N_CHECK_STATE starts at 1.
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "1", "审核状态")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .build(UpdateType.REQUEST, "70693", "【附件管理】界面，增加审核和反审核功能", "author.c@vendor.example", "2019-05-24");
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_CONTACT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人")
                .addColumn("C_PAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "款项类型")
                .build(UpdateType.REQUEST, "66404", "STORY #66404 4.5支付平台下的附件管理模块优化", "author.c@vendor.example", "2019-09-19");

        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_DV_SEND_WAY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "发送方式")
                .build(UpdateType.REQUEST, "77936", "STORY #77936 【示例客户】在附件管理界面增加发送按钮，调用优先发送方式设置界面里的优先方式发送附件文件", "author.c@vendor.example", "2020-01-13");
        colBuilder.alterTable("T_S_DATAENCLOSURE")
                .addColumn("C_CONTACT_ROLE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "联系人角色")
                .build(UpdateType.BUG, "283266", "BUG #283266 【示例客户】附件管理模块的list列表中要增加一列展示联系人的角色", "author.d@vendor.example", "2020-01-20");
    }

    /**
     * Task table with primary key C_TASK_ID and no index beyond it. C_START_TIME and C_END_TIME
     * are TIMESTAMP with fractional precision 6, passed through the length argument.
     */
    private void buildT_T_TASK() throws Exception {
        tableBuilder.createTable("T_T_TASK", "任务描述设置")
                .setModuleCode("FAST_TASK")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID号")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "任务代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "任务名称")
                .addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER,2,0, false, "0", "任务代码")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务项目代码")
                .addColumn("N_ENABLE", OraColumnTypeNeedPrecision.NUMBER,1,0, false, "'0'", "业务项目代码")
                .addColumn("C_USER_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户ID号")
                .addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "系统ID号")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "任务描述")
                .addColumn("C_CREATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "开始时间")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务状态")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "结束时间")
                .noSynonym()
                .addPrimaryConstraint("PK_T_TASK","C_TASK_ID")
                .build(UpdateType.REQUEST, "000001", "新建","author.e@vendor.example","2017-05-03");
    }

    /**
     * C_SQL is a CLOB, so it takes no length argument. It is NOT NULL with a single-space default.
     * Lookups by query code go through the non-unique IDX_S_M_DOC_SQL, so duplicate codes are
     * allowed.
     */
    private void buildT_S_M_DOC_SQL() throws Exception {
        tableBuilder
                .createTable("T_S_M_DOC_SQL", "文档查询来源表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_SQL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "查询代码 ")
                .addColumn("C_SQL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "查询名称 ")
                .addColumn("C_SQL", OraColumnTypeNoLength.CLOB, false, "' '", "查询语句")
                .addPrimaryConstraint("PK_S_M_DOC_SQL","C_IDEN")
                .createIndex("IDX_S_M_DOC_SQL", "C_SQL_CODE")
                .build(UpdateType.REQUEST, "000001", "");

    }

    /**
     * Detail rows point to a replacement-post record through C_IDEN_REAL, with no foreign key or
     * index on it. N_OPER_VALUE is an integer of up to 30 digits, since scale is 0.
     */
    private void buildT_S_REPLACE_POST_DETAIL() throws Exception {
        tableBuilder
                .createTable("T_S_REPLACE_POST_DETAIL", "顶岗明细表")
                .setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "顶岗表id")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能编号")
                .addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER,30,0, true, "", "操作值")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", "操作值串")
                .addPrimaryConstraint("PK_S_REPLACE_POST_DETAIL", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "","author.f@vendor.example","20170505");

    }
    /**
     * The table name is passed in lower case, unlike the other tables here. Oracle folds unquoted
     * names to upper case, so the table name only changes if the builder quotes it.
     */
    private void buildT_S_REPLACE_POST_DATA() throws Exception {
        tableBuilder
                .createTable("t_s_replace_post_data", "顶岗数据表")
                .setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_IDEN_REAL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "顶岗表id")
                .addColumn("c_data_code", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "数据编号")
                .addColumn("c_data_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "0", "数据类型")
                .addPrimaryConstraint("PK_S_REPLACE_POST_DATA", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "","author.g@vendor.example","20180517");

    }
	/**
	 * 添加邮箱账号信息表
	 */
	private void buildT_S_EMAIL_ACCOUNT() throws Exception{
		// The "' '" defaults are SQL literals with their quotes, a single space. A user may hold
		// the same address once per mail server. C_EMAIL_USER is not part of that key.
		tableBuilder.createTable("T_S_EMAIL_ACCOUNT", "邮箱账号信息").setModuleCode("MAIL")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
		.addColumn("C_EMAIL_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "邮箱登录别名")
		.addColumn("C_EMAIL_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "邮箱地址")
		.addColumn("C_EMAIL_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "' '", "邮箱密码")
		.addColumn("C_EMAIL_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "邮箱服务器代码")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态（1-审核；0-未审核；-1-删除）")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		.addColumn("C_USE_SIGN", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "是否使用签名")
		.addColumn("C_SIGN_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "签名内容")
		.addPrimaryConstraint("PK_S_EMAIL_ACCOUNT", "C_IDEN")
		.createUniqueIndex("IDX_S_EMAIL_ACCOUNT", "C_USER_CODE,C_EMAIL_ADDR,C_EMAIL_SERVER_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-03");
	}
	
	/**
	 * 添加 文档模板策略表
	 */
	private void buildT_S_M_TEMPRELA() throws Exception{
		// One template code may be bound once per product state.
		tableBuilder.createTable("T_S_M_TEMPRELA", "文档模板策略表")
		.setModuleCode("FAST_TEMPRELA")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "产品状态")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板代码")
		.addColumn("C_DV_EXP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "导出模式")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
		.addPrimaryConstraint("PK_S_M_TEMPRELA", "C_IDEN")
		.createUniqueIndex("IDX_S_M_TEMPRELA", "C_TEMP_CODE,C_DV_PROD_STATE")
		.build(UpdateType.REQUEST, "000001", "", "dev.b@vendor.example", "20170505");
	}

	/**
	 * 添加 应用系统部署表
	 */
	private void buildT_S_APP_LINK() throws Exception{
		// C_TYPE is part of the unique key, so each application may have one deployment per
		// protocol. Its 'HTTP' default applies only when an insert omits the column.
		tableBuilder.createTable("T_S_APP_LINK", "应用系统部署").setModuleCode("RUNTIME")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
		.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "部署IP")
		.addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 5, false, "' '", "部署端口")
		.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "war包服务名")
		
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'HTTP'", "协议名称")
		
		.addPrimaryConstraint("PK_S_APP_LINK", "C_IDEN")
		.createUniqueIndex("IDX_S_APP_LINK", "C_APP_CODE,C_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
	}
	
	/**
	 *  创建功能权限表
	 */
	private void buildT_S_FUN_RIGHTS() throws Exception{
		// This table declares no primary key. Rows are kept distinct only by the unique index on
		// function code plus operation type.
		tableBuilder.createTable("T_S_FUN_RIGHTS", "功能权限").setModuleCode("RIGHT")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "操作类型")
		.addColumn("C_SIDE_TOOL", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "侧边工具栏按钮")
		.createUniqueIndex("IDX_S_FUN_RIGHTS", "C_FUN_CODE,C_DV_OPER_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
	}
	
	/**
	 * 流程分组信息表
	 * 
	 */
	private void buildT_S_WF_PROCESS_GROUP() throws Exception {
		// C_PROCESS_GROUP_CODE is nullable yet uniquely indexed. In Oracle a single-column unique
		// index skips nulls, so many groups without a code may coexist, while non-null codes must
		// be distinct.
		tableBuilder
				.createTable("T_S_WF_PROCESS_GROUP", "流程分组信息表")
				.addColumn("C_PROCESS_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程分组编号")
				.addColumn("C_PROCESS_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程分组名称")
				.addColumn("C_PROCESS_GROUP_PARENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程父分组")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addPrimaryConstraint("PK_T_S_WF_PROCESS_GROUP", "C_IDEN")
				.createUniqueIndex("IDX_T_S_WF_PROCESS_GROUP", "C_PROCESS_GROUP_CODE")
				.build(UpdateType.REQUEST, "000001", "修改增加注释", "dev.d@vendor.example", "2018-12-12");
	}
	
	/**
	 *  创建岗位功能分组操作类别关联表
	 */
	private void buildT_S_POST_RELA() throws Exception{
		// Each post, function group and operation group combination may appear only once.
		tableBuilder.createTable("T_S_POST_RELA", "岗位功能分组操作类别关联表").setModuleCode("RIGHT")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
		.addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "功能分组编号")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组编号")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_POST_RELA", "C_IDEN")
		.createUniqueIndex("IDX_S_POST_RELA", "C_POST_CODE,C_ROLE_CODE,C_OG_CODE")
		.build(UpdateType.REQUEST, "000001", "", "dev.b@vendor.example", "20170505");
	}
	
	
	/**
	 * 添加系统日志表
	 */
	private void buildT_S_OPER_LOG() throws Exception{
		// C_LOG_TIME is text in the fixed-width form YYYYMMDD HH:mm:ss, e.g. "20170504 09:30:00"
		// (17 characters, within the 20 allowed). Because every value has the same width, text
		// order is time order, so IDX_S_OPER_LOG can serve time-range scans.
		tableBuilder.createTable("T_S_OPER_LOG", "系统日志").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("ID_S_OPER_LOG", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")	
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")	
		.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "父级代码")	
		.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "操作信息")	
		.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志时间(格式YYYYMMDD HH:mm:ss)")
		.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作类型（CPY:复制PNT:打印EPT:导出EXE:执行GRE:生成RCR:恢复CLR:清除ADD:新增UPD:修改DEL:删除SAVE:保存CHK:审核UCHK:反审核BRW:查询）")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")	
		.addColumn("C_CLIENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "客户端名称")	
		.addColumn("C_DETAIL", OraColumnTypeNoLength.CLOB_SECUREFILE, true, "", "日志内容")
		.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "IP地址")
		.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "MAC地址")
		
		.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "执行结果（Success:成功Fail:失败）")
		.addColumn("D_LOG_DATE", OraColumnTypeNoLength.DATE, true, "", "日志记录时间")
		.addColumn("c_start_time", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "开始时间")
		.addColumn("c_end_time", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "结束时间")
		
		.addColumn("C_OPER_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "操作数据ID")
		.addColumn("C_SHOW_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "日志展示的功能代码")
	 	.addColumn("C_OPER_DATA_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作数据分类")
		
		.addPrimaryConstraint("PK_S_OPER_LOG", "ID_S_OPER_LOG")
		.createIndex("IDX_S_OPER_LOG", "C_LOG_TIME")
		.createIndex("IDX_S_OPER_LOG1", "C_FUN_CODE")
		.createIndex("IDX_S_OPER_LOG2", "C_OPER_TYPE")
		.createIndex("IDX_S_OPER_LOG3", "C_SHOW_FUN_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-04");
		
		// This alter must run after the build of T_S_OPER_LOG above, since it adds a column to
		// that table. The column is nullable, so rows that already exist need no value.
		colBuilder.alterTable("T_S_OPER_LOG")
		.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作类名")		
		.build(UpdateType.REQUEST, "48639", "操作日志向业务系统提供注解或API支持业务系统按需使用，支持标准CRUD操作之外操作日志记录", "dev.e@vendor.example", "2017-12-27");		
		
		// Each added column gets its own alterTable chain, registered under the same request code
		// as the one above.
		colBuilder.alterTable("T_S_OPER_LOG")
		.addColumn("C_METHOD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作方法名")		
		.build(UpdateType.REQUEST, "48639", "操作日志向业务系统提供注解或API支持业务系统按需使用，支持标准CRUD操作之外操作日志记录", "dev.e@vendor.example", "2017-12-27");
	}
	
	/**
	 * 添加系统日志子表  
	 */
	private void buildT_S_OPER_LOG_SUB() throws Exception{
		// ID_S_OPER_LOG carries the main log's key and has the same VARCHAR2(20) width. No foreign
		// key is declared, so the database does not check that the parent row exists. C_OPER_TYPE
		// allows 200 characters, so any value from the main table's 20-character column fits.
		tableBuilder.createTable("T_S_OPER_LOG_SUB", "系统日志").setModuleCode("FAST_SYSTEMMANAGER")		
				.addColumn("ID_S_OPER_LOG", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "日志表主表ID")	
				.addColumn("ID_S_OPER_LOG_SUB", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志表子表ID（PK）")	
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "操作信息")	
				.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日志记录时间")
				.addColumn("C_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "操作类型（CPY:复制PNT:打印EPT:导出EXE:执行GRE:生成RCR:恢复CLR:清除ADD:新增UPD:修改DEL:删除SAVE:保存CHK:审核UCHK:反审核BRW:查询）")	
				.addColumn("C_DETAIL", OraColumnTypeNoLength.CLOB, true, "", "日志内容")
				.addPrimaryConstraint("PK_S_OPER_LOG_SUB", "ID_S_OPER_LOG_SUB")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-08-07");
			}
	
	
	/**
	 *  创建任务参数设置表
	***/
	private void buildT_T_PARAMS() throws Exception{
		// Unlike the other tables here, this one calls noSynonym(). Only C_PARAM_ID is the key, so
		// one parameter code may repeat across tasks and items.
		tableBuilder.createTable("T_T_PARAMS", "任务参数设置").setModuleCode("FAST_TASK")
		.addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "参数ID")
		.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID")
		.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
		.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数代码")
		.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "参数值")
		.addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "任务分类")
		.noSynonym()
		.addPrimaryConstraint("PK_T_PARAMS", "C_PARAM_ID")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-03");
	}

	


    /**
     * Each overload is picked by the enum family of its column type. OnlyLength types take a
     * length, NeedPrecision types take a precision and a scale, and NoLength types take neither.
     * Defaults are passed as SQL literal text, so strings are quoted ("'HTTP'") and numbers are
     * bare ("0").
     */
    private void buildT_S_APP_CFG_INFO() throws Exception {
        // This table declares no primary constraint and no index, so nothing here keeps rows from
        // repeating, not even rows that share a C_IDEN value.
        tableBuilder.createTable("T_S_APP_CFG_INFO", "应用配置信息表")
                .setModuleCode("FAST_APPLICATION")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主键ID")
                .addColumn("C_APP_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识ID")
                .addColumn("C_SITE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用对应站点标识ID")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用IP地址")
                .addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "服务器名称")
                .addColumn("C_LINK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'HTTP'", "访问应用时的协议名称")
                .addColumn("N_IS_DEF", OraColumnTypeNoLength.NUMBER, true, "0", "默认站点标识")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "访问应用时端口")
                .build(UpdateType.REQUEST, "000001", "", "author_a@vendor.example", "2017-05-03");
    }

    /**
     * Rows are keyed by node type and property together, so one property code can appear under
     * many node types.
     */
    private void buildT_S_WF_NODE_PROPERTY() throws Exception {
        // Both key columns pass false in the flag position and default to a single space. C_IDEN
        // is an ordinary column here, not the key.
        tableBuilder.createTable("T_S_WF_NODE_PROPERTY", "流程以及流程节点属性定义表")
                .addColumn("C_NODE_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "节点类型代码")
                .addColumn("C_NODE_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "节点类型名称")
                .addColumn("C_PROPERTY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "属性代码")
                .addColumn("C_PROPERTY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "属性名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "属性描述")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
                .addColumn("C_PROPERTY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "属性展示类型：文本，下拉框...")
                .addPrimaryConstraint("PK_S_WF_NODE_PROPERTY", "C_NODE_TYPE_CODE,C_PROPERTY_CODE")
                .build(UpdateType.REQUEST, "000001", "修改补充注释", "author_a@vendor.example", "2018-12-12");
    }

    /**
     * The row key is C_IDEN. The unique index adds a second rule: a node code may repeat across
     * processes but not within one process.
     */
    private void buildT_S_WF_NODE_INFO() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so it holds whole numbers from -999 to 999. The time
        // columns are VARCHAR2(20) text, not DATE.
        tableBuilder.createTable("T_S_WF_NODE_INFO", "流程节点信息表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点编号")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "节点名称")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间:年月日 时:分:秒")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间:年月日 时:分:秒")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键标识")
                .addPrimaryConstraint("PK_T_S_WF_NODE_INFO", "C_IDEN")
                .createUniqueIndex("IDX_T_S_WF_NODE_INFO", "C_PROCESS_CODE,C_NODE_CODE")
                .build(UpdateType.REQUEST, "000001", "修改补充注释", "author_a@vendor.example", "2018-12-12");
        // This alteration adds a column to the table defined just above, so it must stay after
        // that createTable chain. It carries its own update metadata, separate from the create.
        colBuilder.alterTable("T_S_WF_NODE_INFO")
                .addColumn("C_NODE_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "节点归属任务代码")
			.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author_b@vendor.example", "2018-02-06");
    }

    /**
     * The table is keyed on C_IDEN. The index on process instance and task code is not unique, so
     * several rows may share that pair.
     */
    private void buildT_S_WF_TASK_INFO() throws Exception {
        // Several mandatory code columns default to a single space. N_TASK_STATUS defaults to 0
        // within NUMBER(3,0). C_POST_USER and C_REASON are the widest columns, at 1000.
        tableBuilder.createTable("T_S_WF_TASK_INFO", "流程执行过程中任务信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键标识")
                .addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程实例ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编码")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "节点标识")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "节点实例ID")
                .addColumn("C_TASK_OPINIONS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "审批意见")
                .addColumn("N_TASK_STATUS", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "任务状态编码")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间年-月-日时:分:秒")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_TASK_STATUS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务状态名称")
                .addColumn("C_POST_USER", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "用户任务归属岗位用户权限")
                .addColumn("C_SYSFUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务对应功能代码")
                .addColumn("C_BUSINESS_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务关联业务主键ID")
                .addColumn("C_SYSFUN_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务关联操作类型")
                .addColumn("N_PROCESS_DEGREE", OraColumnTypeNoLength.INTEGER, true, "", "任务紧急程度编码")
                .addColumn("C_PROCESS_THEME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务主题")
                .addColumn("BEGINDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务开始时间:年-月-日时:分:秒")
                .addColumn("ENDDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务结束时间:年-月-日时:分:秒")
                .addColumn("OGCODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作类型编码")
                .addColumn("LOCKSTATUS", OraColumnTypeNoLength.NUMBER, true, "0", "任务完成锁住状态编码")
                .addColumn("C_PROCESS_DEF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "流程编码")
                .addColumn("FUNCODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务对应功能代码")
                .addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "任务名称")
                .addColumn("C_HANDLE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "处理结果")
                .addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "处理意见")
                .addColumn("C_HANDLE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务处理人")
                .addColumn("c_process_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "对应流程所属类型")
                .addColumn("c_Biz_type", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型代码")
                .addColumn("c_Biz_type_Name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "业务类型名称")
                .addColumn("c_sponsor", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程发起人")
                .addColumn("c_sponsor_post", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "发起人岗位")
                .addColumn("c_Btn_Code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作按钮代码")
                .addColumn("C_BTN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作按钮名称")
                .addPrimaryConstraint("PK_T_S_WF_TASK_INFO", "C_IDEN")
                .createIndex("IDX_TASKINFO5", "C_PROCESS_INST_CODE, C_TASK_CODE")
                .build(UpdateType.REQUEST, "STORY #67229示例客户", "修改补充字段", "author_a@vendor.example", "2018-12-12");
    }


    //  T_S_DDT_DATA
    private void buildT_S_DDT_DATA() throws Exception {
        // This table has no primary constraint. Uniqueness comes only from the index on
        // (C_DDT_CODE, C_FIELD), which allows one definition per field of each dictionary table.
        tableBuilder.createTable("T_S_DDT_DATA", "数据表字典").setModuleCode("FAST_ATOMICDATA")
                .addColumn("C_DDT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "字典表代码")
                .addColumn("C_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "字段代码")
                .addColumn("C_DDT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字典表名称")
                .addColumn("C_DV_FT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'S' ", "字段类型")
                .addColumn("C_LEN", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'20' ", "字段长度")
                .addColumn("C_DV_PK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'N'", "是否主键字段")
                .addColumn("C_DV_NULL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'N'", "是否可为空")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "默认值")
                .addColumn("C_SRC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "字典标识（S-系统；E-扩展）")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "序号，从1开始")
                .createUniqueIndex("IDX_S_DDT_DATA", "C_DDT_CODE,C_FIELD")
                .build(UpdateType.REQUEST, "000001", "新建", "author_c@vendor.example", "2017-05-04");
    }

    // T_S_WORKSPACE
    private void buildT_S_WORKSPACE() throws Exception {
        // Both C_IDEN (the primary key) and C_WK_CODE (the unique index) identify a row on their
        // own, so a panel code cannot be reused under a new serial number.
        tableBuilder.createTable("T_S_WORKSPACE", "消息提示面板").setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板编码")
                .addColumn("C_WK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "面板名称")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
                .addColumn("C_WK_DLL", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "面板所引用的动态库")
                .addColumn("C_WK_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "面板所引用的类")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("C_PARENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "父级代码")
                .addPrimaryConstraint("PK_S_WORKSPACE", "C_IDEN")
                .createUniqueIndex("IDX_S_WORKSPACE", "C_WK_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "author_c@vendor.example", "2017-05-04");
    }

    //T_S_REMIND
    private void buildT_S_REMIND() throws Exception {
        // D_BIZ is a DATE column. The non-unique index on (C_PORT_CODE, D_BIZ) lets many reminders
        // exist for the same portfolio and day, while C_IDEN alone is the key.
        tableBuilder.createTable("T_S_REMIND","提醒信息").setModuleCode("FAST_REMIND")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","唯一序列号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "组合编号")
                .addColumn("D_BIZ", OraColumnTypeNoLength.DATE, true, "", "业务类型")
                .addColumn("C_MES_REMIND", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "提醒信息")
                .addColumn("C_MES_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","消息类型")
                .addColumn("C_OTHER",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","其他信息")
                .addColumn("C_DSP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","DSP编号")
                .addPrimaryConstraint("PK_S_REMIND","C_IDEN")
                .createIndex("IDX_S_REMIND","C_PORT_CODE,D_BIZ")
                .build(UpdateType.REQUEST, "000001", "", "author_d@vendor.example", "20170505");

    }


    
    /**公告信息明细表
     * @throws Exception*/
    private void buildT_S_NOTICE_DETAIL() throws Exception{
        // C_IDEN is the only NOT NULL column and the primary key. The notice and user columns may
        // be left empty.
        this.tableBuilder  
        .createTable("T_S_NOTICE_DETAIL", "公告信息明细表")
        .setModuleCode("FAST_NOTICE")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关键字")
        .addColumn("C_NOTICEIDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "公告信息表id")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "用户编号")
		
        .addPrimaryConstraint("PK_S_NOTICE_DETAIL","C_IDEN")
         
        .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }
    
    /** 岗位信息表 T_S_POST*/
    private void buildT_S_POST()throws Exception{
        // C_IDEN is the primary key, yet the unique index also makes C_POST_CODE unique on its
        // own. Defaults are SQL text, so string defaults carry their quotes (' ', '[root]').
        // N_CHECK_STATE is an unbounded NUMBER holding 1, 0 or -1.
        this.tableBuilder
        .createTable("T_S_POST","岗位信息")
        .setModuleCode("RIGHT")
        .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")  
        .addColumn("C_POST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "岗位名称")  
        .addColumn("C_DV_POST_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "岗位类型") 
        .addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "","审核状态（1-审核；0-未审核；-1-删除）")
        .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
        .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
        .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号") 
        .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构") 
        .addPrimaryConstraint("PK_S_POST", "C_IDEN")
        .createUniqueIndex("IDX_S_POST", "C_POST_CODE")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example","2017-05-04");
    }

	/** 应用基本信息表 T_S_APP_BASE_INFO */
	private void buildT_S_APP_BASE_INFO()throws Exception{
		// Every column here is nullable. N_ENABLED defaults to the unquoted numeric 0.
		this.tableBuilder
				.createTable("T_S_APP_BASE_INFO","应用基本信息表").setModuleCode("FAST_APPLICATION")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "主键ID")
				.addColumn("C_APP_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识ID")
				.addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
				.addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用版本号")
				.addColumn("N_ENABLED", OraColumnTypeNoLength.NUMBER, true, "0", "应用是否可用标识")
				.build(UpdateType.REQUEST, "000001", "", "dev.three@vendor.example", "2017-05-03");
	}

    
    /** 岗位与功能组关联表 T_S_POST_ROLE */ 
    private void buildT_S_POST_ROLE() throws Exception{
        // There is no primary key, so the unique index on the code pair is the only rule keeping
        // one link per post and role.
        this.tableBuilder
        .createTable("T_S_POST_ROLE","岗位功能分组关联表")
        .setModuleCode("RIGHT")
        .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "岗位代码")
        .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '", "功能分组代码")   
        .createUniqueIndex("IDX_S_POST_ROLE","C_POST_CODE,C_ROLE_CODE")
        .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }
    
    /**邮件已发送表
     * @throws Exception*/   
    private void buildT_S_SENDED_MAIL() throws Exception{
        // Mail text columns use 4000, the usual Oracle VARCHAR2 limit. C_SEND_STATE is VARCHAR2(6)
        // with the quoted default 'false', so it stores the words true and false, not a number.
        this.tableBuilder
        .createTable("T_S_SENDED_MAIL", "已发邮件")  
        .setModuleCode("MAIL")
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")  
        .addColumn("C_FROM", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "发件人") 
        .addColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "收件人")
        .addColumn("C_CC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "抄送人")
        .addColumn("C_MS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "密送人")
        .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "主题")
        .addColumn("C_ATTACH", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "附件信息")
        .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
        .addColumn("C_SEND_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "发送时间") 
        .addColumn("C_SEND_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "'false'", "发送状态")
        .addColumn("C_OPERATOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作员")
        .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "发送内容")
        .addColumn("C_CONTENT_ATTACH", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "内容文件")
        .addPrimaryConstraint("PK_S_SENDED_MAIL", "C_IDEN")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
        
        // The table must exist before this runs, so it stays after the create above. It widens
        // C_TO from 500 to 4000 while repeating NOT NULL and the ' ' default, so the column keeps
        // the rules it was created with.
        this.colBuilder
        .alterTable("T_S_SENDED_MAIL")
        .modifyColumn("C_TO", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' '")
        .build(UpdateType.BUG, "181684", "修改", "dev.five@vendor.example", "2017-11-27");
        
        // This widens C_CC from 500 to 4000 and keeps it nullable with no default. Like the C_TO
        // change, it must run after the table is created.
        this.colBuilder
        .alterTable("T_S_SENDED_MAIL")
        .modifyColumn("C_CC", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "")
        .build(UpdateType.BUG, "181684", "修改", "dev.five@vendor.example", "2017-11-27");
        
    } 
    
    /**操作组与按钮关联表
	 * @throws Exception
	 */
	private void buildT_S_OG_RELA() throws Exception {
		// The unique index allows each operation type once per operation group. C_IDEN remains the
		// primary key.
		this.tableBuilder
		.createTable("T_S_OG_RELA","操作组 按钮关联表")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组代码")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作按钮代码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_OG_RELA","C_IDEN")
		.createUniqueIndex("IDX_S_OG_RELA", "C_OG_CODE,C_DV_OPER_TYPE")
		.build(UpdateType.REQUEST, "000001", "");

	}
	 
	/** 用户消息接收表 */
	private void  buildT_M_MESSAGE() throws Exception{
		// NUMBER(1,0) holds whole values from -9 to 9, which is enough for the type and the 0/1
		// read flag. D_DATE is a TIMESTAMP with 6 fractional-second digits.
		this.tableBuilder    
				.createTable("T_M_MESSAGE", "用户消息接收表")
				.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "记录的流水号")
				.addColumn("C_SEND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "消息发送者工号")
				.addColumn("C_RECEIVE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "接收者工号")
				.addColumn("C_TOPIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主题代码")
				.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1,0,true, "", "类型")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 6, true, "", "发送时间")
				.addColumn("N_READ_FLAG", OraColumnTypeNeedPrecision.NUMBER, 1,0,true, "0", "已读标识0未读1已读")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能代码")
				.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据代码")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "发送的数据的内容")
				.addPrimaryConstraint("PK_M_MESSAGE","C_ID")
				.build(UpdateType.REQUEST, "000001", "");
	}
	
	/** 密码历史表 */
	private void buildT_S_PWD_HIST() throws Exception{
        // The unique index allows one row per user, update time and state. A second row for the
        // same user with the same C_UPDATE_TIME text and N_STATE fails. The time is stored as
        // VARCHAR2(20), so two writes within the same stored value collide.
        this.tableBuilder     
        .createTable("T_S_PWD_HIST", "密码历史")  
        .setModuleCode("FAST_SYSTEMMANAGER") 
        .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"",  "流水号")
        .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '",  "用户编码")
        .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '",  "更新时间")
        .addColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 200, false,"",  "用户密码")
        .addColumn("N_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "更新状态(0:密码更新 1:最近登录)")  
        .addPrimaryConstraint("PK_S_PWD_HIST","C_IDEN")
        .createUniqueIndex("IDX_S_PWD_HIST","C_USER_CODE,C_UPDATE_TIME,N_STATE")
        .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-04");
    }
    /**
     * 用户岗位关联表
     * @throws Exception
     */
    private void buildT_S_USER_POST() throws Exception{
        // C_CREATE_TIME defaults to an Oracle expression evaluated on insert, so its text is not
        // quoted. NUMBER(3,0) columns hold -999 to 999, and N_IS_AUTHORIZATION holds -9 to 9.
        this.tableBuilder
            .createTable("T_S_USER_POST", "用户岗位权限表").setModuleCode("USERPOST")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "用户代码")
            .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "岗位代码")
            .addColumn("N_IS_AUTHORIZATION",OraColumnTypeNeedPrecision.NUMBER, 1,0, false, "", "是否授权")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "''", "创建人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH24:mi:ss') ", "创建时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "审核人")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新时间")
            .addPrimaryConstraint("PK_T_S_USER_POST", "C_IDEN")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.six@vendor.example", "新建");
    }

    /**
     * 用户mac 绑定关系表
     * @throws Exception
     */
    private void buildT_S_USER_MAC() throws Exception{
        // Rows are keyed by C_IDEN only, so one user may hold several C_MAC rows.
        this.tableBuilder
            .createTable("T_S_USER_MAC", "用户mac绑定表")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "用户代码")
            .addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false,"", "MAC地址")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新时间")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,true, "", "更新人")
            .addPrimaryConstraint("PK_T_S_USER_MAC", "C_IDEN")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.seven@vendor.example", "新建");
    }
    /**
     * 用户岗位数据权限表
     * @throws Exception
     */
    private void buildT_S_USER_POST_DATA() throws Exception{
        // Rows are keyed by C_IDEN, and the three indexes are non-unique, so duplicate grants are
        // not rejected. N_SIGN_VAL 0 marks a granted right and 1 marks an excluded one. The
        // composite indexes lead with C_USER_CODE, so lookups by C_DATA_CODE alone rely on
        // IDX_USER_POST_DATA1.
        this.tableBuilder
            .createTable("T_S_USER_POST_DATA", "用户岗位数据权限表").setModuleCode("USERPOST")
            .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
            .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "用户代码")
            .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"", "数据类型")
            .addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false,"", "数据代码")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
            .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
            .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "创建人")
            .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "to_char(sysdate,'yyyyMMdd HH24:mi:ss')", "创建时间")
            .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
            .addColumn("N_SOURCE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "数据来源")
            .addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据名称")
            .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "岗位代码")
            .addColumn("N_SIGN_VAL", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "0正权限, 1负权限(需要排除)")
            .addPrimaryConstraint("PK_S_USER_POST_DATA", "C_IDEN")
            .createIndex("IDX_USER_POST_DATA", "C_USER_CODE,C_DATA_CODE,C_DATA_TYPE,N_SOURCE,C_POST_CODE")
            .createIndex("IDX_USER_POST_DATA1", "C_DATA_CODE")
            .createIndex("IDX_USER_POST_DATA2", "C_USER_CODE,C_POST_CODE,C_DATA_TYPE")
            .build(UpdateType.REQUEST, "000001", "新建", "dev.six@vendor.example", "新建");
    }

	
	
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WF_NODE_DETAILS() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WF_NODE_DETAILS", "流程节点设置属性详细信息表")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addColumn("C_PROCESS_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程编码")
			.addColumn("C_NODE_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点标识")
			.addColumn("C_NODE_KEY", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点中属性标识")
			.addColumn("C_NODE_VALUE", 	OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点中设置的属性值")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
			.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间:年月日时:分:秒")
			.addColumn("C_CHECK_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间:年月日时:分:秒")
			.addColumn("C_NODE_RIGHT", 	OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "节点权限")
			.addColumn("C_NODE_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点名称")

			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_T_S_WF_NODE_DETAILS", "C_IDEN")
			.createUniqueIndex("IDX_T_S_WF_NODE_DETAILS", "C_PROCESS_CODE,C_NODE_CODE,C_NODE_KEY")
			.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev.one@vendor.example", "新建");
	}
	
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WORKSPACEAUTHORITY() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WORKSPACEAUTHORITY", "工作面板管理表")
			.setModuleCode("WORKSPACE")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
			.addColumn("C_WK_AU_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "授权代码")
			.addColumn("C_POST_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")
			.addColumn("C_WK_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "面板代码")
			.addColumn("C_WK_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "面板位置")

			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_WORKSPACEAUTHORITY", "C_IDEN")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "新建");		

		// a panel's name, library and class, which 002's WorkSpaceSelfManager DAO writes and reads
		colBuilder.alterTable("T_S_WORKSPACEAUTHORITY")
				.addColumn("C_WK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "面板名称")
				.addColumn("C_WK_DLL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "面板库")
				.addColumn("C_WK_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "面板类")
				.build(UpdateType.REQUEST, "WORKSPACEAUTHORITY_PANEL", "面板名称、库与类");
	}
	
	/**
	 * 产品状态切换
	 * @throws Exception
	 */
	private void buildT_S_PROD_FILTER() throws Exception {
		// Default values are SQL literal text: "' '" is a one-space string and "" means no
		// default. In Oracle an empty string is NULL, so a NOT NULL VARCHAR2 uses a space as its
		// default. The unique index allows one row per post, user and product state, and C_IDEN
		// stays the key.
		tableBuilder.createTable("T_S_PROD_FILTER", "产品状态切换")
			.setModuleCode("RUNTIME")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,30, false,"","流水号")
			.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","岗位代码")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","用户代码")
			.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","产品状态")
			.addPrimaryConstraint("PK_S_PROD_FILTER", "C_IDEN")
			.createUniqueIndex("IDX_S_PROD_FILTER", "C_POST_CODE,C_USER_CODE,C_DV_PROD_STATE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}
	
	/**
	 * 触发器设置
	 * @throws Exception
	 */
	private void buildT_T_TRIGGER() throws Exception {
		// NUMBER with precision 2 and scale 0 holds whole numbers from -99 to 99, and NUMBER(1,0)
		// holds -9 to 9, so N_TYPE, N_REPEAT and N_ENDTYPE must stay in those ranges. TIMESTAMP
		// with 6 keeps fractional seconds to six digits. noSynonym() opts this table out of
		// synonym creation.
		tableBuilder.createTable("T_T_TRIGGER", "触发器设置")
			.setModuleCode("FAST_TASK")
			.addColumn("C_TRIGGER_ID", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","触发器ID号")
			.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2,20, false,"' '","任务ID号")
			.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER,2, 0, false,"0","触发器类型")
			.addColumn("N_REPEAT", OraColumnTypeNeedPrecision.NUMBER,2, 0, false,"0","周期")
			.addColumn("C_REPEAT", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '","触发条件")
			.addColumn("D_START", OraColunmnTypeOnlyLength.TIMESTAMP,6, true,"","开始时间")
			.addColumn("N_ENDTYPE", OraColumnTypeNeedPrecision.NUMBER,1, 0, false,"0","结束状态")
			.addColumn("C_END", OraColunmnTypeOnlyLength.VARCHAR2,100, true,"","结束条件")
			.noSynonym()
			.addPrimaryConstraint("PK_T_TRIGGER", "C_TRIGGER_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
		// This alter targets the table created just above, so it must stay after that build call.
		// C_EXECUTE_RULE is nullable with no default, so rows that already exist can take the new
		// column without a value.
		colBuilder.alterTable("T_T_TRIGGER")
			.addColumn("C_EXECUTE_RULE", OraColunmnTypeOnlyLength.VARCHAR2,2000, true,"","触发器触发规则")
			.build(UpdateType.REQUEST, "47392", "工作台面板优化 ", "dev.two@vendor.example", "2018-01-02");
	}
	
	
	
	private void buildT_T_SYSTEM() throws Exception {
		// The system id is the primary key, so each row needs a distinct C_SYS_ID. Like the
		// trigger table, this table is built without a synonym.
		tableBuilder.createTable("T_T_SYSTEM", "任务管理-系统设置")
			.setModuleCode("FAST_TASK")
			.addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "''", "系统ID号")
			.addColumn("C_SYS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "系统名称")
			.addColumn("C_SYS_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "IP")
			.addColumn("C_SYS_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "端口号")
			.addColumn("C_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "系统代码")
			.addColumn("C_WEBCONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "WEB项目名称")
			.noSynonym()
			.addPrimaryConstraint("PK_T_SYSTEM", "C_SYS_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-03");
	}
	/**
	 * 创建错误日志数据表的方法
	 * 
	 * @throws Exception
	 */
	private void buildT_S_ERR_LOG() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_ERR_LOG", "错误日志表")
			.setModuleCode("FAST_LOG")
			.addColumn("C_LOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 40, false, "' '", "日志编码标识")
			.addColumn("C_OPER_LOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "操作日志编码")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能编码")
			.addColumn("C_ROOT_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "根级功能编码")
			.addColumn("C_ERR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "错误代码")
			.addColumn("C_SIM_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 50, true,"", "简单描述")
			.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true,"", "日志内容")
			.addColumn("C_ADVICE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true,"", "建议")
			.addColumn("C_LOG_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "日志记录时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "", "审核状态")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "修改人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "修改时间")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "描述")
				
			/**
			 * 约束
			 */
			.createUniqueIndex("IDX_S_ERR_LOG", "C_LOG_CODE")
			.build(UpdateType.REQUEST, "000001", "", "dev.one@group.example", "2017-05-03");
	}
	
	private void buildT_S_SAFE_SYSTEM() throws Exception {
		// C_IDEN is declared last but is the primary key, and the safe-system code is unique on
		// its own. Because C_DV_STATE defaults to DISB, a new row starts in the stopped state
		// unless a state is given.
		tableBuilder.createTable("T_S_SAFE_SYSTEM", "系统安全")
			.setModuleCode("FAST_ATOMICDATA")
			.addColumn("C_SAFE_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "项目编码")
			.addColumn("C_SAFE_SYS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "项目名称") 
			.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "项目值")
			.addColumn("C_DV_VALUE_DEF", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "系统默认项目值")
			.addColumn("C_DV_UNIT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "单位类型")
			.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DISB' ", "状态(ENAB:启用 DISB:停用 LOCK:锁定)")
			.addColumn("C_DV_FT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'S' ", "字段类型(S:下拉框控件；D：日期控件；N：文本框）")
			.addColumn("C_DV_SASYS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'SASYS_SAFE' ", "安全项目类型")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")	
			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_SAFE_SYSTEM", "C_IDEN")
			.createUniqueIndex("IDX_S_SAFE_SYSTEM", "C_SAFE_SYS_CODE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}
	/**
	 * 创建
	 * 
	 * @throws Exception 
	 */
	private void buildT_S_WF_FORM() throws Exception {
		/**
		 * 创建表
		 */
		tableBuilder.createTable("T_S_WF_FORM", "Fast版本前流程绑定功能菜单定义表")
			.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "功能菜单CODE")
			.addColumn("C_FUN_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能菜单名称")
			.addColumn("C_FUN_CODE_P", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能菜单父级CODE")
			.addColumn("C_OG_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作类型CODE,btnNew..")
			.addColumn("C_OG_NAME",OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作类型名称")
			.addColumn("C_IDEN", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主键ID")
			.addColumn("C_NODE_TYPE", 	OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "1 ", "树形结构节点类型型")
			/**
			 * 约束
			 */
			.addPrimaryConstraint("PK_S_WF_FORM", "C_FUN_CODE,C_OG_CODE")
			.build(UpdateType.REQUEST, "000001", "修改", "dev.one@vendor.example", "2018-12-12");
	}
	
	/**
	 * 任务事件配置
	 * @throws Exception
	 */
	private void buildT_T_EVENT() throws Exception{
		// Both key columns are NOT NULL with no default, so every insert must supply the task and
		// item ids. The composite primary key allows at most one row per pair. N_ENABLE defaults
		// to 0.
		this.tableBuilder.createTable("T_T_EVENT", "任务事件表")
			.setModuleCode("FAST_SCHEDULER")
			.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"","任务编号")
			.addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"","项目编号")
			.addColumn("N_ENABLE", OraColumnTypeNeedPrecision.NUMBER,1, 0, false,"0 ","状态")
			.addPrimaryConstraint("PK_T_T_EVENT", "C_TASK_ID,C_ITEM_ID")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "新建");
	}
	
	private void buildT_S_CORP_ORG() throws Exception{
		// Every row gets '0' as its parent code unless one is given. Because org codes are unique,
		// a parent code names at most one org. N_CHECK_STATE is NUMBER(3,0), which holds 1, 0 and
		// -1 as listed in its comment.
		this.tableBuilder.createTable("T_S_CORP_ORG", "组织机构")
			.setModuleCode("FAST_SYSTEMMANAGER")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"","流水号")
			.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"' '","组织架构代码")
			.addColumn("C_CORP_ORG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"' '","组织架构名称")
			.addColumn("C_CORP_ORG_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false,"'0' ","父级代码")
			.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true,"","描述")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER,3, 0, false,"0","审核状态（1-审核；0-未审核；-1-删除）")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '","更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,"' '","更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"","审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"","审核时间")
			.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,"'[root]'","权限组织机构")
			.addPrimaryConstraint("PK_S_CORP_ORG", "C_IDEN")
			.createUniqueIndex("IDX_S_CORP_ORG", "C_CORP_ORG_CODE")
			.build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "2017-05-04");
	}


    /**
     * Defaults are passed as text with their own quotes, so "' '" is a quoted single space, while
     * "0" elsewhere is a bare number. Columns declared not null here mostly take that one-space
     * default.
     */
    private void buildT_S_M_DOC_VOC() throws Exception {
        // Index columns go in one comma-separated string, and their order there sets the order of
        // the composite index.
        tableBuilder.createTable("T_S_M_DOC_VOC")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_VOC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_VOC_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_DV_VOC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addPrimaryConstraint("PK_S_M_DOC_VOC", "C_IDEN")
                .createUniqueIndex("IDX_S_M_DOC_VOC", "C_VOC_CODE,C_DV_VOC_TYPE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * N_FEATURE is NUMBER(3,0), which holds whole numbers from -999 to 999. Its default of 0
     * matches the internal-application value in its column comment.
     */
    private void buildT_S_APP() throws Exception {
        // The chain must end with build, and every table in this class passes UpdateType.REQUEST
        // and "000001" to it.
        tableBuilder.createTable("T_S_APP", "系统应用信息表")
                .setModuleCode("RUNTIME")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")

                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用标识号")
                .addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用名称")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用版本号")

                .addColumn("C_DB_LINK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "业务数据库连接")
                .addColumn("C_LOG_LINK", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "日志数据库连接")

                .addColumn("N_FEATURE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "标识 1外部应用 0内部应用")

                .addPrimaryConstraint("PK_S_APP", "C_IDEN")
                .createUniqueIndex("IDX_S_APP", "C_APP_CODE")

                .build(UpdateType.REQUEST, "000001", "新建表", "author1@company.example", "2017-04-19");
    }

    /**
     * Both indexed columns are nullable. A row with C_DATA_CODE and N_DATA_TYPE both null is left
     * out of the Oracle unique index, so such rows may repeat.
     */
    private void buildT_S_DATA() throws Exception {
        tableBuilder.createTable("T_S_DATA", "数据类型")
                .setModuleCode("RIGHT")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据代码")
                .addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "数据名称")
                .addColumn("C_DATA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级数据代码")
                .addColumn("N_DATA_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "数据类型")

                .addPrimaryConstraint("PK_S_DATA", "C_IDEN")
                .createUniqueIndex("IDX_S_DATA", "C_DATA_CODE,N_DATA_TYPE")

                .build(UpdateType.REQUEST, "000001", "", "author2@alt.example", "2017-05-03");
    }

    /**
     * 监控日志表
     *
     * @throws Exception
     */
    private void buildT_M_MONITOR_LOG() throws Exception {
        // No primary key or unique index is declared and every column is nullable, so the table
        // itself rejects neither duplicate nor empty rows.
        tableBuilder
                .createTable("T_M_MONITOR_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_PORT_CLS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
                .addColumn("D_MONITOR", OraColumnTypeNoLength.DATE, true, "", "")
                .addColumn("C_EXE_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 任务异常信息表
     *
     * @throws Exception
     */
    private void buildT_T_EXCEPTION() throws Exception {
        // These two task tables are the only ones in this class that call noSynonym().
        tableBuilder.createTable("T_T_EXCEPTION", "任务异常信息表")
                .setModuleCode("FAST_TASK")

                .addColumn("C_EX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "异常ID")
                .addColumn("C_JOB_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "作业ID")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "行序号")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "异常描述")
                .noSynonym()
                .addPrimaryConstraint("PK_T_EXCEPTION", "C_EX_ID")

                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }

    /**
     * 任务提醒设置表
     *
     * @throws Exception
     */
    private void buildT_T_REMIDR() throws Exception {
        // N_VALUE is NUMBER(1,0), so it takes a single digit from -9 to 9, and a lead time of 10
        // or more is rejected.
        tableBuilder.createTable("T_T_REMIDR", "任务提醒设置")
                .setModuleCode("FAST_TASK")

                .addColumn("C_REMIDR_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "ID号")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务ID号")
                .addColumn("N_VALUE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0", "提醒提前时间")
                .addColumn("C_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "提醒单位")
                .addColumn("C_AUTO_EXECUTE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "''", "自动执行参数(JSON字符串) ")
                .noSynonym()
                .addPrimaryConstraint("PK_T_REMIDR", "C_REMIDR_ID")

                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }


    //用户岗位组合关联表-----------------begin
    private void buildT_S_POST_PORT_USER() throws Exception {
        // No primary key is declared. The three-column unique index is the only uniqueness rule,
        // so a user may hold a post in many portfolios but not the same post and portfolio twice.
        tableBuilder.createTable("T_S_POST_PORT_USER", "用户岗位组合关联表")
                .setModuleCode("RIGHT")

                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合编号")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户编号")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")

                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")

                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")

                .createUniqueIndex("IDX_S_POST_PORT_USER", "C_POST_CODE,C_PORT_CODE,C_USER_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author4@company.example", "20170505");
    }
    //用户岗位组合关联表-----------------end


    //工作流串联表---------------------begin
    private void buildT_S_WF_SYSFUN_VAR() throws Exception {
        // C_IDEN uses the NoLength NUMBER type, so unlike the VARCHAR2 keys elsewhere, the key
        // takes no size argument.
        tableBuilder.createTable("T_S_WF_SYSFUN_VAR", "流程变量表")
                .setModuleCode("WORKFLOW")

                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "名称")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "类型")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "变量值")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能代码")
                .addColumn("C_MAPPING", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量映射字段")
                .addColumn("C_IDEN", OraColumnTypeNoLength.NUMBER, false, "", "流水号")
                .addPrimaryConstraint("PK_S_WF_SYSFUN_VAR", "C_IDEN")

                .build(UpdateType.REQUEST, "000001", "新建", "author5@company.example", "新建");
    }
    //工作流串联表--------------end
    //业务流配置表------------------begin

    private void buildT_V_WF_WORKFLOW() throws Exception {
        // No primary key is declared here. Uniqueness rests on the code and type pair, so one
        // workflow code may exist once as GUIDE and once as ORDER.
        tableBuilder.createTable("T_V_WF_WORKFLOW", "业务流配置 ")
                .setModuleCode("FAST_NAVIGATION")
                .addColumn("C_WF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务流代码")
                .addColumn("C_WF_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "类型（GUIDE:业务导航；ORDER:一键式）")
                .addColumn("C_WF_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "名称 ")
                .addColumn("C_VALUE", OraColumnTypeNoLength.CLOB, true, "", "配置内容")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .createUniqueIndex("IDX_V_WF_WORKFLOW", "C_WF_CODE,C_WF_TYPE")
                .build(UpdateType.REQUEST, "000001", "新建", "author3@company.example", "2017-05-03");
    }
    //业务流配置表---------------end

    /**
     * 工作流节点状态业务表
     *
     * @throws Exception
     */
    private void buildT_S_WF_NODE_STATUS() throws Exception {
        // Oracle ignores a unique-index row only when every indexed column is null. Two rows with
        // the same process, node and key and a null N_STATUS still collide, but they are distinct
        // when N_STATUS is 1 and 2.
        tableBuilder
                .createTable("T_S_WF_NODE_STATUS", "流程执行节点状态数据表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "节点编号")
                .addColumn("C_NODE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "状态属性key")
                .addColumn("C_STATUS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态属性名称")
                .addColumn("C_BUTTON_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "按钮名称")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_BUSINESS_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务操作所属类")
                .addColumn("C_FOREEND_BEFORE_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "前台前置操作")
                .addColumn("C_FOREEND_AFTER_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "前台后置操作")
                .addColumn("C_BACKEND_BEFORE_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "后台前置操作")
                .addColumn("C_BACKEND_AFTER_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "后台后置操作")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "状态")
                .addColumn("C_BUTTON_ICON", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "按钮图标")
                .addColumn("N_STATUS", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "节点状态")
                .addPrimaryConstraint("PK_S_WF_NODE_STATUS", "C_IDEN")
                .createUniqueIndex("IDX_S_WF_NODE_STATUS", "C_PROCESS_CODE,C_NODE_CODE,C_NODE_KEY,N_STATUS")
                .build(UpdateType.REQUEST, "000001", "修改增加注释", "author2@company.example", "2018-12-12");

    }


    //关联菜单表--------------------begin
    private void buildT_S_RELEVANCY_FUN() throws Exception {
        // The unique index covers C_FUN_CODE alone, so each function code has at most one row. All
        // of its related menu codes must fit in the single 200-character C_CHILD_CODE.
        tableBuilder.createTable("T_S_RELEVANCY_FUN", "关联菜单表")
                .setModuleCode("FAST_RELEVANCY_FUN")

                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")

                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能编号")
                .addColumn("C_CHILD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "关联菜单编号")

                .addPrimaryConstraint("PK_S_RELEVANCY_FUN", "C_IDEN")

                .createUniqueIndex("IDX_S_RELEVANCY_FUN", "C_FUN_CODE")

                .build(UpdateType.REQUEST, "000001", "", "author4@company.example", "20170505");
    }
    //关联菜单表--------------------end


	/**
	 * The unique index spans code, parent, app class, default flag and plan code, so one menu code
	 * may repeat under another parent or plan. Defaults are SQL text: "' '" is a one-space string,
	 * and "" gives no default, so inserts must supply C_IDEN.
	 */
	private void buildT_S_FUN_CUSTOM() throws Exception {
		tableBuilder.createTable("T_S_FUN_CUSTOM", "自定义菜单")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' ' ", "功能菜单编码")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' ' ", "功能菜单名称")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,
						50, false, "' ' ", "父级编码")
				.addColumn("C_DV_APP_CLS", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' ' ", "应用类别（业务管家、应用模块）")
				.addColumn("N_FUN_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3,
						0, false, "0 ", "菜单类型（0：分类菜单 1：功能菜单）")
				.addColumn("N_DEFAULT", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "是否为默认配置(0:自定义 1:默认配置 )")
				.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "排序号")
				.addColumn("C_ICO_FILE", OraColunmnTypeOnlyLength.VARCHAR2,
						200, true, "", "图标文件")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						50, false, "' ' ", "菜单方案代码")
				.addPrimaryConstraint("PK_S_FUN_CUSTOM", "C_IDEN")
				.createUniqueIndex(
						"IDX_S_FUN_CUSTOM",
						"C_FUN_CODE,C_FUN_CODE_P,C_DV_APP_CLS,N_DEFAULT,C_PLAN_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example",
						"2017-05-04");
	}

	/**
	 * Only C_IDEN is keyed, so the same user and data code pair may be stored more than once.
	 */
	private void buildT_S_DATA_CUSTOM() throws Exception {
		tableBuilder.createTable("T_S_DATA_CUSTOM", "数据资源自定义分类表")
				.setModuleCode("FAST_SYSTEMMANAGER")
				// 表字段的定义
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' ' ", "用户ID")
				.addColumn("c_data_code", OraColunmnTypeOnlyLength.VARCHAR2,
						128, false, "' ' ", "数据代码")
				.addColumn("c_data_type", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' ' ", "数据类型")
				.addColumn("c_data_name", OraColunmnTypeOnlyLength.VARCHAR2,
						150, false, "' ' ", "数据名称")
				.addColumn("c_data_code_p", OraColunmnTypeOnlyLength.VARCHAR2,
						128, false, "' ' ", "数据父节点")
				.addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						false, "0 ", "类型（0 : 分类数据  1 资源数据）")
				// primary key
				.addPrimaryConstraint("PK_S_DATA_CUSTOM", "C_IDEN")
				// build
				.build(UpdateType.REQUEST, "000001", "新建",
						"dev.b@vendor.example", "2018-05-22");

		// the order that 007's custom-data reads sort by (CustomDataSqlBuilder)
		colBuilder.alterTable("T_S_DATA_CUSTOM")
				.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "", "排序")
				.build(UpdateType.REQUEST, "DATA_CUSTOM_ORDER", "排序");
	}

	/**
	 * D_START and D_END are both in the unique index, so the same delegation may recur for
	 * different periods. The NOT NULL dates default to 1900-01-01 so that rows without them still
	 * satisfy the constraint.
	 */
	private void buildT_S_BAIL() throws Exception {
		tableBuilder.createTable("T_S_BAIL", "权限委托").setModuleCode("RIGHT")
				// 表字段的定义
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "岗位代码")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "组合代码")
				.addColumn("C_BAIL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "委托人代码")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "受托人代码")
				.addColumn("D_START", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托开始日期")
				.addColumn("D_END", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托结束时间")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "描述")
				.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true,
						"", "审核状态（1-审核；0-未审核；-1-删除）")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "流水号")
				.addPrimaryConstraint("PK_S_BAIL", "C_IDEN")
				.createUniqueIndex("IDX_S_BAIL",
						"C_POST_CODE,C_PORT_CODE,C_BAIL_CODE,C_USER_CODE,D_START,D_END")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example",
						"2017-05-04");

	}

	/************************************************************************
	 * 邮箱服务器TB
	 * 
	 * @throws Exception
	 */
	private void buildT_S_MAIL_SERVER() throws Exception {
		// The create record must come first, because the alterations below target this table and
		// are recorded in this order.
		tableBuilder.createTable("T_S_MAIL_SERVER", "邮箱服务器")
				.setModuleCode("MAIL")
				// 表字段的定义
				.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "邮箱服务器代码")
				.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "邮箱服务器名字")
				.addColumn("C_REC_SERVER", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "接收服务器")
				.addColumn("N_REC_SERVER_PORT",
						OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
						"接收服务器端口")
				.addColumn("C_SEND_SERVER", OraColunmnTypeOnlyLength.VARCHAR2,
						30, false, "' '", "发送服务器")
				.addColumn("N_SEND_SERVER_PORT",
						OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
						"发送服务器端口")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "自动ID")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						true, "", "描述")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "创建人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "修改时间")
				.addColumn("N_CHECK_STATE",
						OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ",
						"审核状态")
				.addPrimaryConstraint("PK_S_MAIL_SERVER", "C_IDEN")
				.createUniqueIndex("IDX_S_MAIL_SER", "C_SERVER_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example",
						"2017-05-03");

		// C_TYPE is NOT NULL with default 'MAIL_PT', so Oracle fills existing server rows with
		// that value when the column is added.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "'MAIL_PT'", "邮箱模式")
				.build(UpdateType.REQUEST, "42528", "与邮件系统的交互",
						"dev.d@vendor.example", "2017-06-20");
		// This column is nullable yet has a default, so only inserts that omit it get 'ENAB'.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_MAIL_USER_STATE",
						OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
						"'ENAB'", "是否启用登陆别名认证")
				.build(UpdateType.BUG, "196653",
						"邮箱别名登陆功能应该有开关限制或者取消别名登陆功能", "dev.e@vendor.example",
						"2017-06-20");
		// C_CONN_TYPE is nullable with no default, so existing rows get null here.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("C_CONN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "认证方式")
				.build(UpdateType.REQUEST, "54541 ", "邮件管理功能需支持SSL认证方式",
						"dev.b@vendor.example", "2018-03-20");
		// Declared through the length-only type with length 3. It is NOT NULL with default 1, so
		// servers that already exist keep requiring authentication.
		colBuilder
				.alterTable("T_S_MAIL_SERVER")
				.addColumn("n_need_auth",
						OraColunmnTypeOnlyLength.NUMBER, 3, false, "1",
						"是否需要认证（1：需要，0：不需要）")
				.build(UpdateType.REQUEST, "40703 ", "内部邮件服务器免认证功能实现",
						"dev.e@vendor.example", "2018-03-20");

	}

	/**
	 * This is the only table here built with noSynonym().
	 */
	private void buildT_T_JOB() throws Exception {
		// TIMESTAMP length 6 is the fractional-second precision. The 1900-01-01 00:00:01 default
		// lets the NOT NULL time columns accept rows that don't set them.
		tableBuilder.createTable("T_T_JOB", "任务作业设置")
				.setModuleCode("FAST_TASK")
				// 表字段的定义
				.addColumn("C_JOB_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业ID号")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "任务ID")
				.addColumn("C_EXECUTE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业状态")
				.addColumn("D_EXECUTE_DATE",
						OraColunmnTypeOnlyLength.TIMESTAMP, 6, false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')",
						"实际执行时间")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "作业结果")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 6,
						false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')",
						"计划执行时间")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "用户Code")
				.addColumn("C_EXECUTE_OPER_CODE",
						OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '",
						"执行ID")
				.noSynonym().addPrimaryConstraint("PK_T_JOB", "C_JOB_ID")
				.createIndex("idx_t_job1", "C_EXECUTE, C_EXECUTE_OPER_CODE")
				.createIndex("idx_t_job2", "C_TASK_ID")
				.createIndex("idx_t_job3", "C_EXECUTE_OPER_CODE")
				.build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example",
						"2017-05-03");
	}

	/**
	 * No primary key is declared, so uniqueness rests only on IDX_S_AUTH_BAIL. D_END_TIME is
	 * nullable and left out of that index, so two rows differing only in end time collide.
	 */
	private void buildT_S_AUTH_BAIL() throws Exception {
		tableBuilder.createTable("T_S_AUTH_BAIL", "权限委托表")
				.setModuleCode("RIGHT")
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "岗位编码")
				.addColumn("C_BAILOR_CODE", OraColunmnTypeOnlyLength.VARCHAR2,
						20, false, "' '", "委托人编码")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "受托人编码")
				.addColumn("D_START_TIME", OraColumnTypeNoLength.DATE, false,
						"to_timestamp('1900-01-01','YYYY/MM/DD')", "委托开始时间")
				.addColumn("D_END_TIME", OraColumnTypeNoLength.DATE, true, "",
						"委托结束时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true,
						"", "审核标识")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "修改时间")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "投资组合代码")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "描述")
				.createUniqueIndex("IDX_S_AUTH_BAIL",
						"C_POST_CODE,C_PORT_CODE,C_USER_CODE,C_BAILOR_CODE,D_START_TIME")
				.build(UpdateType.REQUEST, "000001", "", "dev.f@vendor.example",
						"2017-05-03");

	}

	/**************************************************************************
	 * T_S_STATISTIC 记录单个功能的删除，未审核，审核数
	 * @throws Exception
	 */
	private void buildT_S_STATISTIC() throws Exception {
		// The unique index on C_FUN_CODE allows one row per function. The count columns are
		// nullable with no default, so readers must handle null.
		tableBuilder.createTable("T_S_STATISTIC", "数据统计表")
				.setModuleCode("RUNTIME")
				// define column
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "功能代码")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2,
						20, true, "", "功能代码父节点")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						true, "", "功能代码名称")
				.addColumn("N_DEL", OraColumnTypeNoLength.NUMBER, true, "",
						"删除")
				.addColumn("N_UNAUDIT", OraColumnTypeNoLength.NUMBER, true, "",
						"未审计")
				.addColumn("N_AUDIT", OraColumnTypeNoLength.NUMBER, true, "",
						"审计")
				.createUniqueIndex("IDX_S_STATISTIC", "C_FUN_CODE")
				// build
				.build(UpdateType.REQUEST, "000001", "新建", "dev.g@vendor.example",
						"新建");

	}



    /**
     * 创建表T_S_SENDED_SMS
     */
    private void buildT_S_SENDED_SMS() throws Exception {
        // These column names and widths repeat the first eight columns of T_S_SMS_POLICY, so a
        // width change in one table usually belongs in the other. No primary key is declared here.
        tableBuilder.createTable("T_S_SENDED_SMS", "已发短信表").setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REC_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "收件人收件号码")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "内容")
                .addColumn("C_DB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "短信数据库连接")
                .addColumn("C_SUB_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "子系统代码")
                .addColumn("C_SMS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "信息类型")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组织机构代码")
                .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * 创建表T_T_ITEM
     */
    private void buildT_T_ITEM() throws Exception {
        // Default values are SQL text, not Java values. "' '" is a quoted one-space literal, and
        // "0" is a bare number. n_custom_window_flag is NUMBER(1), one digit, which is enough for
        // the 0/1 flag. C_PARAMS at 4000 is the usual VARCHAR2 ceiling under standard string size
        // settings. Like T_T_PARAM_META, this table calls noSynonym().
        tableBuilder.createTable("T_T_ITEM", "任务项目设置").setModuleCode("FAST_TASK")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "项目ID号")
                .addColumn("C_SYS_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "系统ID号")
                .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
                .addColumn("C_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "业务项名称")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "描述")
                .addColumn("C_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "类名")
                .addColumn("C_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数定义")
                .addColumn("N_THREAD_COUNT", OraColumnTypeNoLength.NUMBER, true, "", "线程数量")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("n_custom_window_flag", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "自定义界面标志，0-否，1-是")
                .addColumn("c_deploy_type", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "部署类型")
                .addColumn("c_need_dispatch", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "执行时是否需要进行分布式分发")
                .noSynonym().addPrimaryConstraint("PK_T_ITEM", "C_ITEM_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-03");
    }


    /**
     * 创建表T_CHK_EXCPTION_DATA
     */
    private void buildT_CHK_EXCPTION_DATA() throws Exception {
        // C_EXCPTION_COUNT is NUMBER(4,0), so it holds whole numbers up to 9999. This table and
        // T_CHK_OPER_DATE use the three-argument build form and declare no key or index.
        tableBuilder.createTable("T_CHK_EXCPTION_DATA")
                .addColumn("C_EXE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_EXE_PRC", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "")
                .addColumn("C_COLUMN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .addColumn("C_EXE_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '", "")
                .addColumn("C_EXCPTION_COUNT", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "0", "")
                .addColumn("C_EXE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "")
                .build(UpdateType.REQUEST, "000001", "");
    }


    /**
     * 创建表T_CHK_OPER_DATE
     */
    private void buildT_CHK_OPER_DATE() throws Exception {
        // The D_DATE default is an SQL expression evaluated by the database at insert time, not a
        // fixed Java value.
        tableBuilder.createTable("T_CHK_OPER_DATE")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
                .addColumn("C_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 创建表T_S_REPLACE_POST
     */
    private void buildT_S_REPLACE_POST() throws Exception {
        // Every column passed false here, including both date columns, has an empty default
        // argument.
        tableBuilder.createTable("T_S_REPLACE_POST", "顶岗表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_TRUSTOR", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "委托人")
                .addColumn("C_TRUSTEE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "受托人")
                .addColumn("D_BGEIN", OraColumnTypeNoLength.DATE, false, "", "开始时间")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, false, "", "结束时间")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "描述")
                .addColumn("N_TYPE", OraColumnTypeNoLength.NUMBER, false, "", "顶岗类型")
                .addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, false, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "岗位编号")
                .addPrimaryConstraint("PK_S_REPLACE_POST", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * 创建表T_S_POST_RIGHTS
     */
    private void buildT_S_POST_RIGHTS() throws Exception {
        // N_OPER_VALUE is NUMBER(30,0), which holds up to 30 integer digits. That is wider than a
        // Java long, whose maximum of 9223372036854775807 has 19 digits, so reading it as long can
        // overflow. The C_CREATE_TIME default is SQL text that the database evaluates. With this
        // pattern, 8 + 1 + 8 = 17 characters go into a VARCHAR2(20).
        tableBuilder.createTable("T_S_POST_RIGHTS", "岗位权限表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "岗位编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", "功能编号")
                .addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", "操作值")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", "操作值串")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH24:mi:ss') ", "创建时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "审核状态")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'' ", "创建人")
                .addPrimaryConstraint("PK_S_POST_RIGHTS", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");
    }

    /**
     * Creates T_S_WF_SYSFUN.
     */
    private void buildT_S_WF_SYSFUN() throws Exception {
        // C_IDEN is a NUMBER with no length here, while C_IDEN is VARCHAR2 in the other tables.
        // Code that reads it must not assume a string type.
        tableBuilder.createTable("T_S_WF_SYSFUN", "流程注册功能表").setModuleCode("WORKFLOW")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能代码")
                .addColumn("C_OPERATION_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作名称")
                .addColumn("C_OPERATION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作代码")
                .addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组件ID")
                .addColumn("C_IDEN", OraColumnTypeNoLength.NUMBER, false, "", "流水号")
                .addPrimaryConstraint("PK_S_WF_SYSFUN", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "新建");
    }

    /**
     * 创建表T_S_VERSION
     */
    private void buildT_S_VERSION() throws Exception {
        // C_UPDATEDESC is a CLOB, so it takes no length argument. The primary key C_ID is passed
        // false and gets a one-space literal default.
        tableBuilder.createTable("T_S_VERSION", "应用版本表").setModuleCode("RUNTIME")
                .addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "版本号")
                .addColumn("D_RELEASEDATE", OraColumnTypeNoLength.DATE, true, "", "发布时间")
                .addColumn("D_UPDATEDATE", OraColumnTypeNoLength.DATE, true, "", "更新时间")
                .addColumn("C_UPDATEDESC", OraColumnTypeNoLength.CLOB, true, "", "更新描述")
                .addColumn("C_CURRENTVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前版本")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
                .addPrimaryConstraint("PK_S_VERSION", "C_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.three@vendor.example", "新建");
    }


    /**
     * 创建表T_T_PARAM_META
     */
    private void buildT_T_PARAM_META() throws Exception {
        // C_ITEM_ID has the same width, 20, as T_T_ITEM.C_ITEM_ID. No foreign key is declared, so
        // the two widths have to be changed together by hand.
        tableBuilder.createTable("T_T_PARAM_META", "任务参数元设置").setModuleCode("FAST_TASK")
                .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "参数元ID号")
                .addColumn("C_ITEM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务项代码")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元键")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元代码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元类型")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "参数元名称")
                .noSynonym().addPrimaryConstraint("PK_T_PARAM_META", "C_PARAM_ID")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.two@vendor.example", "2017-05-03");
    }

    /**
     * 创建表T_S_SMS_POLICY
     */
    private void buildT_S_SMS_POLICY() throws Exception {
        // N_CHECK_STATE is NUMBER(3,0), so values go up to 999, and its default here is 0, while
        // T_S_POST_RIGHTS defaults the same column name to 1. The first eight columns match
        // T_S_SENDED_SMS in name and width.
        tableBuilder.createTable("T_S_SMS_POLICY", "短信策略表").setModuleCode("")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REC_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "接收短信号码")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "", "内容")
                .addColumn("C_DB_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "短信数据库连接")
                .addColumn("C_SUB_SYS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "子系统代码")
                .addColumn("C_SMS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "短信类型")
                .addColumn("C_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组织机构代码")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "生效时间")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "失效时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addPrimaryConstraint("PK_S_SMS_POLICY", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev.one@vendor.example", "20170505");

    }

    /**
     * 创建表T_S_SMS_POLICY_RELA
     */
    private void buildT_S_SMS_POLICY_RELA() throws Exception {

        // This table has no primary key. IDX_S_SMS_POLICY over C_FUN_CODE then C_PLAN_CODE is its
        // only uniqueness rule. It is the only table here built without setModuleCode.
        tableBuilder.createTable("T_S_SMS_POLICY_RELA", "短信策略关联表")
                .addColumn("C_ID_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "功能代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "方案代码")
                .createUniqueIndex("IDX_S_SMS_POLICY", "C_FUN_CODE,C_PLAN_CODE")
                .build(UpdateType.REQUEST, "000001", "", "", "");

    }

    /**
     * 创建表T_S_ROLE_RELA
     */
    private void buildT_S_ROLE_RELA() throws Exception {
        // The unique index, not a primary key, keeps each C_ROLE_CODE and C_FUN_CODE pair to one
        // row. The column list is one comma-separated string, and its order is the index column
        // order. C_IDEN is passed true here, unlike the primary-key C_IDEN columns elsewhere.
        tableBuilder.createTable("T_S_ROLE_RELA", "角色功能菜单关系表").setModuleCode("RIGHT")
                .addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "角色代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "功能代码")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流水号")
                .createUniqueIndex("IDX_S_ROLE_RELA", "C_ROLE_CODE,C_FUN_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "dev.four@vendor.example", "2017-05-04");


    }


    private void buildT_CHK_DATA_ANALYSIS() throws Exception
     {
         // Defaults are passed as SQL text, so string defaults carry their own single quotes and
         // the date default is a to_timestamp call. This table declares no primary key, unique
         // constraint or index, so identical rows are not rejected by this definition.
         tableBuilder.createTable("T_CHK_DATA_ANALYSIS")
         .addColumn("C_SOURCE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("D_DATE",OraColumnTypeNoLength.DATE,false,"to_timestamp('1900-01-01','YYYY/MM/DD')","")
         .addColumn("C_SH_ACC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("C_CHAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","")
         .addColumn("C_SEC_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","")
         .addColumn("C_BS",OraColunmnTypeOnlyLength.VARCHAR2,10,false,"' '","")
         .addColumn("N_COUNT",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("N_SUM_CJSL",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("N_SUM_CJJE",OraColumnTypeNoLength.NUMBER,false,"0","")
         .addColumn("C_ZQLB",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .addColumn("C_LTLX",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .addColumn("C_BDLX",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","")
         .build(UpdateType.REQUEST,"000001","");
     }
    private void buildT_S_FUN_RELA() throws Exception
     {
         // The unique index lets each combination of function code, user code and related function
         // code appear only once.
         tableBuilder.createTable("T_S_FUN_RELA","关联菜单信息")
         .setModuleCode("RIGHT")
         .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","功能菜单编码")
         .addColumn("C_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","用户编码")
         .addColumn("C_FUN_CODE_RELA",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"' '","关联菜单代码")
         .addColumn("C_FUN_NAME_RELA",OraColunmnTypeOnlyLength.VARCHAR2,100,false,"' '","关联菜单名称")
         .addColumn("C_DV_SHARE_LEVEL",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","共享级别")
         .createUniqueIndex("IDX_S_FUN_RELA","C_FUN_CODE,C_USER_CODE,C_FUN_CODE_RELA")
         .build(UpdateType.REQUEST,"000001","新建","dev_a@vendor.example","2017-05-04");
     }
    private void buildT_S_NOTICE() throws Exception
     {
         // C_UPDATE_TIME and C_CHECK_TIME store times as VARCHAR2(20) text, so whatever is written
         // there must fit that length. N_CHECK_STATE is NUMBER(3,0), which holds whole numbers
         // from -999 to 999.
         tableBuilder.createTable("T_S_NOTICE","公告信息表")
         .setModuleCode("FAST_NOTICE")
         .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","关键字")
		 .addColumn("C_TITLE",OraColunmnTypeOnlyLength.VARCHAR2,300,true,"","主题")
		 .addColumn("D_BEGIN",OraColumnTypeNoLength.DATE,true,"","开始时间")
		 .addColumn("D_END",OraColumnTypeNoLength.DATE,true,"","结束时间")
		 .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","备注")
		 .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0 ,true,"","审核状态")
		 .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","修改人")
		 .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","修改时间")
		 .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
		 .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
         .addPrimaryConstraint("PK_S_NOTICE","C_IDEN")
         .build(UpdateType.REQUEST,"000001","","dev_b@vendor.example","20170505");
     }
    private void buildT_S_WF_SYSFUN_BTN() throws Exception
     {
         // C_IDEN is an unbounded NUMBER and the only primary key column. The other columns in
         // this table carry no default.
         tableBuilder.createTable("T_S_WF_SYSFUN_BTN","功能操作按钮表")
         .setModuleCode("WORKFLOW")
		 .addColumn("C_BUTTON_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","按钮编号")
		 .addColumn("C_NAME",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","名称")	
		 .addColumn("C_STATUS",OraColunmnTypeOnlyLength.VARCHAR2,5,true,"","状态")
		 .addColumn("C_OPERATION",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","操作")
		 .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50,true,"","功能代码")
	     .addColumn("C_IDEN",OraColumnTypeNoLength.NUMBER,false,"","流水号")
		 .addPrimaryConstraint("PK_S_WF_SYSFUN_BTN","C_IDEN")
         .build(UpdateType.REQUEST,"000001","新建","dev_c@vendor.example","新建");
     }
    private void buildT_S_WF_PROC_INST_LOCK() throws Exception
    {
        // The unique constraint rejects a second row with the same process code and start user.
        // Under Oracle, rows where both columns are null do not collide with each other.
        tableBuilder.createTable("T_S_WF_PROC_INST_LOCK","用于限制流程实例个数的记录锁")
        .setModuleCode("WORKFLOW")
        .addColumn("C_PROCESS_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程标识代码")
        .addColumn("C_START_USER_ID",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","流程名称")
        .addUniqueConstraint("UNIQ_USER_PROCCODE", "C_PROCESS_CODE,C_START_USER_ID")
        .build(UpdateType.REQUEST, "000001", "新建", "dev_d@vendor.example", "2017-06-23");
    }
    private void buildT_S_WF_PROCESS_INFO() throws Exception
     {
         // The unique index on C_PROCESS_CODE allows at most one row per process code, while
         // C_IDEN is the primary key. The defaults 'normalProcess' and 'normal' are quoted SQL
         // string literals.
         tableBuilder.createTable("T_S_WF_PROCESS_INFO","流程信息表")
		 .addColumn("C_PROCESS_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程编号")
		 .addColumn("C_PROCESS_NAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","流程名称")	
		 .addColumn("C_PROCESS_FILE",OraColumnTypeNoLength.CLOB,true,"","流程描述内容")
		 .addColumn("C_PROCESS_GROUP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","流程组编号")
		 .addColumn("C_START_TYPE",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","流程开始类型")
		 .addColumn("C_HOLIDAY_GROUP",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","节假日群组参数")
		 .addColumn("C_START_PARAM",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","流程启动参数")
		 .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2, 200,true,"","流程定义描述")
		 .addColumn("N_DEPLOY_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","部署状态0否1是")
		 .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","审核状态")
		 .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新人")
		 .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新时间")
		 .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
		 .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
		 .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","主键ID")
		 .addColumn("C_BUS_OPER",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","业务操作")
		 .addColumn("C_PROCESS_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"'normalProcess'","流程类型，分为普通类型和自定义类型")
		 .addColumn("C_RELEATE_CYCLE_BUSI",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","自定义流程类型关联的业务")
		 .addColumn("C_PROC_INST_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"'normal'","自定义流程类型关联的业务")
		 .addColumn("C_SYS_DATA_TYPE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","参数向导流程数据维度")
		 .addColumn("C_POST_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2,1000,true,"","流程所属岗位、用户")
         .addPrimaryConstraint("PK_T_S_WF_PROCESS_INFO","C_IDEN")
         .createUniqueIndex("IDX_T_S_WF_PROCESS_INFO","C_PROCESS_CODE")
         .createIndex("IDX_T_S_WF_PROCESS_INFO1","C_PROCESS_CODE, N_DEPLOY_STATE")
         .build(UpdateType.REQUEST,"000001","修改增加注释","dev_d@vendor.example","2018-12-12");
     }
    private void buildT_S_WF_DISPATCH() throws Exception
     {
         // N_ENABLE, N_CHECK_STATE, N_SHARED and N_DAYS_OFFSET are NUMBER(3,0), which holds whole
         // numbers from -999 to 999. N_ORDER and N_PLAN_ORDER are NUMBER(6,0), which holds whole
         // numbers up to 999999. The four-column unique index allows one row per plan code,
         // function code, item code and task category. Besides the primary key, this table calls
         // noSynonym(), which no other table here does.
         tableBuilder.createTable("T_S_WF_DISPATCH","调度方案设置")
         .setModuleCode("FAST_SCHEDULER")
         .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自动ID号")
         .addColumn("C_PLAN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","方案代码")
         .addColumn("C_PLAN_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","方案名称")
         .addColumn("C_PLAN_CODE_P",OraColunmnTypeOnlyLength.VARCHAR2,20,true,"","父级方案代码")
         .addColumn("C_FUN_CODE",OraColunmnTypeOnlyLength.VARCHAR2,50,true,"","功能代码")
         .addColumn("C_ITEM_CODE",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","业务项目代码")
         .addColumn("C_ITEM_NAME",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","业务项目名称")
         .addColumn("C_ITEM_CODE_P",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","父级业务项目")
         .addColumn("N_ENABLE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"0","启用状态（０：未启用　１：启用）")
         .addColumn("N_ORDER",OraColumnTypeNeedPrecision.NUMBER,6,0,false,"0 ","业务项目序号")
         .addColumn("N_PLAN_ORDER",OraColumnTypeNeedPrecision.NUMBER,6,0,false,"0 ","方案的序号")
         .addColumn("C_AUTO_EXECUTE",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","自动执行参数(JSON字符串) ")
         .addColumn("C_DATA_IDF",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'Z'","来源(Z:表示系统;H:表示手动项目)")
         .addColumn("C_DESC",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","描述")
         .addColumn("N_CHECK_STATE",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"","审核状态(0:未审核 1:已审核)")
         .addColumn("C_UPDATE_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新人  ")
         .addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","更新时间")
         .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核人")
         .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","审核时间")
         .addColumn("N_SHARED",OraColumnTypeNeedPrecision.NUMBER,3,0,false,"0 ","方案共享（0：不共享，1：共享） ")
         .addColumn("C_HDAY_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 20,true,"","节假日代码")
         .addColumn("N_DAYS_OFFSET",OraColumnTypeNeedPrecision.NUMBER,3,0,true,"0","业务时间偏移量")
         .addColumn("C_APPLY_PORT",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'select'","使用组合")
         .addColumn("C_ENABLE_MONITOR",OraColunmnTypeOnlyLength.VARCHAR2,10,true,"'false'","定时调度是否启用监控")
         .addColumn("C_TASK_CATEGORY",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","方案中任务所属分类")
         .addColumn("C_PORT_STATE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","组合状态")
         .noSynonym()
         .addPrimaryConstraint("PK_S_WF_DISPATCH","C_IDEN")
         .createUniqueIndex("IDX_S_WF_DISPATCH0","C_PLAN_CODE,C_FUN_CODE,C_ITEM_CODE,C_TASK_CATEGORY")
         .build(UpdateType.REQUEST,"000001","新建","dev_e@vendor.example","2017-05-03");
     }
    private void buildT_S_M_REMIND_POLICY_RELA() throws Exception
     {
         // C_IDEN alone is the primary key, so each C_IDEN value can appear only once, whatever
         // C_RELA_CODE holds.
         tableBuilder.createTable("T_S_M_REMIND_POLICY_RELA","首页提示信息表关联表")
         .setModuleCode("FAST_HOME_TIPS")
		 .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","自增长id")
		 .addColumn("C_RELA_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"' '","角色编号")	
		 .addColumn("C_POST_CODE",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"' '","岗位编号")
		 .addPrimaryConstraint("PK_S_M_REMIND_POLICY_RELA","C_IDEN")
		 .createUniqueIndex("IDX_S_M_REMIND_POLICY_RELA","C_IDEN,C_RELA_CODE")
         .build(UpdateType.REQUEST,"000001","","dev_f@vendor.example","20170505");
     }
	
	
	/**
	 * B_IMAGE is a BLOB, so it takes no length argument. The nullable flag comes straight after
	 * the type.
	 */
	private void buildT_S_WF_PROCESS_THEME() throws Exception
	{
		// Each addColumn takes the name, the type, a length (or precision and scale for NUMBER), a
		// nullable flag, the default expression, and the column comment. An empty default string
		// means no default is given.
		tableBuilder.createTable("T_S_WF_PROCESS_THEME","流程主题数据表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程实例ID")
		.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "流程编号")
		.addColumn("C_PROCESS_DEF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "部署之后流程定义编号")
		.addColumn("N_PROCESS_DEGREE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "流程紧急程度")
		.addColumn("C_PROCESS_THEME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "流程主题")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'zhzlMgr' ", "功能菜单")
		.addColumn("B_IMAGE", OraColumnTypeNoLength.BLOB, true, "", "流程主题图片")
		.addPrimaryConstraint("PK_T_S_WF_PROCESS_THEME", "C_IDEN")
		.build( UpdateType.REQUEST, "000001", "修改增加注释", "dev_a@corp.example", "2018-12-12");
	}
	
	private void buildT_P_AB_PORT() throws Exception
	{
		// Defaults are passed as SQL text. "' '" is a one-space literal, so NOT NULL columns still
		// get a value when an insert omits them. Spaces after a closing quote, as in "' ' " or
		// "to_date(...) ", fall outside the literal and do not change the stored value.
		tableBuilder.createTable("T_P_AB_PORT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "")
		.addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_PORT_NAME_ST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_PORT_NAME_EN", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
		.addColumn("C_ASS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_DC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("D_BUILD", OraColumnTypeNoLength.DATE, false,  "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
		.addColumn("D_CLOSE", OraColumnTypeNoLength.DATE, false,  "to_timestamp('1900-01-01','YYYY/MM/DD')", "")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_PORT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_DV_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "")
		.addColumn("C_DAT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
		.addColumn("C_DV_PROD_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'PS4'", "")
		.addColumn("D_CLEAR", OraColumnTypeNoLength.DATE, false, "to_date('9998-12-31','yyyy-MM-dd') ", "")
		.addColumn("C_PORT_UNIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_BK_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "")
		.addColumn("C_PROD_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "")
		.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addPrimaryConstraint("PK_P_AB_PORT", "C_IDEN")
		.createUniqueIndex("IDX_P_AB_PORT", "C_PORT_CODE")
		.createIndex("IDX_T_P_AB_PORT_1", "C_PORT_CODE_P")
		.createIndex("IDX_P_AB_PORT1", "C_PORT_CODE,C_DAT_CODE,C_PORT_NAME,N_CHECK_STATE")
		.build(UpdateType.REQUEST, "000001", "");
		// Runs after createTable in the same method because ALTER needs the table to exist. Each
		// alterTable call is built separately under its own request code, so the columns in one
		// call are built together, separate from the other call.
		colBuilder.alterTable("T_P_AB_PORT")
		.addColumn("d_COLSE_ACC", OraColumnTypeNoLength.DATE,  true, "to_date('9998-12-31','yyyy-MM-dd')", "")
		.addColumn("C_ASSETS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.build(UpdateType.REQUEST, "41658", "产品清盘核算需求", "dev_b@corp.example", "2017-08-11");
		colBuilder.alterTable("T_P_AB_PORT")
		.addColumn("C_LASTDQDATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "" , "上次到期时间")
		.build(UpdateType.REQUEST, "61066", "STORY #61066 [示例客户资管新规改造] 产品提前终止时同步实际到期日期", "dev_c", "2018-12-04");
	}
	
	private void buildT_S_POST_OPERGRP() throws Exception
	{
		// There is no primary key. The unique index on the post and operation-group pair is the
		// only thing that rejects duplicate links.
		tableBuilder.createTable("T_S_POST_OPERGRP", "岗位操作组关联表")
		.setModuleCode("RIGHT")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位编号")
		.addColumn("C_OPERGROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组编号")
		.createUniqueIndex("IDX_S_POST_OPERGRP", "C_POST_CODE,C_OPERGROUP_CODE")
		.build(UpdateType.REQUEST, "000001", "", "dev_d@corp.example", "20170505");
	}
	
	/**
	 * 用户信息岗位关联表
	 * @throws Exception
	 */
	private void buildT_S_USER_RELA() throws Exception
	{
		// The unique index over user, post and port allows at most one row for each combination.
		// C_IDEN is a separate generated key.
		tableBuilder.createTable("T_S_USER_RELA", "用户信息岗位关联表")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
		.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "岗位代码")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,  false, "1 ", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "to_char(sysdate,'yyyyMMdd HH24:mi:ss') ", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
		
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addPrimaryConstraint("PK_S_USER_RELA", "C_IDEN")
		.createUniqueIndex("IDX_S_USER_RELA", "C_USER_CODE,C_POST_CODE,C_PORT_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}
	
	/**
	 * 角色信息
	 * @throws Exception
	 */
	private void buildT_S_ROLE() throws Exception
	{
		// C_ROLE_CODE is unique under the key C_IDEN. A second role with the same code fails on
		// the index.
		tableBuilder.createTable("T_S_ROLE", "角色信息")
		.setModuleCode("RIGHT")
		.addColumn("C_ROLE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "角色代码")
		.addColumn("C_ROLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "角色名称")
		.addColumn("C_IS_SYS", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'N' ", "系统默认方案（Y-系统；N-非用户）")
		.addColumn("C_ROLE_SYSCLS", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "权限系统类型")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "审核状态（1-审核；0-未审核；2-删除）")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键")
		.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
		.addPrimaryConstraint("PK_S_ROLE", "C_IDEN")
		.createUniqueIndex("IDX_S_ROLE", "C_ROLE_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_e@corp.example", "2017-05-04");
	}
	
	
	private void buildT_S_VERSION_INFO() throws Exception
	{
		// There is no key and no index. C_ID is NOT NULL, and the one-space default fills it when
		// it is omitted, so duplicate C_ID values are not rejected.
		tableBuilder.createTable("T_S_VERSION_INFO", "版本信息表")
		.setModuleCode("RUNTIME")
		.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流水号")
		.addColumn("C_CURRENTVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前系统版本号")
		.addColumn("C_APPLICATIONNAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用名称")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_e@corp.example", "2017-05-04");
	}
	
	private void buildT_M_CONFIG() throws Exception
	{
		// Both columns are nullable and both indexes are non-unique, so the same topic and user
		// pair may be stored more than once.
		tableBuilder.createTable("T_M_CONFIG", "用户主题订阅表")
		.addColumn("C_TOPIC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "主题代码")
		.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
		.createIndex("IDX_M_CONFIG", "C_TOPIC_CODE")
		.createIndex("IDX_M_CONFIG_1", "C_USER_CODE")
		.build(UpdateType.REQUEST,"000001", "");
	}
	
	private void buildT_S_M_DOC_SERVER() throws Exception
	{
		// C_SERVER_CODE is unique, so each service code maps to exactly one class and method pair.
		tableBuilder.createTable("T_S_M_DOC_SERVER", "元素服务来源表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "服务代码")
		.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "服务名称")
		.addColumn("C_SERVER_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "类名")
		.addColumn("C_SERVER_METHOD", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "方法名称")
		.addPrimaryConstraint("PK_S_M_DOC_SERVER", "C_IDEN")
		.createUniqueIndex("IDX_S_M_DOC_SERVER", "C_SERVER_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}

	private void buildT_S_WF_CUST_LISTEN() throws Exception
	{
		// The listener rows are keyed by C_IDEN. The name, class, interface and bundle columns are
		// all optional.
		tableBuilder.createTable("T_S_WF_CUST_LISTEN", "自定义监听器表")
		.setModuleCode("WORKFLOW")
		.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "名称")
		.addColumn("C_LISTENER_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "类名")
		.addColumn("C_LISTENER_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口名")
		.addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组件ID")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
		.addPrimaryConstraint("PK_S_WF_CUST_LISTEN", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev_f@corp.example", "新建");
	}
	private void buildT_M_MONITOR_LOG_DETAIL() throws Exception
	{
		// Every column is nullable, and there is no key or index, so rows may repeat and may carry
		// no identifier.
		tableBuilder.createTable("T_M_MONITOR_LOG_DETAIL", "监控日志明细")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "")
		.addColumn("C_MONITOR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
		.build(UpdateType.REQUEST, "000001", "");
	}

	
	
	/**
	 * function: 建数据库连接设置表
	 * @throws Exception 
	 */
	private void buildT_DI_DB_CFG() throws Exception {
		// Required VARCHAR2 columns default to the SQL literal of a single space, not an empty
		// string, because Oracle treats '' as NULL and that would clash with NOT NULL. An empty
		// default string means no DEFAULT clause. C_IDEN is the primary key, and connection codes
		// must be unique.
		tableBuilder.createTable("T_DI_DB_CFG", "数据库连接设置")
					.setModuleCode("FAST_DBLINK")
					.addColumn("C_IDEN",			OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", 											"自动ID")
					.addColumn("C_CONN_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'", 										"连接名称")
					.addColumn("C_CONN_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'",										"连接代码")
					.addColumn("C_DB_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'", 										"数据库实例名称")
					.addColumn("C_DB_TYPE", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"数据库类型")
					.addColumn("C_IP",				OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "\' \'", 										"IP地址")
					.addColumn("C_PORT",			OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "\' \'", 										"端口")
					.addColumn("C_USER",			OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "\' \'", 									"用户名")
					.addColumn("C_PWD",				OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "\' \'", 									"密码")
					.addColumn("N_CHECK_STATE", 	OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", 										"审核状态")
					.addColumn("C_UPDATE_BY", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"更新人")
					.addColumn("C_UPDATE_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 										"更新时间")
					.addColumn("C_CHECK_BY", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 											"审核人")
					.addColumn("C_CHECK_TIME", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 											"审核时间")					
					.addColumn("C_DB_MARK",			OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", 											"数据库标记")
					.addColumn("C_DV_LINK_TYPE",	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\'SINGTON' ", "连接类型")
					.addUniqueConstraint("IDX_DI_DB_CFG", "C_CONN_CODE")			
					.addPrimaryConstraint("PK_DI_DB_CFG", "C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "dev01@vendor.example", "2017-05-03");

		// the database a link belongs to and its query timeout (seconds), which 002's DbLink DAO writes and reads
		colBuilder.alterTable("T_DI_DB_CFG")
				.addColumn("C_BELONGED_DB", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "所属数据库")
				.build(UpdateType.REQUEST, "DBLINK_BELONGED_DB", "所属数据库");
		colBuilder.alterTable("T_DI_DB_CFG")
				.addColumn("C_QEURY_TIME_OUT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "查询超时")
				.build(UpdateType.REQUEST, "DBLINK_QEURY_TIME_OUT", "查询超时");
	}

	/** 系统缺省值: the keys, names and types that 007's sys-word service reads (SysWordColumnName). */
	private void buildT_S_SYS_WORD() throws Exception {
		tableBuilder.createTable("T_S_SYS_WORD", "系统缺省值")
				.addColumn("C_KEY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "缺省值键")
				.addColumn("C_KEY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "缺省值描述")
				.addColumn("C_DV_KEY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "缺省值键类型")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "说明")
				.addColumn("C_KEY_USED", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否使用")
				.addColumn("C_KEY_SHOW", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否显示")
				.addColumn("C_DV_PARA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数类型")
				.build(UpdateType.REQUEST, "SYS_WORD", "系统缺省值");
	}

	/** 增值税方案设置提醒: the reminders that 002's VAT plan panel writes and reads (VatPlanSecVarColumnName). */
	private void buildT_S_VATPLAN_REMIND() throws Exception {
		tableBuilder.createTable("T_S_VATPLAN_REMIND", "增值税方案设置提醒")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券代码")
				.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案代码")
				.addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "方案名称")
				.addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "证券品种代码")
				.addColumn("C_SEC_VAR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券品种名称")
				.addColumn("C_TASK_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "任务内容")
				.addColumn("C_TASK_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "任务明细")
				.addColumn("C_TASK_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务状态")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
				.addPrimaryConstraint("PK_S_VATPLAN_REMIND", "C_IDEN")
				.build(UpdateType.REQUEST, "VATPLAN_REMIND", "增值税方案设置提醒");
	}
	
	/**
	 * function: 业务导航表
	 * @throws Exception 
	 */
	private void buildT_S_NAVIGATION() throws Exception {
        // Every row is keyed by C_IDEN. The navigation content goes in a nullable CLOB, so it is
        // not limited by VARCHAR2 length.
        tableBuilder.createTable("T_S_NAVIGATION", "业务导航表")
                .setModuleCode("FAST_NAVIGATION")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关键字")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", "用户编号")
                .addColumn("C_NAV_TEXT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "\' \'", "导航名称")
                .addColumn("C_NAV_DATA", OraColumnTypeNoLength.CLOB, true, "", "导航描述文件内容")
                .addPrimaryConstraint("PK_S_NAVIGATION", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "dev02@vendor.example", "20170505");
    }
	
	/**
	 * Creates the table first and then adds two columns through separate alter steps. Each step is
	 * its own build with its own change code, so the alters must stay after the create.
	 */
	private void buildT_S_DATA_META() throws Exception {
		// This table has no primary key, and C_IDEN is nullable. TYPE is kept unique only by a
		// unique index, and Oracle lets many rows with a NULL TYPE through because all-null keys
		// are not indexed.
		tableBuilder.createTable("T_S_DATA_META", "数据元信息")
				.setModuleCode("RIGHT")
				.addColumn("APP_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "应用编码")
				.addColumn("TYPE", 			OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "类型编码")
				.addColumn("TYPE_NAME",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "类型名称")
				.addColumn("CLAZZ",			OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "对应类全路径名称")
				.addColumn("STATUS",		OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "状态")
				.addColumn("C_IDEN",		OraColumnTypeNeedPrecision.NUMBER, 20, 0, true, "", "主键ID")
				.createUniqueIndex("IDX_S_DATA_TYPE", "TYPE")				
				.build(UpdateType.REQUEST, "000001", "", "dev03@vendor.example", "2017-05-03");


		//50990 支持生命周期产品在估值系统中赋权
        colBuilder.alterTable("T_S_DATA_META")
                .addColumn("C_INVOKE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'local'", "调用方式")
                .build(UpdateType.REQUEST, "50990","示例客户一体化，支持生命周期产品在估值系统中赋权 "
                , "dev04@vendor.example", "2018-01-12");

        //50990 支持生命周期产品在估值系统中赋权
        colBuilder.alterTable("T_S_DATA_META")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "\' \'", "远程地址")
                .build(UpdateType.REQUEST, "50990","示例客户一体化，支持生命周期产品在估值系统中赋权 "
                , "dev04@vendor.example", "2018-01-12");
	}

	
	
	/**
	 * Unlike T_S_DATA_META, this table declares C_INVOKE_TYPE and C_URL when it is created, with
	 * no defaults and a 600-character URL instead of 1000. Changes to one table do not carry over
	 * to the other.
	 */
	private void buildT_S_FUN_META() throws Exception {
		// TYPE is unique through an index rather than a constraint, so several NULL TYPE values
		// are still allowed.
		tableBuilder.createTable("T_S_FUN_META", "功能元信息")
				.setModuleCode("RIGHT")
				.addColumn("APP_CODE",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "应用编码")
				.addColumn("TYPE", 			OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "类型编码")
				.addColumn("TYPE_NAME",		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "类型名称")
				.addColumn("CLAZZ",			OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "对应类全路径名称")
				.addColumn("STATUS",		OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "状态")
				.addColumn("IS_INTERFACE",	OraColunmnTypeOnlyLength.VARCHAR2, 2,   true, "", "是否为接口： 1 是 ;其他 否")
				.addColumn("C_IDEN",		OraColumnTypeNeedPrecision.NUMBER, 20, 0, true, "", "主键ID")
				.addColumn("C_INVOKE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "调用方式")
				.addColumn("C_URL", 		OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "远程地址")
				.addColumn("APP_NAME", 		OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "组件名称")
				.createUniqueIndex("IDX_S_FUN_TYPE", "TYPE")
				.build(UpdateType.REQUEST, "000001", "", "dev05@vendor.example", "2018-01-31");
	}
	
	/**
	 * function: 建立方案业务日志表
	 * @throws Exception 
	 */
	private void buildT_S_BIZ_LOG() throws Exception {
		// The required DATE columns default to a 1900-01-01 sentinel rather than NULL. Code that
		// reads them should treat that date as "not set".
		tableBuilder.createTable("T_S_BIZ_LOG", "业务日志")
					.setModuleCode("FAST_SCHEDULER") 		//- 模块代码
					.addColumn("C_IDEN", 		OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", 							"自动ID号")
					.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "\' \'",						"功能代码") 	
					.addColumn("C_IDF_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \' ",						"来源代码（值为方案代码、空）") 	
					.addColumn("D_TRADE", 		OraColumnTypeNoLength.DATE, false, "to_timestamp(\'1900-01-01\',\'YYYY/MM/DD\')", "业务日期")
					.addColumn("C_PORT_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 3000, false, "\' \' ",					"组合代码")
					.addColumn("C_ITEM_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "\' \'", 					"项目代码")
					.addColumn("C_ITEM_NAME", 	OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "\' \'", 					"项目名称")					
					.addColumn("C_RESULT", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 						"执行结果(成功：Success 失败：Fault 警告：WARN 未执行：NULL)")
					.addColumn("D_UPDATE", 		OraColumnTypeNoLength.DATE, false, "to_timestamp(\'1900-01-01\',\'YYYY/MM/DD\')", "执行日期")
					.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'", 						"执行人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\' \'",						"执行时间")					
					.addColumn("C_LOG_DETAIL", 	OraColumnTypeNoLength.CLOB, true, "", 										"日志详情")
					.addColumn("C_PLAIN_CONTENT", OraColumnTypeNoLength.CLOB, true, "", 									"祛除html格式的日志")
					.addColumn("C_FUNRELA_ID", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 							"关联功能ID")
					.addColumn("C_DISPATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "\' \'", 						"调度方案执行ID")
					.addColumn("c_start_time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", 							"开始时间")
					.addColumn("c_end_time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", 								"结束时间")
					.addColumn("c_mes_text", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", 							"信息主体(操作日志)")
					.addColumn("C_TASK_CATEGORY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", 						"方案中任务所属分类")
					.addPrimaryConstraint("PK_S_BIZ_LOG", "C_IDEN")								
					.createIndex("IDX_S_BIZ_LOG0", "D_TRADE, C_PORT_CODE, C_ITEM_CODE, C_UPDATE_BY")
					.createIndex("IDX_S_BIZ_LOG1", "C_DISPATCH_ID,C_IDF_CODE,C_FUN_CODE")
					.build(UpdateType.REQUEST, "000001", "新建", "dev01@vendor.example", "2017-05-03");

        	//业务流自动化
            colBuilder.alterTable("T_S_BIZ_LOG")
                .addColumn("C_PROCESS_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "流程实例id")
                .build(UpdateType.REQUEST, "49725","业务流程自动化"
                    , "dev06@vendor.example", "2018-02-05");

            // This runs as a separate alter step from C_PROCESS_INST_ID. Both columns must exist
            // before the composite index below is built.
            colBuilder.alterTable("T_S_BIZ_LOG")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "任务实例id")
                .build(UpdateType.REQUEST, "49725","业务流程自动化"
                    , "dev06@vendor.example", "2018-02-05");

            // The index covers the two columns added just above, so it has to stay after both
            // alter steps. Column order matters: lookups by C_PROCESS_INST_ID alone can use it,
            // but lookups by C_TASK_INST_ID alone cannot.
            indexBuilder.createIndex("IDX_S_BIZ_LOG_auto")
                        .onTable("T_S_BIZ_LOG")
                        .setColumns("C_PROCESS_INST_ID,C_TASK_INST_ID")
                        .build(UpdateType.REQUEST, "自动化问题处理",
                        "新建","dev06@vendor.example", "2019-03-18");

			// This column is nullable with no default, so existing rows read NULL for it.
			colBuilder.alterTable("T_S_BIZ_LOG")
					.addColumn("C_EXTRA_INFO", OraColunmnTypeOnlyLength.VARCHAR2, 800, true, "", "额外信息")
					.build(UpdateType.REQUEST, "77397","【示例客户】数据导入界面操作人与操作时间优化",
					"dev07@vendor.example", "2019-08-05");

	}
	
	/**
	 * function: 用户岗位加减法权限表
	 * @throws Exception 
	 */
	private void buildT_S_USER_POST_EDIT() throws Exception {
		// The default for C_CREATE_TIME is a SQL expression, so SYSDATE is evaluated at insert
		// time. N_CHECK_STATE defaults to 1 here, while T_DI_DB_CFG uses 0. Code that inserts into
		// both tables should not assume one shared initial state.
		tableBuilder.createTable("T_S_USER_POST_EDIT", "用户岗位加减法权限表")
					.setModuleCode("USERPOST")
					.addColumn("C_IDEN", 		OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", 		"流水号")
					.addColumn("C_USER_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"用户代码") 	
					.addColumn("C_POST_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"岗位代码")
					.addColumn("C_FUN_CODE", 	OraColunmnTypeOnlyLength.VARCHAR2, 128, false, "", 		"功能代码")
					.addColumn("N_OPER_VALUE", 	OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", 								"权限操作数值")
					.addColumn("C_OPER_VALUE", 	OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "0", 		"操作值串")
					.addColumn("C_CREATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "\'\'", 		"创建人")					
					.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "TO_CHAR (SYSDATE, 'yyyyMMdd HH24:mi:ss') ", 	"创建时间")					
					.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", 			"审核状态")	
					.addColumn("C_CHECK_TIME", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"审核时间")					
					.addColumn("C_CHECK_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"审核人")
					.addColumn("C_UPDATE_BY", 	OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",				"更新人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", 			"更新时间")
					.addPrimaryConstraint("PK_S_USER_POST_EDIT", "C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "dev04@vendor.example", "新建");
	}

	/**
	 * Describes the mail sending policy table in the MAIL module, keyed by C_IDEN.
	 */
	private void buildT_S_MAIL_POLICY() throws Exception {
		this.tableBuilder.createTable("T_S_MAIL_POLICY", "邮件发件策略").setModuleCode("MAIL")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_MAIL_TO", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "收件人")
		.addColumn("C_MAIL_CC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "抄送人")
		.addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "主题")
		.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "邮件内容")
		.addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "启用开始日期")
		.addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "启用结束日期")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态（1-审核；0-未审核；-1-删除）")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能代码")
		.addColumn("N_CYCLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "发送频率")
		.addColumn("C_SCOPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "每周范围")
		.addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "节假日编码")
		.addColumn("N_AUTO_SEND", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "自动发送")
		.addColumn("N_TRIGGER_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "触发类型")
		.addColumn("C_AUTO_ZIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "自动压缩")
		.addColumn("C_ZIP_PRE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "压缩包前缀")
		.addColumn("N_NEED_MDN", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "是否发送阅读回执")
		.addColumn("N_CONTENT_TYPE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "内容类型")
		.addPrimaryConstraint("PK_S_MAIL_POLICY", "C_IDEN").build(UpdateType.REQUEST, "000001", "新建", "dev.one@company.example", "2017-05-03");
	}

	/**
	 * Describes the function menu plan table. It is keyed by C_IDEN, and each plan code may appear
	 * only once.
	 */
	private void buildT_S_FUN_PLAN() throws Exception {
		// No module code is set on this table, unlike most tables in this class.
		this.tableBuilder.createTable("T_S_FUN_PLAN", "功能菜单方案表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案代码")
			.addColumn("C_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案名称")
			.addColumn("C_DV_APP_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "方案类型")
			.addColumn("N_DEFAULT", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "是否为默认配置")
			.addPrimaryConstraint("PK_S_FUN_PLAN", "C_IDEN")
			.createUniqueIndex("IDX_S_FUN_PLAN", "C_PLAN_CODE")
			.build(UpdateType.REQUEST, "000001", "", "dev.two@company.example", "2017-05-03");
	}

	/**
	 * Describes the operation table in the RIGHT module.
	 */
	private void buildT_S_OPER_VALUE() throws Exception {
		// No primary key is declared here. The two unique indexes below are the table's only
		// uniqueness rules: one per operation code and one per numeric value.
		this.tableBuilder.createTable("T_S_OPER_VALUE", "操作信息").setModuleCode("RIGHT")
		.addColumn("C_OPER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "操作编码")
		.addColumn("N_OPER_VALUE", OraColumnTypeNeedPrecision.NUMBER, 30, 0, true, "", "操作值  ")
		.addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "操作值串")
		.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "操作中文名称")
		.createUniqueIndex("IDX_S_OPER_CODE", "C_OPER_CODE")
		.createUniqueIndex("IDX_S_OPER_VALUE", "N_OPER_VALUE")
		.build(UpdateType.REQUEST, "000001", "", "dev.three@company.example", "20170505");
	}

	/**
	 * Describes the home page reminder policy table, keyed by C_IDEN.
	 */
	private void buildT_S_M_REMIND_POLICY() throws Exception {
		this.tableBuilder.createTable("T_S_M_REMIND_POLICY", "首页提示信息表").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "应用编码")
		.addColumn("C_REMIND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "提醒类型")
		.addColumn("C_REMIND_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "提醒名称")
		.addColumn("C_REMIND_DAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0", "提醒天数")
		.addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "面板代码")
		.addColumn("N_WK_SETUP", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "提醒启用(0:不启用  1:不启用)")
		.addColumn("N_QR_SETUP", OraColumnTypeNeedPrecision.NUMBER, 18, 2, true, "0", "是否确认(0:不启用  1:启用)")
		.addPrimaryConstraint("PK_S_M_REMIND_POLICY", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}

	/**
	 * Describes the table of confirmed reminder rows, keyed by C_IDEN.
	 */
	private void buildT_S_M_REMIND_CONFIRM() throws Exception {
		this.tableBuilder.createTable("T_S_M_REMIND_CONFIRM", "确认过的提醒数据表").setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合代码")
		.addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组合名称")
		.addColumn("C_SEC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "证券代码")
		.addColumn("C_SEC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "证券名称")
		.addColumn("C_YW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "业务类型")
		.addColumn("D_YW_DATE", OraColumnTypeNoLength.DATE, true, "to_timestamp('1900-01-01','YYYY/MM/DD')", "业务日期")
		.addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "编码名称")
		.addColumn("C_MES_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "消息类型")
		.addColumn("N_ISQR", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "提醒启用(0:不启用  1:启用)")
		.addColumn("C_org_security", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组织证券")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "类型")
		.addPrimaryConstraint("PK_S_M_REMIND_CONFIRM", "C_IDEN")
		.build(UpdateType.REQUEST, "37347", "新建", "dev.five@company.example", "2017-07-13");
	}

	/**
	 * Describes the operation group table in the RIGHT module. It is keyed by C_IDEN, and each
	 * group code must be unique.
	 */
	private void buildT_S_OPER_GROUP() throws Exception {
		this.tableBuilder.createTable("T_S_OPER_GROUP", "操作组").setModuleCode("RIGHT")
		.addColumn("C_OG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "操作组代码")
		.addColumn("C_OG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作组名称")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("N_CHECK_STATE", OraColumnTypeNoLength.NUMBER, true, "", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
		.addPrimaryConstraint("PK_S_OPER_GROUP", "C_IDEN")
		.createUniqueIndex("IDX_S_OPER_GROUP", "C_OG_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}

	/**
	 * Describes the document element property table, keyed by C_IDEN.
	 */
	private void buildT_S_M_DOC_PROP() throws Exception {
		this.tableBuilder.createTable("T_S_M_DOC_PROP", "元素属性表")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "文档代码")
		.addColumn("C_ELEMENT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "元素代码")
		.addColumn("C_ELEMENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "元素名称")
		.addColumn("C_DV_ELEMENT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "元素类型")
		.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "服务代码")
		.addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "词汇代码")
		.addColumn("C_DV_VOC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "词汇类型")
		.addColumn("C_ELEMENT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "元素的值域")
		.addPrimaryConstraint("PK_S_M_DOC_PROP", "C_IDEN")
		.createUniqueIndex("IDX_S_M_DOC_PROP", "C_TEMP_CODE,C_ELEMENT_CODE")
		.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * Describes a table with no primary key, no index, no module code and empty column comments.
	 * Nothing in this definition rejects duplicate rows.
	 */
	private void buildT_S_QH_TRANS() throws Exception {
		this.tableBuilder.createTable("T_S_QH_TRANS").addColumn("C_MKT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_SEC_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_SEC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("N_RATE", OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "", "")
				.addColumn("N_FV_ISSUE", OraColumnTypeNeedPrecision.NUMBER, 15, 8, true, "", "")
				.addColumn("C_LAST_TRADEDATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_DELIVER_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
				.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * Describes the document template table, keyed by C_IDEN.
	 */
	private void buildT_S_M_TEMPLATE() throws Exception {
		this.tableBuilder.createTable("T_S_M_TEMPLATE", "文档模板要素")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "唯一标识(SEQU_S_M_TEMPLATE)")
		.addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板编码")
		.addColumn("C_TEMP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "模板名称")
		.addColumn("C_TEMP_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板版本号")
		.addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板类型(OF:OFFICE模板 JK:接口模板 BB:报表模板 DS:数据源模板 WF:流程模板")
		.addColumn("C_TEMP_SUFFIX", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'zip' ", "模板后缀，默认为.zip")
		.addColumn("C_TEMP_SECURITY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "安全码")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("C_TEMP_CONTENT", OraColumnTypeNoLength.BLOB, true, "", "模板内容")
		.addPrimaryConstraint("PK_S_M_TEMPLATE", "C_IDEN")
		.createUniqueIndex("IDX_S_M_TEMPLATE", "C_TEMP_CODE,C_TEMP_VERSION,C_DV_TEMP_TYPE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev.four@company.example", "2017-05-04");
	}

	/**
	 * This is the only table here that calls noSynonym().
	 */
	private void buildT_S_WF_RELA() throws Exception {
		tableBuilder
				.createTable("T_S_WF_RELA", "任务调度关联设置表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "关联到调度方案表中主键标识")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "组合代码")
				.addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "方案代码")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务对应功能代码")
				.addColumn("C_EXE_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "执行用户")
				.addColumn("C_VIEW_USER", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "浏览用户")
				.addColumn("C_BIZITEM_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "依赖项目")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "参数所属数据类型")
				.noSynonym()
				.addPrimaryConstraint("PK_S_WF_RELA", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev-a@vendor.example", "2018-12-12");
	}

	private void buildT_S_WF_BUS_OPER() throws Exception {
		tableBuilder
				.createTable("T_S_WF_BUS_OPER", "流程启动配置信息表")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能代码")
				.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能名称")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "功能上级代码")
				.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作按钮代码")
				.addColumn("C_DV_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "操作按钮名称")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
				.addPrimaryConstraint("PK_T_S_WF_BUS_OPER", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "修改补充注释", "dev-a@vendor.example", "2018-12-12");
	}

	/**
	 * Every column in the unique index is NOT NULL with a default, so each row takes part in the
	 * uniqueness check. A second row with the same port, function and policy is rejected. This is
	 * the only chain using the three-argument build().
	 */
	private void buildT_S_MAIL_POLICY_RELA() throws Exception {
		tableBuilder
				.createTable("T_S_MAIL_POLICY_RELA", "邮件策略")
				.addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "自动ID")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "组合代码")
				.addColumn("C_CL_FSCL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'CL_MRCL'", "发件策略")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "功能代码")
				.createUniqueIndex("IDX_S_MAIL_POLICY_RELA", "C_PORT_CODE,C_FUN_CODE,C_CL_FSCL")
				.build(UpdateType.REQUEST, "000001", "");
	}

	/**
	 * The unique index spans both NOT NULL columns, so one port code can appear once per
	 * C_BAIL_CODE.
	 */
	private void buildT_S_AUTH_BAIL_DTL() throws Exception {
		tableBuilder
				.createTable("T_S_AUTH_BAIL_DTL", "权限委托详细表")
				.setModuleCode("RIGHT")
				.addColumn("C_BAIL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "委托编号")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "组合代码")
				.createUniqueIndex("IDX_S_AUTH_BAIL_DTL", "C_BAIL_CODE,C_PORT_CODE")
				.build(UpdateType.REQUEST, "000001", "", "dev-b@vendor.example", "2017-05-03");
	}

	/**
	 * N_SEND_TYPE and N_READ_FLAG are NUMBER(1,0), so they hold one whole digit, -9 to 9. The
	 * index on (C_RECEIVE_CODE, N_READ_FLAG) serves lookups by receiver and read state together.
	 * The alter step below depends on this table existing.
	 */
	private void buildT_S_MESSAGE() throws Exception {
		tableBuilder
				.createTable("T_S_MESSAGE", "消息表")
				.setModuleCode("FAST_MESSAGE")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "消息序列ID")
				.addColumn("C_SEND_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "消息代码")
				.addColumn("N_SEND_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0", "消息发送类型")
				.addColumn("C_RECEIVE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "接受代码")
				.addColumn("D_DATE", OraColunmnTypeOnlyLength.TIMESTAMP, 7, false,
						"to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')", "发送时间")
				.addColumn("N_READ_FLAG", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "0 ", "已读标识0：未读；1：已读")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "消息扩展功能代码")
				.addColumn("C_DATA_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "消息扩展数据代码")
				.addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "发送的数据的内容")
				.addPrimaryConstraint("PK_S_MESSAGE", "C_IDEN")
				.createIndex("IDX_S_MESSAGE", "C_RECEIVE_CODE, N_READ_FLAG")
				.build(UpdateType.REQUEST, "000001", "新建", "dev-c@vendor.example", "2017-05-03");
		// Runs after the create chain above because it alters the table that chain defines. It
		// adds one nullable column, so existing rows just get no value for it.
		colBuilder
				.alterTable("T_S_MESSAGE")
				.addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "消息类型")
				.build(UpdateType.REQUEST, "46236", "消息订阅管理", "dev-d@vendor.example", "2017-09-20");
	}

	/**
	 * The last build argument here is a text label, not a date like the other chains pass.
	 */
	private void buildT_S_WF_CUST_DELEGATE() throws Exception {
		tableBuilder
				.createTable("T_S_WF_CUST_DELEGATE", "自定义服务表")
				.setModuleCode("WORKFLOW")
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "名称")
				.addColumn("C_DELEGATE_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "类名")
				.addColumn("C_BUNDLE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组件ID")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
				.addPrimaryConstraint("PK_S_WF_CUST_DELEGATE", "C_IDEN")
				.build(UpdateType.REQUEST, "000001", "新建", "dev-e@vendor.example", "新建");
	}

	/**
	 * NOT NULL text columns default to ' ', a single space, so inserts that omit them still pass.
	 * The nullable ones default to '', which Oracle stores as NULL. C_user_Dynamic_Id is NOT NULL
	 * with that '' default, so every insert must supply it.
	 */
	private void buildT_S_ONLINE_USER() throws Exception {
		tableBuilder
				.createTable("T_S_ONLINE_USER", "在线用户信息")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号sequ_s_online_user")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
				.addColumn("C_USER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名称")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户状态")
				.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "所属部门")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "IP地址")
				.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "MAC地址")
				.addColumn("C_DV_CARD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证件类型")
				.addColumn("C_CARD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证件号码")
				.addColumn("D_USER_LIMIT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "")

				.addColumn("C_MACHINENAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "机器名")

				.addColumn("D_Login_Date_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "登录时间")
				.addColumn("D_Exit_Date_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "退出时间")

				.addColumn("D_last_Modify_Time", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "最近心跳时间")

				.addColumn("C_user_Dynamic_Id", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "动态用户ID")
				.addPrimaryConstraint("PK_S_ONLINE_USER", "C_IDEN")
				.createIndex("IDX_S_ONLINE_USER", "C_user_Dynamic_Id,C_USER_CODE")
				.build(UpdateType.REQUEST, "306230", "修改", "dev-f@vendor.example", "2020-03-24");
	}

	/**
	 * C_USER_CODE has its own unique index, so two users can never share a code.
	 * C_PASS_FAILD_COUNT is VARCHAR2(2) text, so it holds at most two characters, for example
	 * "99". A third digit will not fit.
	 */
	private void buildT_S_USER() throws Exception {
		tableBuilder
				.createTable("T_S_USER", "用户信息")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号sequ_s_user")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户代码")
				.addColumn("C_USER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名称")
				.addColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 200, false, "", "用户密码")
				.addColumn("C_PASS_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '", "密码标识(E-已激活；D-未激活)")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "用户状态")
				.addColumn("C_CORP_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "所属部门")
				.addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "IP地址")
				.addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "''", "MAC地址")
				.addColumn("C_DV_JOB_TITLE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "职务")
				.addColumn("C_DV_CARD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "证件类型")
				.addColumn("C_CARD_NO", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "证件号码")

				.addColumn("D_BIRTH", OraColumnTypeNoLength.DATE, true, "''", "出生日期")
				.addColumn("D_ON_JOB", OraColumnTypeNoLength.DATE, true, "''", "入职时间")
				.addColumn("D_EFF_DATE", OraColumnTypeNoLength.DATE, true, "''", "证件有效期-开始时间")
				.addColumn("D_EFF_ENDDATE", OraColumnTypeNoLength.DATE, true, "''", "证件有效期-结束时间")
				.addColumn("C_OFFIC_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "办公室电话")
				.addColumn("C_MO_TEL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "手机号码")
				.addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "传真号码")
				.addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "邮箱地址")
				.addColumn("C_ZIP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "邮政编码")
				.addColumn("C_OFFIC_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "''", "办公室点知")
				.addColumn("C_EMAIL_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "邮箱服务器编码")

				.addColumn("C_EMAIL_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "邮箱密码")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")

				.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
				.addColumn("C_PASS_FAILD_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "0", "密码失败次数")

				.addColumn("C_LAST_FAILD_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "最后一次失败时间")

				.addColumn("C_ENCRYPT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'0'", "加密方式:0表示旧的加密方式  1表示新的国密SM3加密")

				.addPrimaryConstraint("PK_S_USER", "C_IDEN")
				.createUniqueIndex("IDX_S_USER", "C_USER_CODE")
				.build(UpdateType.REQUEST, "000001", "修改", "dev-g@vendor.example", "2017-05-04");
		// Must follow the create chain for T_S_USER. It adds a nullable column, so existing rows
		// are untouched.
		colBuilder
				.alterTable("T_S_USER")
				.addColumn("C_SEX", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "用户性别")
				.build(UpdateType.REQUEST, "48182", "用户管理信息中增加性别 ", "dev-e@vendor.example", "2017-10-27");
		// Must run after the T_S_USER create chain, since it changes C_USER_PWD on that table. The
		// column grows from RAW 200 to RAW 1000, so stored values still fit. It stays non-nullable
		// with the same empty default.
		colBuilder
				.alterTable("T_S_USER")
				.addColumn("C_DYN_PSD", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "0", "动态密码标识")
				.modifyColumn("C_USER_PWD", OraColunmnTypeOnlyLength.RAW, 1000, false, "")
				.build(UpdateType.REQUEST, "76263", "目前示例客户信息安全部门通过全轮巡测试出内网密码明文传输漏洞  ", "dev-h@vendor.example",
						"2019-07-10");
	}




    /**
     * 业务文档表 T_S_M_DOCUMENT
     */
    private void buildT_S_M_DOCUMENT() throws Exception {
        // Defaults are passed as SQL literal text, so the quoted "' '" makes a single-space
        // string, and "" is used where no default is given. Columns marked false here also carry a
        // "' '" default, except the key C_IDEN, which must always be supplied.
        tableBuilder.createTable("T_S_M_DOCUMENT", "业务文档表")
                .setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_TEMP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板代码")
                .addColumn("C_TEMP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "模板名称")
                .addColumn("C_TEMP_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板版本")
                .addColumn("C_DOC_LIB_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "实例路径")
                .addColumn("C_INS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "实例名称")
                .addColumn("C_INS_SUFF", OraColunmnTypeOnlyLength.VARCHAR2, 500, false, "' '", "模板实例后缀")
                .addColumn("C_INS_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "实例版本")
                .addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "模板类型")
                .addColumn("C_DV_TEMP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "模板状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "审核状态")
                .addPrimaryConstraint("PK_S_M_DOCUMENT", "C_IDEN")
                .createIndex("IDX_S_M_DOCUMENT", "C_TEMP_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.a@vendor.example", "2017-05-04");
    }

    /**
     * Builds the base mail policy table keyed on C_IDEN.
     */
    private void buildT_S_MAIL_POLICY_BASE() throws Exception {
        // C_CONTENT uses 4000, the usual Oracle VARCHAR2 limit, so longer text needs another
        // column type. D_BEGIN_DATE and D_END_DATE are non-null with no default, so every insert
        // must supply both. N_SUBSECTION_SIZE is NUMBER(10,0) in megabytes and defaults to 0.
        tableBuilder.createTable("T_S_MAIL_POLICY_BASE", "邮件策略基础表")
                .setModuleCode("MAIL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流水号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "功能菜单")
                .addColumn("C_MAIL_TO", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "收件人")
                .addColumn("C_MAIL_CC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "抄送人")
                .addColumn("C_MAIL_MS", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "密送人")
                .addColumn("C_SEND_EMAIL_ADDR", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人邮箱账号地址")
                .addColumn("C_SEND_EMAIL_OWNER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "发件人邮箱账号的所属用户")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "主题")
                .addColumn("C_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "内容")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, false, "", "启用日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, false, "", "结束日期")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "审核状态")
                .addColumn("C_AUTO_ZIP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "是否自动压缩")
                .addColumn("C_ZIP_PRE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "压缩文件名前缀")
                .addColumn("N_NEED_MDN", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "", "是否发送阅读回执")
                .addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "对应的扩展类的类名")
                .addColumn("N_SUBSECTION_SIZE", OraColumnTypeNeedPrecision.NUMBER, 10, 0, false, "0", "压缩分卷大小（兆）")
                .addPrimaryConstraint("PK_S_MAIL_POLICY_BASE", "C_IDEN")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.b@vendor.example", "新建");
    }

    /**
     * Builds the key/value extension table for mail policies.
     */
    private void buildT_S_MAIL_POLICY_EXT() throws Exception {
        // No key, constraint or index is declared and every column is nullable, so duplicate or
        // empty rows are accepted by the table itself.
        tableBuilder.createTable("T_S_MAIL_POLICY_EXT", "邮件策略扩展表")
                .setModuleCode("MAIL")
                .addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "扩展域代码")
                .addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "扩展域值")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.b@vendor.example", "新建");
    }

    /**
     * T_S_DT_TD_MODE
     */
    private void buildT_S_DT_TD_MODE() throws Exception {
        // No primary key is declared, and the unique index on C_DT_CODE is what rejects duplicate
        // codes. The second index leads with C_DT_CODE as well, and N_FUND_WAY/N_CAPI_WAY/N_ORDER
        // are NUMBER(3,0), holding whole numbers from -999 to 999.
        tableBuilder.createTable("T_S_DT_TD_MODE")

                .addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root] ' ", "")
                .addColumn("N_FUND_WAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("N_CAPI_WAY", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .createIndex("IDX_S_DT_TD_MODE1", "C_DT_CODE,N_FUND_WAY,N_CAPI_WAY")
                .createUniqueIndex("IDX_S_DT_TD_MODE", "C_DT_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * T_S_DAT_ASS_TYPE
     */
    private void buildT_S_DAT_ASS_TYPE() throws Exception {
        // Uniqueness of C_DAT_CODE comes only from the unique index, as no primary key is
        // declared. New rows default to order 1, and to the parent '[root]' when no parent code is
        // given.
        tableBuilder.createTable("T_S_DAT_ASS_TYPE")

                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DAT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "")
                .addColumn("C_DAT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root]' ", "")
                .addColumn("C_DAT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .createUniqueIndex("IDX_S_DAT_ASS_TYPE", "C_DAT_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * 功能管理 T_S_FUN
     */
    private void buildT_S_FUN() throws Exception {
        // C_IDEN is the primary key, but the unique index also forces C_FUN_CODE to be unique, so
        // a duplicate function code fails even with a new C_IDEN. The
        // N_CHECK/N_LOCK/N_RECYCLE/N_USER switches are NUMBER(3,0) and default to 0 (off).
        // N_AUTHORG and N_COPY_CHECK default to -1, which the column text for N_COPY_CHECK gives
        // as "not enabled".
        tableBuilder.createTable("T_S_FUN", "功能管理")
                .setModuleCode("FAST_SYSTEMMANAGER")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能代码")
                .addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "功能名称")
                .addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "上级功能")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "序号")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "菜单状态")
                .addColumn("C_DV_FUN_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能级别")
                .addColumn("C_DV_FUN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能类型")
                .addColumn("C_DV_FUN_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能分类")
                .addColumn("C_COMP_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "组件文件名")
                .addColumn("C_SRC_MARK", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' ' ", "来源标识（S-系统；E-扩展）")
                .addColumn("C_FUN_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "启动参数")
                .addColumn("C_ICO_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "图标文件")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "复核机制(1：开启 0：关闭) ")
                .addColumn("N_LOCK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "锁定机制(1：开启 0：关闭) ")
                .addColumn("N_RECYCLE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "回收站机制(1：开启 0：关闭)")
                .addColumn("N_USER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "自行审核机制(1：开启 0：关闭) ")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识")
                .addColumn("N_DELETED", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "删除标识")
                .addColumn("C_DV_MENU_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'MENU_INNER'", "菜单类型")
                .addColumn("C_DV_SHOW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'POPIN'", "显示类型")
                .addColumn("N_VERIFY", OraColumnTypeNoLength.NUMBER, true, "1", "校验标志(1:开启，0：关闭)")
                .addColumn("N_AUTHORG", OraColumnTypeNoLength.NUMBER, true, "-1", "权限机构过滤标识")
                .addColumn("C_AUTH_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
                .addColumn("N_COPY_CHECK", OraColumnTypeNoLength.NUMBER, true, "-1", "拷贝数据默认审核(-1：不启用 1：开启 0：关闭)")
                .addPrimaryConstraint("PK_S_FUN", "C_IDEN")
                .createIndex("IDX_S_FUN3", "C_FUN_CODE,C_FUN_NAME,C_FUN_CODE_P")
                .createIndex("IDX_S_FUN2", "C_FUN_CODE_P")
                .createUniqueIndex("IDX_S_FUN", "C_FUN_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "修改", "dev.a@vendor.example", "2017-05-04");
        // Runs after the create build above because it alters the same table, so reordering would
        // target a table that may not exist yet. It declares n_verify as NUMBER(30,15), while the
        // create step declares N_VERIFY as NUMBER with no precision. It is its own build with
        // request ID "34236".
        colBuilder.alterTable("T_S_FUN")
                .addColumn("n_verify",  OraColumnTypeNeedPrecision.NUMBER, 30, 15, true, "1", "")
                .build(UpdateType.REQUEST,"34236", "");
    }

    /**
     * 许可证基础信息表
     */
    private void buildT_S_LIC_BASEINFO() throws Exception {
        // Only C_IDEN is non-null, and no constraint or index is declared here. The validity dates
        // are DATE columns despite their C_ prefix.
        tableBuilder.createTable("T_S_LIC_BASEINFO", "许可证基础信息表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_MACHINECODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "许可证特征码")
                .addColumn("C_LIC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "许可证标识ID")
                .addColumn("C_LIC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "许可证名称")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "许可证类型")
                .addColumn("C_LIC_BEGINDATE", OraColumnTypeNoLength.DATE, true, "", "许可开始日期")
                .addColumn("C_LIC_ENDDATE", OraColumnTypeNoLength.DATE, true, "", "许可结束日期")
                //构建
                .build(UpdateType.REQUEST, "000001", "新建", "dev.c@vendor.example", "2017-05-03");
    }

    /**
     * T_S_DTA_TD_ATTR
     */
    private void buildT_S_DTA_TD_ATTR() throws Exception {
        // New rows default to order 1, and uniqueness of C_DTA_CODE rests on the unique index
        // alone.
        tableBuilder.createTable("T_S_DTA_TD_ATTR")
                .addColumn("C_DTA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DTA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_BUSI_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'GPYW ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1 ", "")
                .createUniqueIndex("IDX_S_DTA_TD_ATTR", "C_DTA_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    /**
     * T_S_DVA_ITEM
     */
    private void buildT_S_DVA_ITEM() throws Exception {
        // N_ORDER is NUMBER(5,0), so it holds up to 99999, wider than the NUMBER(3,0) order
        // columns elsewhere. C_DVA_ITEM_CODE_P defaults to '[root] ' when no parent is given.
        tableBuilder.createTable("T_S_DVA_ITEM")
                .addColumn("C_DVA_ITEM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DVA_ITEM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DVA_ITEM_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'[root] ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0 ", "")
                .addColumn("N_DETAIL", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_PARA", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "")
                .createUniqueIndex("IDX_S_DVA_ITEM", "C_DVA_ITEM_CODE")
                //构建
                .build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_S_AUTHORIZATION() throws Exception
	{
		// Defaults are given as SQL literal text. Numbers such as "1" go unquoted, and strings
		// such as "'ENAB'" carry their own quotes. In this table only C_IDEN, the primary-key
		// column, passes false in the nullability position.
		tableBuilder.createTable("T_S_AUTHORIZATION", "授权信息表")
                .setModuleCode("RIGHT")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2,  20, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "用户编号")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "岗位编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  128, true, "", "功能代码")
                .addColumn("N_VALUE", OraColumnTypeNoLength.INTEGER, true, "1", "授权信息二进制存储值")
				.addPrimaryConstraint("PK_S_AUTHORIZATION", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer3@corp.example", "2017-05-03");

	}
	/**
	 * Dictionary table (Fast).
	 *
	 * @throws Exception
	 */
	private void buildT_S_DV_FASTVOC() throws Exception {
        // The unique index spans C_DV_CODE and C_DV_TYPE together. A code may appear under several
        // types, but only once per type. T_S_DV_VOC instead makes C_DV_CODE unique on its own.
        tableBuilder.createTable("T_S_DV_FASTVOC", "fast词汇字典")
                .addColumn("C_DV_CODE", OraColunmnTypeOnlyLength.VARCHAR2,  50, false, "' ' ", "")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2,  50, false, "' ' ", "")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,  30, false, "' ' ", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2,  200, true, "", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "'ENAB'", "")
                .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2,  20, true, "'[root]'", "权限组织机构")
                .createUniqueIndex("IDX_S_DV_FASTVOC", "C_DV_CODE,C_DV_TYPE")
                .build(UpdateType.REQUEST, "000001", "", "developer1@corp.example", "2018-7-31");
	}


    private void buildT_S_DSP_PARA() throws Exception {
        // There is no primary key. The unique index on C_DSP_CODE is the only uniqueness rule, so
        // each parameter code appears once.
        tableBuilder.createTable("T_S_DSP_PARA")
                .addColumn("C_DSP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "1 ", "")
                .addColumn("C_DSP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DSP_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DSP_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DSP_VALUE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("C_DSG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "1 ", "")
                .addColumn("C_DSG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("C_DV_PLAT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "")
                .addColumn("C_DSP_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("C_DAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DS_TPYE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 6, false, "0", "")
                .addColumn("c_ref_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "")
                .addColumn("c_ref_value", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .addColumn("c_dsp_cls_first_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "")
                .createUniqueIndex("IDX_S_DSP_PARA", "C_DSP_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_S_DA_SEC_VAR() throws Exception {
        // C_SEC_VAR_CODE is unique. C_DA_CODE and C_DA_CODE_P get plain indexes, so several rows
        // may share either value. N_ORDER as NUMBER(5,0) holds whole numbers up to 99999 in
        // magnitude and may be null.
        tableBuilder.createTable("T_S_DA_SEC_VAR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "")
                .addColumn("C_SEC_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_SEC_VAR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "")
                .addColumn("C_DA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("C_DA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "", "")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ENAB'", "")
                .addPrimaryConstraint("PK_S_DA_SEC_VAR", "C_IDEN")
                .createUniqueIndex("IDX_S_DA_SEC_VAR1", "C_SEC_VAR_CODE")
                .createIndex("IDX_S_DA_SEC_VAR2", "C_DA_CODE_P")
                .createIndex("IDX_S_DA_SEC_VAR", "C_DA_CODE")
                .build(UpdateType.REQUEST, "000001", "");
    }

    private void buildT_S_DV_VOC() throws Exception {
        // C_DV_CODE is unique by itself here, so a code cannot repeat across types. C_DV_TYPE has
        // a separate non-unique index so that filtering by type can use an index. N_ORDER as
        // NUMBER(3,0) holds whole numbers from -999 to 999.
        tableBuilder.createTable("T_S_DV_VOC", "数据字典")
                .addColumn("C_DV_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "词汇代码")
                .addColumn("C_DV_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "词汇名称")
                .addColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "词汇类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "备注，格式如公司行为—证券发行—发行地点")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "词汇编号")
                .addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'ENAB'", "是否启用")
                .addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'[root]'", "权限组织机构")
                .createUniqueIndex("IDX_S_DV_VOC", "C_DV_CODE")
                .createIndex("IDX_S_DV_VOC_001", "C_DV_TYPE")
                .build(UpdateType.REQUEST, "000001", "");

        // C_DV_TYPE is created above at width 50, and this step sets it to 30, not null, default '
        // '. Values kept in that column must therefore fit in 30 characters. It follows
        // createTable so that it alters the table already described.
        colBuilder.alterTable("T_S_DV_VOC").modifyColumn("C_DV_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '")
                .build(UpdateType.REQUEST, "48628", "修改C_DV_TYPE长度为30", "developer4@corp.example", "2017-11-21");
    }

    private void buildT_S_VOC_SCREEN() throws Exception {
        // The unique index allows one row per vocabulary code and screen type. N_CHECK_STATE as
        // NUMBER(3,0) holds whole numbers from -999 to 999 and defaults to 1.
        tableBuilder.createTable("T_S_VOC_SCREEN", "词汇屏蔽设置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_VOC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "词汇代码")
                .addColumn("C_VOC_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "词汇名称")
                .addColumn("C_VOC_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "' '", "词汇父级代码")
                .addColumn("C_SCREEN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "屏蔽类型")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_VOC_SCREEN", "C_IDEN")
                .createUniqueIndex("IDX_S_VOC_SCREEN", "C_VOC_CODE, C_SCREEN_TYPE")
                .build(UpdateType.REQUEST, "000001", "新建","developer5@corp.example","2019-09-04");
    }

    private void buildT_S_LIC_RES_GROUP() throws Exception{
        // C_LIC_RES_GROUP_CODE is nullable and has a non-unique index, so several rows may share a
        // group code. C_LIC_TYPE defaults to the string '0', not a number.
        tableBuilder.createTable("T_S_LIC_RES_GROUP", "许可控制资源分组表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组CODE")
                .addColumn("C_LIC_RES_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组名称")
                .addColumn("C_LIC_RES_GROUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源分组所属类型")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可生效日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可到期日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'0'", "许可项所属许可类型")
                .createIndex("IDX_S_LIC_RES_GROUP0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_GROUP_PRE() throws Exception{
        // This table has the same columns, types and defaults as T_S_LIC_RES_GROUP, and only the
        // table and index names differ. The index name must differ because Oracle index names are
        // unique within a schema.
        tableBuilder.createTable("T_S_LIC_RES_GROUP_PRE", "许可控制资源分组历史")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组CODE")
                .addColumn("C_LIC_RES_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源分组名称")
                .addColumn("C_LIC_RES_GROUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源分组所属类型")
                .addColumn("D_BEGIN_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可生效日期")
                .addColumn("D_END_DATE", OraColumnTypeNoLength.DATE, true, "", "分组资源许可到期日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'0'", "许可项所属许可类型")
                .createIndex("IDX_S_LIC_RES_GROUP_PRE0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_DETAIL() throws Exception{
        // C_LIC_RES_GROUP_CODE matches the 200-character width of the group tables' code column.
        // It is indexed, but no constraint here ties it to those tables.
        tableBuilder.createTable("T_S_LIC_RES_DETAIL", "许可控制资源详细表")
                .setModuleCode("FAST_LICENSE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_LIC_RES_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源所属分组CODE")
                .addColumn("C_LIC_RES_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源类型")
                .addColumn("C_LIC_RES_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源名称")
                .addColumn("C_LIC_RES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "资源标识CODE")
                .createIndex("IDX_S_LIC_RES_DETAIL0", "C_LIC_RES_GROUP_CODE")
                .build(UpdateType.REQUEST, "000001", "新建", "developer3@corp.example", "2017-05-03");
    }

    private void buildT_S_LIC_RES_EXT() throws Exception{
        // This table declares no primary key or index, and every column is nullable, so duplicate
        // rows are accepted.
        tableBuilder.createTable("T_S_LIC_RES_EXT", "许可控制扩展资源数据表")
                .addColumn("C_RES_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源类型")
                .addColumn("C_RES_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源代码")
                .addColumn("N_RES_COUNT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "'0'", "资源限制最多使用数目")
                .addColumn("C_RES_START_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "资源许可开始日期")
                .addColumn("C_RES_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "资源对应的许可截止日期")
                .addColumn("C_LIC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "许可类型")
                .addColumn("C_RES_PRODUCT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "资源所属产品线")
                .build(UpdateType.REQUEST, "69392 ", "新建", "developer3@corp.example", "2019-04-11");
    }

    private void buildT_S_CUSTOM_RECORD() throws Exception{
        tableBuilder.createTable("T_S_CUSTOM_RECORD", "用户自定义输入记录")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "用户代码")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能代码")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数名")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数值")
                .addPrimaryConstraint("PK_S_CUSTOM_RECORD", "C_IDEN")
                .build(UpdateType.REQUEST, "65576", "新建", "developer1@corp.example", "2018-12-22");

        // Oracle cannot add a NOT NULL column to a table that already holds rows without a
        // default. The default ' ' fills C_UPDATE_TIME for those existing rows.
        colBuilder.alterTable("T_S_CUSTOM_RECORD").addColumn("C_UPDATE_TIME",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"' '",
                "更新时间").build(UpdateType.REQUEST,"75715","自动化优化：审批任务的词汇要增加删除功能",
                        "developer2@corp.example", "2019-07-02");
    }


    /**
     * 用户自定义功能设置表
     *
     * @throws Exception Exception
     */
    private void buildT_S_FUN_USER_CUSTOM() throws Exception {
        // The default 'ASS' is a quoted string literal, so the quotes are part of the argument.
        // C_IDEN is VARCHAR2(20) here, narrower than the 30 used by the other tables' keys.
        tableBuilder.createTable("T_S_FUN_USER_CUSTOM", "用户自定义功能设置")
                .setModuleCode("FAST_DOCUMENT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "用户编号")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "功能代码")
                .addColumn("C_TR_CODE_R", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "'ASS'", "功能分类")
                .addPrimaryConstraint("PK_S_FUN_USER_CUSTOM", "C_IDEN")
                .build(UpdateType.REQUEST, "61544", "", "developer.a@vendor.example", "2019-04-04");
    }

    /**
     * 数据转移表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_MOVE() throws Exception {
        // The update and check times are VARCHAR2(20) text, not DATE, so they sort and compare as
        // strings. NUMBER(3,0) limits N_CHECK_STATE to -999 to 999.
        tableBuilder.createTable("T_S_DATA_MOVE", "数据转移表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据表名")
                .addColumn("C_TABLE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据表类型")
                .addColumn("C_DATA_SIZE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据大小")
                .addColumn("C_DATA_TO_MIGTATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据转移目的地")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_MOVE", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据库操作记录表
     *
     * @throws Exception
     */
    private void buildT_S_DB_UP_HIS() throws Exception {
        // Most columns here are NOT NULL, so an insert must supply them or rely on their defaults.
        // C_EXE_TIME defaults to SYSDATE, so the database stamps the time when the insert omits
        // it. N_TYPE, N_UPDATETYPE and N_EXE_STATUS are NUMBER(1,0) and accept only -9 to 9. A
        // code of 10 is rejected. N_ORDER is NUMBER(5,0), so it holds up to 99999, and it defaults
        // to 0. C_SQL is capped at VARCHAR2(4000), so longer statement text does not fit.
        tableBuilder
                .createTable("T_S_DB_UP_HIS", "数据库操作记录表").setModuleCode("FAST_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("N_TYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "", "操作类型")
                .addColumn("C_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                        "操作记录标识")
                .addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                        "' '", "操作记录版本")
                .addColumn("N_UPDATETYPE", OraColumnTypeNeedPrecision.NUMBER, 1, 0, false, "",
                        "更新类型")
                .addColumn("C_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "",
                        "操作SQL语句")
                .addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 5, 0, false, "0",
                        "操作优先级")
                .addColumn("CRC32", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "",
                        "CRC32校验码")
                .addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,
                        "' '", "关联主键")
                .addColumn("N_EXE_STATUS", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "",
                        "执行状态")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "描述")
                .addColumn("C_OBJECT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true,
                        "", "对象类型")
                .addColumn("C_EXE_TIME", OraColumnTypeNoLength.DATE, false,
                        "SYSDATE", "执行时间")
                .addColumn("C_EXE_MILLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "执行消耗毫秒数")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据清理表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_CLEAN() throws Exception {
        // D_DEADLINE is a real DATE, unlike the text update and check times. C_TABLE_NAME is
        // VARCHAR2(30) here but VARCHAR2(50) in the transfer and growth tables.
        tableBuilder.createTable("T_S_DATA_CLEAN", "数据清理表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "表名")
                .addColumn("C_TABLE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "表类型")
                .addColumn("D_DEADLINE", OraColumnTypeNoLength.DATE, true, "", "数据清理期限")
                .addColumn("C_CLEAN_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "清理类型")
                .addColumn("C_CUR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "当前代码")
                .addColumn("C_BK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "备份代码")
                .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_CLEAN", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 指标模版参数关联表
     *
     * @throws Exception
     */
    private void buildT_S_INDEX_PARA_RELA() throws Exception {
        // The unique index is on the column pair, so one index code may pair with many parameter
        // codes, but the same pair is stored only once. Both columns are nullable. Oracle leaves
        // rows whose key columns are all NULL out of the index, so several such rows can exist.
        tableBuilder.createTable("T_S_INDEX_PARA_RELA", "指标模版参数关联表").setModuleCode("FAST_MONITOR")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "指标代码")
                .addColumn("C_INDEX_PARA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "指标参数代码")
                .createUniqueIndex("IDX_S_INDEX_PARA_RELA", "C_INDEX_CODE,C_INDEX_PARA_CODE")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 电子对账
     *
     * @throws Exception
     */
    private void buildT_S_ELECTRONIC_SEAL() throws Exception {
        // The ' ' defaults are a single space, not an empty string. Oracle stores an empty string
        // as NULL, which these NOT NULL columns would reject. The unique index on C_REP_NAME
        // allows one row per report name. Two inserts that both omit C_REP_NAME get the same ' '
        // default and collide. NUMBER(3,0) holds -999 to 999, while the INTEGER columns are
        // unscaled whole numbers.
        tableBuilder.createTable("T_S_ELECTRONIC_SEAL", "电子对账").setModuleCode("FAST_ELECTRONIC_SEAL")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_SEAL_FILE_L", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "公章文件本地路径")
                .addColumn("C_SEAL_FILE_S", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "公章文件服务器路径")
                .addColumn("C_REP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "报表类型")
                .addColumn("C_REP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "报表名称")
                .addColumn("C_DIS_PAGE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "显示页面类型")
                .addColumn("C_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' ' ", "公章位置")
                .addColumn("N_MARGINX", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章X轴边距")
                .addColumn("N_MARGINY", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章Y轴边距")
                .addColumn("N_WIDTH", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章宽度")
                .addColumn("N_HEIGHT", OraColumnTypeNoLength.INTEGER, false, "0 ", "公章高度")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_ELECTRONIC_SEAL", "C_IDEN")
                .createUniqueIndex("IDX_S_ELECTRONIC_SEAL", "C_REP_NAME")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据增长表
     *
     * @throws Exception Exception
     */
    private void buildT_S_DATA_GROWTH() throws Exception {
        // D_DATE is a DATE, while C_DATA_SIZE is stored as VARCHAR2(20) text. Sizes therefore
        // compare as strings, so '9' sorts after '10'.
        tableBuilder.createTable("T_S_DATA_GROWTH", "数据增长表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据表名")
                .addColumn("C_DATA_SIZE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "数据大小")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addPrimaryConstraint("PK_S_DATA_GROWTH", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 数据库操作数据状态表
     *
     * @throws Exception
     */
    private void buildT_S_DB_UP_STATE() throws Exception {
        // N_STATE is VARCHAR2(20). Its unquoted default 0 becomes the text '0' on insert, so
        // comparisons against it are string comparisons.
        tableBuilder.createTable("T_S_DB_UP_STATE", "数据库操作数据状态表").setModuleCode("FAST_LOG")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false,
                        "", "应用代码")
                .addColumn("C_BEGIN_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true,
                        "", "开始日期")
                .addColumn("C_END_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "结束日期")
                .addColumn("N_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "0",
                        "操作状态")
                .addColumn("C_UP_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true,
                        "", "状态描述")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }

    /**
     * 元素分类表
     *
     * @throws Exception
     */
    private void buildT_S_ELE_CATEGORY() throws Exception {
        // The unique index makes C_CATEGORY_CODE distinct among rows that set it. C_CATEGORY_LEVEL
        // takes the literal 'Fir_Level' when an insert omits it. N_START_FUNDACCINFO is NOT NULL
        // with default 0.
        tableBuilder.createTable("T_S_ELE_CATEGORY", "元素分类表").setModuleCode("RIGHT")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addColumn("C_CATEGORY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "分类代码")
                .addColumn("C_CATEGORY_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分类名称")
                .addColumn("C_CATEGORY_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'Fir_Level'", "分类层级")
                .addColumn("C_ELEMENT_PARENT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级元素")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
                .addColumn("C_SUP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "上级元素类型")
                .addColumn("N_START_FUNDACCINFO", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "辅助元素信息状态")
                .addPrimaryConstraint("PK_S_ELE_CATEGORY", "C_IDEN")
                .createUniqueIndex("IDX_S_ELE_CATEGORY", "C_CATEGORY_CODE")
                .build(UpdateType.REQUEST, "000001", "", "developer.b@vendor.example", "2017-05-03");
    }





    /**
     * Defaults are passed as SQL literals, so "'IN'" gives a default of 'IN'. Text columns that
     * are NOT NULL default to a single space. The unique index on C_CFG_CODE allows only one
     * deployment row per interface code.
     */
    private void buildT_V_IMP_DEPLOY() throws Exception {
        // 创建表结构
        this.tableBuilder.createTable("T_V_IMP_DEPLOY", "导入接口部署表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' ' ", "接口代码")
                .addColumn("C_CFG_NAME", VARCHAR2, 100, false, "' ' ", "接口名称")
                .addColumn("C_DV_DIF_CODE", VARCHAR2, 20, false, "' ' ", "接口种类")
                .addColumn("C_DV_FILE_TYPE", VARCHAR2, 20, false, "' ' ", "文件类型")
                .addColumn("C_DV_OPER_TYPE", VARCHAR2, 20, false, "'IN' ", "执行方式")
                .addColumn("C_DV_CHR_CODE", VARCHAR2, 20, false, "' ' ", "字符集")
                .addColumn("C_FN_PREFIX", VARCHAR2, 2000, false, "' ' ", "文件名称前缀")
                .addColumn("C_DESC", VARCHAR2, 200, true, "", "描述")
                .addColumn("C_DV_DEPLOY_MODE", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' ' ", "部署状态")
                .addPrimaryConstraint("PK_V_IMP_DEPLOY", "C_IDEN")
                .createUniqueIndex("IDX_V_IMP_DEPLOY", "C_CFG_CODE")
                .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");
            
        this.colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_CHECK_TYPE", VARCHAR2, 20, true, "", "校验类型(1:文件清单，2:文件数量)")
        		.addColumn("C_CHECK_RULE", VARCHAR2, 4000, true, "", "校验规则")
        		.build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
        
        this.colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("c_match_regex", VARCHAR2, 10, true, "", "匹配模式")
        		.build(REQUEST, "42789", "文件名匹配，目前全部是按当作前缀进行匹配，希望能够做严格的匹配。", "developer1@vendor.example",
                "2018-03-23");
       
        colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_DATA_DIMENSION", VARCHAR2, 100, true, "", "数据维度（组合、交易市场、销售机构等）")
        		.addColumn("C_CUSTOM_PROPERTY", VARCHAR2, 2000, true, "", "自定义属性，用户配置特殊属性").build(REQUEST, "49999",
        				"STORY #49999 TA登记过户系统数据导入导出需求",
        				"developer4",
        				"2018-08-31");
        
        colBuilder.alterTable("T_V_IMP_DEPLOY")
        		.addColumn("C_DESIGNATE_SOURCE", VARCHAR2, 20, true, "", "是否可指定接口数据来源")
        		.build(REQUEST, "66009", "STORY #66009 导入、导出、清算接口优化需求",
        				"developer5",
        				"2019-02-22");
        
        // NUMBER(4,0) holds whole numbers from -9999 to 9999, so the execution order cannot exceed
        // four digits. Rows that already exist start at 0.
        colBuilder.alterTable("T_V_IMP_DEPLOY")
		.addColumn("N_SERIAL_NUMBER", OraColumnTypeNeedPrecision.NUMBER,4, 0, true, "0", "数据导入接口的执行次序")
		.build(REQUEST, "66131", "STORY #66131 fast平台提供数据导入功能需要能支持可以按照设定的顺序进行处理",
				"developer5",
				"2019-02-22");
    }

    /**
     * No unique index is defined, so several rules may exist for the same group and interface.
     */
    private void buildT_V_IMP_GROUP_RULE() throws Exception {
    	 // 创建表结构
        this.tableBuilder.createTable("T_V_IMP_GROUP_RULE", "导入接口等待规则表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
                .addColumn("C_KEYWORD", VARCHAR2, 50, true, "", "自动ID")
                .addColumn("C_CONTENT", VARCHAR2, 4000, true, "", "内容")
                .addColumn("C_CHECK_TYPE", VARCHAR2, 30, true, "", "校验类型")
                .addPrimaryConstraint("PK_V_IMP_GROUP_RULE", "C_IDEN")
                .build(REQUEST, "53725", "数据导入增加校验规则管理功能", "developer1@vendor.example",
                "2018-03-23");
    }

	private void buildT_V_IMP_GROUP_RULE_RELA() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_V_IMP_GROUP_RULE_RELA", "导入接口等待规则关联表")
						.setModuleCode("FAST_DI_IMP")
						.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
						.addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
						.addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
						.addColumn("C_PORT_CODE", VARCHAR2, 30, true, "", "组合代码")
		                .addPrimaryConstraint("PK_V_IMP_GROUP_RULE_RELA", "C_IDEN")
		                .build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
	}

	private void buildT_S_BIZ_PLAN() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_S_BIZ_PLAN", "业务方案表")
						.setModuleCode("FAST_DI_IMP")
						.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
						.addColumn("C_PLAN_CODE", VARCHAR2, 50, false, "' '", "方案代码")
						.addColumn("C_PLAN_NAME", VARCHAR2, 100, false, "' '", "接口代码")
						.addColumn("C_PLAN_TYPE", VARCHAR2, 50, false, "' '", "接口代码")
						.addColumn("C_ITEM_CODE", VARCHAR2, 50, true, "", "项目代码")
						.addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' ' ", "更新人")
						.addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' ' ", "更新时间")
						.addPrimaryConstraint("PK_S_BIZ_PLAN", "C_IDEN")
		                .build(REQUEST,"53725","数据导入增加校验规则管理功能","developer1@vendor.example","2018-03-23");
		// Adding a NOT NULL column to a table that may already hold rows needs a default so Oracle
		// can fill those rows. Here every existing plan gets a single space as its group code.
		this.colBuilder.alterTable("T_S_BIZ_PLAN")
				.addColumn("C_GROUP_CODE", VARCHAR2, 20, false, "' '", "接口分组代码")
				.addColumn("C_DESC", VARCHAR2, 200, true, "", "")
				.addColumn("C_USER_CODES", CLOB, true, "", "用户代码")
				.addColumn("C_SHARE_LEVEL", VARCHAR2, 20, true, "", "使用范围")
				.addColumn("C_SIGN", VARCHAR2, 20, true, "", "标志(是否第一条数据)")
				.build(REQUEST, "84383", "修改", "developer3@vendor.example", "2020-03-25");
		// This must run after the alteration above because C_GROUP_CODE does not exist until then.
		// It makes a plan unique per code, type, item and group combination.
		this.indexBuilder.createUniqueIndex("IDX_S_BIZ_PLAN")
				.onTable("T_S_BIZ_PLAN").setColumns("C_PLAN_CODE,C_PLAN_TYPE,C_ITEM_CODE,C_GROUP_CODE")
				.build(REQUEST, "84383", "修改", "developer3@vendor.example", "2020-03-25" );
	}

	/**
	 * The unique index on type and user allows each user only one preferred plan per plan type.
	 */
	private void buildT_S_BIZ_PLAN_FIRST() throws Exception {
		// 创建表结构
		this.tableBuilder.createTable("T_S_BIZ_PLAN_FIRST", "业务方案首选方案表")
				.setModuleCode("FAST_DI_IMP")
				.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_PLAN_CODE", VARCHAR2, 50, false, "' '", "方案代码")
				.addColumn("C_PLAN_TYPE", VARCHAR2, 50, false, "' '", "接口代码")
				.addColumn("C_USER_CODE", VARCHAR2, 50, false, "' '", "用户代码")
				.addPrimaryConstraint("PK_S_BIZ_PLAN_FIRST", "C_IDEN")
				.createUniqueIndex("IDX_S_BIZ_PLAN_FIRST", "C_PLAN_TYPE,C_USER_CODE")
				.build(REQUEST, "53725", "数据导入增加校验规则管理功能", "developer1@vendor.example", "2018-03-23");
	}
    
    /**
     * An interface may appear only once in a given group. A group with no parent defaults to
     * '[root]' as its parent code.
     */
    private void buildT_V_IMP_GROUP() throws Exception {
    	// 创建表结构
    	this.tableBuilder.createTable("T_V_IMP_GROUP", "导入接口组表")
    	.setModuleCode("FAST_DI_IMP")
    	.addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
        .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
        .addColumn("C_GROUP_NAME", VARCHAR2, 50, false, "' '", "接口组名称")
        .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "' '", "接口代码")
        .addColumn("C_CFG_NAME", VARCHAR2, 100, false, "' '", "接口名称")
        .addColumn("C_HDAY_CODE", VARCHAR2, 20, true, "", "节假日群代码")
        .addColumn("C_UPDATE_BY", VARCHAR2, 20, false, "' '", "更新人")
        .addColumn("C_UPDATE_TIME", VARCHAR2, 20, false, "' '", "更新时间")
        .addColumn("C_GROUP_CODE_P", VARCHAR2, 50, true, "'[root]'", "父级接口组代码")
        .addPrimaryConstraint("PK_V_IMP_GROUP", "C_IDEN")
        .createUniqueIndex("IDX_V_IMP_GROUP", "C_GROUP_CODE,C_CFG_CODE")
        .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");


        // Because the column is NOT NULL with default '1', every group that already exists is
        // marked public when the column is added.
        this.colBuilder.alterTable("T_V_IMP_GROUP")
                .addColumn("C_IS_PUBLIC", VARCHAR2, 20, false, "'1'", "公共节点标识")
                .build(REQUEST, "42718", "数据导入接口分组设置优化", "developer2@vendor.example",
                        "2017-07-05");
       
       
        this.colBuilder.alterTable("T_V_IMP_GROUP")
                .addColumn("C_VIEW_USER", VARCHAR2, 4000, true, "", "浏览用户")
                .build(REQUEST, "42718", "数据导入接口分组设置优化", "developer2@vendor.example",
                        "2017-07-05");

        // Existing groups all get order 0 and keep that value until it is set explicitly.
        this.colBuilder.alterTable("T_V_IMP_GROUP")
        .addColumn("N_ORDER", OraColumnTypeNoLength.NUMBER, false, "0", "顺序")
        .build(REQUEST, "45332", "数据导入接口分组设置优化", "developer1@vendor.example",
                "2018-03-16");
    }
    
    private void buildT_V_IMP_GROUP_PATH() throws Exception {
    	// The index is not unique, so one group and interface pair can have several paths. A path
    	// with no interface code defaults to '[root]'.
    	this.tableBuilder.createTable("T_V_IMP_GROUP_PATH", "导入接口组路径表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_GROUP_CODE", VARCHAR2, 50, false, "' '", "接口组代码")
                .addColumn("C_CFG_CODE", VARCHAR2, 50, false, "'[root]' ", "接口代码")
                .addColumn("C_PATH_TYPE", VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_DATA_IDF", VARCHAR2, 10, false, "'Z' ", "来源('H'手动;'Z'自动)")
                .addColumn("C_PATH_DATA", VARCHAR2, 50, true, "", "路径分类")
                .addColumn("C_PATH_RECURSIVE", VARCHAR2, 50, true, "", "路径是否递归子目录")
                .addPrimaryConstraint("PK_V_IMP_GROUP_PATH", "C_IDEN")
                .createIndex("IDX_V_IMP_GROUP_PATH",
                        "C_GROUP_CODE,C_CFG_CODE")
                .build(REQUEST, "000001", "新建", "developer1@vendor.example", "2017-05-05");
    }

    /**
     * The steps run in a fixed order. The table is created first. Each later alterTable adds a
     * column to that table, and the index comes last, so moving a step above the createTable would
     * point it at a table that does not yet exist. C_FILE_SORT_TYPE is not nullable, so its
     * default '0' is what gives a value to rows that already exist when the column is added.
     */
    private void buildT_V_IMP_GROUP_FILE() throws Exception{
        // T_V_IMP_GROUP_FILE
        tableBuilder.createTable("T_V_IMP_GROUP_FILE", "T_V_IMP_GROUP_FILE")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动ID")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口组代码")
                .addColumn("C_CFG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口代码")
                .addColumn("C_FN_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "","文件前缀列表;以逗号分隔")
                .addColumn("C_FN_LIST", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "","文件名称列表;以逗号分隔")
                .addPrimaryConstraint("PK_V_IMP_GROUP_FILE", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");

        // T_V_IMP_GROUP_FILE
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("c_match_regex",OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "","匹配模式")
                .build(UpdateType.REQUEST,"42789","文件名匹配，目前全部是按当作前缀进行匹配，希望能够做严格的匹配。","dev.one@company.example","2018-03-23");

        // T_V_IMP_GROUP_FILE
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("C_DATA_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","数据来源")
                .build(UpdateType.REQUEST,"66009","【数据导入】设置界面优化，界面增加数据明细分类列","dev.two@company.example","2019-02-25");

        //T_V_IMP_GROUP_FILE-增加文件排序规则字段
        colBuilder.alterTable("T_V_IMP_GROUP_FILE")
                .addColumn("C_FILE_SORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "\'0\'","文件排序规则")
                .build(UpdateType.REQUEST,"72643","任务调度不支持Ftp数据导入 ","dev.three@company.example","2019-05-07");

            // The composite index leads with C_GROUP_CODE, so it best serves lookups by group code
            // alone or by group and config code together. Lookups by C_CFG_CODE alone do not use
            // its leading column. The column list is a single comma-separated string.
            indexBuilder.createIndex("IDX_V_IMP_GROUP_FILE")
                .onTable("T_V_IMP_GROUP_FILE")
                .setColumns("C_GROUP_CODE,C_CFG_CODE")
                .build(UpdateType.BUG, "286007", "基准测试 发现慢SQL 1104", "dev.three@company.example", "2019-11-13");

    }


    /**
     * 导入接口分组应用产品表
     */
    private void buildT_V_IMP_GROUP_PORT() throws Exception{
        // The second argument is the table's description text. Here it differs from the table
        // name, unlike T_V_IMP_GROUP_FILE, which passes its name twice.
        tableBuilder.createTable("T_V_IMP_GROUP_PORT","导入接口分组应用产品表")
                .setModuleCode("FAST_DI_IMP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "","自动ID")
                .addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","接口组代码")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","组合代码")
                .addPrimaryConstraint("PK_V_IMP_GROUP_PORT", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");

    }

    /**
     * Default values are SQL literals, so strings keep their quotes ("' '") and numbers do not
     * ("0"). Oracle treats an empty string as NULL, so each NOT NULL VARCHAR2 column here defaults
     * to a single space rather than an empty string. C_IDEN is the primary key and is given no
     * default value. NUMBER(3,0) holds whole numbers from -999 to 999. Update and check times are
     * kept as VARCHAR2(20) text, not as DATE values.
     */
    private void buildT_DI_FTP_CFG() throws Exception{
        //region T_DI_FTP_CFG
        tableBuilder.createTable("T_DI_FTP_CFG", "FTP连接配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_FTP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","FTP代码")
                .addColumn("C_FTP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","FTP名称")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '","IP地址")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "' '","端口号")
                .addColumn("C_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","用户名")
                .addColumn("C_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '","密码")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审校时间")
                .addPrimaryConstraint("PK_DI_FTP_CFG", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_DS_CODE carries a unique constraint, so inserting a second row with the same code fails
     * even though C_IDEN differs. The constraint names start with IDX_ but are unique constraints,
     * not plain indexes.
     */
    private void buildT_DI_DS() throws Exception{
        //region +++ T_DI_DS
        tableBuilder.createTable("T_DI_DS", "数据源配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","配置代码")
                .addColumn("C_DS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","配置名称")
                .addColumn("C_DV_DS_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","数据源类型")
                .addColumn("C_OBJ_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","对象类型")
                .addColumn("C_CONN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","连接代码")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","字段配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addUniqueConstraint("IDX_DI_DS", "C_DS_CODE")
                .addPrimaryConstraint("PK_DI_DS", "C_IDEN")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_FILE is a nullable BFILE, so a row can hold a path and name with no file attached.
     * C_FILE_NAME must be unique across the table.
     */
    private void buildT_DI_FILE_CFG() throws Exception{
        //region +++ T_DI_FILE_CFG
        tableBuilder.createTable("T_DI_FILE_CFG", "文件资源配置")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '","配置代码")
                .addColumn("C_FILE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "' '","配置名称")
                .addColumn("C_FILE", OraColumnTypeNoLength.BFILE, true, "","文件流")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_FILE_CFG", "C_IDEN")
                .addUniqueConstraint("IDX_DI_FILE_CFG", "C_FILE_NAME")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * N_LOCK is 0 or 1 according to its column comment, and new rows start unlocked through the
     * default 0. Like T_DI_DS, this table makes C_DS_CODE unique, so each resource code can appear
     * only once.
     */
    private void buildT_DI_DEPLOY() throws Exception{
        //region +++ T_DI_DEPLOY
        tableBuilder.createTable("T_DI_DEPLOY", "数据源部署表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","资源代码")
                .addColumn("C_DS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","资源名称")
                .addColumn("C_CONN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","连接代码")
                .addColumn("N_LOCK", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","锁定状态(0:未锁定 1:已锁定)")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","文件流")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_DEPLOY", "C_IDEN")
                .addUniqueConstraint("IDX_DI_DEPLOY", "C_DS_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_DR_CODE is unique, so each rule code can appear only once. C_TAB_NAME is the only nullable
     * business column, which lets a rule exist before a target table is set. C_XML is a CLOB that
     * cannot be null and defaults to a single space.
     */
    private void buildT_DI_DATA_RULE() throws Exception{
        //region +++ T_DI_DATA_RULE
        tableBuilder.createTable("T_DI_DATA_RULE", "转换规则表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_DR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","规则代码")
                .addColumn("C_DR_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","规则名称")
                .addColumn("C_DS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","资源代码")
                .addColumn("C_TAB_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","目标表名称")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
                .addPrimaryConstraint("PK_DI_DATA_RULE", "C_IDEN")
                .addUniqueConstraint("IDX_DI_DATA_RULE", "C_DR_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }

    /**
     * C_OUT_CODE is unique, so each output code can appear only once. C_DV_FILE_MODE is declared
     * after the audit columns and is nullable, so rows may leave it unset.
     */
    private void buildT_DI_OUT_CFG() throws Exception{
        //region +++ T_DI_OUT_CFG
        tableBuilder.createTable("T_DI_OUT_CFG", "输出接口配置表")
                .setModuleCode("FAST_DI_OTHER")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "","自动ID")
                .addColumn("C_OUT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","输出代码")
                .addColumn("C_DV_OUTPUT_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","输出模式")
                .addColumn("C_OUT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '","输出名称")
                .addColumn("C_XML", OraColumnTypeNoLength.CLOB, false, "' '","配置信息")
                .addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0","审核状态")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '","更新时间")
                .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
                .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审校时间")
                .addColumn("C_DV_FILE_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","文件模板")
                .addPrimaryConstraint("PK_DI_OUT_CFG", "C_IDEN")
                .addUniqueConstraint("IDX_DI_OUT_CFG", "C_OUT_CODE")
                .build(UpdateType.REQUEST,"000001","新建","dev.one@company.example","2017-05-05");
        //endregion
    }



	/**
	 * 报表导出级联数据
	 */
	private void buildT_R_TREP_DATA_DETAIL() throws Exception {
		// C_IDEN is the primary key and has no default, so every insert must supply it.
		tableBuilder.createTable("T_R_TREP_DATA_DETAIL", "报表导出级联数据").setModuleCode("FAST_DI_EXP")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false, "" , "自动ID")
		.addColumn("C_ID_SUM", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false ,"' '", "摘要数据关联ID")
		.addColumn("C_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200,	false ,"' '", "标签")
		.addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "值")
		.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 4, 0 , false, "0", "排序编号")
		.addPrimaryConstraint("PK_R_TREP_DATA_DETAIL", "C_IDEN")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
	}
	
	/**
	 * 分组配置
	 */
	private void buildT_DI_GROUP() throws Exception {
		tableBuilder.createTable("T_DI_GROUP", "接口群设置表").setModuleCode("FAST_DI_OTHER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "" , "自动ID")
		.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false ,"' '", "接口群代码")
		.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false ,"' '", "接口群名称")
		.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "父级接口群代码")
		.addColumn("C_OUT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "接口代码")
		.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0 , false, "0", "审核状态")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2,20,	false, "' '", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "' '", "更新时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "审校时间")
		.addPrimaryConstraint("PK_DI_GROUP", "C_IDEN")
		.createUniqueIndex("IDX_DI_GROUP", "C_GROUP_CODE,C_OUT_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
	}
	
	
	/**
	 * 导出基础表
	 */
	private void buildT_R_TREP_DEF_BASIC() throws Exception {
		tableBuilder.createTable("T_R_TREP_DEF_BASIC", "导出接口配置表").setModuleCode("FAST_DI_EXP")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30,	false, "" , "自动ID")
		.addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	false ,"' '", "报表代码")
		.addColumn("C_REP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false ,"' '", "报表父代码")
		.addColumn("C_REP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100,	false ,"' '", "报表名称")
		.addColumn("C_PATH_TMPL", OraColunmnTypeOnlyLength.VARCHAR2, 500,	false ,"' '", "部署路径")
		.addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, true, "", "开始日期")
		.addColumn("D_END", OraColumnTypeNoLength.DATE, true, "", "结束日期")
		.addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "文件名称")
		.addColumn("C_FILE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "文件类型")
		.addColumn("C_ENCODING", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "报表编码")
		.addColumn("C_VERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "版本")
		.addColumn("C_DV_PERSIT", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "持久化至数据库")
		.addColumn("C_REP_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "报表状态")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "描述信息")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "更新时间")
		.addColumn("C_EXP_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "接口参数配置格式")
		.addColumn("C_EXP_ORDER", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "导出排序")
		.addColumn("C_IS_OK_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否导出ok文件")
		.addColumn("C_FREQUENCY", OraColunmnTypeOnlyLength.VARCHAR2, 2000,	true, "", "上报频率")
		.addColumn("C_SERVICE_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "后台调用class类型名称")
		.addColumn("C_PARA_FORM", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "接口参数设置界面")
		.addColumn("C_DV_TEMP_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'TEMP_COM'", "部署状态")
		.addColumn("C_FILE_TYPE_LIST", OraColunmnTypeOnlyLength.VARCHAR2, 200,	true, "", "文件类型列表")
		.addColumn("C_CHECK_FORM", OraColunmnTypeOnlyLength.VARCHAR2, 1,	true, "0", "导出核对界面（是否审核）")
		.addPrimaryConstraint("PK_R_TREP_DEF_BASIC", "C_IDEN")
		.createUniqueIndex("IDX_R_TREP_DEF_BASIC", "C_REP_CODE")
		.build(UpdateType.REQUEST, "000001", "新建", "dev1@corp.example",
				"2017-05-05");
		// Each added column is its own alterTable chain with its own build call. All of them
		// follow the createTable chain for the same table, so keep new columns appended below it
		// in this order.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_FILE_MERGE", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "是否合并文件")
		.build(UpdateType.REQUEST, "000001", "", "", "");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXPORT_MODE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'BB_DCMS_JJ'", "导出模式")
		.build(UpdateType.REQUEST, "29286", "增加字段","dev2@corp.example","2017-08-08");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_IS_FLAG_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "是否导出flag文件")
		.build(UpdateType.REQUEST, "34263", "增加字段","dev1@corp.example","2017-09-27");
		// This is the only added column here that is not nullable. Its default of '1' gives rows
		// already in the table a value when the column is added.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("c_empty_file", OraColunmnTypeOnlyLength.VARCHAR2, 20,	false, "'1'", "是否导出空文件")
		.build(UpdateType.REQUEST, "45581", "增加字段","dev1@corp.example","2018-01-17");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("c_export_rate", OraColunmnTypeOnlyLength.VARCHAR2, 2000,	true, "' '", "导出频率")
		.build(UpdateType.REQUEST, "49799", "增加字段","dev3","2018-02-07");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_DATA_DIMENSION", OraColunmnTypeOnlyLength.VARCHAR2, 100,	true, "''", "数据维度")
		.build(UpdateType.REQUEST, "49999", "增加字段","dev3","2018-08-31");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_COMBINABLE", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否合并母组合")
		.build(UpdateType.REQUEST, "69983", "增加字段","dev4","2019-03-25");
		// 报表导出表新增一个字段N_SERIAL_NUMBER
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("N_SERIAL_NUMBER", OraColumnTypeNeedPrecision.NUMBER, 4, 0 , true ,"0", "报表导出接口的执行次序")
		.build(UpdateType.REQUEST, "71174", "STORY #71174 TA登记过户数据导入导出的优化需求", "dev5", "2019-06-14");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_DEPLOY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "导出接口部署时间")
		.build(UpdateType.REQUEST, "70133", "STORY #70133 【客户A】导出接口没有进行重新导入，但是部署时间更新", "dev5", "2019-06-17");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXP_MD5_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 2,	true, "", "导出MD5文件")
		.build(UpdateType.REQUEST, "65127", "新增报表导出参数：导出MD5文件", "dev6@corp.example", "2019-06-25");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_IS_END_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "是否导出end文件")
		.build(UpdateType.REQUEST, "82621", "每一个导出的文件都自动生成一个新的空文件，文件名的后缀为.end", "dev4@corp.example", "2019-11-21");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_LIST_HEAD", OraColunmnTypeOnlyLength.VARCHAR2, 400,	true, "", "导出接口自定义列头")
		.build(UpdateType.REQUEST, "77865", "STORY #77865 XXXX资管外包运营，代客平台对接估值系统", "dev4@corp.example", "2019-11-23");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_CLIENT_EXP_DIR_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "客户端导出文件夹创建日期规则")
		.build(UpdateType.BUG, "291337", "【客户B】报表导出-【INFO_CW_GZBB_EXCEL_KHD】导出文件按日期创建的文件夹的日期跟导出日期不一致", "dev4@corp.example", "2019-12-21");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EMPTYFLAGFILE_SUFFIX", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "", "导出空标志文件后缀配置")
		.build(UpdateType.REQUEST, "83700", "【客户C】沪市ETF净值文件导出优化","dev4@corp.example", "2020-01-10");
		// The quoted default is the value the description marks as the default.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_PARA_FORM_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50,	true, "'InterfacePort'", "导出设置界面类型（InterfacePort【默认】,CustomWindow）")
		.build(UpdateType.REQUEST, "86043", "【报表导出】导出接口的“参数”支持扩展","dev4@corp.example","2020-03-10");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_HBCONFIG_VALUECONFIRMED", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "是否对货币导出策略进行净值检查")
		.build(UpdateType.BUG, "308285", "【客户D】【1130.0319版本】周五导出TA净值及TA节假日收益文件时未判断周末是否确认估值表", "dev4@corp.example", "2020-04-09");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXPORT_SERIAL", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "", "接口是否串行导出")
		.build(UpdateType.BUG, "309572", "多组合同时导出乱序INFO_PL_NAV_TA_JJR", "dev4@corp.example", "2020-04-10");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_UPLOAD_TDMS", OraColunmnTypeOnlyLength.VARCHAR2, 20,	true, "'0'", "是否尝试上传tdms系统")
		.build(UpdateType.REQUEST, "89316", "估值表导出上传需求优化", "dev4@corp.example", "2020-05-14");
		// These two columns share one request code, yet each is added through its own alterTable
		// chain and build call.
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXE_AFTER_COMMANDS_FILE_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "导出文件后置命令文件路径")
		.build(UpdateType.REQUEST, "94119", "TA净值文件以.ok格式下发到恒生TA系统以及复制TA系统", "dev4@corp.example", "2020-05-31");
		colBuilder.alterTable("T_R_TREP_DEF_BASIC").addColumn("C_EXE_AFTER_COMMANDS_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 500,	true, "", "导出文件后置命令执行成果判断标记")
		.build(UpdateType.REQUEST, "94119", "TA净值文件以.ok格式下发到恒生TA系统以及复制TA系统", "dev4@corp.example", "2020-05-31");
	}

    //T_R_TREP_DATA_SUMM 报表生成记录表

    private void buildT_R_TREP_DATA_SUMM() throws Exception{
        // Oracle treats '' as NULL, so NOT NULL text columns default to a single space ("' '").
        // Dates default to 1900-01-01 for the same reason. C_IDEN has no default, so every insert
        // must supply it.
        tableBuilder.createTable("T_R_TREP_DATA_SUMM", "报表生成记录表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "报表代码")
                .addColumn("D_BEGIN", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "开始日期")
                .addColumn("D_END", OraColumnTypeNoLength.DATE, false, "to_timestamp('1900-01-01','YYYY/MM/DD')", "截止日期")
                .addColumn("C_COND", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "报表生成条件")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addPrimaryConstraint("PK_R_TREP_DATA_SUMM", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }


    //定义导出接口条件参数表
    private void buildT_R_TREP_DEF_COND() throws Exception{
        // Every column except C_IDEN is nullable with no default, so rows may omit them.
        tableBuilder.createTable("T_R_TREP_DEF_COND", "导出接口条件数据")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "报表代码")
                .addColumn("C_FD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "字段代码")
                .addColumn("C_FD_LABEL", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "字段名称")
                .addColumn("C_FD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "字段类型")
                .addColumn("C_FD_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "默认值")
                .addColumn("C_FD_SRC", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "数据来源")
                .addPrimaryConstraint("PK_R_TREP_DEF_COND", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }

    //定义导出接口分组存储表
    private void  buildT_R_TREP_DEF_GROUP() throws Exception{
        // The unique index covers catalog code, parent code and page name. The last two are NOT
        // NULL with defaults, so a row given no parent or page still gets a concrete value in the
        // key. Two such rows with the same catalog code will then collide.
        tableBuilder.createTable("T_R_TREP_DEF_GROUP", "导出接口分组表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "分组报表代码")
                .addColumn("C_CATALOG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "分组报表名称")
                .addColumn("C_CATALOG_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "分组报表父级代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "报表代码")
                .addColumn("C_REPORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "报表名称")
                .addColumn("C_FREQUENCY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "频率")
                .addColumn("C_IS_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "是否明细分组")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'默认分组' ", "分页名称")
                .addPrimaryConstraint("PK_R_TREP_DEF_GROUP", "C_IDEN")
                .createUniqueIndex("IDX_R_TREP_DEF_GROUP1", "C_CATALOG_CODE,C_CATALOG_CODE_P,C_PAGE_NAME")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
        // Columns added after the initial create go through the column builder as separate
        // alterations. Each has its own request code, so they stay distinct steps. Keep them after
        // the create and in this order.
        colBuilder.alterTable("T_R_TREP_DEF_GROUP")
                .addColumn("C_DATA_DIMENSION", OraColunmnTypeOnlyLength.VARCHAR2,  100, true, "" , "数据维度（组合、交易市场、销售机构等）")
                .build(UpdateType.REQUEST, "34107", "文档管理组件", "developer.two", "2018-08-31");
        colBuilder.alterTable("T_R_TREP_DEF_GROUP")
                .addColumn("C_REPORT_DESC", OraColunmnTypeOnlyLength.VARCHAR2,  100, true, "" , "报表导出接口在特定分组里的描述信息")
                .build(UpdateType.REQUEST, "66009", "导入、导出、清算接口优化需求", "developer.three", "2019-01-17");
    }

    //定义导出接口分组路径存储表
    private void buildT_R_TREP_DEF_GROUP_PATH() throws Exception{
        // Unlike the group table, every column here is NOT NULL. Report code defaults to '[root]'
        // and page name to the same default page as the group table.
        tableBuilder.createTable("T_R_TREP_DEF_GROUP_PATH", "导出接口分组路径表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "分组代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'[root]' ", "报表代码")
                .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "路径类型")
                .addColumn("C_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "路径")
                .addColumn("C_DATA_IDF", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'Z' ", "数据来源（z:手工 h:自动)")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'默认分组' ", "分页名称")
                .addPrimaryConstraint("PK_R_TREP_DEF_GROUP_PATH", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "新建", "developer.one@corp.example", "2017-05-05");
    }


    /**
     * Creates the export-parameter table T_R_TREP_DEF_IF_PORT and applies its
     * later column additions through the table and column builders.
     */
    private void buildT_R_TREP_DEF_IF_PORT() throws Exception {
        // This create has to stay ahead of every alter below, because each of them targets this
        // table. Arguments are name, type, then length (or precision and scale for NUMBER), a
        // nullable flag, default SQL text and a column comment. C_IDEN is passed false and is the
        // primary key, so false marks a NOT NULL column. Defaults are raw SQL: string values are
        // quoted, as in "'c'", and numeric ones are bare digits. NOT NULL text columns default to
        // a single space "' '" so an insert that omits them still meets the constraint. NUMBER
        // with precision 2 and scale 0 holds whole numbers from -99 to 99, which bounds the export
        // date offset; N_REPEAT_FREQUENCY at precision 5 reaches 99999. VARCHAR2(4000) is Oracle's
        // usual upper limit for that type and is used here for the code-list columns. The index
        // names C_CATALOG_CODE and C_PAGE_NAME, so both must stay in the column list above.
        tableBuilder.createTable("T_R_TREP_DEF_IF_PORT", "导出组合参数表")
            .setModuleCode("FAST_DI_EXP").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
                                                    "流水号")
            .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "报表代码")
            .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "组合代码")
            .addColumn("C_PORT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "组合名称")
            .addColumn("C_PORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "组合类型")
            .addColumn("N_EXP_DATE_OFFSET", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "导出日期偏移").addColumn(
                                                                                                                  "C_EXP_STYLE_CONFIG",
                                                                                                                  OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                  100,
                                                                                                                  true,
                                                                                                                  "",
                                                                                                                  "导出格式")
            .addColumn("C_EXP_PORT_CODES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "导出的分级组合代码")
            .addColumn("C_HB_SPECIAL_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "货币特殊设置")
            .addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "状态（启用，停用）")
            .addColumn("C_TRANSPORT_SEAT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传送席位")
            .addColumn("C_DV_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DT_NATURAL' ", "日期类型")
            .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "节假日")
            .addColumn("C_ACTUAL_FILENAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' ' ", "文件名")
            .addColumn("C_ISVALUE_CONFIRMED", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "净值确认后导出").addColumn(
                                                                                                                    "C_EXPORT_BASE_DAY",
                                                                                                                    OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                    20,
                                                                                                                    true,
                                                                                                                    "'DCJZR_DR'",
                                                                                                                    "导出基准日")
            .addColumn("C_IS_SAVE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "是否保存")
            .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "分组代码")
            .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "''", "分页代码")
            .addColumn("C_WS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "未知").addColumn("N_EXP_EMPTY",
                                                                                                      OraColumnTypeNeedPrecision.NUMBER,
                                                                                                      2,
                                                                                                      0,
                                                                                                      true,
                                                                                                      "1",
                                                                                                      "是否导出空文件")
            .addColumn("C_HOLIDAY_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "节假日数据导出")
            .addColumn("C_REPEAT_STRAGETY", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'c'", "重复策略(s:skip c:cover)")
            .addColumn("C_MUL_PORT_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "多组合每天合并导出").addColumn(
                                                                                                                    "C_GLRQS_TYPE",
                                                                                                                    OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                    1,
                                                                                                                    true,
                                                                                                                    "'0'",
                                                                                                                    "glrqs业务类别开启新模式")
            .addColumn("C_CHECK_XJCE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "核对现金差额")
            .addColumn("N_REPEAT_FREQUENCY", OraColumnTypeNeedPrecision.NUMBER, 5, 0, true, "0", "退补文件数据重复发送次数")
            .addColumn("C_CAPITAL_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' ' ", "资金类型")
            .addColumn("C_POINTKEEP_MODEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "单位净值小数保留模式")
            .addColumn("C_DV_PORT_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "按分级导出")
            .addColumn("C_PARENT_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "母组合代码")
            .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
            .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
            .addPrimaryConstraint("PK_R_TREP_DEF_IF_PORT", "C_IDEN")
            .createIndex("IDX_R_TREP_DEF_IF_PORT",
                         "C_REPORT_CODE,C_PORT_CODE,C_CATALOG_CODE,C_PAGE_NAME")
            .build(UpdateType.REQUEST, "000001", "");

        // Each later column addition is its own alter with its own build call, tagged with an
        // UpdateType and identifying strings. These calls are issued in source order after the
        // create, so new columns belong at the end of this method.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_EXP_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "导出私有路径")
            .build(UpdateType.REQUEST,
                   "36476",
                   "导出接口路径可以设置到组合层面",
                   "dev01@vendor.example",
                   "2017-05-04");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_KM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "科目代码")
            .build(UpdateType.REQUEST, "35467", "估值表和明细账簿导出需求", "dev01@vendor.example", "2017-05-23");

        // Existing and new rows default to the type code 'EXP_PORT' unless a value is supplied.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_if_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'EXP_PORT'", "科目代码")
            .build(UpdateType.REQUEST,
                   "40568",
                   "导出接口设置，产品可自动新增，无需手工加入",
                   "dev01@vendor.example",
                   "2017-07-30");

        // Nullable, with the quoted default '1', so rows that omit this column read '1'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISPOSITIVE_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "净值空是否导出")
            .build(UpdateType.REQUEST,
                   "37225",
                   "TA导出净值文件单位净值为0过滤需求(自主开发)",
                   "dev02@vendor.example",
                   "2017-08-8");

        // Width is 10 characters; rows that omit it default to '1'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISMUST_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'1'", "是否必导")
            .build(UpdateType.REQUEST, "41774", "报表导出接口告警优化需求", "dev03@vendor.example", "2017-08-19");
        // Holds a code list of up to 4000 characters with no default text.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("c_exp_port_cls_codes",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "分级子级别代码")
            .build(UpdateType.REQUEST,
                   "48379",
                   "【客户A】【公募导出】导出参数“导出级别”对于客户A产品无效",
                   "dev01@vendor.example",
                   "2018-04-15");

        // Three columns go into one alter and one build, so they share a single tag. By its
        // comment, C_TAB_DATE_TYPE takes 0 for export date and 1 for business date; no default
        // text is given for it.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_MAIN_TITLE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                500,
                                                                true,
                                                                "",
                                                                "主标题").addColumn("C_TAB_DATE_TYPE",
                                                                                  OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                  10,
                                                                                  true,
                                                                                  "",
                                                                                  "制表日期类型，0：导出日期，1：业务日期").addColumn("C_TAB_DATE_FORMAT",
                                                                                                                                      OraColunmnTypeOnlyLength.VARCHAR2,
                                                                                                                                      500,
                                                                                                                                      true,
                                                                                                                                      "",
                                                                                                                                      "制表日期格式")
            .build(UpdateType.REQUEST,
                   "47900",
                   "日常做账下的报表导出界面批量导出估值表希望实现通过配置实现修改表头日期",
                   "dev01@vendor.example",
                   "2018-04-16");

        // Rows that omit this column get the code 'JZQR_NO' as their value.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("c_confirm_nav",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                true,
                                                                "'JZQR_NO'",
                                                                "估值表导出同时确认净值")
            .build(UpdateType.REQUEST,
                   "54165",
                   "【客户A】【紧急】净值确认操作优化处理 ",
                   "dev04@vendor.example",
                   "2018-06-06");

        // The default is the bare digit 0 on a VARCHAR2 column. Oracle converts it implicitly and
        // stores the text '0'.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_ismerge", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "0", "文件是否合并")
            .build(UpdateType.REQUEST,
                   "64372",
                   "【客户B】【紧急】货币ETF与股票ETF退补文件导出合并 ",
                   "dev05@vendor.example",
                   "2018-11-08");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_LAST_EXP_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "导出业务日期")
            .build(UpdateType.REQUEST, "58269", "【客户C】系统日志优化汇总需求 ", "dev06@vendor.example", "2018-07-05");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("c_file_prefix", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "估值表导出同时确认净值")
            .build(UpdateType.REQUEST,
                   "57358",
                   "【客户D】RQFII ETF交易数据导出接口需求 ",
                   "dev07@vendor.example",
                   "2018-06-06");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "'路径类型")
            .build(UpdateType.BUG, "57358", "【客户A】现场bug", "dev08@vendor.example", "2018-08-14");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_TA_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "TA来源")
            .build(UpdateType.REQUEST,
                   "56480",
                   "【客户A】货币基金同份额两套TA系统处理的需求",
                   "dev09@vendor.example",
                   "2018-09-29");
        // Code list of up to 4000 characters, nullable.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_EXP_CA_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "生成.ok的券商")
            .build(UpdateType.REQUEST,
                   "41019",
                   "客户A】日常估值报表——补券信息表（一）",
                   "dev09@vendor.example",
                   "2018-09-29");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_CURRENCY_PAIR", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "货币对")
            .build(UpdateType.REQUEST, "61303", "（QDII）汇率导出接口", "dev10@vendor.example", "2018-10-19");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_FOLDER_NAME",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                100,
                                                                true,
                                                                "",
                                                                "券商名称")
            .build(UpdateType.REQUEST,
                   "61007",
                   "【客户E】ETF退补款文件相关问题",
                   "dev11@vendor.example",
                   "2019-01-11");

        // This adds a NOT NULL column to a table that may already hold rows. The default '组合' lets
        // Oracle fill the existing rows so the alter succeeds; without a default it would fail on
        // a populated table. Any new NOT NULL column added here needs a default for the same
        // reason.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_GROUP_TYPE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                false,
                                                                "'组合'",
                                                                "区分是群组数据还是组合数据")
            .build(UpdateType.REQUEST,
                   "64713",
                   "【客户B】【估值核算】接口导出优化",
                   "dev12@vendor.example",
                   "2019-01-15");
        // Second date offset kept next to N_EXP_DATE_OFFSET. It has the same NUMBER(2,0) range of
        // -99 to 99 and a default of 0.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_EXP_DATE_OFFSET_EXT",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                true,
                                                                "0",
                                                                "导出偏移天数")
            .build(UpdateType.REQUEST,
                   "64972",
                   "客户F--功能优化--【QDII】QDII报表导出接口彭博TA优化需求",
                   "dev13@vendor.example",
                   "2019-05-31");

        // VARCHAR2(2) flag. The unquoted default 0 is stored as the text '0' through Oracle's
        // implicit conversion.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_EXP_MD5_FILE",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                2,
                                                                true,
                                                                "0",
                                                                "导出MD5文件")
            .build(UpdateType.REQUEST,
                   "65127",
                   "客户G--ETF退补款文件增加MD5校验需求（公募）",
                   "dev14@vendor.example",
                   "2019-06-21");
        // NOT NULL with default 0, so existing rows get 0 and the alter works on a populated
        // table. NUMBER(2,0) limits the value to whole numbers from -99 to 99.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_IF_APPEND_SHEET",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                false,
                                                                "0",
                                                                "是否追加sheet")
            .build(UpdateType.REQUEST,
                   "75598",
                   "【客户HQDII】导出接口支持追加导出 ",
                   "dev15@vendor.example",
                   "2019-07-11");

        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_ISPOSITIVE_DATA_EXP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "'1'", "净值空是否导出")
            .build(UpdateType.BUG, "277209 ", "设置里【净值不为正是否导出】参数的默认值改为否", "dev15@vendor.example", "2019-09-12");

        // The file-name date setting is NUMBER(2,0) with a default of 0.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("N_FILE_DATE", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "0", "文件名日期")
            .build(UpdateType.REQUEST, "63478", "新增字段", "dev14@vendor.example", "2019-09-24");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_KM_LEVEL",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                20,
                                                                true,
                                                                "",
                                                                "导出科目级别")
            .build(UpdateType.REQUEST,
                   "77483",
                   "报表导出可以选择只导出一级科目需求",
                   "dev16@vendor.example",
                   "2019-09-27");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_PORT_DAS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "组合类别")
            .build(UpdateType.REQUEST,
                   "75874",
                   "第一批：专户资产-【客户I】基金1对多专户导出增加标识需求20100608",
                   "dev16@vendor.example",
                   "2019-10-24");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINAREPORT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "报表类型")
            .build(UpdateType.REQUEST,
                   "77865",
                   "XXXX资管外包运营，代客平台对接估值系统",
                   "dev15@vendor.example",
                   "2019-11-23");
        // By its comment, this flag is 0 for no and 1 for yes. The default 0 makes existing rows
        // "no", although NUMBER(2,0) accepts any whole number from -99 to 99.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("N_HALFYEAR_YEAR_END_MUSTEXP",
                                                                OraColumnTypeNeedPrecision.NUMBER,
                                                                2,
                                                                0,
                                                                true,
                                                                "0",
                                                                "半年末和年末必导出数据 , 0：否 1：是")
            .build(UpdateType.REQUEST,
                   "81992",
                   "客户G-NAV导出接口要支持每半年和每年底导出",
                   "dev15@vendor.example",
                   "2020-01-10");
        // Two-character text flag with the quoted default '0', so existing rows read as '0' after
        // the alter.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_KM_CODE_NOTPOINT",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                2,
                                                                true,
                                                                "'0'",
                                                                "科目纯数字")
            .build(UpdateType.REQUEST,
                   "83761",
                   "STORY83761客户J--关于估值报表和余额报表EXCE导出格式导出的需求 ",
                   "dev17@vendor.example",
                   "2020-01-09");
        // Text of up to 500 characters, nullable, with no default text.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_BASE_CLS_DAY_SETT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "基准日导出频率")
            .build(UpdateType.REQUEST, "83214", "客户G-非QD产品导出接口也要实现区分开放日非开放日", "dev15@vendor.example", "2020-01-15");
        // C_DC_CODES and C_CA_CODES (next alter) are added as two separate builds under the same
        // identifying strings. Each holds a list of up to 4000 characters.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_DC_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "交易币种")
            .build(UpdateType.REQUEST, "80454", "定时导出头寸表", "dev04@vendor.example", "2020-02-08");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT").addColumn("C_CA_CODES",
                                                                OraColunmnTypeOnlyLength.VARCHAR2,
                                                                4000,
                                                                true,
                                                                "",
                                                                "交易账户")
            .build(UpdateType.REQUEST, "80454", "定时导出头寸表", "dev04@vendor.example", "2020-02-08");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_REFERENCE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "赎空分级参照级别")
            .build(UpdateType.REQUEST,
                   "83649",
                   "分级产品赎空级别导出按A级别单位净值和累计单位净值导出",
                   "dev18@vendor.example",
                   "2020-03-12");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_EXP_KMLEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "科目导出级别")
            .build(UpdateType.REQUEST, "78208", "【客户C】余额导出接口需要导出年初至今的数据", "dev15@vendor.example", "2020-03-30");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_KM_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导出科目级别")
            .build(UpdateType.REQUEST,
                   "77483",
                   "报表导出可以选择只导出一级科目需求",
                   "dev16@vendor.example",
                   "2019-09-27");
        // C_FINANCE_PROCEEDS and C_FINANCE_SOURCE (next alter) share identifying strings but are
        // built separately. Each is a 50-character nullable column.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINANCE_PROCEEDS", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "受托资金投资收益表数据来源")
            .build(UpdateType.REQUEST,
                   "89433",
                   "债权计划受托资金来源与运用表、受托资金投资收益表、持有人份额表导出需在一个EXCEL文件",
                   "dev15@vendor.example",
                   "2020-05-25");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_FINANCE_SOURCE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "受托资金来源与运用表数据来源")
            .build(UpdateType.REQUEST,
                   "89433",
                   "债权计划受托资金来源与运用表、受托资金投资收益表、持有人份额表导出需在一个EXCEL文件",
                   "dev15@vendor.example",
                   "2020-05-25");
        // C_TC_MODEL and C_IS_TC_HOLIDAY (next alter) are a pair added under the same tag in
        // separate builds.
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_TC_MODEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "头寸模式")
            .build(UpdateType.REQUEST,
                   "91146",
                   "【客户K】日常做账-报表导出需求实现可以配置头寸预测",
                   "dev15@vendor.example",
                   "2020-07-17");
        colBuilder.alterTable("T_R_TREP_DEF_IF_PORT")
            .addColumn("C_IS_TC_HOLIDAY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "剔除节假日")
            .build(UpdateType.REQUEST,
                   "91146",
                   "【客户K】日常做账-报表导出需求实现可以配置头寸预测",
                   "dev15@vendor.example",
                   "2020-07-17");
    }

	
	
	/**
	 * N_COL and N_ROW are NUMBER(4,0), whole numbers of at most four digits, so a tag position can
	 * go up to 9999.
	 */
	private void buildT_R_TREP_DEF_SCHEMA() throws Exception {
		tableBuilder.createTable("T_R_TREP_DEF_SCHEMA", "导出接口概要表").setModuleCode("FAST_DI_EXP")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_REP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "报表代码")
				.addColumn("C_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "标签")
				.addColumn("N_COL", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "标签所在列号")				
				.addColumn("N_ROW", OraColumnTypeNeedPrecision.NUMBER, 4, 0, false, "", "标签所在行号")
				.addPrimaryConstraint("PK_R_TREP_DEF_SCHEMA","C_IDEN")
				.build(UpdateType.REQUEST, "000001", "新建", "author1@vendor.example", "2017-05-05");
	}
	
	/**
	 * C_UPDATE_BY and C_UPDATE_TIME are NOT NULL with a blank default, so inserts may leave them
	 * out.
	 */
	private void buildT_R_CUSTOM_INTE() throws Exception {
		tableBuilder.createTable("T_R_CUSTOM_INTE", "接口自定义名称").setModuleCode("FAST_DI_EXP")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
					.addColumn("C_INTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "接口代码")
					.addColumn("C_INTE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "接口类型  :导入接口【ImpCfg】，导出接口【ExpCfg】")
					.addColumn("C_INTE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "接口名称")
					.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新人")
					.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "更新时间")
					.addPrimaryConstraint("PK_R_CUSTOM_INTE","C_IDEN")
					.build(UpdateType.REQUEST, "000001", "新建", "author2@vendor.example", "2018-05-31");
	}
	
	/**
	 * N_RECOUNT is NUMBER(3,0), so it holds at most 999 retries; N_DELAY is NUMBER(6,0), at most
	 * 999999. The default 'BaseFaxPolicy' has 13 characters and fits the 30-character column.
	 */
	private void buildT_S_FAX_POLICY_BASE() throws Exception {
		tableBuilder.createTable("T_S_FAX_POLICY_BASE", "传真策略基础表").setModuleCode("FAX")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "功能代码")
				.addColumn("C_FAX_NUM", OraColunmnTypeOnlyLength.VARCHAR2, 100,false, "", "传真号")
				.addColumn("C_FAX_NUM_EXT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "传真分机号")
				.addColumn("C_PHONE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "电话号")
				.addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "邮箱地址")
				.addColumn("N_RECOUNT", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "0", "失败重复次数")
				.addColumn("N_DELAY", OraColumnTypeNeedPrecision.NUMBER, 6, 0, true, "0", "失败重复时延")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更吓人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
				.addColumn("C_FAX_PRI", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "传真优先级")
				.addColumn("C_OUT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "外部ID")
				.addColumn("C_CLASS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'BaseFaxPolicy' ", "传真策略实现类")
				.addPrimaryConstraint("PK_S_FAX_POLICY_BASE","C_IDEN")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Rows hold key-value pairs. The table has no primary key and no declared foreign key, so
	 * C_IDEN_RELA ties a row to a fax policy only by convention, and duplicate (C_IDEN_RELA,
	 * C_FIELD_CODE) pairs are not rejected.
	 */
	private void buildT_S_FAX_POLICY_EXT() throws Exception {
		tableBuilder.createTable("T_S_FAX_POLICY_EXT", "传真策略扩展表").setModuleCode("FAX")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 传真策略ID")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
				.addColumn("C_FIELD_VALUE",OraColunmnTypeOnlyLength.VARCHAR2,4000, true, "", "属性值")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * C_SERVER_CODE carries a unique index and defaults to a single blank, so only one row can
	 * rely on that default.
	 */
	private void buildT_S_FAX_SERVER_BASE() throws Exception {
		tableBuilder.createTable("T_S_FAX_SERVER_BASE", "传真服务器基础表").setModuleCode("FAX")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "传真服务器代码")
				.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "传真服务器名称")
				.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真服务器类型")
				.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'DISB' ", "启用状态")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "修改时间")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "0 ", "审核状态")
				.addPrimaryConstraint("PK_S_FAX_SERVER_BASE", "C_IDEN")
				.createUniqueIndex("IDX_S_FAX_SERVER_BASE", "C_SERVER_CODE")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Same key-value layout as the policy extension table, keyed to a fax server instead.
	 */
	private void buildT_S_FAX_SERVER_EXT() throws Exception{
		tableBuilder.createTable("T_S_FAX_SERVER_EXT", "传真服务器扩展表").setModuleCode("FAX")
				.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "外键 传真服务器ID")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "属性代码")
				.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "属性值")
				.build(UpdateType.REQUEST, "40718", "新建", "author1@vendor.example", "2017-05-07");
	}
	
	/**
	 * Builds the table, then applies two alterations in order. Each alterTable step expects the
	 * columns from the steps before it, so a later change belongs in a further step at the end.
	 * The first alteration widens C_VIRTUAL_PATH from 200 to 400 characters, narrows N_CHECK_STATE
	 * from 12 digits to 2, and gives C_DEFAULT the default '0'.
	 */
	private void buildT_S_RESOURCE() throws Exception{
		// The unique index on (C_VIRTUAL_CODE_P, C_NAME) enforces the rule that names are unique
		// under one parent. C_VIRTUAL_CODE is unique on its own. N_ORDER and N_CHECK_STATE are
		// declared as NUMBER with a length only, not with precision and scale.
		tableBuilder.createTable("T_S_RESOURCE","资源管理器").setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
				.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "资源代码")
				.addColumn("C_VIRTUAL_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "上级资源代码，无上级代码为root，标识是根目录")
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "资源(目录/文件)名称，同一个父节点下名称不能重复")				
				.addColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "是否默认：1-是，0-否，当为根目录时该字段可以为1，但只能有一个为默认，非根目录为0，默认为0")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "节点类型：DIR-目录，FILE-文件")				
				.addColumn("C_LEAF", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "是否叶子节点：1-是，0-否，暂未使用")
				.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 12, false, "0", "排序号，同一个上级代码下从0开始")
				.addColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "虚拟路径，从/开始拼装而成，如/uco/，资源为目录类型时，该字段为目录全路径，资源为文件类型时，该字段加上名称为文件全路径")
				.addColumn("C_PHYSICAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "物理路径，只对文件有值，上传时由框架进行赋值(物理路径使用时间进行分目录处理)，修改文件类型的资源时，物理路径不可修改")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 12, false, "1", "审核状态：1-已审核，0-未审核，默认为1")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "制作人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
				.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易市场代码")
				.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "交易方式代码")
				.addPrimaryConstraint("PK_T_S_RESOURCE", "C_IDEN")
				.createIndex("IDX_T_S_RESOURCE_3", "C_VIRTUAL_CODE_P")
				.createIndex("IDX_T_S_RESOURCE_4", "C_VIRTUAL_PATH")
				.createUniqueIndex("IDX_T_S_RESOURCE_2", "C_VIRTUAL_CODE_P, C_NAME")
				.createUniqueIndex("IDX_T_S_RESOURCE_1", "C_VIRTUAL_CODE")
				.build(UpdateType.REQUEST, "47072", "新建", "author3@vendor.example", "2017-07-19");
		
		// Attachment metadata columns for file resources
		colBuilder.alterTable("T_S_RESOURCE")
				.addColumn("C_LOCAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 400, true, "", "本地路径，只对文件有值")
				.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档类型代码，只对文件有值")
				.addColumn("C_BUSINESS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档业务类型，只对文件有值")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据的模块代码，只对文件有值")
				.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据的组合代码，只对文件有值")
				.addColumn("C_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档所属数据ID，只对文件有值")
				.addColumn("C_DATA_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文档所属数据的业务时间，只对文件有值")
				.modifyColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "'0'")
				.modifyColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "")
				.modifyColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1")
				.build(UpdateType.REQUEST, "47072", "客户甲-附件管理", "author4@vendor.example", "2018-06-22");
		
		// GridFS object id column for file resources
		colBuilder.alterTable("T_S_RESOURCE")
				.addColumn("C_GRIDFS_OBJECT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件对象ID，只对文件有值，上传时由MongoDB的GridFS进行赋值，使用GridFS进行存储时，物理路径字段为空")
				.build(UpdateType.REQUEST, "34107", "文档管理组件", "author4@vendor.example", "2018-07-02");
	}
	
	/**
	 * Resource log table. C_UPDATE_TIME is VARCHAR2 here, so the index orders times as text rather
	 * than as dates.
	 */
	private void buildT_S_RESOURCE_LOG()
			throws Exception
	{
		// Index column lists are passed as one comma-separated string, and each name in it must
		// match a column added above.
		this.tableBuilder
		.createTable("T_S_RESOURCE_LOG", "资源管理器日志表")
		.setModuleCode("FAST_SYSTEMMANAGER")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "资源代码")
		.addColumn("C_UPDATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "", "操作类型 A:新增，U:更新，D:删除")
		.addColumn("C_UPDATE_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, false, "", "操作描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "操作时间")

		.addPrimaryConstraint("PK_T_S_RESOURCE_LOG", "C_IDEN")
		.createIndex("IDX_T_S_RESOURCE_LOG_1", "C_VIRTUAL_CODE, C_UPDATE_BY, C_UPDATE_TIME")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.a@vendor.example", "2017-07-19");	
	}
	
	/**
	 * Document type table. C_DOCUMENT_TYPE_CODE is unique on its own, but the second unique index
	 * makes names unique only per parent code, so two parents may each hold a child with the same
	 * name.
	 */
	private void buildT_S_DOCUMENT_TYPE()
			throws Exception
	{
		// C_DOCUMENT_TYPE_CODE_P is the only nullable key column among the unique indexes here.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_TYPE", "文档类型")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "文档类型代码，唯一")
		.addColumn("C_DOCUMENT_TYPE_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "父文档类型代码")
		.addColumn("C_DOCUMENT_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "文档类型名称，唯一")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "描述")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "审核状态，1:已审核，0:未审核，默认为1")

		.addPrimaryConstraint("PK_T_S_DOCUMENT_TYPE", "C_IDEN")
		.createUniqueIndex("IDX_T_S_DOCUMENT_TYPE_1", "C_DOCUMENT_TYPE_CODE")
		.createUniqueIndex("IDX_T_S_DOCUMENT_TYPE_2", "C_DOCUMENT_TYPE_CODE_P, C_DOCUMENT_TYPE_NAME")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Document configuration table, holding module-level rows and document-type-level rows under
	 * them through C_IDEN_P.
	 */
	private void buildT_S_DOCUMENT_CONFIG()
			throws Exception
	{
		// The C_IDEN_P default keeps its single quotes inside the Java string, so it reaches the
		// builder as a quoted text literal. The numeric defaults elsewhere in this class are
		// passed bare.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_CONFIG", "文档设置")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_IDEN_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "'[root]'", "父ID，模块级时为[root]，文档类型级时为所属模块文档设置的ID")
		.addColumn("C_CONFIG_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "", "设置级别：0-模块级，1-文档类型级，" +
				"模块级设置包含业务类型和虚拟目录，文档类型级设置包含命名前缀、校验类型、校验规则和虚拟目录")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "功能模块代码")
		.addColumn("C_DOCUMENT_TYPE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "文档类型代码")
		.addColumn("C_VIRTUAL_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "虚拟目录，优先使用文档类型级的虚拟目录，如未设置，则使用该文档类型所属模块的虚拟目录")
		.addColumn("C_BUSINESS_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "业务类型")
		.addColumn("C_NAME_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "命名前缀")
		.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "校验类型：0-文件个数，1-动态规则")
		.addColumn("C_CHECK_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "校验规则")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 600, true, "", "描述")
		.addColumn("C_DEFAULT_CONFIG", OraColunmnTypeOnlyLength.VARCHAR2, 5, true, "", "是否为默认设置：true-默认，false-普通，" +
				"默认设置表示未配置投资组合的设置，每个功能模块只能有一个默认设置")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "制作时间")
		.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
		.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
		.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "审核状态，1:已审核，0:未审核，默认为1")
		.addColumn("C_FILE_REPEAT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "文档重命名规则")
		.addColumn("C_MKT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","交易市场代码")
		.addColumn("C_DT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "","交易方式代码")

		.addPrimaryConstraint("PK_T_S_DOCUMENT_CONFIG", "C_IDEN")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_1", "C_FUN_CODE")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_2", "C_FUN_CODE, C_DOCUMENT_TYPE_CODE")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_3", "C_IDEN_P, C_DOCUMENT_TYPE_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Extension rows for a document configuration. There is no primary key, so the schema itself
	 * never rejects duplicate rows.
	 */
	private void buildT_S_DOCUMENT_CONFIG_EXT()
			throws Exception
	{
		// Rows are tied to their configuration only by C_RELATION_ID and C_RELATION_CODE; both are
		// indexed for those lookups. A LIST value is split into several rows, and each piece must
		// fit in 50 characters.
		this.tableBuilder
		.createTable("T_S_DOCUMENT_CONFIG_EXT", "文档设置扩展表")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_RELATION_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "关联文档设置表的主键")
		.addColumn("C_RELATION_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "关联文档设置表的功能模块代码")
		.addColumn("C_FIELD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "扩展字段类型，STRING:String，LIST:List<String>")
		.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "扩展字段的名，如PORT_LIST")
		.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "扩展字段的值，LIST类型时会拆分成多个值")

		.createIndex("IDX_T_S_DOCUMENT_CONFIG_EXT_1", "C_RELATION_ID")
		.createIndex("IDX_T_S_DOCUMENT_CONFIG_EXT_2", "C_RELATION_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Dynamic check rules, one row per service per function module, looked up by C_FUN_CODE.
	 */
	private void buildT_S_DOC_DYNAMIC_CHECK_RULE()
			throws Exception
	{
		// Unlike the other tables, this index name carries no numeric suffix.
		this.tableBuilder
		.createTable("T_S_DOC_DYNAMIC_CHECK_RULE", "文档动态校验规则表")
		.setModuleCode("FAST_DOCUMENT")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
		.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "所属功能模块代码")
		.addColumn("C_SERVICE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "动态检测规则服务ID，对应ServiceMap.xml中class的id")
		.addColumn("C_SERVICE", OraColunmnTypeOnlyLength.VARCHAR2, 400, false, "", "动态检测规则服务，对应ServiceMap.xml中class的interface")
		.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "动态规则描述")
		.addColumn("C_DEFAULT", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "是否默认，默认的SERVICE需实现根据funCode获取所有dataId的接口")

		.addPrimaryConstraint("PK_T_S_DOC_DYNAMIC_CHECK_RULE", "C_IDEN")
		.createIndex("IDX_T_S_DOC_DYNAMIC_CHECK_RULE", "C_FUN_CODE")
		
		.build(UpdateType.REQUEST, "47072", "新建", "developer.b@vendor.example", "2018-06-22");	
	}
	
	/**
	 * Items of a custom deployment group.
	 */
	private void buildT_S_DEPLOY_ITEM()
			throws Exception
	{
		// The unique index on C_CODE allows each code only once across the table, so an item can
		// belong to at most one group. The (C_CODE, C_GROUP_CODE) index therefore never holds two
		// rows with the same code. N_ORDER uses the precision overload with precision 3 and scale
		// 0, which allows whole numbers from -999 to 999, and it defaults to 1.
		this.tableBuilder
		.createTable("T_S_DEPLOY_ITEM", "自定义分组(组内子项表)")
		.setModuleCode("RUNTIME")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
		.addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "本地元数据CODE")
		.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "本地元数据NAME")
		.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务类型")
		.addColumn("C_TYPE_RIGHT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务权限类型(权限注册)")
		.addColumn("C_DATA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "部署元数据ID")
		.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "部署元数据的CODE")
		.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "部署元数据的NAME")
		.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "元数据状态 0 未部署 1 已部署")
		.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "组编码")
		.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
		.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "更新时间")
		.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "创建时间")
		.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "排序号")

		.addPrimaryConstraint("PK_T_S_DEPLOY_ITEM", "C_IDEN")
		.createIndex("IDX_T_S_DEPLOY_ITEM_GROUP", "C_CODE, C_GROUP_CODE")
		.createUniqueIndex("IDX_T_S_DEPLOY_ITEM_CODE", "C_CODE")
		
		.build(UpdateType.REQUEST, "40718", "新建", "developer.c@vendor.example", "2017-09-12");	
	}
	
	/**
	 * Authority organisation table. Its columns are named in lower case, unlike the other tables
	 * in this class.
	 */
	private void buildT_S_AUTH_ORG()
			throws Exception
	{		
		// c_auth_org_code is limited to 20 characters, but c_auth_org_code_p allows 100 and
		// defaults to "0".
		tableBuilder
		.createTable("T_S_AUTH_ORG", "权限组织机构表")
		.setModuleCode("FAST_AUTHORG")
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
		.addColumn("c_auth_org_code", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "权限机构编码")
		.addColumn("c_auth_org_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "权限机构名称")
		.addColumn("c_auth_org_code_p", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "0", "上级机构")
		.addColumn("c_desc", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
		.addColumn("n_check_state", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
		.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
		.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
		.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
		.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "创建时间")

		.addPrimaryConstraint("PK_S_AUTH_ORG", "C_IDEN")
		.createUniqueIndex("IDX_S_AUTH_ORG", "c_auth_org_code")
		
		.build(UpdateType.REQUEST, "46436", "新建", "developer.d@vendor.example", "2017-10-26");
	}



	private void buildT_S_DEPLOY_GROUP() throws Exception {
		// C_GROUP_CODE has a unique index, so group codes must not repeat. N_ORDER is NUMBER(3,0),
		// which holds whole numbers up to 999, with a default of 1. C_CREATE_BY is the only column
		// whose flag is set to true.
		tableBuilder.createTable("T_S_DEPLOY_GROUP", "自定义分组 (组表)")
		.setModuleCode("RUNTIME")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "物理ID")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "业务类型")
				.addColumn("C_TYPE_RIGHT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "",
						"业务权限类型(权限注册)")
				.addColumn("C_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "编码(唯一索引)")
				.addColumn("C_GROUP_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "父级别编码")
				.addColumn("C_GROUP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "组名称")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "更新时间")
				.addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "创建人")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "创建时间")
				.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, false, "1", "排序号")
				.addPrimaryConstraint("PK_T_S_DEPLOY_GROUP", "C_IDEN")
				.createUniqueIndex("IDX_T_S_DEPLOY_GROUP", "C_GROUP_CODE")
				.build(UpdateType.REQUEST, "40718", "新建",
						"dev.one@vendor.example", "2017-09-12");
	}

	private void buildT_S_MSG_TYPE() throws Exception {
		// The primary key is C_MSG_TYPE, not C_IDEN, so each message type code can appear only
		// once. The right and subscription tables refer to it by a C_MSG_TYPE of the same
		// VARCHAR2(30) length.
		tableBuilder.createTable("T_S_MSG_TYPE", "消息类型表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_MSG_TYPE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "消息类型名称")
                .addColumn("N_IS_SEND", OraColunmnTypeOnlyLength.NUMBER, 1, false, "1", "是否发送，0-不发送，1-发送")
                .addColumn("N_IS_SAVE", OraColunmnTypeOnlyLength.NUMBER, 1, false, "1", "是否存储，0-不存储，1-存储")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .addPrimaryConstraint("PK_T_S_MSG_TYPE", "C_MSG_TYPE")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");

        // This change runs after the create in the same method, so the table already exists when
        // the column is added. It is recorded with its own build call and request tag, separate
        // from the table creation.
        colBuilder.alterTable("T_S_MSG_TYPE")
                .addColumn("N_MSG_TYPE_LEVEL", OraColumnTypeNoLength.NUMBER, false, "0", "消息级别")
                .build(UpdateType.REQUEST, "43125", "系统提醒功能", "dev.two@vendor.example", "2017-10-13");
	}

	private void buildT_S_MSG_RIGHT() throws Exception {
		// No primary key or index is declared here. C_SEND_TYPE is one character long, which fits
		// the P/U codes in its description.
		tableBuilder.createTable("T_S_MSG_RIGHT", "用户岗位发送表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_SEND_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "", "发送类型，P-岗位;U-用户")
                .addColumn("C_SEND_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "发送值")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");
	}

	private void buildT_S_MSG_SUBSCRIPT() throws Exception {
		// No primary key or index is declared. C_USER_CODE is limited to 20 characters, the same
		// as C_SEND_VALUE in the right table.
		tableBuilder.createTable("T_S_MSG_SUBSCRIPT", "用户订阅表").setModuleCode("FAST_MESSAGE")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "序列id")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "用户代码")
                .addColumn("C_MSG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "消息类型")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "创建人")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "更新时间")
                .build(UpdateType.REQUEST, "46236", "新建", "dev.two@vendor.example", "2017-09-20");
	}

	private void buildT_S_WHITENAME() throws Exception {
		// This table name and its column names are written in lower case, and the table declares
		// no primary key or index.
		tableBuilder.createTable("t_s_whitename", "白名单管理表").setModuleCode("FAST_WHITE")
			.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动ID")
			.addColumn("c_ip", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "ip地址")
			.addColumn("c_sys_id", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用ID")
			.addColumn("c_sys_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "应用名称")
			.addColumn("c_mac", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "物理地址")
			.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
			.build(UpdateType.REQUEST,"000001","新建","dev.three@vendor.example","2017-10-19");
	}
	
	private void buildT_S_CONN_DOCTOR() throws Exception {
		// The unique index spans two columns given as one comma-separated string, so an app code
		// can have only one row per test type. c_cycle is NUMBER(12,0), whole minutes, and
		// defaults to 1.
		tableBuilder.createTable("T_S_CONN_DOCTOR", "监测连接信息表")
			.setModuleCode("FAST_CONN_DOCTOR")
			.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "唯一序列号")
			.addColumn("c_app_code", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "app编码") 
			.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 40, true, "", "测试类型")
			.addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "测试名称")
			.addColumn("c_clazz", OraColunmnTypeOnlyLength.VARCHAR2, 256, true, "", "测试实现类")
			.addColumn("c_cycle", OraColumnTypeNeedPrecision.NUMBER, 12, 0, true, "1", "测试周期（分钟）")
			.addColumn("n_enable", OraColumnTypeNeedPrecision.NUMBER, 1, 0, true, "0", "1：启用，0：不启用")
			.addPrimaryConstraint("PK_S_CONN_DOCTOR", "C_IDEN")
			.createUniqueIndex("IDX_T_S_CONN_DOCTOR_001", "C_TYPE, C_APP_CODE")
			.build(UpdateType.REQUEST,"000001","新建","dev.three@vendor.example","2017-10-19");
	}
	
		private void buildT_S_LINK_MAN() throws Exception {
			// Here the primary key is declared right after C_IDEN, before the remaining columns
			// are added to the chain.
			tableBuilder.createTable("T_S_LINK_MAN",
					"联系人表")
					.setModuleCode("FAST_SYSTEMMANAGER")
					.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
						"物理ID")
					.addPrimaryConstraint("PK_S_LINK_MAN", "C_IDEN")
					
					.addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",
							"联系人编码")
					.addColumn("c_create", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
							"创建人")
					.addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "",
							"联系人名称")
					.addColumn("c_no", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "",
							"联系人号码")
					.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
							"联系人类型")
					.build(UpdateType.REQUEST, "40719", "新建",
							"dev.three@vendor.example", "2017-11-20");
		}
		
	private void buildT_T_AUTO_PROCESS_TRIGGER() throws Exception {
		// C_TRIGGER_TYPE's default carries its own quotes as a character literal, while numeric
		// defaults like "1" and the "sysdate" default are written bare.
		tableBuilder.createTable("T_T_AUTO_PROCESS_TRIGGER", "流程自动化触发器表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程模板代码")
				.addColumn("C_TRIGGER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'T'", "触发类型：定时-T，事件-E，机器人-R")
				.addColumn("C_SCHEDULE_RULE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "触发规则")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_TRIGGER", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_FILE() throws Exception {
		// Six separate single-column indexes are created, one each on process code, date, file
		// name, interface, task instance and task id. N_TYPE holds 0, 1 or 2, with 0 as the
		// default.
		tableBuilder.createTable("T_T_AUTO_FILE", "流程自动化接收机器人反馈文件表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务id")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				.addColumn("C_FILENAME", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "", "文件名")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口代码")
				.addColumn("N_IS_MATCH", OraColunmnTypeOnlyLength.NUMBER, 3, true, "", "是否匹配")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "sysdate", "更新日期")
				.addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "扫描时间")
				.addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "操作类型，0-新增，1-修改，2-删除")
				.addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口分组")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "实例id")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_FILE", "C_IDEN")
				.createIndex("IDX_FILE_1", "c_process_code")
				.createIndex("IDX_FILE_2", "d_date")
				.createIndex("IDX_FILE_3", "c_filename")
				.createIndex("IDX_FILE_4", "C_INTERFACE")
				.createIndex("IDX_FILE_5", "c_task_instance_id")
				.createIndex("IDX_FILE_6", "c_task_id")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_MATCH_INTERFACE() throws Exception {
		// C_MATCH_TYPE and C_TYPE are VARCHAR2(2), so their defaults are quoted literals ('1',
		// 'I'). The numeric N_COMPLETE_FLAG default "0" is written bare.
		tableBuilder.createTable("T_T_AUTO_MATCH_INTERFACE", "流程自动化接口匹配表")
				.setModuleCode("FAST_TASK").addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务id")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				.addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "所属接口")
				.addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "接口所属分组")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
				.addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "sysdate", "更新日期")
				.addColumn("D_BIZ_DATA", OraColumnTypeNoLength.DATE, true, "sysdate", "业务日期")
				.addColumn("C_MATCH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "'1'", "匹配类型 1 自动匹配 2定时到点匹配  ")
				.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 2, false, "'I'", "接口所属类型，I-数据导入，C-业务主流程任务")
				.addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "接口匹配组合，清算使用")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "实例id")				
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")
				.addColumn("N_COMPLETE_FLAG", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否完成匹配 0完全匹配 1部分匹配")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_MATCH_INTERFACE", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.two@vendor.example", "2018-02-06");
	}


	/**
	 * Creates the table that links files to matched interfaces. The link to T_T_AUTO_FILE is
	 * described only in the column text, and no foreign key is declared here.
	 */
	private void buildT_T_AUTO_FILE_RE_INTERFACE() throws Exception {

		tableBuilder.createTable("T_T_AUTO_FILE_RE_INTERFACE", "流程自动化文件-接口匹配表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_FILE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "", "文件id-T_T_AUTO_FILE中主键")
				.addColumn("C_INTERFACE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "匹配接口id--T_T_AUTO_MATCH_INTERFACE主键")
				.addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "关键字")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_FILE_RE_INTERFACE", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "新建", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the per-instance interface handling table. Its N_IS_HANDLE column defaults to 0.
	 */
	private void buildT_T_AUTO_INSTANCE_INTERFACE() throws Exception {

		tableBuilder
				.createTable("T_T_AUTO_INSTANCE_INTERFACE", "流程自动化接口处理表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INTERFACE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "方案配置中task标识，应对同一方案多个相同任务的情况")

				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "实例id")
				.addColumn("N_IS_HANDLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "接口是否处理 0 已经处理  1 没处理")

				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "任务实例ID")
				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结束时间")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_INSTANCE_INTERFACE", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	private void buildT_T_AUTO_ROUTE_DICT() throws Exception {

		tableBuilder.createTable("T_T_AUTO_ROUTE_DICT", "流程自动化路由字典表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "物理ID")
				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据字典代码")
				.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "数据字典项名称")
				.addColumn("C_DATA_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "数据字典项代码")

				.noRecycle()

				.addPrimaryConstraint("PK_T_AUTO_ROUTE_DICT", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the process instance table. Its first three indexes are declared inside the create
	 * chain, while later indexes go through indexBuilder. Index columns are given as one
	 * comma-separated string, and the order in that string is the index key order.
	 */
	private void buildT_T_PROCESS_INSTANCE() throws Exception {

		// Defaults are passed as SQL text, so string defaults carry their own quotes, for example
		// "' '" for a single space. Numeric defaults such as "0" are unquoted.
		tableBuilder
				.createTable("T_T_PROCESS_INSTANCE", "流程自动化实例表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")

				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "流程实例id")
				.addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态COMPLETED/EXECUTEING")
				.addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果 SUCCESS/FAILED/WORN")

				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")

				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户代码")

				.addColumn("C_EXECUTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "执行id，唯一")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "备注")
				.addColumn("C_BIZ_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务开始时间")
				.addColumn("C_BIZ_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "业务结束时间")
				.addColumn("C_EXEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "执行类型auto/manual")
				.addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '", "绑定数据")
				.addColumn("C_START_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "启动节点")
				.addColumn("C_EXEC_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务执行日期（计算偏移后）")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "执行批次号")

				.addColumn("N_BATCH_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, true, "", "批次实例数量")
				.addColumn("N_EXE_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, false, "'1'", "执行批次号")

				.addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "流程模板代码不带版本号")
				.addColumn("C_INPUT_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '",
						"执行开始时间-界面输入开始时间")
				.addColumn("C_INPUT_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '",
						"执行开始时间-界面输入结束时间")

				.addColumn("C_REL_SERVER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "实例关联机器")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INSTANCE", new String[] { "C_IDEN" })

				.createIndex("IDX_T_PROCESS_INSTANCE1",
						"C_BIZ_START_TIME,C_PROCESS_CODE_NOVERSION,C_BIND_DATA,C_START_TIME")
				.createIndex("IDX_INSTANCE_ID", "C_INSTANCE_ID")
				.createIndex("IDX_PROCESS_CODE_DATE", "C_PROCESS_CODE, C_BIZ_START_TIME")

				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");

		// Columns added after the initial create go through alterTable as separate changes, each
		// with its own change record. The later indexes name these columns, so the alters must
		// stay ahead of them.
		colBuilder.alterTable("T_T_PROCESS_INSTANCE").addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2,
				200, true, "", "流程实例名称")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
		colBuilder.alterTable("T_T_PROCESS_INSTANCE")
				.addColumn("C_PARENT_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级任务实例ID")
				.addColumn("C_PARENT_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "上级流程实例ID")
				.addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例ID")
				.build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的", "maintainer.two@vendor.example",
						"2019-04-22");

		// C_PARENT_TASK_INST_ID comes from the alter above. C_BIND_DATA and C_RESULT come from the
		// original create.
		indexBuilder.createIndex("IDX_PARENT_INST_ID").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_PARENT_TASK_INST_ID, C_BIND_DATA, C_RESULT")
				.build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的", "maintainer.two@vendor.example",
						"2019-04-22");

		colBuilder.alterTable("T_T_PROCESS_INSTANCE")
				.addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
				.build(UpdateType.REQUEST, "74426", " 【客户丙】多实例流程需要支持批量处理同一个任务",
						"maintainer.two@vendor.example", "2019-06-13");

		// Relies on C_MAIN_PROC_INST_ID, which is added by the second alter above.
		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE3").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_MAIN_PROC_INST_ID, C_INSTANCE_ID")
				.build(UpdateType.BUG, "314836", "【客户甲】业务驾驶仓组合流程部分加载缓慢", "maintainer.two@vendor.example",
						"2020-05-12");

		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE4").onTable("T_T_PROCESS_INSTANCE")
				.setColumns("C_PARENT_PROC_INST_ID")
				.build(UpdateType.BUG, "314836", " "+"BUG #315147::【客户甲】自动化跑账CPU占用过高", "maintainer.three@vendor.example", "2020-05-12");
		// Relies on C_FULL_PROC_CODE, which is added by the third alter above. Moving this index
		// ahead of that alter would target a column that does not yet exist.
		indexBuilder.createIndex("IDX_T_PROCESS_INSTANCE5").onTable("T_T_PROCESS_INSTANCE")
		.setColumns("C_FULL_PROC_CODE")
		.build(UpdateType.BUG, "335059", "【客户丁】自动化流程，当前任务显示异常，和当前流程状态不一致", "maintainer.two@vendor.example", "2020-09-17");

	}

	/**
	 * Creates the execution batch table, which holds only an id and a date.
	 */
	private void buildT_T_PROCESS_INST_BATCH() throws Exception {

		tableBuilder
				.createTable("T_T_PROCESS_INST_BATCH", "执行批次号表")
				.setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
				.addColumn("C_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "日期")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INST_BATCH", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.three@vendor.example", "2018-05-23");
	}

	private void buildT_T_PROCESS_INSTANCE_PARAM() throws Exception {

		tableBuilder.createTable("T_T_PROCESS_INSTANCE_PARAM", "流程自动化实例参数表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "实例id")
				.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
				.addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数值")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INSTANCE_PARAM", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");
	}

	/**
	 * Creates the table of data dimensions bound to an instance. Rows are tied to an instance only
	 * through C_INSTANCE_ID, with no constraint declared.
	 */
	private void buildT_T_PROCESS_INST_DIMENSION() throws Exception {

		tableBuilder.createTable("T_T_PROCESS_INST_DIMENSION", "流程自动化实例绑定数据表").setModuleCode("FAST_TASK")

				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "物理ID")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "实例id")

				.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "数据维度代码1-组合")
				.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "数据维度项代码")

				.noRecycle()

				.addPrimaryConstraint("PK_T_PROCESS_INST_DIMENSION", new String[] { "C_IDEN" }).

				build(UpdateType.REQUEST, "49725", "业务流程自动化", "maintainer.one@vendor.example", "2018-02-06");

	}




    /**
     * c_item_id_p holds the parent node id, taken from this same table's c_item_id. c_item_id is
     * VARCHAR2(30), the same width as T_T_PARAM_CONFIG.c_item_id, so one id fits both tables.
     */
    private void buildT_T_ITEM_AUTOMATIC() throws Exception {
        // Defaults are SQL text. String defaults carry their own quotes, as in 'N' and '[root]',
        // while numeric defaults such as 0 stay bare.
        this.tableBuilder.createTable("T_T_ITEM_AUTOMATIC", "流程自动化任务注册表").setModuleCode("FAST_TASK")
                .addColumn("c_item_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "注册任务id")
                .addColumn("c_item_id_p", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "父节点id")
                .addColumn("c_sys_id", OraColunmnTypeOnlyLength.VARCHAR2,100, false, "", "包id")
                .addColumn("c_item_name", OraColunmnTypeOnlyLength.VARCHAR2,100, false, "", "注册任务名称")
                .addColumn("c_class", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "任务实现类")
                .addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "自定义界面功能码，需在前台systemconfig配置")
                .addColumn("n_custom_window_flag", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "自定义界面标志，0-否，1-是")
                .addColumn("c_product_dimension", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "产品维度名称")
                .addColumn("c_product_code", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "'[root]'", "产品维度代码")
                .addColumn("c_appName", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "应用名称")
                .addColumn("c_task_type", OraColunmnTypeOnlyLength.VARCHAR2,1, false, "'N'", "任务类型，N-普通，I-数据导入，C-主流程校验任务")
                .addColumn("c_interface_code", OraColunmnTypeOnlyLength.VARCHAR2,100, true, "", "任务拆分使用参数")
                .noRecycle()
                .addPrimaryConstraint("PK_T_ITEM_AUTOMATIC", "c_item_id")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Parameters of a registered task, keyed by c_param_id. c_item_id refers to
     * T_T_ITEM_AUTOMATIC.c_item_id by value only, since no foreign key is declared here.
     */
    private void buildT_T_PARAM_CONFIG() throws Exception {
        this.tableBuilder.createTable("T_T_PARAM_CONFIG", "流程自动化任务参数表").setModuleCode("FAST_TASK")
                .addColumn("c_param_id",OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("c_item_id", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "注册任务id")
                .addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "参数代码")
                .addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数名称")
                .addColumn("c_param_group_code", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数分组代码")
                .addColumn("c_param_group_name", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "参数分组名称")
                .addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "'String'", "参数类型，String/Int/Date/CheckBox/SelectBox")
                .addColumn("n_param_type", OraColunmnTypeOnlyLength.NUMBER,1, true, "", "注册参数类型，0-自定义窗口，1-自定义参数，2-路由参数")
                .addColumn("c_implClass", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "动态参数实现类")
                .addColumn("n_is_must", OraColunmnTypeOnlyLength.NUMBER, 1, true, "0", "是否必输,0否1是")
                .addColumn("c_default", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "默认值")
                .addColumn("C_DEPAND_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "依赖的参数")
                .noRecycle()
                .addPrimaryConstraint("PK_T_PARAM_CONFIG", "c_param_id")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Process templates. The columns added after the create step are applied as separate
     * alterTable steps.
     */
    private void buildT_T_AUTO_PROCESS() throws Exception {
        // C_PROCESS_CODE is unique and also leads the composite index IDX_T_AUTO_PROCESS1. sysdate
        // is Oracle's current-date function, so D_UPDATE_TIME is stamped whenever an insert omits
        // it. N_LATERST_FLAG uses 0 for latest and 1 otherwise, the reverse of the 0-no, 1-yes
        // flags. n_sort_index is NUMBER(7), which holds up to 9999999, so the default of 1000000
        // fits. PORT_LEVEL's 32-character default fits within its width of 50.
        this.tableBuilder.createTable("T_T_AUTO_PROCESS", "流程自动化流程配置表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码带版本号")
                .addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程模板名称")
                .addColumn("C_HDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节假日代码")
                .addColumn("N_DAYS_OFFSET", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "业务执行日期偏移")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "操作用户代码")
                .addColumn("D_UPDATE_TIME", OraColumnTypeNoLength.DATE, false, "sysdate", "操作用户时间")
                .addColumn("N_START_TYPE", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "启动时创建实例个数，0-单实例，1-多实例")
                .addColumn("N_INSTANCE_TYPE", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "流程重启规则，0-可手动重启，1-不可手动重启")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2,30, true, "", "数据维度代码，0-无，1-组合")
                .addColumn("C_EXECUTE_USER", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "执行用户代码")
                .addColumn("C_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "", "方案代码")
                .addColumn("N_SCHEDULE_ENABLE", OraColunmnTypeOnlyLength.NUMBER,1, false, "0", "是否启用自动调度,0否1是")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2,20, true, "'0'", "部署状态，0-未部署，1-部署，D-删除")
                .addColumn("C_MSG_TRIGGER_FLAG", OraColunmnTypeOnlyLength.VARCHAR2,1, true, "'0'", "触发类型，0-不触发，1-定时触发，2-数据导入消息触发，3-机器人消息触发")
                .addColumn("C_DEAL_HDAY_BUSI", OraColunmnTypeOnlyLength.VARCHAR2,1, true, "'0'", "是否处理节假日业务，0否1是")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "''", "流程模板代码不带版本号")
                .addColumn("N_LATERST_FLAG", OraColunmnTypeOnlyLength.NUMBER,1, true, "0", "最新流程标识0是1否")
                .addColumn("C_MONITOR", OraColunmnTypeOnlyLength.VARCHAR2,500, true, "", "监控指标")
                .addColumn("C_OTDAY_CODE", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "", "补班日群")
                .addColumn("n_sort_index", OraColunmnTypeOnlyLength.NUMBER,7, true, "1000000", "排序索引")
                .addColumn("PORT_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2,50, true, "'PORT_LAYER|UNIT_LAYER|PLAN_LAYER'", "组合层级")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS", "C_IDEN")
                .createUniqueIndex("IDX_T_AUTO_PROCESS_CODE", "C_PROCESS_CODE")
                .createIndex("IDX_T_AUTO_PROCESS1", "C_PROCESS_CODE, C_PROCESS_CODE_NOVERSION, N_LATERST_FLAG")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");

        // These alterTable steps add columns to the table created above, so they must run after
        // its build.
        this.colBuilder.alterTable("T_T_AUTO_PROCESS").addColumn("C_PROCESS_GROUP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 150, true, "", "流程分组代码")
                .build(UpdateType.REQUEST, "56587", "流程单独管理", "dev.two@company.example", "2018-06-25");

        this.colBuilder.alterTable("T_T_AUTO_PROCESS")
                .addColumn("C_SUBPROC_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否子流程，0否1是")
                .build(UpdateType.REQUEST, "68629", "客户甲、客户乙：核算流程有一部分是共用的，期望把公用的流程提出来", "dev.one@company.example", "2019-04-25");
        // Here 0 means global parameters are inherited and 1 means they are not, and the column is
        // nullable. The same-named column in T_T_AUTO_PROCESS_TASK is NOT NULL.
        this.colBuilder.alterTable("T_T_AUTO_PROCESS")
                .addColumn("C_IS_SET_GLOAB_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'0'", "是否继承全局参数，0是1否")
                .build(UpdateType.REQUEST, "72896 ", "【自动化】邮件消息要支持定时发送", "dev.three@vendor.example", "2019-06-14");
    }

    /**
     * Per-process task settings. C_PROCESS_CODE keeps the 20-character width of
     * T_T_AUTO_PROCESS.C_PROCESS_CODE so that any template code fits.
     */
    private void buildT_T_AUTO_PROCESS_TASK() throws Exception {
        // Columns typed OraColumnTypeNoLength.NUMBER get no precision, unlike the NUMBER(1) flags
        // in the other tables. C_EXE_DATE_FROM and C_EXE_DATE_TO store their date-rule codes as
        // strings, with a default of '0'.
        this.tableBuilder.createTable("T_T_AUTO_PROCESS_TASK", "流程自动化任务配置表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "模板任务id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "模板任务代码")
                .addColumn("C_EXEC_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "执行用户")
                .addColumn("N_ITEM_AUDIT_FLAG", OraColumnTypeNoLength.NUMBER, true, "0", "用户审核标志，0否1是--废弃")
                .addColumn("C_POST_USER", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "审核用户")
                .addColumn("N_TASK_WATI_FLAG", OraColumnTypeNoLength.NUMBER, true, "0", "任务等待标志，0否1是--废弃")
                .addColumn("C_TASK_OVERTIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",
                        "任务等待超时时间")
                .addColumn("C_TASK_TAG", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "任务标签")
                .addColumn("C_MENU_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "任务对应模块")
                .addColumn("C_MONITOR_NODE_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "",
                        "任务是否监控点")
                .addColumn("C_EXE_DATE_TO", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "'0'",
                        "执行日期至，0-流程执行日，1-下个自然日，2-下个工作日，3下个工作日前一自然日，默认0")
                .addColumn("C_TASK_DETAIL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "",
                        "任务详情")
                .addColumn("C_TASK_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "任务名称")
                .addColumn("C_IS_SET_GLOAB_PARAM", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'", "是否设置全局参数")
                .addColumn("C_EXE_DATE_FROM", OraColunmnTypeOnlyLength.VARCHAR2, 3, true, "'0'", "执行日期自，0-当日，1-下个自然日，2-上个工作日次一自然日，默认0")
                .addColumn("N_MESSAGE_MATCH_TYPE", OraColumnTypeNoLength.NUMBER, true, "0", "消息匹配方式")
                .addColumn("N_EXE_DATE_FROM_OFFSET", OraColumnTypeNoLength.NUMBER, true, "0", "执行日期自偏移量")
                .addColumn("N_EXE_DATE_TO_OFFSET", OraColumnTypeNoLength.NUMBER, true, "0", "执行日期至偏移量")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS_TASK", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }

    /**
     * Users tied to a process template, linked through the C_PROCESS_CODE value. Only C_IDEN is
     * unique, so the same process and user pair may appear more than once.
     */
    private void buildT_T_AUTO_PROCESS_USER() throws Exception {
        this.tableBuilder.createTable("T_T_AUTO_PROCESS_USER",
                "流程自动化流程用户表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
                .addColumn("C_VIEW_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "",
                        "用户代码")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_PROCESS_USER", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev.one@vendor.example", "2018-02-06");
    }



	/** 流程变量表 */
	private void buildT_T_AUTO_PROCESS_VAR()throws Exception{
		// Defaults are passed as SQL literal text. String defaults carry their own quotes, as in
		// "'0'", while NUMBER defaults do not, and "" gives no literal.
		this.tableBuilder.createTable("T_T_AUTO_PROCESS_VAR","流程自动化流程变量表")
				.setModuleCode("FAST_TASK")
				// 数据库ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
				// 模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "流程模板代码")
				// 变量code
				.addColumn("C_VAR_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "","变量名称")
				// 连线ID
				.addColumn("C_LINE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "","引用的流程连线code")
				// 连线名称
				.addColumn("C_LINE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "引用的流程连线name")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_VAR","C_IDEN")
				.build(UpdateType.REQUEST, "67371", "【示例客户股衍项目】自动化估值日志优化 ", "author.a@vendor.example","2019-01-11");
	}
	/** 数据维度表 */
	private void buildT_T_AUTO_PROCESS_DIMENSION()throws Exception{
		// C_PROCESS_CODE is 20 wide here but 50 in the process variable table, so a process code
		// longer than 20 characters fits there but not here.
		this.tableBuilder.createTable("T_T_AUTO_PROCESS_DIMENSION","流程自动化流程数据维度表")
		.setModuleCode("FAST_TASK")
		// 数据库ID
		.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
		// 数据维度代码
		.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据维度代码")
		// 模板ID
		.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
		// 数据维度项代码
		.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "","数据维度项代码")
		.noRecycle()
		.addPrimaryConstraint("PK_T_AUTO_PROCESS_DIMENSION","C_IDEN")
		.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/** 任务参数配置表 */
	private void buildT_T_AUTO_TASK_CONFIG_PARAM() throws Exception {
		// C_PARAM_VALUE holds at most 2000 characters. By its column comment, larger values go in
		// C_PARAM_VALUE_CLOB.
		this.tableBuilder.createTable("T_T_AUTO_TASK_CONFIG_PARAM","流程自动化任务参数配置表")
				.setModuleCode("FAST_TASK")
				//数据库ID
				.addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2,32,false,"","id")
				//模板任务id
				.addColumn("C_TASK_ID",OraColunmnTypeOnlyLength.VARCHAR2,50,false,"","模板任务id")
				//模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				//任务参数代码
				.addColumn("C_PARAM_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,false,"","任务参数代码")
				//任务参数值
				.addColumn("C_PARAM_VALUE",OraColunmnTypeOnlyLength.VARCHAR2,2000,true,"","任务参数值")
				// 任务参数父节点值
				.addColumn("C_PARAM_VALUE_P",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","任务参数父节点值")
				// 任务参数额外信息
				.addColumn("C_EXT_INFO",OraColunmnTypeOnlyLength.VARCHAR2,100,true,"","任务参数额外信息")
				// 任务参数值（超大值）
				.addColumn("C_PARAM_VALUE_CLOB",OraColumnTypeNoLength.CLOB,true,"","任务参数值(超大值存储在这里)")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TASK_CONFIG_PARAM", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/** T_T_AUTO_TASK_CHECK */
	private void buildT_T_AUTO_TASK_CHECK() throws Exception {
		// C_CHECK_TYPE is one character wide, so check types can only be single-character codes.
		tableBuilder.createTable("T_T_AUTO_TASK_CHECK", "流程自动化任务校验规则配置表").setModuleCode("FAST_TASK")
				// 数据库ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
				//模板任务id
				.addColumn("C_TASK_ID",OraColunmnTypeOnlyLength.VARCHAR2,20,false,"","模板任务id")
				//模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程模板代码")
				//接口代码
				.addColumn("C_INTERFACE_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","接口代码")
				//分组代码
				.addColumn("C_GROUP_CODE",OraColunmnTypeOnlyLength.VARCHAR2,30,true,"","分组代码")
				// 检查类型，1-文件清单，2-文件数量
				.addColumn("C_CHECK_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "'1'", "检查类型，1-文件清单，2-文件数量")
				//检查规则
				.addColumn("C_CHECK_RULE",OraColunmnTypeOnlyLength.VARCHAR2,200,true,"","检查规则")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TASK_CHECK", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
	}

	/**
	 * Creates the table before the alterTable calls, so the added columns always land on a table
	 * that already exists.
	 */
	private void buildT_T_Task_EXE_RESULT() throws Exception {

		// The unique index allows one row per process instance, task instance and result code. A
		// second result with the same code for the same task instance is rejected, while a
		// different code, such as a warning after a success, is accepted.
		tableBuilder.createTable("T_T_Task_EXE_RESULT", "流程自动化任务任务执行结果表").setModuleCode("FAST_TASK")
				// 日志ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"", "id")
				// 流程模板实例 id
				.addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例id")
				// 任务实例id
				.addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"", "任务实例id")
				// 流程模板ID
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"", "流程模板代码")
				// 流程模板任务ID
				.addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"", "任务id")
				// 更新日期
				.addColumn("C_UPDATE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "'1990-01-01'",
						"更新日期")
				// 更新时间
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "'00:00:00'", "更新时间")
				// 结果状态码 000000-成功 100000 失败，200000 警告
				.addColumn("C_RESULT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 6, true, "'000000'",
						"结果状态码，000000成功，100000-失败，200000-警告")
				// 结果描述
				.addColumn("C_RESULT_MSG", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "结果简单描述")
				// 错误业务项
				.addColumn("C_ERROR_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "错误业务项")
				// 跳过标志，跳过时设值为SKIP_TASK
				.addColumn("C_SKIP_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 10, true, "", "跳过标志,跳过时设值为SKIP_TASK")
				.noRecycle()
				.addPrimaryConstraint("PK_T_Task_EXE_RESULT", "C_IDEN")
				.createUniqueIndex("IDX_PROC_ID_TASK_ID", "C_PROC_INST_ID, C_TASK_INST_ID, C_RESULT_CODE")
				.createIndex("IDX_INSTID_RESUCODE_SKIPFLAG", "C_PROC_INST_ID, C_RESULT_CODE, C_SKIP_FLAG")
				.createIndex("IDX_T_TASK_EXE_RESULT_1", "C_PROC_INST_ID, C_PROCESS_CODE, C_TASK_ID, C_RESULT_CODE")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.b@vendor.example","2018-02-06");
		//增加表字段
		colBuilder.alterTable("T_T_TASK_EXE_RESULT")
				.addColumn("C_TASK_FULL_PATH",OraColunmnTypeOnlyLength.VARCHAR2, 2000,true,"","任务全路径")
				.build(UpdateType.REQUEST, "80104", "按照时间节点未完成流程需要主动发邮件", "author.c@vendor.example", "2019-10-16");

		// This is a separate build call, so this column is added as its own step under the same
		// request number.
		colBuilder.alterTable("T_T_TASK_EXE_RESULT")
				.addColumn("C_MIAN_PROC_INST_ID",OraColunmnTypeOnlyLength.VARCHAR2, 200,true,"","任务主流程实例ID")
				.build(UpdateType.REQUEST, "80104", "按照时间节点未完成流程需要主动发邮件", "author.c@vendor.example", "2019-10-16");
	}

	private void buildT_T_AUTO_TODO() throws Exception {
		// A one-space default lets inserts that leave out these NOT NULL columns still succeed,
		// because Oracle treats an empty string as NULL.
		this.tableBuilder.createTable("T_T_AUTO_TODO","流程自动化--待办表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 待办名称
				.addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,false, "' '", "名称")
				// 描述
				.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 1000, false, "' '", "描述详情")
				// 开始时间
				.addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "开始时间")
				// 结束时间
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "完成时间")
				// 实例id
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "流程实例ID")
				// 任务实例id
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "任务实例ID")
				// 状态 0未处理 2运行中 Z 已完成
				.addColumn("C_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "状态 0未处理 2运行中 Z 已完成")
				// 自定义表单功能码，需在前台 SYSTEM CONFIG配置
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "' '", "自定义表单功能码，需在前台SYSTEMCONFIG配置")
				//菜单名称
				.addColumn("C_BELONG_MODULE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "菜单中文名")
				// 创建人
				.addColumn("C_CREATE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "' '", "创建人")
				// 处理人
				.addColumn("C_HANDLER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "处理人")
				// 类型 1 提示 2 处理
				.addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1", "类型（1 提示  2处理）")
				// 处理结果
				.addColumn("C_HANDLER_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "处理结果  1 通过 2通过")
				// 原因
				.addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "原因")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TODO", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-03-30");

		// C_HANDLER_RESULT 修改长度为50
		this.colBuilder.alterTable("T_T_AUTO_TODO")
				.modifyColumn("C_HANDLER_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 50,true, "")
				.build(UpdateType.REQUEST, "69695", "STORY #69695 示例客户：审批强制跳过的人无需“审批跳过”权限，只要与申请强制跳过不是同一人即可 ","author.b@vendor.example", "2019-04-01");
		this.colBuilder.alterTable("T_T_AUTO_TODO")
				.modifyColumn("C_HANDLER_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 1000,true, "")
				.build(UpdateType.REQUEST, "75716", "自动化优化：增加【流程助手】面板，整合用户任务、用户日历，审批任务进行批量操作", "author.c@vendor.example", "2020-02-25");
	}

	/**
	 * Creates T_T_AUTO_TODO_MEMBER. C_TODO_ID matches the 32-character C_IDEN of T_T_AUTO_TODO. No
	 * foreign key is declared, so the database does not check that the to-do exists.
	 * C_RECEIVE_TIME is NOT NULL with no default, so every insert must supply it.
	 */
	private void buildT_T_AUTO_MEMBER() throws Exception {
		this.tableBuilder.createTable("T_T_AUTO_TODO_MEMBER","流程自动化--待办表用户映射表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 待办id
				.addColumn("C_TODO_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "待办ID")
				// 岗位
				.addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "岗位代码")
				// 用户code
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "用户代码")
				// 接收时间
				.addColumn("C_RECEIVE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "接收时间")
				// 操作标志 0未处理 2运行中 Z 已完成
				.addColumn("C_OPER_FLAG", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "'0'", "操作标志 0未处理 2运行中 Z 已完成")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_TODO_MEMBER", "C_IDEN")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-03-30");
	}

	/** 全局参数项目表 */
	private void buildT_T_AUTO_GLOAB_PARAM() throws Exception{
		// The unique constraint is on C_PARAM_CODE alone. A code can therefore appear only once
		// across all N_PARAM_TYPE values, and a duplicate insert fails.
		this.tableBuilder.createTable("T_T_AUTO_GLOAB_PARAM","流程自动化--全局参数项目表").setModuleCode("FAST_TASK")
				// id
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
				// 参数类型
				.addColumn("N_PARAM_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "参数类型  0 失败处理 1消息策略 2耗时设置 3 缺省权限")
				// 参数代码
				.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "参数代码")
				// 参数名称
				.addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' '", "参数名称")
				//适用范围
				.addColumn("N_APP_SCORPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "应用范围 0 全部 1流程 2 任务  ")
				.noRecycle()
				.addPrimaryConstraint("PK_T_AUTO_GLOAB_PARAM", "C_IDEN")
				.addUniqueConstraint("UNIQ_AUTO_GLOAB_PARAM_CODE","C_PARAM_CODE")
				.build(UpdateType.REQUEST, "49725", "业务流程自动化", "author.a@vendor.example","2018-6-10");

	}


    /**
     * The table is created first, then changed by two later steps. The order of the three build
     * calls is the order they are applied.
     */
    private void buildT_T_AUTO_GLOAB_PARAM_VAL() throws Exception {
        // The C_VALUE columns use 4000, which is the usual Oracle VARCHAR2 ceiling. Longer values
        // would need a CLOB, as C_LOG in T_T_AUTO_XBCHECK uses. The quoted "' '" default is an SQL
        // literal of one space, while "0" is a bare numeric literal.
        tableBuilder.createTable("T_T_AUTO_GLOAB_PARAM_VAL", "流程自动化--全局参数配置表")
                .setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
                .addColumn("C_PARAM_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "参数项ID")
                .addColumn("N_TYPE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "类型  0 为全局默认值 1 为流程 2任务配置 ")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程代码")
                .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 2, true, "1", "0 为不启用 1位启用")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .addColumn("C_VALUE1", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .addColumn("C_VALUE2", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "设置的值")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_GLOAB_PARAM_VAL", "C_IDEN")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化", "dev_a@corp.example", "2018-6-10");

         // This step and the next act on the table created above, so they must run after it and
         // keep this order. Each build call is its own upgrade step with its own request data.
         colBuilder.alterTable("T_T_AUTO_GLOAB_PARAM_VAL")
                 .modifyColumn("C_VALUE3",OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "")
                .build(UpdateType.REQUEST, "61183", "消息要支持邮件的形式", "dev_b@corp.example", "2019-02-13");

        // This column is added with a comment argument, unlike the modifyColumn call above, which
        // takes none.
        colBuilder.alterTable("T_T_AUTO_GLOAB_PARAM_VAL")
                .addColumn("C_VALUE4", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "设置的值")
                .build(UpdateType.REQUEST, "71449", "新增全局变量设置", "dev_c@corp.example", "2019-04-16");
    }
    /**
     * C_LOG uses the no-length type set, so CLOB takes no length argument. Start and end times are
     * stored as VARCHAR2 text, so any ordering on them is by string.
     */
    private void buildT_T_AUTO_XBCHECK() throws Exception {
        tableBuilder.createTable("T_T_AUTO_XBCHECK", "流程自动化--XB回传检查结果")
                .setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "id")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "任务实例id")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "结果 Success Fail Warn Doing")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改人")
                .addColumn("C_LOG", OraColumnTypeNoLength.CLOB, true, "", "日志内容")
                .addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "检查文件日志")
                .noRecycle()
                .addPrimaryConstraint("PK_T_AUTO_XBCHECK", "C_IDEN")
                .build(UpdateType.REQUEST, "64601", "业务流程自动化", "dev_a@corp.example", "2019-1-23");

    }

    /**
     * This is a temporary table with no primary key and no noRecycle call, unlike the regular
     * tables here. Its C_IDEN carries no uniqueness rule.
     */
    private void buildR_AUTOMATIC_INST_MONITOR() throws Exception {
        tableBuilder.createTempTable("R_AUTOMATIC_INST_MONITOR", "流程自动化--实例面板监控使用的临时表").setModuleCode("FAST_TASK")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "物理ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")
                .addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程实例名称")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "流程实例id")
                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "状态COMPLETED/EXECUTEING")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "' '", "结果 SUCCESS/FAILED/WORN")
                .addColumn("C_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "开始时间")
                .addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "' '", "结束时间")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户代码")
                .addColumn("C_EXECUTE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "执行id，唯一")
                .addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "备注")
                .addColumn("C_BIZ_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务开始时间")
                .addColumn("C_BIZ_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 255, true, "' '", "业务结束时间")
                .addColumn("C_EXEC_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "执行类型auto/manual")
                .addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "' '", "绑定数据")
                .addColumn("C_START_NODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "启动节点")
                .addColumn("ID", OraColunmnTypeOnlyLength.NUMBER, 2, false, "0", "序号ID")
                .addColumn("C_EXEC_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 255, false, "' '", "业务执行日期（计算偏移后）")
                .addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "执行批次号")
                .addColumn("N_BATCH_COUNT", OraColunmnTypeOnlyLength.NUMBER, 8, true, "", "批次实例数量")
                .addColumn("N_EXE_COUNT", OraColunmnTypeOnlyLength.NUMBER, 5, false, "'1'", "执行批次号")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "''", "流程模板代码不带版本号")
                .build(UpdateType.REQUEST, "49725", "业务流程自动化",
                        "dev_a@corp.example", "2018-03-30");
    }
    private void buildR_AUTOMATIC_INST_PORT_MONITOR() throws Exception {
        // This temporary table has no C_IDEN and no key, so duplicate rows are not rejected by the
        // schema.
        tableBuilder.createTempTable("R_AUTOMATIC_INST_PORT_MONITOR", "dimension数据临时表").setModuleCode("FAST_TASK")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "流程代码")
                .addColumn("C_BIND_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "绑定数据")
                .addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "' '", "绑定数据")
                .addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 8, true, "' '", "维度类型")
                .build(UpdateType.REQUEST, "69369", "客户甲-关于流程管理组合维护的需求",
                        "dev_c@corp.example", "2019-09-02");
    }

    /**
     * Unlike the FAST_TASK tables, this one sets no module code. C_IDEN here is 30 long rather
     * than 32.
     */
    private void buildT_S_WF_NODE_EXCEPTIONS() throws Exception {
        tableBuilder.createTable("T_S_WF_NODE_EXCEPTIONS", "流程运行异常节点表")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程编号")
                .addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点标识ID")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点名称")
                .addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
                .addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
                .addColumn("c_node_exception_text", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点异常信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
                .addPrimaryConstraint("PK_T_S_WF_NODE_EXCEPTIONS", "C_IDEN")
                .build(UpdateType.REQUEST, "49895", "流程运行异常节点表", "dev_d@group.example", "2018-01-29");
    }

    /**
     * IT技术大屏服务器使用情况统计表
     */
    private void buildT_T_SYSTEM_INFO() throws Exception {
        // Date and time are kept as separate 20-character strings, so any comparison on them is
        // textual. C_IDEN here is 50 long, wider than the 32 used by most other tables.
        tableBuilder.createTable("T_T_SYSTEM_INFO", "IT技术大屏服务器使用情况统计表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "主键")
                .addColumn("C_NODE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点名称")
                .addColumn("C_NODE_IP", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "节点IP")
                .addColumn("C_NODE_DATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点日期")
                .addColumn("C_NODE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点时间")
                .addColumn("C_NODE_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "节点数据")
                .addPrimaryConstraint("PK_T_T_SYSTEM_INFO", "C_IDEN")
                .build(UpdateType.REQUEST, "69703", "客户乙：IT使用的技术方面的监控大屏", "dev_e@corp.example", "2019-08-12");
    }

    /**
     * 面板权限表
     */
    private void buildT_S_WS_RIGHT()throws Exception{
        // Post and user are both declared with true. Nothing here requires either one, so a row
        // may name a post, a user, both or neither.
        tableBuilder.createTable("T_S_WS_RIGHT", "面板权限表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "面板代码")
                .addColumn("C_RIGHT_POST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "岗位代码")
                .addColumn("C_RIGHT_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
                .addPrimaryConstraint("PK_T_S_WS_RIGHT", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
    }

    /**
     * 大盘权限表
     */
    private void buildT_S_WS_PLAN_RIGHT() throws Exception {
        // Same shape as T_S_WS_PLAN_RIGHT, keyed by plan code instead of panel code. Post and user
        // are again both declared with true.
        tableBuilder.createTable("T_S_WS_PLAN_RIGHT", "大盘权限表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_RIGHT_POST", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "岗位代码")
                .addColumn("C_RIGHT_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
                .addPrimaryConstraint("PK_T_S_WS_PLAN_RIGHT", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
    }

    /**
     * 大盘表
     */
    private void buildT_S_WS_PLAN() throws Exception{
        // C_ENABLED is VARCHAR2(1), so it holds one character such as '0' or '1', not a number.
        tableBuilder.createTable("T_S_WS_PLAN", "大盘表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_WK_PLAN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "大盘名称")
                .addColumn("C_ENABLED", OraColunmnTypeOnlyLength.VARCHAR2, 1, true, "", "状态，0-停用，1启用")
                .addPrimaryConstraint("PK_T_S_WS_PLAN", "C_IDEN")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");
        // the plans' order, which 002's WorkSpacePlanDao reads and writes (WorkSpacePlanColumnName.sortIndex)
        colBuilder.alterTable("T_S_WS_PLAN")
                .addColumn("SORTINDEX", OraColunmnTypeOnlyLength.NUMBER, 5, true, "0", "排序")
                .build(UpdateType.REQUEST, "WS_PLAN_SORTINDEX", "排序");
    }

    /**
     * 大盘-面板表
     */
    private void buildT_S_WS_PLAN_DETAIL() throws Exception {
        // The unique pair lets a panel appear at most once in a given plan. Both columns are
        // declared with false, so neither part of the key is left open. The two names go in as one
        // comma-separated string.
        tableBuilder.createTable("T_S_WS_PLAN_DETAIL", "大盘面板表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_WK_PLAN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "面板代码")
                .addColumn("C_WK_POSITION", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "面板位置")
                .addColumn("C_WK_SPAN", OraColunmnTypeOnlyLength.VARCHAR2, 25, true, "", "面板跨度")
                .addColumn("C_SETTING_PARAMS", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "面板在大盘的自定义参数")
                .addPrimaryConstraint("PK_T_S_WS_PLAN_DETAIL", "C_IDEN")
                .addUniqueConstraint("UNIQ_PLAN_CODE_WK_CODE", "C_WK_PLAN_CODE,C_WK_CODE")
                .build(UpdateType.REQUEST, "53805", "估值自动化-流程状态监控大屏管理需求", "dev_b@group.example", "2018-03-20");

    }

    // <editor-fold defaultstate="collapsed" desc="面板设置">
    private void buildT_S_WS_COMMON_CONFIG() throws Exception {
        // String defaults carry their own single quotes, such as "'09:00:00'", while the numeric
        // default "1" has none. '09:00:00' is 8 characters, which fits the length of 10.
        // C_DATE_TYPE has length 1, so it holds only a single-character code such as '0' or '1'.
        tableBuilder.createTable("T_S_WS_COMMON_CONFIG", "面板通用设置")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"","id")
                .addColumn("C_WS_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","面板代码")
                .addColumn("N_FRESH_RATE", OraColumnTypeNoLength.NUMBER, false, "1","刷新频率")
                .addColumn("C_BEGIN_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 10, false,"'09:00:00'","开始时间")
                .addColumn("C_END_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 10, false,"'23:00:00'","结束时间")
                .addColumn("C_DATE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 1, false, "'0'","日期类型0-工作日，1-每天")
                .addPrimaryConstraint("PK_S_WS_COMMON_CONFIG", "C_IDEN")
                .build(UpdateType.REQUEST, "54205", "估值自动化-面板参数设置", "dev.a@vendor.example", "2018-04-26");
    }

    /**
     * Rows are keyed by panel plus user. C_PARAM_VALUE is limited to 50 characters and cannot be
     * null.
     */
    private void buildT_S_WS_SPE_CONFIG() throws Exception {
        tableBuilder.createTable("T_S_WS_SPE_CONFIG", "面板特殊设置")
                .addColumn("C_IDEN",OraColunmnTypeOnlyLength.VARCHAR2, 32, false,"","id")
                .addColumn("C_WS_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","面板代码")
                .addColumn("C_USER_CODE",OraColunmnTypeOnlyLength.VARCHAR2, 30, false,"","用户代码")
                .addColumn("C_PARAM_VALUE",OraColunmnTypeOnlyLength.VARCHAR2, 50, false,"","参数值")
                .addPrimaryConstraint("PK_S_WS_SPE_CONFIG", "C_IDEN")
                .build(UpdateType.REQUEST, "54205", "估值自动化-面板参数设置", "dev.a@vendor.example", "2018-04-26");
    }
    // </editor-fold>

    /**
     * 自动化日志表
     */
    private void buildT_T_AUTO_PROCESS_LOG() throws Exception {
        // Start and end times here are DATE columns, unlike the text time columns in the
        // monitoring tables. The index on C_OPER_TIME serves lookups by start time. C_END_TIME may
        // be null. C_PARAM is a CLOB, so it uses the no-length type with no size argument.
        tableBuilder.createTable("T_T_AUTO_PROCESS_LOG", "自动化流程日志")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_LOG_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "0", "日志类型0 流程，1流程实例、任务,3组合状态筛选修改日志")
                .addColumn("C_PROCESS_CODE_NOVERSION", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程原始ID")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流程ID")
                .addColumn("C_INSTANCE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "参数值")
                .addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "任务ID")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "名称")
                .addColumn("C_SUBNAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "子名称")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "操作")
                .addColumn("C_OPER_TIME", OraColumnTypeNoLength.DATE, false, "", "开始时间")
                .addColumn("C_END_TIME", OraColumnTypeNoLength.DATE, true, "", "结束时间")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户")
                .addColumn("C_IP", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "IP")
                .addColumn("C_RESULT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "结果")
                .addColumn("C_PARAM", OraColumnTypeNoLength.CLOB, true, "", "参数")
                .addColumn("C_PORT", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "实例组合")
                .addPrimaryConstraint("PK_T_T_AUTO_PROCESS_LOG", "C_IDEN")
                .createIndex("IDX_T_AUTO_PROCESS_LOG_TIME", "C_OPER_TIME")
                .build(UpdateType.REQUEST, "56694", "估值自动化-日志管理", "dev.a@vendor.example", "2018-06-21");

    }

    private void buildT_T_AUTO_PORT_MAP() throws Exception {
        tableBuilder.createTable("T_T_AUTO_PORT_MAP", "组合映射表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("c_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "源组合代码")
                .addColumn("c_map_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "关联组合代码列表")
                .addPrimaryConstraint("PK_T_AUTO_PORT_MAP", "C_IDEN")
                .build(UpdateType.REQUEST, "60305", "监听任务中的配置的组合需要增加对应关系", "dev.a@vendor.example", "2018-08-20");
    }

    /**
     * 指标关联大盘展示参数表
     */
    private void buildT_S_MT_INDEX_DB_PARA() throws Exception {
        // Index names carry a per-table suffix (_1 to _6) because IDX_C_INDEX_CODE and similar
        // names recur across these tables, and Oracle index names must be unique within a schema.
        // Keep the suffixes distinct when adding a table. The unique index allows one row per
        // link, indicator and parameter code.
        tableBuilder.createTable("T_S_MT_INDEX_DB_PARA", "指标关联大盘展示参数表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_LINK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "关联ID，外键，关联T_S_MT_INDEX_DB.C_IDEN")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "参数名称")
                .addColumn("C_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "操作符")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数值")
                .addColumn("C_MODIFY_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "修改人")
                .addColumn("C_MODIFY_TIME", OraColunmnTypeOnlyLength.VARCHAR2,30, false, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DB_PARA", "C_IDEN")
                .createUniqueIndex("IDX_UN_LINK_ID_TEMPLATE_ID_1", "C_LINK_ID,C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_LINK_ID_1", "C_LINK_ID")
                .createIndex("IDX_C_INDEX_CODE_1","C_INDEX_CODE")
                .createIndex("IDX_C_CODE_1","C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 大盘与指标关联关系表
     */
    private void buildT_S_MT_INDEX_DB() throws Exception {
        // N_COLS is NUMBER(2), so the column accepts up to 99. The cap of 12 in its description is
        // not enforced by this schema. The unique index on dashboard plus alias lets one indicator
        // appear twice on a dashboard under different aliases.
        tableBuilder.createTable("T_S_MT_INDEX_DB", "大盘与指标关联关系表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_DASHBOARD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标代码")
                .addColumn("C_INDEX_ALIAS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "展示别名")
                .addColumn("N_COLS", OraColunmnTypeOnlyLength.NUMBER, 2, false, "", "占用列数，最大不能超过12")
                .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 4, false, "", "排序号,从1开始")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DB", "C_IDEN")
                .createUniqueIndex("IDX_UN_DASHBOARD_INDEX_2","C_DASHBOARD_CODE,C_INDEX_ALIAS")
                .createIndex("IDX_C_DASHBOARD_CODE_2","C_DASHBOARD_CODE")
                .createIndex("IDX_C_INDEX_CODE_2","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 监控大盘信息表
     */
    private void buildT_S_MT_DASHBOARD() throws Exception {
        // C_CODE is unique, so it is the natural key for a dashboard. Audit times are stored as
        // VARCHAR2(50) text, not DATE.
        tableBuilder.createTable("T_S_MT_DASHBOARD", "监控大盘信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "大盘代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "大盘名称")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "修改人")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "修改时间")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "创建时间")
                .addColumn("N_CHECK_STATE",OraColunmnTypeOnlyLength.NUMBER, 3, false, "", "审核状态")
                .addColumn("C_CHECK_TIME",OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "审核时间")
                .addColumn("C_CHECK_BY",OraColunmnTypeOnlyLength.VARCHAR2,50, false, "", "审核人")
                .addPrimaryConstraint("PK_T_S_MT_DASHBOARD", "C_IDEN")
                .createUniqueIndex("IDX_UNIQUEUE_C_CODE_3","C_CODE")
                .createIndex("IDX_C_NAME_3","C_NAME")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 指标后台作业配置表
     */
    private void buildT_S_MT_SCHEDULE_CFG() throws Exception {
        // N_TIME is the period in milliseconds; for example, 60000 means once a minute. C_CODE is
        // unique across the whole table, not just within one indicator.
        tableBuilder.createTable("T_S_MT_SCHEDULE_CFG", "指标后台作业配置")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "作业实现类")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "名称")
                .addColumn("N_TIME", OraColunmnTypeOnlyLength.NUMBER, 32, false, "", "执行周期，毫秒为单位")
                .addPrimaryConstraint("PK_T_S_MT_SCHEDULE_CFG", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_CODE_4","C_CODE")
                .createIndex("IDX_C_INDEX_CODE_4","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }

    /**
     * 指标分析器配置
     */
    private void buildT_S_MT_ANALYZER_CFG() throws Exception {
        // Unlike the other monitoring tables, this one has no unique index, so duplicate analyzer
        // codes are not rejected. C_CODE allows 200 characters, not 50.
        tableBuilder.createTable("T_S_MT_ANALYZER_CFG", "指标分析器配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_MONITOR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "监控类型")
                .addColumn("c_NAME",OraColunmnTypeOnlyLength.VARCHAR2,50, false,"","分析器名称")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "分析器编码")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "分析器实现类")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_LEVEL", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "分析器API级别:HIGH OR LOW")
                .addPrimaryConstraint("PK_T_S_MT_ANALYZER_CFG", "C_IDEN")
                .createIndex("IDX_C_INDEX_CODE_5","C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }
    /**
     * 监控指标参数表
     */
    private void buildT_S_MT_INDEX_PARAMS_V() throws Exception {
        // The unique index on C_INDEX_CODE and C_CODE allows only one value row per parameter of
        // an indicator. C_OPERATION and C_VALUE may be null, unlike their counterparts in
        // T_S_MT_INDEX_DB_PARA.
        tableBuilder.createTable("T_S_MT_INDEX_PARAMS_V", "监控指标参数值表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2,200, false, "", "参数名称")
                .addColumn("C_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "操作符")
                .addColumn("C_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数值")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_PARAMS_V", "C_IDEN")
                .createIndex("IDX_C_INDEX_CODE_6","C_INDEX_CODE")
                .createUniqueIndex("IDX_UN_INDEX_CODE_CODE_6","C_INDEX_CODE,C_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev.b@vendor.example", "2018-08-21");
    }

    // ========================================================
    // 分布式监控表结构（50853 分布式监控平台）
    // ========================================================
    private void buildT_S_MT_INDEX_PARAMS_T() throws Exception {
        // Index names carry a per-table suffix (_7 here, then _8, _9 and _10). Oracle index names
        // must be unique within a schema, and several of these tables index C_INDEX_CODE. The
        // unique pair index allows many parameters per indicator, but each parameter code only
        // once per indicator.
        tableBuilder.createTable("T_S_MT_INDEX_PARAMS_T", "监控指标参数模板表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "参数类型（ANALYZER OR VIEW）")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "参数编码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "参数名称")
                .addColumn("C_INPUT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "输入框类型：text or number or date or datetime or select or mutilSelect")
                .addColumn("C_OPERATION_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "操作符（用@分隔）")
                .addColumn("C_OPERATION_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "", "操作符名称（用@分隔）")
                .addColumn("C_INPUT_DATA", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "JSON格式，[{\"key\":key,\"value\":value}...]")
                .addColumn("C_IMPL_CLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据服务类")
                .addColumn("C_DEFAULT_OPERATION", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "默认操作符")
                .addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "默认值")
                .addColumn("C_REQUIRED", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "是否非空,true or false")
                .addColumn("C_EDIT", OraColunmnTypeOnlyLength.VARCHAR2, 10, false, "", "是否可编辑,true or false")
                .addColumn("C_DESCRIBE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "参数描述")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_PARAMS_T", "C_IDEN")
                .createUniqueIndex("IDX_UN_INDEX_CODE_CODE_7", "C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_INDEX_CODE_7", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    /**
     * Each indicator has exactly one display type, chosen from TABLE, CHART and CUSTOM.
     */
    private void buildT_S_MT_INDEX_VIEW() throws Exception {
        // The unique index on C_INDEX_CODE alone allows at most one display configuration per
        // indicator. C_VIEW_IMPL is nullable for the CUSTOM view type.
        tableBuilder.createTable("T_S_MT_INDEX_VIEW", "监控指标展示配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_VIEW_IMPL", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "展示执行器实现类,自定义类型为NULL")
                .addColumn("C_VIEW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "展示类型：TABLE or CHART or CUSTOM")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_VIEW", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_INDEX_CODE_8", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    private void buildT_S_MT_INDEX_DS() throws Exception {
        // C_DBSETTING, C_SQL, C_IMPLCLASS and C_MONITOR_TYPE are nullable because each one applies
        // to only one C_TYPE value. C_SQL is capped at 4000, the usual Oracle VARCHAR2 ceiling, so
        // a longer query does not fit.
        tableBuilder.createTable("T_S_MT_INDEX_DS", "监控指标数据源配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "数据源编码")
                .addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", " 数据源类型（SQL:查询语句，SERVICE：服务，ANALYZER_DATA：埋点数据）")
                .addColumn("C_DBSETTING", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "数据库连接信息配置（在TYPE=SQL情况下有效）")
                .addColumn("C_SQL", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "查询语句（在TYPE=SQL情况下有效）")
                .addColumn("C_IMPLCLASS", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "实现类（在TYPE=SERVICE时有效）")
                .addColumn("C_MONITOR_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "埋点数据类型，当C_TYPE=ANALYZER_DATA时有效")
                .addPrimaryConstraint("PK_T_S_MT_INDEX_DS", "C_IDEN")
                .createUniqueIndex("IDX_UNI_INDEX_CODE_CODE_9", "C_INDEX_CODE,C_CODE")
                .createIndex("IDX_C_INDEX_CODE_9", "C_INDEX_CODE")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    private void buildT_S_MT_INDEX() throws Exception {
        // Times are stored as text, so the C_MODIFY_TIME index sorts by string order. Values need
        // one fixed-width format for that order to follow time. The unique index keeps each
        // indicator code to a single row.
        tableBuilder.createTable("T_S_MT_INDEX", "监控指标配置表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键")
                .addColumn("C_INDEX_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "指标编码")
                .addColumn("C_INDEX_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "指标名称")
                .addColumn("C_VIEW_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "展示类型（TABLE,CHART,CUSTOM,NONE)其中NONE标识该指标不包含展示逻辑，可能只用于埋点数据分析，这样的指标不能被选入大盘中进行展示")
                .addColumn("C_APP_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "产品线")
                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "Bundle的文件名")
                .addColumn("N_ANALYZER_CLEAR_DAY", OraColunmnTypeOnlyLength.NUMBER, 32, true, "", "分析数据清理周期（单位：天）")
                .addColumn("N_ARCHIVE_CLEAR_DAY", OraColunmnTypeOnlyLength.NUMBER, 32, true, "", "归档数据清理周期（单位：天）")
                .addColumn("C_CREATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建人")
                .addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "创建时间")
                .addColumn("C_MODIFY_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改人")
                .addColumn("C_MODIFY_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "修改时间")
                .addPrimaryConstraint("PK_T_S_MT_INDEX", "C_IDEN")
                .createUniqueIndex("IDX_UN_C_INDEX_CODE_10", "C_INDEX_CODE")
                .createIndex("IDX_MODIFY_TIME_10", "C_MODIFY_TIME")
                .build(UpdateType.REQUEST, "50853", "分布式监控平台", "dev-a@vendor.example", "2018-08-21");
    }

    /**
     * T_S_FUN_FUNCTION
     * function.xml入库表
     *
     * @throws Exception
     */
    private void buildT_S_FUN_FUNCTION() throws Exception{
        tableBuilder.createTable("T_S_FUN_FUNCTION", "function.xml入库表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
                .addColumn("C_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能代码")
                .addColumn("C_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能名称")
                .addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "url")
                .addColumn("C_ID_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
				.addPrimaryConstraint("PK_S_FUN_FUNCTION", "C_IDEN")
                .build(UpdateType.REQUEST, "0000001", "", "dev-b@vendor.example", "2018-10-12");
    }


    /**
     * T_R_TREP_DEF_IF_MERGECFG
     * 接口组合关联文件合并设置信息表
     *
     * @throws Exception
     */
    private void buildT_R_TREP_DEF_IF_MERGECFG() throws Exception{
    	tableBuilder.createTable("T_R_TREP_DEF_IF_MERGECFG", "接口组合关联文件合并设置信息表")
    	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
    	.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
    	.addColumn("C_PATH_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 16, true, "", "路径类型")
    	.addColumn("C_EXP_PATH", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "文件路径")
    	.addColumn("C_FILE_PREFIX", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "文件名前缀")
    	.addPrimaryConstraint("PK_R_TREP_DEF_IF_MERGECFG", "C_IDEN")
    	.build(UpdateType.REQUEST, "64372", "", "dev-b@vendor.example", "2018-11-12");
    }

    /**
    *虚拟目录关联组合表T_S_RESOURCE_PORT
    *
    * @throws Exception
    */
   private void buildT_S_RESOURCE_PORT() throws Exception{
   	// N_CHECK_STATE is NUMBER(2), which holds -99 to 99, and defaults to 1. Defaults are given as
   	// SQL text, so a number is written bare and a string carries its own quotes.
   	tableBuilder.createTable("T_S_RESOURCE_PORT", "虚拟目录关联组合表")
   	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
   	.addColumn("C_VIRTUAL_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "虚拟路径编码")
   	.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "制作人")
   	.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "制作时间")
   	.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核人")
   	.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "审核时间")
   	.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 2, false, "1", "审核状态")
   	.addPrimaryConstraint("PK_S_RESOURCE_PORT", "C_IDEN")
   	.build(UpdateType.REQUEST, "63811", "", "dev-b@vendor.example", "2018-11-20");
	}

   /**
   *虚拟目录关联组合表详表T_S_RESOURCE_PORT_RELA
   *
   * @throws Exception
   */
   private void buildT_S_RESOURCE_PORT_RELA() throws Exception{
	   	tableBuilder.createTable("T_S_RESOURCE_PORT_RELA", "虚拟目录关联组合表详表")
	   	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
	   	.addColumn("C_RELA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "关联id")
	   	.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 128, true, "", "组合编码")
	   	.addPrimaryConstraint("PK_S_RESOURCE_PORT_RELA", "C_IDEN")
	   	.build(UpdateType.REQUEST, "63811", "", "dev-b@vendor.example", "2018-11-20");
   }


   /**
    * 邮件服务器基础信息表 T_S_MAIL_SERVER_BASE
    * @throws Exception
    */
	private void buildT_S_MAIL_SERVER_BASE() throws Exception{
       	// N_CHECK_STATE is NUMBER(3) here, which holds values up to 999. The unique index keeps
       	// each server code to a single row.
       	tableBuilder.createTable("T_S_MAIL_SERVER_BASE", "邮件服务器基础信息表")
       	.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
       	.addColumn("C_SERVER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "服务器代码")
       	.addColumn("C_SERVER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "服务器名称")
       	.addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述信息")
       	.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作人")
       	.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "制作时间")
       	.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
       	.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
       	.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "1", "审核状态")
       	.addPrimaryConstraint("PK_S_MAIL_SERVER_BASE", "C_IDEN")
       	.createUniqueIndex("IDX_S_MAIL_SERVER", "C_SERVER_CODE")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
       	
       	// This runs after createTable because it alters a table that must already exist. The new
       	// column is NOT NULL, so it needs a default for rows already in the table. That default is
       	// a quoted single space, because Oracle stores an empty string as NULL.
       	colBuilder.alterTable("T_S_MAIL_SERVER_BASE")
       	.addColumn("C_SERVER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "服务器类型")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
	}


   /**
    * 邮件服务器扩展信息表 T_S_MAIL_SERVER_EXT
    * @throws Exception
    */
	private void buildT_S_MAIL_SERVER_EXT() throws Exception{
       	// These are key-value rows tied to a server through C_IDEN_RELA. That column has the same
       	// 30-character width as C_IDEN in T_S_MAIL_SERVER_BASE. The table declares no primary key
       	// and no index.
       	tableBuilder.createTable("T_S_MAIL_SERVER_EXT", "邮件服务器扩展信息表")
       	.addColumn("C_IDEN_RELA", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
       	.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字段名")
       	.addColumn("C_FIELD_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "字段值")
       	.build(UpdateType.REQUEST, "63690", "邮件管理", "dev-c@vendor.example", "2018-11-28");
	}


    /**
     * Table of current task operations. Its column changes are repeated for T_T_PROC_INST_OPER_HIS
     * below, except N_INVALID, which only this table gets.
     */
    private void buildT_T_PROC_INST_OPER()throws Exception{
        //新建表T_T_PROC_INST_OPER
        tableBuilder.createTable("T_T_PROC_INST_OPER", "实例任务当前操作表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务实例ID")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案配置中task标识")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' '", "具体操作")
                .addPrimaryConstraint("PK_T_PROC_INST_OPER","C_IDEN")
                .createIndex("IDX_T_PROC_INST_OPER_1", "C_PROC_INST_ID, C_TASK_INST_ID, C_OPER")
                .createIndex("IDX_T_PROC_INST_OPER_2", "C_PROC_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_3", "C_TASK_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_4", "C_OPER")
                .build(UpdateType.REQUEST,"67736","客户A：支持设置任务失效、生效、强制",
                        "developer1@vendor.example","2019-01-28");

        // Raises C_PROC_INST_ID from the 30 declared at creation to 500. The create step keeps 30
        // and this step records the change, so the two stay apart. It stays NOT NULL with a
        // one-space default, because Oracle stores '' as NULL and so cannot fill a NOT NULL column
        // with it.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .modifyColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 500,false, "' '")
                .build(UpdateType.REQUEST,"68629","STORY #68629 客户B、客户A：核算流程有一部分是共用的，期望把公用的流程提出来",
                        "developer2@vendor.example","2019-05-06");

        // Added columns are nullable so they can be added to a table that already holds rows.
        // Oracle rejects a NOT NULL column with no default on a non-empty table.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例id")
                .addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
                .build(UpdateType.REQUEST,"74426","【客户C】多实例流程需要支持批量处理同一个任务",
                        "developer1@vendor.example","2019-06-14");

        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量名称")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量值")
                .build(UpdateType.REQUEST,"82681","【客户B】流程运行时进入循环，需要增加能跳出循环的功能 ",
                        "developer3@vendor.example","2020-01-08");
        // NUMBER(3) flag: per the column comment, 0 means not invalid and 1 means invalid. It
        // defaults to 0 and is left nullable.
        colBuilder.alterTable("T_T_PROC_INST_OPER")
                .addColumn("N_INVALID", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "流程设计设置节点失效 0否 1是")
                .build(UpdateType.BUG,"307976 ","BUG #307976 【自动化】流程跳转后已设置为失效的流程直接运行了 ",
                        "developer1@vendor.example","2020-03-31");
    }

    /**
     * 实例任务操作历史表
     */
    private void buildT_T_PROC_INST_OPER_HIS()throws Exception{
        // Same core columns as T_T_PROC_INST_OPER, but C_OPER is 100 wide here against 20 there.
        // This table adds who acted, when, and a 4000-character reason.
        tableBuilder.createTable("T_T_PROC_INST_OPER_HIS", "实例任务操作历史表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "实例ID")
                .addColumn("C_TASK_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "任务实例ID")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "方案配置中task标识")
                .addColumn("C_OPER", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "具体操作")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "操作人")
                .addColumn("C_REASON", OraColunmnTypeOnlyLength.VARCHAR2, 4000, true, "", "原因")
                .addPrimaryConstraint("PK_T_PROC_INST_OPER_HIS","C_IDEN")
                .createIndex("IDX_T_PROC_INST_OPER_HIS_1", "C_PROC_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_HIS_2", "C_TASK_INST_ID")
                .createIndex("IDX_T_PROC_INST_OPER_HIS_3", "C_OPER")
                .build(UpdateType.REQUEST,"67736","客户A：支持设置任务失效、生效、强制",
                        "developer1@vendor.example","2019-01-28");

        // Matches the widening on T_T_PROC_INST_OPER. Keep both tables at the same C_PROC_INST_ID
        // size.
        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .modifyColumn("C_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 500,false, "' '")
                .build(UpdateType.REQUEST,"68629","STORY #68629 客户B、客户A：核算流程有一部分是共用的，期望把公用的流程提出来",
                        "developer2@vendor.example","2019-05-06");

        // Same nullable additions as on the current operation table.
        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .addColumn("C_MAIN_PROC_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "主流程实例id")
                .addColumn("C_FULL_PROC_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "流程全路径")
                .build(UpdateType.REQUEST,"74426","【客户C】多实例流程需要支持批量处理同一个任务",
                        "developer1@vendor.example","2019-06-14");

        colBuilder.alterTable("T_T_PROC_INST_OPER_HIS")
                .addColumn("C_OPER_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量名称")
                .addColumn("C_OPER_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "变量值")
                .build(UpdateType.REQUEST,"82681","【客户B】流程运行时进入循环，需要增加能跳出循环的功能 ",
                        "developer3@vendor.example","2020-01-08");
    }

    /**
     * Per-user read state of task messages. Only a primary key is declared, with no secondary
     * indexes. n_read_status is NOT NULL and starts at 0.
     */
    private void buildT_T_AUTO_KJDP_REMIND_RELA()throws Exception{
        tableBuilder.createTable("T_T_AUTO_KJDP_REMIND_RELA", "业务驾驶舱消息读取关联表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
                .addColumn("c_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "' '", "task实例ID")
                .addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "' '", "用户code")
                .addColumn("c_user_name", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "用户名")
                .addColumn("n_read_status", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "读取状态")
                .addPrimaryConstraint("PK_T_AUTO_KJDP_REMRELA","C_IDEN")
                .build(UpdateType.REQUEST,"84025","【客户B基金】二期用户公告增加日志",
                        "developer1@vendor.example","2019-04-02");
    }

    /**
     * 组合关键字实例信息
     */
    private void buildT_T_PORT_SOURCEKEY_INST() throws Exception {
        // Apart from C_IDEN, every column is nullable. Dates and times other than D_DATE are kept
        // as VARCHAR2 text.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_INST", "组合关键字实例信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "数据源关键")

                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "组合CODE")
                .addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "流程CODE")
                .addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "流程NAME")

                .addColumn("C_EXE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "执行状态")
                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "执行时间")

                .addColumn("C_TRIGGER_INST_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "触发实例ID")
                .addColumn("C_TRIGGER_INST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "触发实例NAME")
                .addColumn("C_PROCESS_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "启动流程的执行日期")
                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_INST", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }

    /**
     * 组合关键字 导入接口数据信息
     */
    private void buildT_T_PORT_SOURCEKEY_IMP() throws Exception {
        // C_STA_ID holds a T_T_PORT_SOURCEKEY_STA primary key, but no foreign key constraint is
        // declared for it. C_IDEN, C_STA_ID and C_SOURCE_KEY are the only NOT NULL columns.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_IMP", "组合关键字 导入接口数据信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("C_STA_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "T_T_PORT_SOURCEKEY_STA 主键id")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "关键字")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")

                .addColumn("C_INTERFACE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口代码")
                .addColumn("C_INTERFACE_GROUP", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "接口分组代码")

                .addColumn("C_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "", "状态  FAIL SUCCESS WARNING")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "流程实例ID")
                .addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "任务实例ID")

                .addColumn("C_FILE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 1000, true, "", "导入文件名")

                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_IMP", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }

    /**
     * 组合关键字 状态表
     */
    private void buildT_T_PORT_SOURCEKEY_STA() throws Exception {
        // Scan and import progress per source key. Status columns take text such as COMPLETE, and
        // every time column is VARCHAR2(20) rather than DATE.
        tableBuilder.createTable("T_T_PORT_SOURCEKEY_STA", "组合关键字 状态表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "唯一ID")
                .addColumn("D_DATE", OraColumnTypeNoLength.DATE, true, "", "日期")
                .addColumn("C_SOURCE_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "数据源关键")

                .addColumn("C_SCAN_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描状态  COMPLETE")
                .addColumn("C_SCAN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描完成时间 ")
                .addColumn("C_IMP_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入状态 COMPLETE")
                .addColumn("C_IMP_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入完成时间 ")

                .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
                .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "更新人")

                .addColumn("C_SCAN_START_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描开始时间 ")
                .addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描流程实例ID")
                .addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描任务实例ID")
                .addColumn("C_SCAN_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "扫描执行日期")
                .addColumn("C_IMP_BIZ_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "导入执行日期")

                .addPrimaryConstraint("PK_T_PORT_SOURCEKEY_STA", "C_IDEN")
                .build(UpdateType.REQUEST,"91833","【客户D】私募外包券商数据自动导入和自动核算处理",
                        "developer1@vendor.example","2020-07-24");
    }


	/**
	 * Each build method starts a chain with createTable, adds columns and then constraints or
	 * indexes, and ends it with build.
	 */
	private void buildT_S_WF_TASK_STATUS() throws Exception {
		tableBuilder.createTable("T_S_WF_TASK_STATUS", "流程节点操作状态")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程编号")
			.addColumn("C_NODE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "节点标识ID")
			.addColumn("C_NODE_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点类型")
			.addColumn("C_NODE_STATUS", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "节点状态  SKIP:跳过")
			.addColumn("C_PROCESS_INST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "流程实例ID")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "主键ID")
			.addPrimaryConstraint("PK_T_S_WF_TASK_STATUS", "C_IDEN")
			.build(UpdateType.REQUEST, "66035", "增加参数向导功能 ", "developer1@company.example", "2019-02-12");
	}

	private void buildT_S_INF_VAR() throws Exception {
		tableBuilder.createTable("T_S_INF_VAR", "接口种类")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "",  "自增长流水号")
			.addColumn("C_INF_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "接口种类代码")
			.addColumn("C_INF_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "",  "接口种类名称")
			.addColumn("C_INF_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "",  "上级接口种类代码")
			.addColumn("N_ORDER", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "",  "编号")
			.addPrimaryConstraint("PK_S_INF_VAR", "C_IDEN")
			.createUniqueIndex("IDX_S_INF_VAR", "C_INF_CODE")
			.build(UpdateType.REQUEST, "70360", "接口种类，从公共组件迁移而来", "developer2@company.example", "2019-03-12");
	}

	private void buildT_S_DISABLE_FUN() throws Exception {
		tableBuilder.createTable("T_S_DISABLE_FUN", "开始按钮隐藏菜单表")
			.setModuleCode("FAST_SYSTEMMANAGER")
			.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "功能代码")
			.addColumn("C_FUN_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "功能名称")
			.addColumn("C_DV_STATE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "'DISB'", "菜单状态(ENAB:启用, DISB:停用)")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "流水号")
			.addPrimaryConstraint("PK_S_DISABLE_FUN", "C_IDEN")
			.createUniqueIndex("IDX_S_FUN_CODE", "C_FUN_CODE")
			.build(UpdateType.REQUEST, "68662", "框架所有菜单都要支持权限配置 ", "developer3@company.example", "2019-03-01");
	}

	private void buildT_S_WS_FUN_RIGHTS() throws Exception {
		tableBuilder.createTable("T_S_WS_FUN_RIGHTS", "大盘对应的操作列表")
			.setModuleCode("WORKSPACE")
			.addColumn("C_WK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "''", "大盘功能代码")
			.addColumn("C_DV_OPER_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "操作类型")
			.addUniqueConstraint("IDX_S_WS_FUN_RIGHTS", "C_WK_CODE,C_DV_OPER_TYPE")
			.build(UpdateType.REQUEST, "68875", "增加大盘按钮操作列表", "developer4@company.example", "2019-03-07");
	}

	private void buildT_T_AUTO_PROCESS_FOLLOW() throws Exception {
		tableBuilder.createTable("T_T_AUTO_PROCESS_FOLLOW", "关注实例设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "' '", "唯一ID")
			.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "流程模板代码不带版本号")
			.addColumn("C_PROCESS_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "流程模板名称")
			.addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "组合代码")
			.addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "实例名称")
			.addColumn("N_START_TYPE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "启动时创建实例个数(0-单实例，1-多实例)")
			.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, true, "''", "审核状态")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "最后更新时间")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "''", "审核时间")
			.addPrimaryConstraint("PK_T_AUTO_PROCESS_FOLLOW","C_IDEN")
			.createIndex("IDX_T_AUTO_PROCESS_FOLLOW", "C_PROCESS_CODE,C_PORT_CODE")
			.build(UpdateType.REQUEST, "69709", "客户甲：增加用户关注哪些组合和流程的设置 ", "developer4@company.example", "2019-03-21");
	}

	private void buildT_T_AUTO_KJDP_COL_DATA() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_COL_DATA", "自定义列设置参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("COLUMN_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "列主键")
			.addColumn("C_DATA_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "数据代码")
			.addColumn("C_DATA_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, true, "''", "数据类型")
			.addColumn("C_DATA_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "数据上级代码")
			.addColumn("C_DATA_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "''", "数据名称")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_COL_DATA", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--自定义列设置参数", "developer4@company.example", "2019-05-16");
		// Runs only after the table is built, so the new column is added through the column
		// builder as a separate change with its own request number instead of being added to the
		// create chain above.
		colBuilder.alterTable("T_T_AUTO_KJDP_COL_DATA")
			.addColumn("C_MENU_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 3000, true, "", "对应模块")
			.build(UpdateType.REQUEST, "81716 ", "【客户甲】业务驾驶舱人工净值确认右键 ", "developer4@company.example", "2019-11-08");
	}

	private void buildT_T_AUTO_KJDP_COLUMN() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_COLUMN", "自定义列设置表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_COL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "列名")
			.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 4, false, "", "序号")
			.addColumn("C_ENABLE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "''", "是否启用(0否 1是)")
			.addColumn("C_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 4, false, "''", "类型(1 组合做账进度 2 数据导入监控)")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "用户代码")
			.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "功能代码")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_COLUMN", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--自定义列设置", "developer4@company.example", "2019-05-16");
	}

	private void buildT_T_AUTO_KJDP_BASEPARA_VAL() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_BASEPARA_VAL", "基本参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "参数代码")
			.addColumn("C_SELECT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "用户配置值")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "用户代码")
			.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "功能代码")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_BASEPARA_VAL", "C_IDEN")
			.build(UpdateType.REQUEST, "69702", "会计大屏--用户设置基本参数", "developer4@company.example", "2019-05-16");
	}

	private void buildT_T_AUTO_KJDP_BASEPARA() throws Exception {
		tableBuilder.createTable("T_T_AUTO_KJDP_BASEPARA", "基本参数表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "主键ID")
			.addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "''", "参数代码")
			.addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "参数名称")
			.addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "''", "默认参数")
			.addPrimaryConstraint("PK_T_AUTO_KJDP_BASEPARA", "C_IDEN")
			.addUniqueConstraint("UNIQ_KJDP_PARAM_CODE", "C_PARAM_CODE")
			.build(UpdateType.REQUEST, "69702", "会计大屏--默认基本参数", "developer4@company.example", "2019-05-16");
	}

	/**
	 * The chain declares only columns, with no primary key, constraint or index.
	 */
	private void buildT_T_AUTO_TASK_DIS_CONFIG() throws Exception {
		tableBuilder.createTable("T_T_AUTO_TASK_DIS_CONFIG", "邮件服务器扩展信息表")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "ID")
			.addColumn("C_TASK_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "任务代码")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "用户代码")
			.build(UpdateType.REQUEST, "71785", "自动化优化：新增配置页面，主要是把暂时用不上的节点隐藏起来", "developer5@company.example", "2019-04-09");
	}

	private void buildT_C_CP_THD_USER() throws Exception {
		// The module code is set before the columns, in the same chain that creates the table.
		tableBuilder.createTable("T_C_CP_THD_USER", "传真用户设置").setModuleCode("thirdUserInfo")
			.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "自动id")
			.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "系统用户代码")
			.addColumn("C_THD_USER", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "wavefax用户名")
			.addColumn("C_THD_PWD", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "wavefax密码")
			.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
			.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
			.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新人")
			.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "更新时间")
			.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0, true, "", "审核状态")
			.addPrimaryConstraint("PK_C_CP_THDUSER", "C_IDEN")
			.createUniqueIndex("IDX_C_CP_THD_USER", "C_USER_CODE,C_THD_USER")
			.build(UpdateType.REQUEST, "24866", "客户乙-wavefax传真发送人账号优化 ", "developer6@company.example", "2016-12-21");
	}


	/**
	 * Only C_IDEN carries a literal default among the non-nullable columns. Inserts must supply
	 * C_MSG_CODE, C_MSG_CONTENT, C_CREATE_TIME and C_BATCH_ID.
	 */
	private void buildT_T_AUTO_MSG() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_MSG", "邮件消息保存表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_PROCESS_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
							true, "", "流程代码")
				.addColumn("C_MSG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "", "消息类型代码")
				.addColumn("C_MSG_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						true, "", "消息类型名称")
				.addColumn("C_MSG_POLICY", OraColunmnTypeOnlyLength.VARCHAR2, 2,
						true, "", "消息策略")
				.addColumn("C_MSG_SEND_TYPE",
						OraColunmnTypeOnlyLength.VARCHAR2, 2, true, "", "消息发送方式")
				.addColumn("C_MSG_TO_EMAIL",
						OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "消息发送邮箱")
				.addColumn("C_MSG_TO_USER", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "消息发送对象")
				.addColumn("C_MSG_CONTENT", OraColunmnTypeOnlyLength.VARCHAR2, 2000,
						false, "", "消息内容")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "", "消息产生时间")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "", "消息批次号")//消息批次号
				.addPrimaryConstraint("PK_T_AUTO_MSG", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "72896", "【自动化】邮件消息要支持定时发送", "dev.one@vendor.example", "2019-06-14");
	}

	/**
	 * This table is built under the same request number as T_T_AUTO_MSG. It repeats C_BATCH_ID,
	 * C_MSG_POLICY and C_CREATE_TIME with the same lengths, so a length change in one table should
	 * be mirrored in the other.
	 */
	private void buildT_T_AUTO_MSG_CONTENT() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_MSG_CONTENT", "邮件消息保存扩展表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_BATCH_ID", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' '", "消息批次号")
				.addColumn("C_INSTANCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "实例名称")//实例名称
				.addColumn("C_MSG_POLICY", OraColunmnTypeOnlyLength.VARCHAR2, 2,
						false, "' '", "消息策略")
				.addColumn("C_CREATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "消息产生时间")
				.addPrimaryConstraint("PK_T_AUTO_MSG_CONTENT", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "72896", "【自动化】邮件消息要支持定时发送", "dev.one@vendor.example", "2019-06-14");
	}

	/**
	 * NUMBER(2,0) limits N_GRADE_LEVEL to whole values from -99 to 99, and it defaults to 0 when
	 * no value is given.
	 */
	private void buildT_T_AUTO_USER_GRADE() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_USER_GRADE", "自动化界面数据展示层级表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "用户代码")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "功能代码")
				.addColumn("N_GRADE_LEVEL", OraColumnTypeNeedPrecision.NUMBER, 2, 0,
						false, "0", "数据层级")//数据层级
				.addPrimaryConstraint("PK_T_AUTO_USER_GRADE", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "77795", "客户A：实例管理给一个默认的级别显示，带记忆，按用户设置", "dev.two@vendor.example", "2019-09-30");
	}




	/**
	 * N_CHECK_STATE is NUMBER(3,0), so it holds whole values up to 999. Every column except C_IDEN
	 * is nullable here. The time columns are VARCHAR2(20), not DATE.
	 */
	private void buildT_T_AUTO_PROCESS_EXCLUSIVE() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_PROCESS_EXCLUSIVE", "自动化互斥等待流程表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3, 0,
						true, "", "审核状态")
				.addColumn("c_update_by", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "修改人")
				.addColumn("c_update_time", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "修改时间")
				.addColumn("c_check_by", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						true, "", "审核人")
				.addColumn("c_check_time", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "审核事件")
				.addColumn("c_procodes_exclusive", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "流程CODE")
				.addColumn("c_procodes_exclusive_name", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						true, "", "流程NAME")
				.addPrimaryConstraint("PK_T_AUTO_PROCESS_EXCLUSIVE", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "83031", " 【客户B】自动化流程支持互斥设置，避免同一组合被两个流程同时执行", "dev.two@vendor.example", "2019-12-28");
	}

	/**
	 * C_IDEN is declared last, so it ends up as the last column of the table, but it is still the
	 * primary key. This table shares its request number with T_T_AUTO_PROCESS_EXCLUSIVE.
	 */
	private void buildT_T_AUTO_PROC_EXCL_RELA() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_PROC_EXCL_RELA", "自动化互斥等待流程关联表")
				.addColumn("c_process_code_noversion", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "流程CODE")//流程CODE
				.addColumn("c_rela_id", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						true, "", "关联ID")//关联ID
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addPrimaryConstraint("PK_T_AUTO_PROC_EXCL_RELA", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "83031", " 【客户B】自动化流程支持互斥设置，避免同一组合被两个流程同时执行", "dev.two@vendor.example", "2019-12-28");
	}

	/**
	 * Every column is non-nullable with the same quoted default, so a row inserted without values
	 * still satisfies the constraints.
	 */
	private void buildT_T_AUTO_USER_DEFAULT() throws Exception {
		this.tableBuilder
				.createTable("T_T_AUTO_USER_DEFAULT", "自动化界面控件用户参数信息记录表")
				.addColumn("c_iden", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("c_user_code", OraColunmnTypeOnlyLength.VARCHAR2, 30,
						false, "' '", "用户代码")
				.addColumn("c_fun_code", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "功能菜单代码")
				.addColumn("c_tool_code", OraColunmnTypeOnlyLength.VARCHAR2, 200,
						false, "' '", "控件代码")
				.addColumn("c_value", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "控件参数")
				.addColumn("c_type", OraColunmnTypeOnlyLength.VARCHAR2, 100,
						false, "' '", "参数类型")
				.addPrimaryConstraint("PK_T_AUTO_USER_DEFAULT", "C_IDEN")//主键
				.build(UpdateType.REQUEST, "84780", "内部】自动化实例管理界面新增按钮控制是否启用显示我关注的组合 ", "dev.two@vendor.example", "2020-03-04");
	}

	/**
	 * IDX_FILE_DOWNLOAD_LOG_2 leads with C_INSTANCE_ID, then C_TASK_INSTANCE_ID, then C_FILE_CODE.
	 * A query filtering only on C_FILE_CODE does not match this leading prefix. N_COMPLETE_FLAG
	 * and N_CYPE are NUMBER(3) holding the 0/1 codes given in their comments, with 0 as the
	 * default.
	 */
	private void buildT_V_FILE_DOWNLOAD_LOG() throws Exception {
		this.tableBuilder
				.createTable("T_V_FILE_DOWNLOAD_LOG", "自动化文件下载日志表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_EXEC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "执行id  前台执行")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "实例id  自动化执行")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "任务实例id  自动化执行")
				.addColumn("C_FILE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "文件代码 配置界面配置")
				.addColumn("C_BEGIN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "开始时间")
				.addColumn("C_END_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "结束时间")
				.addColumn("D_TRADE", OraColumnTypeNoLength.DATE, false, "", "业务日期")
				.addColumn("N_COMPLETE_FLAG", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 为完成 1已完成")
				.addColumn("N_CYPE", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 成功 1失败 ")
				.addColumn("C_MESSAGE", OraColunmnTypeOnlyLength.VARCHAR2, 2000,
						true, "' '", "失败原因")
				.noRecycle()
				.addPrimaryConstraint("PK_FILE_DOWNLOAD_LOG", "C_IDEN")//主键
				.createIndex("IDX_FILE_DOWNLOAD_LOG_2", "C_INSTANCE_ID, C_TASK_INSTANCE_ID, C_FILE_CODE")
				.build(UpdateType.REQUEST, "85348", "STORY #85348 【客户C】自动化功能，文件下载 ", "dev.three@vendor.example", "2020-03-12");
	}

	/**
	 * The composite index key spans 40+40+50+500+500 = 1130 characters. Lookups must filter on
	 * C_INSTANCE_ID first for the index to be used. Changing the column order or widening the
	 * paths changes both of these.
	 */
	private void buildT_V_FILE_DOWNLOAD_LOGDETAIL() throws Exception {
		this.tableBuilder
				.createTable("T_V_FILE_DOWNLOAD_LOGDETAIL", "自动化文件下载日志明细表")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "ID")
				.addColumn("C_EXEC_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "执行id  前台执行")
				.addColumn("C_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "实例id  自动化执行")
				.addColumn("C_TASK_INSTANCE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 40,
						true, "' '", "任务实例id  自动化执行")
				.addColumn("C_FILE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50,
						false, "' '", "文件代码 配置界面配置")
				.addColumn("C_SOURCE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "源路径")
				.addColumn("C_DEST_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						false, "' '", "目标路径")
				.addColumn("C_DOWN_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20,
						false, "' '", "下载时间")
				.addColumn("N_CYPE", OraColunmnTypeOnlyLength.NUMBER, 3,
						false, "0", "0 成功 1失败  ")
				.addColumn("C_MESSAGE", OraColunmnTypeOnlyLength.VARCHAR2, 500,
						true, "' '", "失败原因")
				.noRecycle()
				.addPrimaryConstraint("PK_FILE_DOWNLOAD_LOGDETAIL", "C_IDEN")//主键
				.createIndex("IDX_FILE_DOWNLOAD_LOGDETAIL2", "C_INSTANCE_ID, C_TASK_INSTANCE_ID, C_FILE_CODE, C_SOURCE_NAME, C_DEST_NAME")
				.build(UpdateType.REQUEST, "85348", "STORY #85348 【客户C】自动化功能，文件下载 ", "dev.three@vendor.example", "2020-03-12");
	}

    /**
     * Unlike the other tables, FAXSTAT is tagged with module code FAX and gets no primary
     * constraint, so nothing here rejects duplicate rows. Its column names are lowercase. The
     * NUMBER(10,0) counters are non-nullable and hold whole values up to 9,999,999,999.
     */
    private void buildFAXSTAT() throws Exception {
        tableBuilder.createTable("FAXSTAT", "EastFax传真状态表")
                .setModuleCode("FAX")
                .addColumn("send_account", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "发送者账号")
                .addColumn("send_begin", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        true, "", "发送时间")
                .addColumn("retry_time", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "重发次数")
                .addColumn("total_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "传真总页数")
                .addColumn("status", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "传真发送结果")
                .addColumn("ord_no", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "传真任务流水号")
                .addColumn("recv_index", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "接收者序号")
                .addColumn("recv_number", OraColunmnTypeOnlyLength.VARCHAR2, 30,
                        true, "", "接收者传真号码")
                .addColumn("recv_name", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "接收者姓名")
                .addColumn("recv_company", OraColunmnTypeOnlyLength.VARCHAR2, 50,
                        true, "", "接收者公司名称")
                .addColumn("send_cnt", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "发送次数")
                .addColumn("sended_page", OraColumnTypeNeedPrecision.NUMBER, 10, 0,
                        false, "", "已发送的传真页数")
                .createIndex("IDX_FAXSTAT", "ord_no")
                .build(UpdateType.REQUEST, "40718", "新建", "dev.four@vendor.example", "2017-09-07");
    }



    /**
     * Non-null text columns here default to a single space rather than an empty string, because
     * Oracle stores '' in a VARCHAR2 as NULL. Columns with no default, such as C_FAX_ID, must be
     * supplied on every insert.
     */
    private void buildT_S_FAXSEND_INFO() throws Exception {
        // C_FILES uses 4000, the largest VARCHAR2 length Oracle allows in its standard setting, so
        // the combined attachment list cannot grow past that.
        tableBuilder.createTable("T_S_FAXSEND_INFO", "传真发送信息")
                .setModuleCode("FAX")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("C_PORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "组合代码")
                .addColumn("C_FILES", OraColunmnTypeOnlyLength.VARCHAR2, 4000, false, "' ' ", "传真附件文件")
                .addColumn("C_FAX_ID", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "传真ID")
                .addColumn("C_FAX_NO", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "传真号码")
                .addColumn("C_RECEIVER", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "传真接收方")
                .addColumn("C_SUBJECT", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "传真主题")
                .addColumn("C_USER_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "传真发送人代码")
                .addColumn("C_SEND_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "发送时间")
                .addColumn("C_FINISH_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "发送完成时间")
                .addColumn("C_EMAIL", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "' ' ", "邮件地址")
                .addUniqueConstraint("IDX_S_FAXSEND_INFO", "C_FAX_ID")
                .addPrimaryConstraint("PK_S_FAXSEND_INFO", "C_IDEN")
                .build(UpdateType.REQUEST, "000001", "", "author.one@mail.example", "2017-05-03");
    }

    private void buildT_S_CLIENT_UPDATE() throws Exception {
        tableBuilder.createTable("T_S_CLIENT_UPDATE", "客户端更新信息")
                .setModuleCode("FAST_CONN_DOCTOR")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "主键ID")
                .addColumn("C_MAC", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能代码")
                .addColumn("C_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "组合代码")
                .addPrimaryConstraint("PK_S_CLIENT_UPDATE", "C_IDEN")
                .noRecycle()
                .build(UpdateType.REQUEST, "82642", "客户甲_客户端更新总线程控制", "author.two@mail.example", "2017-11-27");
    }

    /**
     * The parameter value is the only nullable column. Every other column needs a value on insert,
     * because none has a default.
     */
    private void BUILDT_R_TREP_DEF_FORM_PARAM() throws Exception {
        tableBuilder.createTable("T_R_TREP_DEF_FORM_PARAM", "导出接口自定义参数表")
                .setModuleCode("FAST_DI_EXP")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "id")
                .addColumn("C_PAGE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "分页名称")
                .addColumn("C_CATALOG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "分组报表父级代码")
                .addColumn("C_REPORT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "报表代码")
                .addColumn("C_PARAM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "参数代码")
                .addColumn("C_PARAM_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "参数值")
                .noRecycle()
                .addPrimaryConstraint("PK_R_TREP_DEF_FORM_PARAM", "C_IDEN")
                .build(UpdateType.REQUEST, "86043", "【报表导出】导出接口的“参数”支持扩展",
                        "author.two@tech.example", "2020-03-10");
    }

    /**
     * c_code carries both group codes and file codes, and its unique constraint puts them in one
     * namespace. A file cannot reuse a group's code.
     */
    private void buildT_V_FILE_DOWNLOAD_MGR() throws Exception {
        // The NUMBER(2,0) flag and type columns accept integers from -99 to 99. Only the small
        // codes listed in their descriptions are meant to appear there.
        tableBuilder.createTable("T_V_FILE_DOWNLOAD_MGR", "文件下载设置信息")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("c_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "代码（分组代码或者文件代码）")
                .addColumn("c_name", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "分组名称 或者文件描述")
                .addColumn("n_addr_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "源地址类型（1 本地目录 2fpt 3 sftp 4 http,5MFT）")
                .addColumn("c_source_addr", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "源地址")
                .addColumn("c_target_addr", OraColunmnTypeOnlyLength.VARCHAR2, 300, true, "", "目标地址")
                .addColumn("n_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, false, "", "类型(0 分组 1文件)")
                .addColumn("c_parent_code", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "父节点代码")
                .addColumn("c_filename", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "文件前缀")
                .addColumn("c_finish_flag", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "完成标志")
                .addColumn("n_overwrite_flag", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "是否覆盖(0 跳过 1覆盖)")
                .addColumn("n_decompression_flag", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "", "是否解压（0 不解压 1解压）")
                .addColumn("n_tar_addr_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "1", "目标地址类型（1 本地目录 2fpt 3 sftp 4 http,5MFT）")
                .addColumn("n_oper_type", OraColumnTypeNeedPrecision.NUMBER, 2, 0, true, "0", "操作类型（0下载  1上传 ）")
                .addPrimaryConstraint("PK_V_FILE_DOWNLOAD_MGR", "C_IDEN")
                .addUniqueConstraint("IDX_V_FILE_DOWNLOAD_MGR", "c_code")
                .noRecycle()
                .build(UpdateType.REQUEST, "85348", "【客户乙】自动化功能，文件下载", "author.three@mail.example", "2020-03-11");
    }

    /**
     * C_KEY has a plain, non-unique index, so several verification codes can exist for the same
     * key at once.
     */
    private void buildT_S_VERIFICATION_CODE() throws Exception {
        tableBuilder.createTable("T_S_VERIFICATION_CODE", "验证码")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("C_KEY", OraColunmnTypeOnlyLength.VARCHAR2, 180, false, "", "各种验证码key，可能包含手机号+操作类型")
                .addColumn("C_VERIFI_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "验证码值")
                .addColumn("N_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 16, true, "", "插入时间")
                .addPrimaryConstraint("PK_S_VERIFICATION_CODE", "C_IDEN")
                .createIndex("IDX_S_VERIFICATION_CODE", "C_KEY")
                .noRecycle()
                .build(UpdateType.REQUEST, "88097", "客户甲登录和Weblogic连接池相关需求在主干进行开发支持", "author.two@mail.example", "2020-04-16");
    }

    /**
     * Lookups use the first index only when they filter on C_DP_PROC_NOVERSION, its leading
     * column. The other three columns narrow the match after it.
     */
    private void buildT_T_AUTO_DEPEND_INFO() throws Exception {
        tableBuilder.createTable("T_T_AUTO_DEPEND_INFO", "依赖其他流程任务依赖信息表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 32, false, "", "主键ID")
                .addColumn("c_proc_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的procCode")
                .addColumn("c_task_code", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskCode")
                .addColumn("c_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskId")
                .addColumn("c_task_inst_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的taskInstId")
                .addColumn("c_proc_inst_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "依赖任务的procInstId")
                .addColumn("c_dp_proc_noversion", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "被依赖的多实例流程NoversionCode")
                .addColumn("c_dp_task_id", OraColunmnTypeOnlyLength.VARCHAR2, 50, true, "", "被依赖的多实例流程任务的taskId")
                .addColumn("c_dp_rela_date", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "被依赖的日期")
                .addColumn("c_dp_port_code", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "被依赖的组合portCode")
                .addPrimaryConstraint("PK_T_AUTO_DEPEND_INFO", "C_IDEN")
                .createIndex("IDX_T_AUTO_DEPEND_INFO1", "C_DP_PROC_NOVERSION, C_DP_TASK_ID, C_DP_RELA_DATE, C_DP_PORT_CODE")
                .createIndex("IDX_T_AUTO_DEPEND_INFO2", "C_TASK_INST_ID")
                .noRecycle()
                .build(UpdateType.REQUEST, "90152", "【客户丙】消息策略配置中排除当天新成立的组合", "author.three@mail.example", "2020-06-19");
    }

    /**
     * This table has no primary key and both columns allow null, so the same task and post pair
     * can be stored more than once.
     */
    private void buildT_T_TASK_POST_RELA() throws Exception {
        tableBuilder.createTable("T_T_TASK_POST_RELA", "强制弹框消息岗位关联表")
                .addColumn("C_TASK_ID", OraColunmnTypeOnlyLength.VARCHAR2, 32, true, "", "TASKID")
                .addColumn("C_POST_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "岗位代码")
                .createIndex("IDX_POST_TASK_ID", "C_TASK_ID")
                .noRecycle()
                .build(UpdateType.BUG, "325254", "【客户丁】监控指标---权益行为提醒，监控异常时，系统没有置顶显示", "author.three@mail.example", "2020-07-22");
    }

    /**
     * C_IDEN defaults to a single space, so a row inserted without an id gets ' '. A second such
     * row then breaks the primary key.
     */
    private void buildT_S_AUTOMATIC_CUST_DICT() throws Exception {
        // The unique index covers all three columns together, so one dictionary code may repeat
        // under a different component or parameter name, but not twice under the same pair.
        tableBuilder.createTable("T_S_AUTOMATIC_CUST_DICT", "自动化流程自定义词汇信息字典表")
                .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "ID")
                .addColumn("C_COMPONENT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "组件名称")
                .addColumn("C_PARAM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 100, false, "", "参数名称")
                .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "", "词汇代码")
                .addColumn("C_DICT_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 200, false, "", "词汇名称")
                .addColumn("C_DICT_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "描述")
                .noRecycle()
                .addPrimaryConstraint("PK_S_AUTOMATIC_CUST_DICT", "C_IDEN")
                .createUniqueIndex("IDX_S_AUTOMATIC_CUST_DICT", "C_COMPONENT_NAME,C_PARAM_NAME,C_DICT_CODE")
                .build(UpdateType.REQUEST, "93652", "【客户戊】自动化估值查询二轮交易业务可配置 ", "author.two@tech.example", "2020-09-15");
    }
}
