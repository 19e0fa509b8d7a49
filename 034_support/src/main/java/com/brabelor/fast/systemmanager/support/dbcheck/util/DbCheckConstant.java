/*
 * Shared constants for the database check. They cover resource paths given relative to the web
 * resource location, the names of the repair scripts, and, for each detected problem, a display
 * text, a code and an error number. Each problem is described by a DESC_/CODE_/ERR_ triple with a
 * common suffix. TABLE_LACK_COL_SQLS is the only mutable member, a static list for statements that
 * add missing columns.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.util;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * <p>
 * 
 * @description: dbcheck的常量类
 * 
 *               </p>
 ******************************************************************************/
public class DbCheckConstant {

	/**
	 * 树结构的配置文件
	 */
	public static final String checkPoint = "../../dbbase/dbcheck/checkpoint.xml";

	/**
	 * 视图路径
	 */
	public static final String viewSqlPath = "../../dbbase/view/";

	/**
	 * 存储过程路径
	 */
	public static final String proSqlPath = "../../dbbase/procedure/";

	/**
	 * 函数路径
	 */
	public static final String funSqlPath = "../../dbbase/function/";

	/**
	 * 自定义类型文件路径
	 */
	public static final String typeSqlPath = "../../dbbase/types/";

	/**
	 * 修复的sql文件路径
	 */
	public static final String sqlPath = "../../dbbase/dbcheck/sql/";

	/**
	 * 回收站处理sql
	 */
	public static final String checkTableBak = "bak_table.sql";
	/**
	 * Bare file names with no directory part; each names one restore script.
	 */
	public static final String checkTableDrop = "restor_table_drop.sql";
	public static final String checkTable = "restor_table.sql";
	public static final String checkSequence = "restor_sequence.sql";// 执行序列
	public static final String checkSynonym = "restor_synonym.sql";// 执行同义词
	public static final String checkGrant = "restor_grant.sql";// 执行授权
	public static final String checkView = "restor_view.sql";// 执行视图
	public static final String checkType = "restor_type.sql";// 执行自定义类型
	public static final String checkFunction = "restor_function.sql";// 执行函数
	public static final String checkProcedure = "restor_procedure.sql";// 执行存储过程
	public static final String checkLogSequence = "restor_log_sequence.sql";// 处理日志库序列

	/**
	 * 回收站表不存在 CODE_TABLE_NOT_EXIST
	 */
	public static final String DESC_TABLE_NOT_EXIST = "回收站表不存在";
	/**
	 * CODE is an English key and ERR a numeric string, kept as a string so leading zeros such as
	 * 001 survive.
	 */
	public static final String CODE_TABLE_NOT_EXIST = "TABLE_NOT_EXIST";
	public static final String ERR_TABLE_NOT_EXIST = "001";

	/**
	 * 回收站表冗余 CODE_TABLE_REDUND
	 */
	public static final String DESC_TABLE_REDUND = "回收站表冗余";
	/**
	 * Opposite of TABLE_NOT_EXIST: a table that exists in the recycle area but is not expected
	 * there.
	 */
	public static final String CODE_TABLE_REDUND = "TABLE_REDUND";
	public static final String ERR_TABLE_REDUND = "0011";

	/**
	 * 列冗余
	 */
	public static final String DESC_COL_REDUND = "列冗余";
	/**
	 * Column-level counterpart of TABLE_REDUND: a column present but not expected.
	 */
	public static final String CODE_COL_REDUND = "COL_REDUND";
	public static final String ERR_COL_REDUND = "0011";

	/**
	 * 表缺少列
	 */
	public static final String DESC_TABLE_LACK_COL = "表缺少列";
	/**
	 * Pairs with TABLE_LACK_COL_SQLS below, which holds the statements that add the missing
	 * columns.
	 */
	public static final String CODE_TABLE_LACK_COL = "TABLE_LACK_COL";
	public static final String ERR_TABLE_LACK_COL = "002";

    /**
     * Not final: one static list shared across the JVM, so its entries stay between checks until
     * something removes them.
     */
    public static List<String> TABLE_LACK_COL_SQLS = new ArrayList<String>();//给表增加列的sql语句
    
	/**
	 * 表缺少权限
	 */
	public static final String DESC_TABLE_LACK_GRANT = "表缺少权限";
	/**
	 * A table that exists but lacks a required grant.
	 */
	public static final String CODE_TABLE_LACK_GRANT = "TABLE_LACK_GRANT";
	public static final String ERR_TABLE_LACK_GRANT = "003";

