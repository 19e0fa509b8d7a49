/*
 * Walks download slots through the DAO on one connection. It inserts two slots by MAC, looks one
 * up, counts, updates a time, then deletes by age and by MAC. The times are plain numbers, so the
 * overtime bound can be traced exactly.
 */
package com.brabelor.fast.runtime.clientUpdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.clientUpdate.control.dao.ClientDownloadControlDao;
import com.brabelor.fast.runtime.clientUpdate.control.dao.ClientDownloadControlSqlBuilder;
import com.brabelor.fast.runtime.support.clientUpdate.service.pojo.ClientDownloadControlInfo;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.TestRoot;

/** The download slots of T_S_CLIENT_UPDATE, one per client MAC, freed when overtime. */
class ClientDownloadControlDaoTest {

	private static ClientDownloadControlInfo slot(String mac, String time) {
		ClientDownloadControlInfo info = new ClientDownloadControlInfo();
		info.setC_mac(mac);
		info.setC_time(time);
		return info;
	}

	@Test
	void slotsAreTakenRefreshedAndFreed() throws Exception {
		TestRoot.create("T_S_CLIENT_UPDATE");
		ClientDownloadControlDao dao = new ClientDownloadControlDao(DbPoolFactory.getInstance().getPool(), new ClientDownloadControlSqlBuilder());
		try (Connection conn = TestRoot.connect()) {
			dao.insert(slot("AA-01", "1000"), conn);
			dao.insert(slot("AA-02", "3000"), conn);
			ClientDownloadControlInfo a = dao.getByMac("AA-01", conn);
			// slot() sets no id, so a non-null id here shows the insert path assigned one.
			assertNotNull(a.getId());
			assertEquals(2, dao.getTotalCount(conn));

			a.setC_time("5000");
			dao.updateInfo(a, conn);
			assertEquals("5000", dao.getByMac("AA-01", conn).getC_time());

			// Only slots with a time below the bound are removed. At 3000, AA-02 (3000) and AA-01
			// (5000) both remain. At 4000, AA-02 goes and AA-01 stays until it is deleted by MAC.
			dao.deleteByOvertime(3000, conn);
			assertEquals(2, dao.getTotalCount(conn), "a slot started exactly at the bound is kept");
			dao.deleteByOvertime(4000, conn);
			assertNull(dao.getByMac("AA-02", conn));
			dao.deleteByMac("AA-01", conn);
			assertEquals(0, dao.getTotalCount(conn));
		}
	}
}
