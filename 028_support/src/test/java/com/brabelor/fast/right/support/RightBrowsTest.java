/*
 * Checks how a rights browse row renders button states. setAttribute marks the buttons it names
 * with ×, whatever their case, while the others keep "-". getTypeStr gives √ for "enab", "-" for
 * null, and blank for an unknown state once the function type is MEU_FUN.
 */
package com.brabelor.fast.right.support;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;

/** Rights browse rows: button states shown as √, × or blank. */
class RightBrowsTest {

	@Test
	void attributeLocksOnlyTheNamedButtons() {
		RightBrows row = new RightBrows();
		row.setAttribute("add-Del-xyz");
		assertEquals("×", row.getbTN_ADD());
		assertEquals("×", row.getbTN_DEL());
		assertEquals("-", row.getbTN_UPD());
	}

	@Test
	void typeStrDependsOnFunctionTypeForUnknownStates() {
		RightBrows row = new RightBrows();
		assertEquals("√", row.getTypeStr("enab"));
		assertEquals("-", row.getTypeStr(null));
		row.setC_DV_FUN_TYPE("MEU_FUN");
		assertEquals("", row.getTypeStr("other"));
	}
}
