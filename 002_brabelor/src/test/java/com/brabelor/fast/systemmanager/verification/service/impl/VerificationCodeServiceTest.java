/*
 * Checks the code table, whose rows are keyed as "<id>_<purpose>". An image code is saved under
 * its key and consumed by one failed check. SMS codes are accepted once and refused once they are
 * too old. Age is measured from N_TIME, a millisecond timestamp stored as text.
 */
package com.brabelor.fast.systemmanager.verification.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.exception.YssException;

/** Captcha and SMS codes (T_S_VERIFICATION_CODE): codes are kept per key, checked once, and expire. */
class VerificationCodeServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_VERIFICATION_CODE (C_IDEN VARCHAR2(20), C_KEY VARCHAR2(100), C_VERIFI_CODE VARCHAR2(20), N_TIME VARCHAR2(20))");
		exec("CREATE SEQUENCE SEQU_S_VERIFICATION_CODE");
	}

	@Test
	void imageCodeIsStoredAndAWrongOneRefused() throws Exception {
		VerificationCodeService service = new VerificationCodeService();
		// The key for this call becomes CPU-1_LOGIN, as the query below shows.
		String image = service.getImgVerCode("CPU-1", "LOGIN");
		assertFalse(image.isEmpty());
		assertFalse(column("SELECT C_VERIFI_CODE FROM T_S_VERIFICATION_CODE WHERE C_KEY = 'CPU-1_LOGIN'").isEmpty());
		// A wrong image code makes sendSmsVerCode return the image-code-wrong message instead of
		// sending.
		assertEquals("图片验证码错误！", service.sendSmsVerCode("CPU-1", "admin", "wrong!", "LOGIN"));
		// the check used the code up
		assertEquals("", column("SELECT C_VERIFI_CODE FROM T_S_VERIFICATION_CODE WHERE C_KEY = 'CPU-1_LOGIN'"));
		// Purpose PAY makes getImgVerCode throw YssException, while LOGIN worked above.
		assertThrows(YssException.class, () -> service.getImgVerCode("CPU-1", "PAY"));
	}

	@Test
	void smsCodeIsGoodOnceAndExpires() throws Exception {
		long now = System.currentTimeMillis();
		// The row for 13800000000 is stamped now. The next row is stamped 361 seconds back, old
		// enough for the service to treat as expired.
		exec("INSERT INTO T_S_VERIFICATION_CODE VALUES ('1', '13800000000_LOGIN', '123456', '" + now + "')");
		exec("INSERT INTO T_S_VERIFICATION_CODE VALUES ('2', '13900000000_LOGIN', '654321', '" + (now - 361 * 1000L) + "')");
		VerificationCodeService service = new VerificationCodeService();
		// A wrong code gives "false" and the right code gives "true". The same right code then
		// gives "false", because the success used it up.
		assertEquals("false", service.checkSmsVerCode("13800000000", "000000", "LOGIN"));
		assertEquals("true", service.checkSmsVerCode("13800000000", "123456", "LOGIN"));
		assertEquals("false", service.checkSmsVerCode("13800000000", "123456", "LOGIN"));
		// The old row yields the timeout message rather than "true", so age is checked even when
		// the code matches.
		assertEquals("验证码已超时，请重新获取！", service.checkSmsVerCode("13900000000", "654321", "LOGIN"));
	}
}
