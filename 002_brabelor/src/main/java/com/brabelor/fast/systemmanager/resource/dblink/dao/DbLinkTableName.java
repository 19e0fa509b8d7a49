package com.brabelor.fast.systemmanager.resource.dblink.dao;

/**
 * <p>Title: DbLinkTableName.java</p>
 * <p>Description:
 *     <p>
 *          <li>	（必须）提供表名、表别名、回收箱相关的信息</li>
 *     </p>
 *     <p>
 *          <li>数据库连接信息表</li>
 *     </p>
 * </p>
 */

public enum DbLinkTableName {


        DbLink("T_DI_DB_CFG"),

        /** 回收箱 */
        recycle("R_DI_DB_CFG_R");

		    private String value;

        DbLinkTableName(String value) {
            this.value = value;
        }

        /**
         * Returns the physical table name, which the SQL builder concatenates directly into
         * generated statements.
         */
        @Override
        public String toString() {
            return value.toString();
        }
}
