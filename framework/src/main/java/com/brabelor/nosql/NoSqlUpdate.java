package com.brabelor.nosql;

import org.springframework.data.mongodb.core.query.Update;

/** The fields a NoSQL update sets. */
public class NoSqlUpdate extends Update {
}
