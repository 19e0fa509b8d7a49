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
	    bulidT_S_USER_CONFIG(); // 用户配置表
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

}
