/*
 * Checks which data codes getUserDataRight returns for a user, post and data type, using rows
 * inserted directly into the user-post-data and replace-post tables. Codes are sorted before
 * comparison, so row order does not matter.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.right.service.FASTDataAuthorityService;
import com.brabelor.fast.right.support.right.pojo.UserPostData;

/**
 * The data codes a user may see through a post (IFASTDataAuthorityService.getUserDataRight): the
 * audited codes of the post, plus those a running entrust lends, less those a finished handover
 * gave away.
 */
class DataRightsTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_USER_POST_DATA", "T_S_REPLACE_POST", "T_S_REPLACE_POST_DATA", "T_S_DATA_META");
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			String data = "insert into T_S_USER_POST_DATA (C_IDEN, C_USER_CODE, C_POST_CODE, C_DATA_TYPE, C_DATA_CODE, N_CHECK_STATE) values ";
			st.execute(data + "('DD1', 'DU1', 'DP1', 'TZ', 'D1', 1)");
			// D2 has check state 0, so it must not appear for DU1.
			st.execute(data + "('DD2', 'DU1', 'DP1', 'TZ', 'D2', 0)");
			// A row of type CP is left out of a TZ query.
			st.execute(data + "('DD3', 'DU1', 'DP1', 'CP', 'C1', 1)");
			st.execute(data + "('DD5', 'DU2', 'DP1', 'TZ', 'D5', 1)");
			String replace = "insert into T_S_REPLACE_POST (C_IDEN, C_TRUSTOR, C_TRUSTEE, D_BGEIN, D_END, N_TYPE, N_CHECK_STATE, C_POST_CODE) values ";
			// DR1 runs from yesterday to tomorrow with type 0, lending its TZ code D3 from DU9 to
			// DU1.
			st.execute(replace + "('DR1', 'DU9', 'DU1', sysdate - 1, sysdate + 1, 0, 1, 'DP1')");
			// DR2 ended yesterday with type 1; its code D5 leaves DU2 and goes to DU3, as the
			// second test checks.
			st.execute(replace + "('DR2', 'DU2', 'DU3', sysdate - 3, sysdate - 1, 1, 1, 'DP1')");
			String lent = "insert into T_S_REPLACE_POST_DATA (C_IDEN, C_IDEN_REAL, C_DATA_TYPE, C_DATA_CODE) values ";
			st.execute(lent + "('DL1', 'DR1', 'TZ', 'D3')");
			st.execute(lent + "('DL2', 'DR2', 'TZ', 'D5')");
		}
	}

	@Test
	void dataCodesOfAUserThroughAPost() throws Exception {
		// D1 is DU1's audited code and D3 comes from DR1, while D2 and C1 are excluded.
		assertEquals(Arrays.asList("D1", "D3"), codes(new FASTDataAuthorityService().getUserDataRight("DU1", "DP1", "TZ")));
	}

	@Test
	void aFinishedHandoverMovesTheData() throws Exception {
		assertEquals(Collections.emptyList(), codes(new FASTDataAuthorityService().getUserDataRight("DU2", "DP1", "TZ")));
		assertEquals(Arrays.asList("D5"), codes(new FASTDataAuthorityService().getUserDataRight("DU3", "DP1", "TZ")));
	}

	private static List<String> codes(List<UserPostData> rights) {
		List<String> codes = new ArrayList<String>();
		for (UserPostData right : rights) {
			codes.add(right.getC_DATA_CODE());
		}
		Collections.sort(codes);
		return codes;
	}
}
