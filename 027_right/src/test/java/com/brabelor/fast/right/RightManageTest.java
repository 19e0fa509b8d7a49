/*
 * Drives RightManageService against T_S_USER_RELA. Three rights of MU1 on two posts are saved, one
 * is removed by post and port code, and the remaining rows are read back as post:port pairs. A
 * second updateUserRights call with a single right then leaves only that right, replacing all the
 * user's earlier rows.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.right.manager.service.impl.RightManageService;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

/**
 * A user's portfolio rights per post kept by the rights management (IRightManageService): set as
 * a whole, removed by post and portfolio.
 */
class RightManageTest {

	@BeforeAll
	static void schema() throws Exception {
		FastSchema.create("T_S_USER_RELA");
	}

	@Test
	void portfolioRightsOfAUser() throws Exception {
		RightManageService service = new RightManageService();
		service.updateUserRights("MU1", Arrays.asList(right("MP1", "A"), right("MP1", "B"), right("MP2", "C")));
		// delUserRights takes a post and an array of port codes, so only A under MP1 goes; B under
		// MP1 and C under MP2 stay.
		service.delUserRights("MU1", "MP1", new String[] { "A" });
		assertEquals(Arrays.asList("MP1:B", "MP2:C"), rightsOf("MU1"));
		service.updateUserRights("MU1", Arrays.asList(right("MP3", "D")));
		assertEquals(Arrays.asList("MP3:D"), rightsOf("MU1"));
	}

	/**
	 * Every right is for MU1 with the same modifier, date and audited state; only the post and
	 * port vary.
	 */
	private static UserRight right(String postCode, String portCode) {
		UserRight right = new UserRight();
		right.setC_USER_CODE("MU1");
		right.setC_POST_CODE(postCode);
		right.setC_PORT_CODE(portCode);
		right.setModifier("admin");
		right.setModifyDate("20260101 10:00:00");
		right.setAuditState(1);
		return right;
	}

	private static List<String> rightsOf(String userCode) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_POST_CODE, C_PORT_CODE from T_S_USER_RELA where C_USER_CODE = '" + userCode + "' order by 1, 2")) {
			while (rs.next()) {
				rows.add(rs.getString(1) + ":" + rs.getString(2));
			}
		}
		return rows;
	}
}
