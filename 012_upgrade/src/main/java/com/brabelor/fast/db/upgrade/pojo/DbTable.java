/*
 * A consistency-check table: DbObject's fields plus its column list, which starts empty and is
 * filled through the getter.
 */
package com.brabelor.fast.db.upgrade.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据一致性检查中的一张表及其列。
 */
public class DbTable extends DbObject {
	private static final long serialVersionUID = 1L;
	private List<DbColumn> columns = new ArrayList<DbColumn>();

	public List<DbColumn> getColumns() {
		return columns;
	}
}
