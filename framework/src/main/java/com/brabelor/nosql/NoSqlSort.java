/*
 * An immutable pair of a document key and its direction, applied in list order by queryAndSort.
 */
package com.brabelor.nosql;

/** A sort key and its direction. */
public class NoSqlSort {

	private final String field;
	private final NOSQL_ORDER order;

	public NoSqlSort(String field, NOSQL_ORDER order) {
		this.field = field;
		this.order = order;
	}

	public String getField() {
		return field;
	}

	public NOSQL_ORDER getOrder() {
		return order;
	}
}
