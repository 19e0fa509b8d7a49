/*
 * Checks how SQLExtractor splits SQL text into statements. The extract helper configures the
 * getInstance object with keep format on, delimiter off and UTF-8 and feeds it a byte stream,
 * while the last test sets only keep-delimiter and passes a String. Semicolons inside quotes or
 * comments do not split, PL/SQL blocks end at a line holding only '/', and a piece holding only a
 * comment yields no statement.
 */
package com.brabelor.fast.db.upgrade.util;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The before/after SQL files of the upgrade are split by SQLExtractor exactly as DbUpgradeAdmin
 * configures it (keep format, no delimiter).
 */
class SQLExtractorTest {

	private List<String> extract(String text) throws Exception {
		return SQLExtractor.getInstance().setKeepformat(true).setKeepDelimiter(false).setEncoding("UTF-8")
				.extract(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void splitsOnSemicolonsOutsideStringsAndComments() throws Exception {
		List<String> sqls = extract("-- header; not a statement\n"
				+ "insert into T_A values ('a;b');\n"
				+ "/* c; d */ update T_A set C_NAME = 'x''y;';\n"
				+ "delete from T_A\n");
		assertEquals(3, sqls.size());
		// The leading '--' comment stays attached to the first statement because keep format is
		// on; only the ';' delimiter is dropped.
		assertEquals("-- header; not a statement\ninsert into T_A values ('a;b')", sqls.get(0));
		assertEquals("/* c; d */ update T_A set C_NAME = 'x''y;'", sqls.get(1));
		assertEquals("delete from T_A", sqls.get(2));
	}

	@Test
	void plsqlBlockRunsToSlashLine() throws Exception {
		List<String> sqls = extract("create or replace procedure P_X is\nbegin\n  null;\nend;\n/\n"
				+ "begin\n  P_X;\nend;\n/\ncommit;\n-- only a comment;\n");
		assertEquals(Arrays.asList("create or replace procedure P_X is\nbegin\n  null;\nend;",
				"begin\n  P_X;\nend;", "commit"), sqls);
	}

	@Test
	void compactFormAndDelimiter() throws Exception {
		List<String> sqls = SQLExtractor.getInstance().setKeepDelimiter(true)
				.extract("select  1\n  from dual -- c\n;");
		assertEquals(Arrays.asList("select 1 from dual;"), sqls);
	}
}
