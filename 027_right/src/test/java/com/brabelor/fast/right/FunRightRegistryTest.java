package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.right.service.FastFunRightService;
import com.brabelor.fast.right.right.test.FunRightProviderTEST;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.right.pojo.FunRightMeta;

/**
 * The registry of function-right providers (IFastFunRightService): an application registers the
 * provider of its function tree, whose functions are then listed under its app code.
 */
class FunRightRegistryTest {

	@BeforeAll
	static void schema() throws Exception {
		FastSchema.create("T_S_FUN_META");
	}

	/** The demo provider's functions offer operations the other tests' databases do not know. */
	@AfterAll
	static void unregister() throws Exception {
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("delete from T_S_FUN_META where APP_CODE = 'AppF'");
		}
	}

	@Test
	void functionsOfARegisteredApplication() {
		FunRightMeta meta = new FunRightMeta();
		meta.setAppCode("AppF");
		meta.setAppName("reports");
		meta.setType("XB");
		meta.setTypeName("reports");
		meta.setClazz(FunRightProviderTEST.class.getName());
		meta.setStatus("1");
		FastFunRightService service = new FastFunRightService();
		service.register(Arrays.asList(meta), "AppF");
		List<String> codes = new ArrayList<String>();
		for (SysFun fun : service.queryByAppCodes(new String[] { "AppF" })) {
			codes.add(fun.getC_FUN_CODE());
		}
		Collections.sort(codes);
		assertEquals(Arrays.asList("xb01", "xb02", "xb021", "xb022", "xb03", "xbroot"), codes);
		assertTrue(service.queryByAppCodes(new String[] { "AppG" }).isEmpty());
	}
}
