package com.brabelor.fast.db.upgrade.datamig.structs.cons;

/**
 * 数据迁移数据库升级常量定义.
 */
public class DatamigCons {

	/**
	 * map服务标识.
	 */
	public static final String MAP = "MAP";

	/**
	 * center服务标识.
	 */
	public static final String CENTER = "CENTER";

	/**
	 * 其他.
	 */
	public static final String MODULE_DI_OTHER = "FAST_DI_OTHER";
}
