package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.portOperValid.PortOperValidService;
import com.brabelor.fast.right.right.service.FASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.right.constants.RightConstants;

/**
 * May posts run operations of a menu (IPortOperValidService.isAllowedOpertion, FAST rights): one
 * post must hold every bit of the operations asked for.
 */
class PortOperValidTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_POST_RIGHTS", "T_S_POST_RELA", "T_S_ROLE_RELA", "T_S_OG_RELA");
		FastSchema.operations();
		FastSchema.functionViews();
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_FUN (C_IDEN, C_FUN_CODE, C_FUN_NAME, C_DV_STATE) values ('VF1', 'VF1', 'menu', 'ENAB')");
			String right = "insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ";
			st.execute(right + "('VR1', 'VP1', 'VF1', 3, '3')");
			st.execute(right + "('VR2', 'VP2', 'VF1', 4, '4')");
			st.execute(right + "('VR3', 'VP3', 'VF1', 7, '7')");
			// the older model: post OP1 has role OR1 (bound to menu OF1) with operation group OG1 (update)
			st.execute("insert into T_S_POST_RELA (C_IDEN, C_POST_CODE, C_ROLE_CODE, C_OG_CODE) values ('OPR1', 'OP1', 'OR1', 'OG1')");
			st.execute("insert into T_S_ROLE_RELA (C_IDEN, C_ROLE_CODE, C_FUN_CODE) values ('ORR1', 'OR1', 'OF1')");
			st.execute("insert into T_S_OG_RELA (C_IDEN, C_OG_CODE, C_DV_OPER_TYPE) values ('OGR1', 'OG1', 'UPD')");
		}
		LocalServices.register(IFASTAuthorityService.class, FASTAuthorityService.class);
	}

	@Test
	void operationsOfAMenuForPosts() {
		PortOperValidService service = new PortOperValidService();
		assertEquals("true", service.isAllowedOpertion("VP1,VP2", "VF1", "ADD,UPD"));
		assertEquals("true", service.isAllowedOpertion("VP1,VP2", "VF1", "DEL"));
		// add and delete are held by two posts, neither holds both
		assertEquals("false", service.isAllowedOpertion("VP1,VP2", "VF1", "ADD,DEL"));
		assertEquals("false", service.isAllowedOpertion("VP1", "VF9", "ADD"));
	}

	/** The older rights model: the post's roles bind the menu, its operation groups the operations (YssEdit is an update). */
	@Test
	void operationsThroughRolesAndOperationGroups() {
		RightConstants.isFastRight = false;
		try {
			PortOperValidService service = new PortOperValidService();
			assertEquals("true", service.isAllowedOpertion("OP1", "OF1", "YssEdit"));
			assertEquals("false", service.isAllowedOpertion("OP1", "OF1", "YssDel"));
			assertEquals("false", service.isAllowedOpertion("OP1", "OF2", "YssEdit"));
		} finally {
			RightConstants.isFastRight = true;
		}
	}

	/** A post may change a menu's data when it holds add, delete and update. */
	@Test
	void postThatMayChangeData() {
		PortOperValidService service = new PortOperValidService();
		assertTrue(service.isAllowedPost("VP3", "VF1"));
		assertFalse(service.isAllowedPost("VP1", "VF1"));
	}
}
