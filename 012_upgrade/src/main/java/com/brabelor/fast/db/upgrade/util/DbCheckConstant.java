/*
 * Constants for the database check-and-repair step: relative folders for view, procedure, function
 * and type SQL, the checkpoint XML, the repair script file names for each object kind, and, for
 * each detected problem, a DESC text, a CODE key and an ERR number string. The class has no
 * behavior; callers decide how to join a folder with a file name and which triple to report. Every
 * member is static, so the one mutable list is shared by every user in the process.
 */
package com.brabelor.fast.db.upgrade.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：数据库检核相关常量类
 *
 */
public class DbCheckConstant {
	
	/**
	 * A relative path, so the file it reaches depends on the directory it is resolved against;
	 * PathConstant.checkPoint names a file of the same name under a different folder.
	 */
	public static final String checkPoint = "../../dbbase/dbcheck/checkpoint.xml"; //复制执行的检核的xml文件 
	
	public static final String viewSqlPath = "../../dbbase/view/";	//view的sql路径
	
	public static final String proSqlPath = "../../dbbase/procedure/";	//procedure的sql路径
	
	public static final String funSqlPath = "../../dbbase/function/";	//function的sql路径
	
	public static final String typeSqlPath = "../../dbbase/types/";	//type的sql路径
	
	/**
	 * The repair script constants that follow are bare file names with no folder part, so a folder
	 * such as this one must be joined to them before they point at a file.
	 */
	public static final String sqlPath = "../../dbbase/dbcheck/sql/";	//检核修复sql文档所在地文件夹
	
	public static final String checkTableBak = "bak_table.sql";	//删除表检核，恢复具体表
	
	public static final String checkTableDrop = "restor_table_drop.sql";	//删除表检核，恢复具体表(已删除)
	
	public static final String checkTable = "restor_table.sql";	//表检核、表列检核
	
	public static final String checkSequence = "restor_sequence.sql";	//序列检核
	
	public static final String checkSynonym = "restor_synonym.sql";	//同义词检核
	
	public static final String checkGrant = "restor_grant.sql";	//权限检核
	
	public static final String checkView = "restor_view.sql";	//视图检核
	
	public static final String checkType = "restor_type.sql";	//自定义类型检核
	
	public static final String checkFunction = "restor_function.sql";	//函数检核
	
	public static final String checkProcedure = "restor_procedure.sql";	//存储过程检核
	
	public static final String checkLogSequence = "restor_log_sequence.sql";	//日志表序列检核
	
	//一、数据库表
	//1、回收站中不存在数据库表，或无法闪回到可用状态
	public static final String DESC_TABLE_NOT_EXIST = "回收站表不存在";
	/**
	 * Each problem entry follows one pattern: DESC is the readable text, CODE is an upper-case key
	 * equal to the constant's suffix, and ERR is a zero-padded number held as a String so the
	 * leading zeros survive.
	 */
	public static final String CODE_TABLE_NOT_EXIST = "TABLE_NOT_EXIST";
	public static final String ERR_TABLE_NOT_EXIST = "001";
	//2、回收站存在数据表，但无需闪回
	public static final String DESC_TABLE_REDUND = "回收站表冗余";
	public static final String CODE_TABLE_REDUND = "TABLE_REDUND";
	/**
	 * ERR values are not all distinct: this one equals ERR_COL_REDUND, and ERR_NAME_TOO_LONG
	 * equals ERR_TYPE_NOT_EXIST, so only the CODE key tells those cases apart.
	 */
	public static final String ERR_TABLE_REDUND = "0011";
	//3、数据表存在字段且无法闪回，导致需删除表
	public static final String DESC_COL_REDUND = "列冗余";
	public static final String CODE_COL_REDUND = "COL_REDUND";
	public static final String ERR_COL_REDUND = "0011";
	//4、数据表类型正确，但字段缺少
	public static final String DESC_TABLE_LACK_COL = "表缺少列";
	public static final String CODE_TABLE_LACK_COL = "TABLE_LACK_COL";
	public static final String ERR_TABLE_LACK_COL = "002";
	/**
	 * Not final and not tied to one check run: the same ArrayList instance is shared across the
	 * process, keeps its entries until something clears it, and, being a plain ArrayList, is not
	 * synchronized for threads adding at once.
	 */
	public static List<String> TABLE_LACK_COL_SQLS = new ArrayList<>(); //表缺少列时的sql，先存入list中后期结合使用
	//5、表缺少所需权限
	public static final String DESC_TABLE_LACK_GRANT = "表缺少权限";
	public static final String CODE_TABLE_LACK_GRANT = "TABLE_LACK_GRANT";
	public static final String ERR_TABLE_LACK_GRANT = "003";
	//6、表中字段的列精度错乱
	public static final String DESC_TABLE_COL_ACC = "列精度不正确";
	public static final String CODE_TABLE_COL_ACC = "TABLE_COL_ACC";
	public static final String ERR_TABLE_COL_ACC = "004";
	
