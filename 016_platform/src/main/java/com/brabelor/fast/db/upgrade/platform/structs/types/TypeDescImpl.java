/*
 * Registers a set of Oracle database type definitions with the upgrade framework: fifteen build
 * methods each write one CREATE OR REPLACE TYPE script through a shared TypeBuilder. execute
 * fetches that builder from the base class, keeps it in a field, then runs the build methods one
 * after another. Each build method chains createOrReplaceType, begin_SQL, appendLine calls for the
 * script text and end_SQL, and finishes with build(UpdateType.REQUEST, "00001", ""). Collection
 * types whose elements are object types also name that object type through addDenpendcies before
 * build.
 */
package com.brabelor.fast.db.upgrade.platform.structs.types;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.TypeBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Script descriptor whose only entry point is the overridden execute; everything else is private
 * helpers that depend on the builder that execute sets up.
 */
public class TypeDescImpl extends BaseStructDesc {

	/**
	 * Holds the TypeBuilder for the current run; it stays null until execute assigns it, so every
	 * build method must be called after that assignment.
	 */
	TypeBuilder builder = null;

	/**
	 * Registers the types in a fixed order; an exception from any builder call propagates at once,
	 * so the types after the failing one are not registered.
	 */
	@Override
	public void execute() throws Exception {
		// Must come first because each build method dereferences this.builder and would fail with
		// a NullPointerException while it is still null.
		builder = this.getTypeBuilder();
		// VARTABLETYPE is a plain nested table of VARCHAR2(4000), so it has no dependency on other
		// types here.
		buildVARTABLETYPE();
		// T_MAP_OBJECT is a table of map_object, so it declares MAP_OBJECT as a dependency;
		// MAP_OBJECT itself is registered further down, at the buildMAP_OBJECT call.
		buildT_MAP_OBJECT();
		// MAP_OBJECT_N2N holds three 50-character keys and three 100-character values, and is the
		// element type of T_MAP_OBJECT_N2N.
		buildMAP_OBJECT_N2N();
		// STR_SPLIT has the same shape as VARTABLETYPE, a table of VARCHAR2(4000), but is
		// registered as a separate type name.
		buildSTR_SPLIT();
		// Declares MAP_OBJECT_N2N as its dependency; that element type was already registered two
		// calls earlier.
		buildT_MAP_OBJECT_N2N();
		// MAP_OBJECT_CLOB keeps the three 50-character keys of MAP_OBJECT_N2N but stores a single
		// CLOB value, so values are not capped at 100 characters.
		buildMAP_OBJECT_CLOB();
		// MAP_OBJECT is the one-key, one-value pair, with a 50-character key and a 100-character
		// value, used as the element of T_MAP_OBJECT.
		buildMAP_OBJECT();
		// T_FEE_TYPE is a table of fee_row_type and declares FEE_ROW_TYPE as its dependency; that
		// element type is registered by the next call.
		buildT_FEE_TYPE();
		// FEE_ROW_TYPE carries fee-rate rows: codes, a DATE range, N_RATE_VALUE as NUMBER(30,15)
		// and max and min values as NUMBER(18,4). The update and check times are stored as
		// VARCHAR2(20) rather than DATE.
		buildFEE_ROW_TYPE();
		// ROW_TYPE is a two-field object, a and v, each VARCHAR2(10).
		buildROW_TYPE();
		// Despite its name, OBJ_TABLE is created as an object with an int id and a 50-character
		// name, not as a table type.
		buildOBJ_TABLE();
		// PORT_LIST_TYPE is a nested table of VARCHAR2(50) values.
		buildPORT_LIST_TYPE();
		// DAE_ROW_TYPE is a 22-field object of VARCHAR2 codes; the SQL comments inside the script
		// text travel with the type definition sent to the database.
		buildDAE_ROW_TYPE();
		// ZH_CONCAT_IM declares the four functions of Oracle's ODCIAggregate interface
		// (initialize, iterate over VARCHAR2 inputs, merge, terminate into a CLOB) around a CLOB
		// state field. This script creates only the type specification, not a type body.
		buildZH_CONCAT_IM();
		// The last registration declares MAP_OBJECT_CLOB as its dependency; that element type was
		// registered earlier, at the buildMAP_OBJECT_CLOB call.
		buildT_MAP_OBJECT_CLOB();
	}

