package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ObjectBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Each private build method below registers one or more schema objects on the shared object
 * builder. Each SQL statement sits in its own beginOneSQL/endOneSQL pair and carries no trailing
 * terminator. Within a table the order is create table, then indexes, then primary key, then
 * foreign keys, so every constraint names columns that already exist.
 */
public class FastTableDescImpl extends BaseStructDesc {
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
}