	//二、序列
	//1、序列不存在
	public static final String DESC_SEQ_NOT_EXIST = "序列不存在";
	public static final String CODE_SEQ_NOT_EXIST = "SEQ_NOT_EXIST";
	public static final String ERR_SEQ_NOT_EXIST = "005";
	//2、序列名称长度大于30个字符
	public static final String DESC_NAME_TOO_LONG = "名称大于30个字符";
	/**
	 * The 30-character limit appears only in the description text; nothing in this class enforces
	 * a length.
	 */
	public static final String CODE_NAME_TOO_LONG = "NAME_TOO_LONG";
	public static final String ERR_NAME_TOO_LONG = "015";
	//3、序列的值不正确
	public static final String DESC_SEQ_MAX_ERR = "序列的值不正确";
	public static final String CODE_SEQ_MAX_ERR = "SEQ_MAX_ERR";
	public static final String ERR_SEQ_MAX_ERR = "006";
	
	//三、同义词
	//1、表的同义词不存在
	public static final String DESC_SON_NOT_EXIST = "同义词不存在";
	public static final String CODE_SON_NOT_EXIST = "SON_NOT_EXIST";
	public static final String ERR_SON_NOT_EXIST = "007";
	
	//四、权限
	//1、同义词缺少权限
	public static final String DESC_SON_LACK_GRANT = "同义词缺少权限";
	public static final String CODE_SON_LACK_GRANT = "SON_LACK_GRANT";
	public static final String ERR_SON_LACK_GRANT = "008";
	
	//五、视图
	//1、视图不存在
	public static final String DESC_VIEW_NOT_EXIST = "视图不存在";
	public static final String CODE_VIEW_NOT_EXIST = "VIEW_NOT_EXIST";
	public static final String ERR_VIEW_NOT_EXIST = "009";
	//2、视图状态无效
	public static final String DESC_VIEW_INVALID = "视图状态无效";
	public static final String CODE_VIEW_INVALID = "VIEW_INVALID";
	public static final String ERR_VIEW_INVALID = "010";
	
	//六、存储过程
	//1、存储过程不存在
	public static final String DESC_PRO_NOT_EXIST = "存储过程不存在";
	public static final String CODE_PRO_NOT_EXIST = "PRO_NOT_EXIST";
	public static final String ERR_PRO_NOT_EXIST = "011";
	//2、存储过程状态无效
	public static final String DESC_PRO_INVALID = "存储过程无效";
	public static final String CODE_PRO_INVALID = "PRO_INVALID";
	public static final String ERR_PRO_INVALID = "012";
	
	//七、函数
	//1、函数不存在
	public static final String DESC_FUN_NOT_EXIST = "函数不存在";
	public static final String CODE_FUN_NOT_EXIST = "FUN_NOT_EXIST";
	public static final String ERR_FUN_NOT_EXIST = "013";
	//2、函数状态无效
	public static final String DESC_FUN_INVALID = "函数无效";
	public static final String CODE_FUN_INVALID = "FUN_INVALID";
	public static final String ERR_FUN_INVALID = "014";
	
	//八、自定义类型
	//1、自定义类型不存在
	public static final String DESC_TYPE_NOT_EXIST = "自定义类型不存在";
	public static final String CODE_TYPE_NOT_EXIST = "TYPE_NOT_EXIST";
	public static final String ERR_TYPE_NOT_EXIST = "015";
	//2、自定义类型无效
	public static final String DESC_TYPE_INVALID = "自定义类型无效";
	public static final String CODE_TYPE_INVALID = "TYPE_INVALID";
	public static final String ERR_TYPE_INVALID = "016";
	
}
