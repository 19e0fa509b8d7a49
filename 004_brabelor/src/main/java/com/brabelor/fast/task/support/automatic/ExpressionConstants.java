/*
 * Holds, as public static final strings, the operator tokens for comparisons (==, !=, <, >, <=,
 * >=), text containment, set membership and one-of membership, plus three variable names. Being
 * compile-time constants, their values are inlined into other classes at compile time, so a change
 * takes effect there only after those classes are recompiled.
 */
package com.brabelor.fast.task.support.automatic;

/**
 * 表达式常量
 * 
 */
public class ExpressionConstants {
	/**
	 * 等于
	 */
	public static final String OP_EQUAL = "==";

	/**
	 * 不等于
	 */
	public static final String OP_NOT_EQUAL = "!=";

	/**
	 * 小于
	 */
	public static final String OP_LESS = "<";

	/**
	 * 大于
	 */
	public static final String OP_GREAT = ">";

	/**
	 * 小于或等于
	 */
	public static final String OP_LESS_OR_EQUAL = "<=";

	/**
	 * 大于或等于
	 */
	public static final String OP_GREATE_OR_EQUAL = ">=";
				
	/**
	 * 包含
	 */
	public static final String OP_CONTAIN = "contain";

	/**
	 * 不包含
	 */
	public static final String OP_NOT_CONTAIN = "notcontain";

	/**
	 * 在集合中
	 */
	public static final String OP_IN = "in";

	/**
	 * 不在集合中
	 */
	public static final String OP_NOT_IN = "notin";
	
	/**
	 * 只能包含其中之一
	 */
	public static final String OP_IN_ONE = "inone";
	
	/**
	 * 不能包含其中之一
	 */
	public static final String OP_NOT_IN_ONE = "notinone";
	
	//----------------------------------------------------------------
	//业务操作变量
	public static final String VAR_NAME_BUS_OPER = "Auto_Var_Prod_BusiOper";
	public static final String VAR_NAME_PROC_GROUP = "Auto_Var_Prod_Group";
	//自定义资产树编码
	public static final String VAR_NAME_CUSTOM_ASSETTREE = "custom_assetTree";	
}
