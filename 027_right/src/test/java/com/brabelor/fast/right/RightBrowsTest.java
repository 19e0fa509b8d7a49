/*
 * Seeds menu group BM0 with two functions: BF1 offers only UCHK, and BF2 offers both CHK and UCHK.
 * Post BP1 is linked through role BR1 to both functions and through operation group BG1 to both
 * operations. getRightBrowsList is then asked for BP1's buttons under BM0, and each function row
 * is rendered as its code followed by its CHK and UCHK marks. BF1's CHK is expected disabled
 * although the group grants CHK, because BF1 itself does not offer that operation.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.right.manager.service.impl.RightBrowsService;
import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;

/**
 * The buttons of a post's menus (IRightRrowsService.getRightBrowsList): a button is enabled where
 * the post's operation group grants it and the function has that operation.
 */
class RightBrowsTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_POST_RELA", "T_S_ROLE_RELA", "T_S_OG_RELA");
		// functionViews is called before the inserts into T_S_FUN and T_S_FUN_RIGHTS below, which
		// create() did not list.
		FastSchema.functionViews();
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			String fun = "insert into T_S_FUN (C_IDEN, C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_TYPE) values ";
			// BM0 has a blank parent code and is the parent of both functions; the test asks for
			// the children of BM0.
			st.execute(fun + "('BM0', 'BM0', 'menus', ' ', 1, 'ENAB', 'MEU_GRP')");
			st.execute(fun + "('BF1', 'BF1', 'unaudit only', 'BM0', 1, 'ENAB', 'MEU_FUN')");
			st.execute(fun + "('BF2', 'BF2', 'audit both', 'BM0', 2, 'ENAB', 'MEU_FUN')");
			st.execute("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('BF1', 'UCHK'), ('BF2', 'CHK'), ('BF2', 'UCHK')");
			st.execute("insert into T_S_POST_RELA (C_IDEN, C_POST_CODE, C_ROLE_CODE, C_OG_CODE) values ('BPR1', 'BP1', 'BR1', 'BG1')");
			st.execute("insert into T_S_ROLE_RELA (C_IDEN, C_ROLE_CODE, C_FUN_CODE) values ('BRR1', 'BR1', 'BF1'), ('BRR2', 'BR1', 'BF2')");
			st.execute("insert into T_S_OG_RELA (C_IDEN, C_OG_CODE, C_DV_OPER_TYPE) values ('BGR1', 'BG1', 'UCHK'), ('BGR2', 'BG1', 'CHK')");
		}
	}

	/** The group grants unaudit and audit: audit is enabled only on the function that has it, though "UCHK" holds "CHK". */
	@Test
	void aButtonIsEnabledOnlyWhereItsOwnOperationIsGranted() throws Exception {
		HashMap<String, Object> para = new HashMap<String, Object>();
		para.put("C_POST_CODE", "BP1");
		para.put("C_FUN_CODE_P", "BM0");
		List<String> buttons = new ArrayList<String>();
		for (RightBrows row : new RightBrowsService().getRightBrowsList(para)) {
			// Only the BF function rows are compared, so a BM0 group row in the result would not
			// affect the check.
			if (row.getC_FUN_CODE().startsWith("BF")) {
				buttons.add(row.getC_FUN_CODE() + " CHK" + row.getbTN_CHK() + " UCHK" + row.getbTN_UCHK());
			}
		}
		// √ marks an enabled button and - a disabled one. The comparison is on the list's string
		// form, so row order matters as well as content.
		assertEquals("[BF1 CHK- UCHK√, BF2 CHK√ UCHK√]", buttons.toString());
	}
}
