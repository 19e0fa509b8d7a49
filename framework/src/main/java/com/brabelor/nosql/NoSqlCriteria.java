package com.brabelor.nosql;

import org.springframework.data.mongodb.core.query.Criteria;

/** A condition of a NoSQL query. */
public class NoSqlCriteria extends Criteria {

	public NoSqlCriteria(String key) {
		super(key);
	}

	public static NoSqlCriteria where(String key) {
		return new NoSqlCriteria(key);
	}

	@Override
	public NoSqlCriteria is(Object value) {
		super.is(value);
		return this;
	}
}
