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

	/** A condition with no key of its own (joins others with andOperator/orOperator). */
	public NoSqlCriteria() {
		super();
	}

	@Override
	public NoSqlCriteria in(java.util.Collection<?> values) {
		super.in(values);
		return this;
	}

	@Override
	public NoSqlCriteria gte(Object value) {
		super.gte(value);
		return this;
	}

	@Override
	public NoSqlCriteria lte(Object value) {
		super.lte(value);
		return this;
	}
}
