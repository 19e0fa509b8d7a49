/*
 * Runs MinOffsetDao's delete and update on T_S_MG_MINOFFSET. Before each test the table is reset
 * to the rows (C_IDEN, C_BROKER_NAME, N_OFFSET) i1/b1/1, i2/b1/9 and i3/b2/9. Each test reads the
 * result back sorted by C_IDEN as one comma-joined string.
 */
package com.brabelor.fast.mq.support.manager.dao.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.support.TestDb;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetDao;
import com.brabelor.fast.mq.support.manager.dao.MinOffsetSqlBuilder;
import com.brabelor.fast.mq.support.manager.pojo.MinOffsetPojo;
import com.brabelor.framework.db.DbPoolFactory;

/** MQBaseDao's condition rules (null entries skipped, the extension appended) on T_S_MG_MINOFFSET in the H2 Oracle stand-in. */
class MQBaseDaoTest {
	/**
	 * Rebuilt before each test, so an extension set in one test cannot reach another.
	 */
	private MinOffsetDao dao;

	@BeforeAll
	static void db() throws Exception {
		TestDb.init();
	}

	@BeforeEach
	void rows() throws Exception {
		TestDb.exec("DELETE FROM T_S_MG_MINOFFSET");
		TestDb.exec("INSERT INTO T_S_MG_MINOFFSET VALUES ('i1', 'b1', 1), ('i2', 'b1', 9), ('i3', 'b2', 9)");
		dao = new MinOffsetDao(DbPoolFactory.getInstance().getPool(), new MinOffsetSqlBuilder());
	}

	@Test
	void deleteMatchesTheNonNullConditionsAndTheExtension() throws Exception {
		Map<String, Object> condition = new HashMap<>();
		condition.put("C_BROKER_NAME", "b1");
		// The null entry must drop out of the WHERE clause; bound as N_OFFSET = null it would
		// match no row, and i2 would survive.
		condition.put("N_OFFSET", null);
		dao.setExtendQueryCondition(" And A.N_OFFSET > 5");
		dao.delete(condition);
		assertEquals("i1,i3", ids());
	}

	@Test
	void deleteWithOnlyAnExtensionFiltersByIt() throws Exception {
		dao.setExtendQueryCondition(" And A.N_OFFSET > 5");
		// The cast picks the Map overload for null; with no conditions the extension alone removes
		// i2 and i3.
		dao.delete((java.util.Map<String, Object>) null);
		assertEquals("i1", ids());
	}

	/** The extension holds for one statement; the next delete goes by its own conditions only. */
	@Test
	void anExtensionIsNotKeptForTheNextStatement() throws Exception {
		Map<String, Object> condition = new HashMap<>();
		condition.put("C_BROKER_NAME", "b2");
		dao.setExtendQueryCondition(" And A.N_OFFSET > 5");
		dao.delete(condition);
		condition.put("C_BROKER_NAME", "b1");
		// Had the extension stayed, i1 (offset 1) would survive; an empty table shows this delete
		// went by broker b1 alone.
		dao.delete(condition);
		assertEquals("", ids());
	}

	@Test
	void updateWritesTheSetFieldsToTheMatchedRowsOnly() throws Exception {
		MinOffsetPojo pojo = new MinOffsetPojo();
		pojo.setC_BROKER_NAME("b9");
		pojo.setN_OFFSET(7);
		Map<String, Object> condition = new HashMap<>();
		condition.put("C_IDEN", "i2");
		dao.update(pojo, condition);
		assertEquals("b1:1,b9:7,b2:9", TestDb.column("SELECT C_BROKER_NAME || ':' || N_OFFSET FROM T_S_MG_MINOFFSET ORDER BY C_IDEN"));
	}

	private static String ids() throws Exception {
		return TestDb.column("SELECT C_IDEN FROM T_S_MG_MINOFFSET ORDER BY C_IDEN");
	}
}
