package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.ObjectBuilder;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * Registers database objects for the upgrade. The ACT_* methods hand raw Oracle DDL to the
 * ObjectBuilder one statement at a time. The T_S_FORM_* methods describe columns through the
 * TableBuilder instead.
 */
public class FastTableDescImpl extends BaseStructDesc {
    /**
     * Every buildT_S_* method dereferences this field without a check, so it must be set before
     * any of them runs.
     */
    private TableBuilder tableBuilder = null;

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
                        " \t  name_             NVARCHAR2(255)\t\t\t")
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

}