	/**
	 * 创建VARTABLETYPE 表
	 * 
	 * @throws Exception
	 */
	private void buildVARTABLETYPE() throws Exception {
		/**
		 * 创建VARTABLETYPE 表
		 */
		this.builder.createOrReplaceType("VARTABLETYPE").begin_SQL()
				.appendLine("CREATE OR REPLACE").appendLine("TYPE \"VARTABLETYPE\" as table of varchar2(4000)").end_SQL()
				.build(UpdateType.REQUEST, "00001", "");
	}
	
	/**
	 * 创建 T_MAP_OBJECT
	 * 
	 * @throws Exception
	 */
	private void buildT_MAP_OBJECT() throws Exception {

		/**
		 * 创建 T_MAP_OBJECT
		 */
		this.builder.createOrReplaceType("T_MAP_OBJECT").begin_SQL().appendLine("CREATE OR REPLACE")
				.appendLine("TYPE T_MAP_OBJECT AS TABLE OF map_object").end_SQL().addDenpendcies("MAP_OBJECT")
				.build(UpdateType.REQUEST, "00001", "");
	}
	/**
	 * 创建MAP_OBJECT_N2N
	 * 
	 * @throws Exception
	 */
	private void buildMAP_OBJECT_N2N() throws Exception {
		/**
		 * 创建MAP_OBJECT_N2N
		 */
		this.builder.createOrReplaceType("MAP_OBJECT_N2N").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE           \"MAP_OBJECT_N2N\"                                          as object")
				.appendLine("(").appendLine("   c_key1      VARCHAR2(50),").appendLine("   c_key2      VARCHAR2(50),")
				.appendLine("   c_key3      VARCHAR2(50),").appendLine("   c_value1    VARCHAR2(100),")
				.appendLine("   c_value2    VARCHAR2(100),").appendLine("   c_value3    VARCHAR2(100)").appendLine(")").end_SQL()
				.build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建STR_SPLIT 表
	 * 
	 * @throws Exception
	 */
	private void buildSTR_SPLIT() throws Exception {
		/**
		 * 创建STR_SPLIT 表
		 */
		this.builder.createOrReplaceType("STR_SPLIT").begin_SQL().appendLine("CREATE OR REPLACE")
				.appendLine("TYPE \"STR_SPLIT\" IS TABLE OF VARCHAR2 (4000)").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建T_MAP_OBJECT_N2N
	 * 
	 * @throws Exception
	 */
	private void buildT_MAP_OBJECT_N2N() throws Exception {
		
		/**
		 * 创建T_MAP_OBJECT_N2N
		 */
		this.builder.createOrReplaceType("T_MAP_OBJECT_N2N").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE T_MAP_OBJECT_N2N AS TABLE OF map_object_n2n").end_SQL()
				.addDenpendcies("MAP_OBJECT_N2N").build(UpdateType.REQUEST, "00001", "");
	}
	
	/**
	 * 创建MAP_OBJECT_CLOB
	 * 
	 * @throws Exception
	 */
	private void buildMAP_OBJECT_CLOB() throws Exception {
		/**
		 * 创建MAP_OBJECT_CLOB
		 */
		this.builder.createOrReplaceType("MAP_OBJECT_CLOB").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE           \"MAP_OBJECT_CLOB\"                                          as object")
				.appendLine("(").appendLine("   c_key1      VARCHAR2(50),").appendLine("   c_key2      VARCHAR2(50),")
				.appendLine("   c_key3      VARCHAR2(50),").appendLine("   c_value     CLOB").appendLine(")").end_SQL()
				.build(UpdateType.REQUEST, "00001", "");
	}
	/**
	 * 创建MAP_OBJECT
	 * 
	 * @throws Exception
	 */
	private void buildMAP_OBJECT() throws Exception {
		/**
		 * 创建MAP_OBJECT
		 */
		this.builder.createOrReplaceType("MAP_OBJECT").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE           \"MAP_OBJECT\"                                          as object")
				.appendLine("(").appendLine("   c_key      VARCHAR2(50),").appendLine("   c_value    VARCHAR2(100)")
				.appendLine(")").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建T_FEE_TYPE
	 * 
	 * @throws Exception
	 */
	private void buildT_FEE_TYPE() throws Exception {
		/**
		 * 创建T_FEE_TYPE
		 */
		this.builder.createOrReplaceType("T_FEE_TYPE").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE \"T_FEE_TYPE\" as table of fee_row_type").end_SQL().addDenpendcies("FEE_ROW_TYPE")
				.build(UpdateType.REQUEST, "00001", "");
	}
	
	/**
	 * FEE_ROW_TYPE 表
	 * 
	 * @throws Exception
	 */
	private void buildFEE_ROW_TYPE() throws Exception {

		/**
		 * 创建FEE_ROW_TYPE 表
		 */
		this.builder.createOrReplaceType("FEE_ROW_TYPE").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE           \"FEE_ROW_TYPE\"                                          as object").appendLine("(")
				.appendLine("").appendLine(" C_FEE_CODE VARCHAR2(20) ,").appendLine(" C_SEC_VAR_CODE VARCHAR2(20) ,").appendLine(" C_MKT_CODE VARCHAR2(20),")
				.appendLine(" C_DV_RATE_TYPE_TD VARCHAR2(20),").appendLine(" C_DV_CALC_MARK VARCHAR2(20),").appendLine(" D_BEGIN DATE ,").appendLine(" D_END DATE ,")
				.appendLine(" N_RATE_VALUE NUMBER(30,15) ,").appendLine(" N_MAX_VALUE NUMBER(18,4),").appendLine(" N_MIN_VALUE NUMBER(18,4) ,")
				.appendLine(" C_DESC VARCHAR2(200),").appendLine(" N_CHECK_STATE NUMBER(3) ,").appendLine(" C_UPDATE_BY VARCHAR2(20) ,")
				.appendLine(" C_UPDATE_TIME VARCHAR2(20),").appendLine(" C_CHECK_BY VARCHAR2(20),").appendLine(" C_CHECK_TIME VARCHAR2(20),")
				.appendLine(" C_DT_CODE VARCHAR2(20) ,").appendLine(" C_SEC_CODE VARCHAR2(50) ,").appendLine(" C_DV_PLAT VARCHAR2(20)")
				.appendLine(")").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	
	/**
	 * 创建SPLITTYPE 表，execute 中不调用
	 * 
	 * @throws Exception
	 */
	private void buildSPLITTYPE() throws Exception {
		/**
		 * 创建SPLITTYPE 表
		 */
		this.builder.createOrReplaceType("SPLITTYPE").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE \"SPLITTYPE\"                                                                          as table of VARCHAR2(32676)").end_SQL()
				.build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建ROW_TYPE 表
	 * 
	 * @throws Exception
	 */
	private void buildROW_TYPE() throws Exception {
		/**
		 * 创建ROW_TYPE 表
		 */
		this.builder.createOrReplaceType("ROW_TYPE").begin_SQL().appendLine("CREATE OR REPLACE")
				.appendLine("TYPE \"ROW_TYPE\" as object(a varchar2(10), v varchar2(10))").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建Obj_table 表
	 * 
	 * @throws Exception
	 */
	private void buildOBJ_TABLE() throws Exception {
		/**
		 * 创建OBJ_TABLE 表
		 */
		this.builder.createOrReplaceType("OBJ_TABLE").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE \"OBJ_TABLE\" as object").appendLine("(").appendLine(" id int,")
				.appendLine(" name varchar2(50)").appendLine(")").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建PORT_LIST_TYPE 表
	 * 
	 * @throws Exception
	 */
	private void buildPORT_LIST_TYPE() throws Exception {
		/**
		 * 创建PORT_LIST_TYPE 表
		 */
		this.builder.createOrReplaceType("PORT_LIST_TYPE").begin_SQL().appendLine("CREATE OR REPLACE")
				.appendLine("TYPE \"PORT_LIST_TYPE\"  AS table of  varchar2(50)").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建DAE_ROW_TYPE 表
	 * 
	 * @throws Exception
	 */
	private void buildDAE_ROW_TYPE() throws Exception {
		/**
		 * 创建DAE_ROW_TYPE 表
		 */
		this.builder.createOrReplaceType("DAE_ROW_TYPE").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE \"DAE_ROW_TYPE\" as object").appendLine("(")
				.appendLine(" C_KM_Code varchar2(100), /*科目代码*/").appendLine(" C_KM_CODE_P VARChAR2(200), /*父级科目代码*/")
				.appendLine(" C_DTA_CODE VARCHAR2(20), /*交易属性*/").appendLine(" C_DV_ISSUE_MODE VARCHAR2(20), /*发行方式*/")
				.appendLine(" C_DV_VAR_DUR VARCHAR2(20), /*期限*/").appendLine(" C_DV_INVEST_CLS VARCHAR2(20), /*投资分类*/")
				.appendLine(" C_PORT_CLS_CODE VARCHAR2(20), /*分级组合*/").appendLine(" C_PORT_CODE VARCHAR2(20), /*组合代码*/")
				.appendLine(" C_DAI_CODE VARCHAR2(20), /*核算项目*/").appendLine(" C_CA_CODE VARCHAR2(20), /*帐户代码*/")
				.appendLine(" C_SEC_CODE VARCHAR2(50), /*证券内码*/").appendLine(" C_FEE_CODE VARCHAR2(20), /*费用代码*/")
				.appendLine(" C_NET_CODE VARCHAR2(20), /*网点代码*/").appendLine(" C_MKT_CODE VARCHAR2(20), /*交易市场*/")
				.appendLine(" C_SEC_VAR_CODE VARCHAR2(20), /*证券品种*/").appendLine(" C_DV_ACC_TYPE VARCHAR2(20), /*帐户品种*/")
				.appendLine(" C_DC_CODE VARCHAR2(20), /*币种，复合币为*** */").appendLine(" C_DV_FEE_TYPE VARCHAR2(20), /*费用类型*/")
				.appendLine(" C_DS_CODE VARCHAR2(20), /*销售方式*/").appendLine(" C_TD_CHAN_CODE VARCHAR2(20), /*交易渠道*/")
				.appendLine(" C_DVA_CURR VARCHAR2(20), /*当前的核算元素*/").appendLine(" C_DVA_CURR_V VARCHAR2(50) /*当前的核算元素的值*/")
				.appendLine(")").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}

	/**
	 * 创建ZH_CONCAT_IM 表
	 * 
	 * @throws Exception
	 */
	private void buildZH_CONCAT_IM() throws Exception {
		/**
		 * 创建ZH_CONCAT_IM 表
		 */
		this.builder.createOrReplaceType("ZH_CONCAT_IM").begin_SQL().appendLine("CREATE OR REPLACE").appendLine("TYPE ZH_CONCAT_IM AUTHID CURRENT_USER AS OBJECT").appendLine("(")
				.appendLine("  CURR_STR CLOB,").appendLine("  STATIC FUNCTION ODCIAGGREGATEINITIALIZE(SCTX IN OUT zh_concat_im)")
				.appendLine("    RETURN NUMBER,").appendLine("  MEMBER FUNCTION ODCIAGGREGATEITERATE(SELF IN OUT zh_concat_im,")
				.appendLine("                                       P1   IN VARCHAR2) RETURN NUMBER,")
				.appendLine("  MEMBER FUNCTION ODCIAGGREGATETERMINATE(SELF        IN zh_concat_im,")
				.appendLine("                                         RETURNVALUE OUT CLOB,")
				.appendLine("                                         FLAGS       IN NUMBER)").appendLine("    RETURN NUMBER,")
				.appendLine("  MEMBER FUNCTION ODCIAGGREGATEMERGE(SELF  IN OUT zh_concat_im,")
				.appendLine("                                     SCTX2 IN zh_concat_im) RETURN NUMBER").appendLine(")").end_SQL().build(UpdateType.REQUEST, "00001", "");
	}
	
	/**
	 * 创建T_map_object_clob 表
	 * 
	 * @throws Exception
	 */
	private void buildT_MAP_OBJECT_CLOB() throws Exception {
		/**
		 * 创建T_MAP_OBJECT_CLOB 表
		 */
		this.builder.createOrReplaceType("T_MAP_OBJECT_CLOB").begin_SQL().appendLine("CREATE OR REPLACE")
				.appendLine("TYPE T_MAP_OBJECT_CLOB AS TABLE OF map_object_clob").end_SQL().addDenpendcies("MAP_OBJECT_CLOB").build(UpdateType.REQUEST, "00001", "");
	}
}
