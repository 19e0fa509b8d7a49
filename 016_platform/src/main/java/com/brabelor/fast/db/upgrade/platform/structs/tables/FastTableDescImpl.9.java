package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ObjectBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Describes workflow database tables together with their indexes and constraints.
 */
public class FastTableDescImpl extends BaseStructDesc {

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
	     .appendLine(" \t  content_id_   NVARCHAR2(64)\t\t\t")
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
}
