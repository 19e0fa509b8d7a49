/*
 * A Spring Data Query under the framework's own type, built empty or from one criteria, for
 * INosqlService calls.
 */
package com.brabelor.nosql;

import org.springframework.data.mongodb.core.query.CriteriaDefinition;
import org.springframework.data.mongodb.core.query.Query;

/** A NoSQL query: its conditions. */
public class NoSqlQuery extends Query {

	public NoSqlQuery() {
	}

	public NoSqlQuery(CriteriaDefinition criteria) {
		super(criteria);
	}
}
