/*
 * Checks that the two right beans keep the operation value's text and BigInteger forms in step. It
 * also checks how the user-post bean treats unset, null, empty and non-numeric input.
 */
package com.brabelor.fast.right.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;

/** Post rights and user-post rights keep the operation value as a number and as text. */
class OperValueFormsTest {

	@Test
	void postRightTextAndNumberFollowEachOther() {
		PostRight right = new PostRight();
		right.setC_OPER_VALUE("12");
		// Setting the text "12" makes the number read as 12, and setting the number 5 makes the
		// text read as "5".
		assertEquals(BigInteger.valueOf(12), right.getN_OPER_VALUE());
		right.setN_OPER_VALUE(BigInteger.valueOf(5));
		assertEquals("5", right.getC_OPER_VALUE());
	}

	@Test
	void userPostRightReadsEmptyAsZeroAndRejectsNonNumbers() {
		UserPostRight right = new UserPostRight();
		// A fresh bean reads as "0", so an unset value counts as zero rather than null.
		assertEquals("0", right.getC_OPER_VALUE());
		right.setN_OPER_VALUE(null);
		assertEquals(BigInteger.ZERO, right.getN_OPER_VALUE());
		// Empty text also maps to zero instead of throwing.
		right.setC_OPER_VALUE("");
		assertEquals(BigInteger.ZERO, right.getN_OPER_VALUE());
		// Non-digit text makes the setter itself throw NumberFormatException.
		assertThrows(NumberFormatException.class, () -> right.setC_OPER_VALUE("1a"));
	}
}
