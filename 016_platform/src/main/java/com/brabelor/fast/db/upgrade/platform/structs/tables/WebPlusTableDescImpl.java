/*
 * Defines Oracle structures through fluent builder calls: a dictionary customization table, five
 * form-customization tables and a function extension table, each paired with a numeric sequence.
 * execute is the single entry point. It caches the inherited table builder in a field, then calls
 * one private method per table or sequence. Each table method chains createTable, an optional
 * setModuleCode, addColumn calls and key or unique definitions, and ends with build, which takes
 * an update type plus change details. Sequence methods follow the same pattern through
 * getSeqBuilder, with identical bounds.
 */
package com.brabelor.fast.db.upgrade.platform.structs.tables;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TableBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNeedPrecision;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColumnTypeNoLength;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraColunmnTypeOnlyLength;

/**
 * WebPlus表单自定义
 */

public class WebPlusTableDescImpl extends BaseStructDesc {

	 /**
	  * Shared builder for the five form-customization tables. It stays null until execute assigns
	  * it, so calling any of those methods earlier would throw a NullPointerException on the first
	  * chained call.
	  */
	 private TableBuilder tableBuilder = null; 	
	/**
	 * Runs every definition in a fixed order. Nothing here catches exceptions, so a failing build
	 * stops all later definitions.
	 */
	@Override
	public void execute() throws Exception {
		
		// Must come before the form-customization table methods, because they read this field
		// instead of calling getTableBuilder themselves.
		tableBuilder=this.getTableBuilder();
		// The dictionary table and the extension table fetch the builder directly, so they do not
		// depend on the assignment above.
		buildT_S_DICT_CUSTOM();
		// Built right after its own table, unlike the form section below, where all five tables
		// come before their sequences.
		buildSEQU_S_DICT_CUSTOM();
	    
		//表单自定义部分
		buildT_S_F_DATASET();
		buildT_S_F_DATASET_FIELD();
		buildT_S_F_FORM();
		buildT_S_F_FORM_FIELD();
		buildT_S_F_DATASET_FUNC();
	    
		// No shown call links a sequence to its table, so building the sequences after the tables
		// only groups the work.
		buildSEQU_S_F_DATASET();
		buildSEQU_S_F_DATASET_FIELD();
		buildSEQU_S_F_FORM();
		buildSEQU_S_F_FORM_FIELD();
		buildSEQU_S_F_DATASET_FUNC();

		//功能管理扩展表
		buildT_S_FUN_EXTEND();
		//功能管理扩展表的序列
		buildSEQU_S_FUN_EXTEND();
	}
	/**
	 * Dictionary customization table keyed by C_IDEN; unlike the form tables it sets no module
	 * code.
	 */
	private void buildT_S_DICT_CUSTOM() throws Exception{

		 // Defaults are passed as SQL text: flag and order columns get 0, and C_DICT_VALUE gets a
		 // quoted single space. The unique index covers C_DICT_CODE and C_DICT_TYPE together, so
		 // code A may exist under types X and Y, but a second row with code A and type X is
		 // rejected.
		 getTableBuilder()
		 .createTable("T_S_DICT_CUSTOM", "数据字典自定义表")
		 .addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID") // 添加字段
		 .addColumn("C_DICT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字典类型")
		 .addColumn("C_DICT_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字典代码")
		 .addColumn("C_DICT_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "父类字典代码")
		 .addColumn("C_DICT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "' '", "字典名称")
		 .addColumn("N_ENABLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否可用")
		 .addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "排序")
		 .addColumn("C_DESC", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "描述")
		 .addColumn("C_AUTH_ORG_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "授权机构")
		 .addColumn("N_EXTEND", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否拓展")
		 .addColumn("N_EDIT", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否编辑")
		 .addColumn("N_DEFAULT", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否默认")
		.addColumn("C_ORIGIN", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "来源")
		 .addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "审核状态")
		 .addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新人")
		 .addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "", "更新时间")
		 .addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核人")
		 .addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "审核时间")
		 .createUniqueIndex("IDX_S_DICT_CUSTOM", "C_DICT_CODE, C_DICT_TYPE")
		 .addPrimaryConstraint("PK_S_DICT_CUSTOM", "C_IDEN")
		 .build(UpdateType.REQUEST, "63740", "新建", "devA", "2018-11-23");
	
	}
	
	/**
	 * Sequence for the dictionary table, built with the same settings every sequence here uses.
	 */
	private void buildSEQU_S_DICT_CUSTOM() throws Exception{

		 // Starts at 1, steps by 1 and caches 20 values. Oracle preallocates the cached block in
		 // memory, so if an instance restarts after 3 values are used, the next value may be 21,
		 // leaving a gap. The ceiling is the largest 28-digit number, which still fits in the
		 // 30-character C_IDEN columns declared in this class.
		 getSeqBuilder().createSequence("SEQU_S_DICT_CUSTOM").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
		 .cache("20").build(UpdateType.REQUEST, "63740", "【数据字典】新增数据字典功能", "devA", "2018-11-23");
	
	}
	/**
	 * Dataset table, the first of the form-customization group, read through the cached field.
	 */
	private void buildT_S_F_DATASET() throws Exception {
		// Only C_IDEN is constrained. No unique index is declared on C_DATASET_CODE, so this
		// definition does not block duplicate dataset codes. The three C_TREE_ columns are the
		// optional tail of the column list.
		tableBuilder
				.createTable("T_S_F_DATASET","数据集信息表")
				.setModuleCode("FAST_WEBPLUS")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0","审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改时间")
				.addColumn("C_DATASET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据集代码")
				.addColumn("C_DATASET_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据集名称")
				.addColumn("C_TABLE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "表格名称")
				.addColumn("C_DATASET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "对象类型")
				.addColumn("C_DISPLAY_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "展示类型")
				.addColumn("C_TREE_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "树的ID")
				.addColumn("C_TREE_PARENT_ID", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "树的父ID")
				.addColumn("C_TREE_FIELD", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "树显示列")

				.addPrimaryConstraint("PK_S_F_DATASET", "C_IDEN")

				.build(UpdateType.REQUEST, "72020", "新建", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Sequence named after the dataset table.
	 */
	private void buildSEQU_S_F_DATASET() throws Exception {

		// Uses the same bounds, step and cache as the dictionary sequence; only the name and the
		// change note differ.
		getSeqBuilder().createSequence("SEQU_S_F_DATASET").minvalue("1").maxvalue("9999999999999999999999999999")
				.startWith("1").incrementBy("1").cache("20").build(UpdateType.REQUEST, "72020",
						"【表单自定义】基础功能 ", "dev.b@company.example", "2019-05-13");

	}



	/**
	 * Per-field table for datasets.
	 */
	private void buildT_S_F_DATASET_FIELD() throws Exception {
		// Holds layout and validation settings: lengths, value limits, a regular expression and a
		// widget type. Value limits are NUMBER 20, while flag columns are NUMBER 3 with default 0.
		// It declares only its primary key; nothing ties C_DATASET_CODE to T_S_F_DATASET beyond
		// the shared column name.
		tableBuilder
				.createTable("T_S_F_DATASET_FIELD","数据集字段信息表")
				.setModuleCode("FAST_WEBPLUS")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0","审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改时间")
				.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "显示顺序")
				.addColumn("C_DATASET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据集代码")
				.addColumn("C_FIELD_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字段类型")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "字段代码")
				.addColumn("C_LABEL_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "标签名称")
				.addColumn("N_FIELD_LENGTH", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "字段长度")
				.addColumn("N_FIELD_PRECISION", OraColunmnTypeOnlyLength.NUMBER, 10, true, "", "字段精度")
				.addColumn("C_FIELD_FORMAT", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "字段格式")
				.addColumn("N_IS_NULL", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否允许空")
				.addColumn("C_DEFAULT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "默认值")
                .addColumn("C_DICT_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "字典类型")
                .addColumn("C_FORMATTER", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "数据格式")
                .addColumn("N_IS_HIDDEN", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否隐藏域")
                .addColumn("N_IS_READONLY", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否只读")
                .addColumn("C_INSERT_VALUE", OraColunmnTypeOnlyLength.VARCHAR2, 100, true, "", "插入值")
				.addColumn("C_WIDGET_TYPE", OraColunmnTypeOnlyLength.VARCHAR2, 30, true, "", "控件类型")
				.addColumn("N_REQUIRED", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "是否必填")
				.addColumn("N_MIN_LENGTH", OraColunmnTypeOnlyLength.NUMBER, 10, false, "0", "最小长度")
				.addColumn("N_MAX_LENGTH", OraColunmnTypeOnlyLength.NUMBER, 10, false, "0", "最大长度")
				.addColumn("N_MIN_VALUE", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "最小值")
				.addColumn("N_MAX_VALUE", OraColunmnTypeOnlyLength.NUMBER, 20, true, "", "最大值")
				.addColumn("C_REGEXP", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "正则表达式")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
				.addPrimaryConstraint("PK_S_F_DATASET_FIELD", "C_IDEN")

				.build(UpdateType.REQUEST, "72020", "新建", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Sequence named after the dataset field table.
	 */
	private void buildSEQU_S_F_DATASET_FIELD() throws Exception {

		// Same settings as the other form sequences, including the cache of 20 and its possible
		// gaps.
		getSeqBuilder().createSequence("SEQU_S_F_DATASET_FIELD").minvalue("1").maxvalue("9999999999999999999999999999")
				.startWith("1").incrementBy("1").cache("20").build(UpdateType.REQUEST, "72020",
						"【表单自定义】基础功能 ", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Form table, one row per form, linked to a dataset by code.
	 */
	private void buildT_S_F_FORM() throws Exception {
		// C_CONTENT and C_DISPLAY_RULE use the no-length CLOB type, so their addColumn calls omit
		// the size argument. C_FORM_CODE is protected by addUniqueConstraint, not the
		// createUniqueIndex used elsewhere, so a second form with the same code is rejected by a
		// named constraint.
		tableBuilder
				.createTable("T_S_F_FORM","表单表")
				.setModuleCode("FAST_WEBPLUS")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("N_CHECK_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0","审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改时间")
				.addColumn("N_FORM_STATE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "表单状态")
				.addColumn("C_DATASET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据集代码")
				.addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "表单代码")
				.addColumn("C_FORM_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "表单名称")
				.addColumn("N_HIDDEN_COLON", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "隐藏冒号")
				.addColumn("N_HIDDEN_TITLE", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "显示标题")
                .addColumn("N_JOINT_NAME", OraColunmnTypeOnlyLength.NUMBER, 3, false, "0", "自动关联名字")
                .addColumn("C_CONTENT", OraColumnTypeNoLength.CLOB, true, "", "表单内容")
                .addColumn("C_DISPLAY_RULE", OraColumnTypeNoLength.CLOB, true, "", "显示规则")
				.addColumn("C_REMARK", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "备注")
				.addPrimaryConstraint("PK_S_F_FORM", "C_IDEN")
			    .addUniqueConstraint("IDX_UN_T_S_F_FORM", "C_FORM_CODE")
				.build(UpdateType.REQUEST, "72020", "新建", "dev.b@company.example", "2019-05-13");


	}

	/**
	 * Sequence named after the form table.
	 */
	private void buildSEQU_S_F_FORM() throws Exception {

		// Identical bounds to every other sequence here.
		getSeqBuilder().createSequence("SEQU_S_F_FORM").minvalue("1").maxvalue("9999999999999999999999999999")
				.startWith("1").incrementBy("1").cache("20").build(UpdateType.REQUEST, "72020",
						"【表单自定义】基础功能 ", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Form field table that links a form code to a field code.
	 */
	private void buildT_S_F_FORM_FIELD() throws Exception {
		// Carries only the update audit columns, not the check columns the other form tables have.
		// Its three code and name columns are 50 characters wide, with a quoted single space as
		// the default, and N_ORDER defaults to 0.
		tableBuilder
				.createTable("T_S_F_FORM_FIELD","表单字段表")
				.setModuleCode("FAST_WEBPLUS")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("C_FORM_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "表单代码")
				.addColumn("C_FIELD_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字段代码")
				.addColumn("C_FIELD_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' '", "字段名称")
				.addColumn("N_ORDER", OraColunmnTypeOnlyLength.NUMBER, 3, true, "0", "显示顺序")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改时间")
				.addPrimaryConstraint("PK_S_F_FORM_FIELD", "C_IDEN")
				.build(UpdateType.REQUEST, "72020", "新建", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Sequence named after the form field table.
	 */
	private void buildSEQU_S_F_FORM_FIELD() throws Exception {

		// Same settings as the other form sequences.
		getSeqBuilder().createSequence("SEQU_S_F_FORM_FIELD").minvalue("1").maxvalue("9999999999999999999999999999")
				.startWith("1").incrementBy("1").cache("20").build(UpdateType.REQUEST, "72020",
						"【表单自定义】基础功能 ", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Dataset function table holding the operations attached to a dataset.
	 */
	private void buildT_S_F_DATASET_FUNC() throws Exception {
		// N_CHECK_STATE here uses the NUMBER variant that takes precision and scale, with 3 and 0,
		// where the other tables pass only a length of 3. C_ACTION, at 2000 characters, is the
		// widest text column in this class.
		tableBuilder
				.createTable("T_S_F_DATASET_FUNC","数据集功能表")
				.setModuleCode("FAST_WEBPLUS")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "自动ID")
				.addColumn("N_CHECK_STATE", OraColumnTypeNeedPrecision.NUMBER, 3,0, false, "0","审核状态")
				.addColumn("C_CHECK_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核人")
				.addColumn("C_CHECK_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","审核时间")
				.addColumn("C_UPDATE_BY", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改人")
				.addColumn("C_UPDATE_TIME", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "","修改时间")
				.addColumn("C_DATASET_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "数据集代码")
				.addColumn("C_OPERATE_NAME", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "操作名称")
				.addColumn("C_OPERATE_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "操作代码")
				.addColumn("C_METHOD", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "请求方式")
				.addColumn("C_URL", OraColunmnTypeOnlyLength.VARCHAR2, 500, true, "", "处理路径")
                .addColumn("C_ACTION", OraColunmnTypeOnlyLength.VARCHAR2, 2000, true, "", "动作")
				.addPrimaryConstraint("PK_S_F_DATASET_FUNC", "C_IDEN")

				.build(UpdateType.REQUEST, "72020", "新建", "dev.b@company.example", "2019-05-13");

	}

	/**
	 * Sequence named after the dataset function table.
	 */
	private void buildSEQU_S_F_DATASET_FUNC() throws Exception {

		// Same bounds and cache as the other form sequences.
		getSeqBuilder().createSequence("SEQU_S_F_DATASET_FUNC").minvalue("1").maxvalue("9999999999999999999999999999")
				.startWith("1").incrementBy("1").cache("20").build(UpdateType.REQUEST, "72020",
						"【表单自定义】基础功能 ", "dev.b@company.example", "2019-05-13");

	}


	/**
	 * 功能管理扩展表
	 */
	private void buildT_S_FUN_EXTEND () throws Exception {

		// Registered under a different module code from the form tables. The unique index on
		// C_FUN_CODE allows one extension row per function code. The default text for the three
		// required codes has a space after the closing quote; SQL reads that as whitespace, so the
		// default is still a single space.
		getTableBuilder()
				.createTable("T_S_FUN_EXTEND", "功能管理扩展表")
				.setModuleCode("FAST_SYSTEMMANAGER")
				.addColumn("C_IDEN", OraColunmnTypeOnlyLength.VARCHAR2, 30, false, "", "ID")
				.addColumn("C_FUN_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "功能代码")
				.addColumn("C_FUN_CODE_P", OraColunmnTypeOnlyLength.VARCHAR2, 50, false, "' ' ", "上级功能")
				.addColumn("C_DV_FUN_CLS", OraColunmnTypeOnlyLength.VARCHAR2, 20, false, "' ' ", "功能分类")
				.addColumn("C_ICO_FILE", OraColunmnTypeOnlyLength.VARCHAR2, 200, true, "", "图标文件")
				.addColumn("C_APP_CODE", OraColunmnTypeOnlyLength.VARCHAR2, 20, true, "", "应用标识")
				.addPrimaryConstraint("PK_S_FUN_EXTEND", "C_IDEN")
			    .createUniqueIndex("IDX_S_FUN_EXTEND", "C_FUN_CODE")
				.build(UpdateType.REQUEST, "78611", "新增", "dev.b@company.example", "2019-12-24");

	}
 

	/**
	 * Sequence for the extension table, built last in execute.
	 */
	private void buildSEQU_S_FUN_EXTEND () throws Exception{

		// Mirrors the other sequences. Its change note differs from the one passed when the
		// extension table itself is built.
		getSeqBuilder()
				.createSequence("SEQU_S_FUN_EXTEND").minvalue("1").maxvalue("9999999999999999999999999999").startWith("1").incrementBy("1")
				.cache("20").build(UpdateType.REQUEST, "78611", "web版岗位权限管理和客户端岗位权限管理使用同一个功能代码", "devB", "2019-12-24");

	}

}