	/**
	 * 列精度不正确
	 */
	public static final String DESC_TABLE_COL_ACC = "列精度不正确";
	/**
	 * A column whose precision does not match the expected definition.
	 */
	public static final String CODE_TABLE_COL_ACC = "TABLE_COL_ACC";
	public static final String ERR_TABLE_COL_ACC = "004";

	/**
	 * 序列不存在
	 */
	public static final String DESC_SEQ_NOT_EXIST = "序列不存在";
	/**
	 * Sequence codes: SEQ_NOT_EXIST means the sequence is absent, and SEQ_MAX_ERR below means it
	 * exists with a wrong value.
	 */
	public static final String CODE_SEQ_NOT_EXIST = "SEQ_NOT_EXIST";
	public static final String ERR_SEQ_NOT_EXIST = "005";

	/**
	 * 当前名称长度是否超过30个字符
	 */
	public static final String DESC_NAME_TOO_LONG = "名称大于30个字符";
	/**
	 * The limit of 30 characters appears only in DESC_NAME_TOO_LONG; no constant holds the number.
	 */
	public static final String CODE_NAME_TOO_LONG = "NAME_TOO_LONG";
	public static final String ERR_NAME_TOO_LONG = "015";

	/**
	 * 序列的值不正确
	 */
	public static final String DESC_SEQ_MAX_ERR = "序列的值不正确";
	public static final String CODE_SEQ_MAX_ERR = "SEQ_MAX_ERR";
	public static final String ERR_SEQ_MAX_ERR = "006";

	/**
	 * 同义词不存在
	 */
	public static final String DESC_SON_NOT_EXIST = "同义词不存在";
	/**
	 * Synonym codes use the SON prefix: first a missing synonym, then one lacking a grant.
	 */
	public static final String CODE_SON_NOT_EXIST = "SON_NOT_EXIST";
	public static final String ERR_SON_NOT_EXIST = "007";

	/**
	 * 同义词缺少权限
	 */
	public static final String DESC_SON_LACK_GRANT = "同义词缺少权限";
	public static final String CODE_SON_LACK_GRANT = "SON_LACK_GRANT";
	public static final String ERR_SON_LACK_GRANT = "008";

	/**
	 * 视图不存在
	 */
	public static final String DESC_VIEW_NOT_EXIST = "视图不存在";
	/**
	 * View, procedure, function and type problems each come in two kinds: the object does not
	 * exist, or it exists with an invalid status.
	 */
	public static final String CODE_VIEW_NOT_EXIST = "VIEW_NOT_EXIST";
	public static final String ERR_VIEW_NOT_EXIST = "009";

	/**
	 * 视图有效性
	 */
	public static final String DESC_VIEW_INVALID = "视图状态无效";
	/**
	 * An existing view whose status is invalid, as opposed to VIEW_NOT_EXIST.
	 */
	public static final String CODE_VIEW_INVALID = "VIEW_INVALID";
	public static final String ERR_VIEW_INVALID = "010";

	/**
	 * 存储过程是否存在
	 */
	public static final String DESC_PRO_NOT_EXIST = "存储过程不存在";
	public static final String CODE_PRO_NOT_EXIST = "PRO_NOT_EXIST";
	public static final String ERR_PRO_NOT_EXIST = "011";

	/**
	 * 存储过程有效性
	 */
	public static final String DESC_PRO_INVALID = "存储过程无效";
	/**
	 * An existing procedure whose status is invalid.
	 */
	public static final String CODE_PRO_INVALID = "PRO_INVALID";
	public static final String ERR_PRO_INVALID = "012";

	/**
	 * 函数是否存在
	 */
	public static final String DESC_FUN_NOT_EXIST = "函数不存在";
	public static final String CODE_FUN_NOT_EXIST = "FUN_NOT_EXIST";
	public static final String ERR_FUN_NOT_EXIST = "013";

	/**
	 * 函数有效性
	 */
	public static final String DESC_FUN_INVALID = "函数无效";
	/**
	 * An existing function whose status is invalid.
	 */
	public static final String CODE_FUN_INVALID = "FUN_INVALID";
	public static final String ERR_FUN_INVALID = "014";

	/**
	 * 自定义类型是否存在
	 */
	public static final String DESC_TYPE_NOT_EXIST = "自定义类型不存在";
	public static final String CODE_TYPE_NOT_EXIST = "TYPE_NOT_EXIST";
	public static final String ERR_TYPE_NOT_EXIST = "015";

	/**
	 * 自定义类型有效性
	 */
	public static final String DESC_TYPE_INVALID = "自定义类型无效";
	/**
	 * An existing user-defined type whose status is invalid.
	 */
	public static final String CODE_TYPE_INVALID = "TYPE_INVALID";
	public static final String ERR_TYPE_INVALID = "016";

}
