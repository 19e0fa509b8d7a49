package com.brabelor.fast.systemmanager.sysconst.controller.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.dataauditmgr.controller.impl.CheckStateDataControllerImpl;

/** Code-to-name conversions the screens ask for: system constants (keyed by @EnumKey where given) and audit states. */
class SysConstDataControllerImplTest {

	@Test
	void constantsAndAuditStatesConvert() throws Exception {
		HashMap<String, String> consts = new SysConstDataControllerImpl().getKeyConvertMap();
		assertEquals("借", consts.get("1"));
		assertEquals("手工", consts.get("H"));

		assertEquals("已审核", new CheckStateDataControllerImpl().getKeyConvertMap().get("1"));
	}
}
