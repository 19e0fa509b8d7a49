/*
 * Checks that diagnostic threshold strategies saved under a data-meta ID come back only for that
 * ID; the store is prepared once before all tests.
 */
package com.brabelor.fast.doctor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.cfg.service.DoctorConfigService;
import com.brabelor.fast.doctor.support.extended.pojo.DiagnosticDataMeta;
import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;
import com.brabelor.fast.monitor.MonitorSchema;

/** Diagnostic thresholds kept in <file store>/com.brabelor.fast.doctor/data_strategy.properties. */
class DoctorConfigServiceTest {

	@BeforeAll
	static void fileStore() throws Exception {
		MonitorSchema.create();
	}

	@Test
	void savedStrategyIsReadBackForItsDataMetaOnly() {
		DoctorConfigService service = new DoctorConfigService();
		service.saveDiagnosticDataStrategy("db.pool", params("threshold", 80));
		// A second strategy under another ID must not leak into the read for db.pool, so exactly
		// one param is expected.
		service.saveDiagnosticDataStrategy("other", params("threshold", 5));
		DiagnosticDataMeta meta = new DiagnosticDataMeta();
		meta.setID("db.pool");
		List<ThresholdParam> read = service.getDataMetaStrategy(meta);
		assertEquals(1, read.size());
		assertEquals("threshold", read.get(0).getId());
		// Compared through String.valueOf, so the check holds whether the stored value reads back
		// as a number or as text.
		assertEquals("80", String.valueOf(read.get(0).getValue()));
	}

	private static List<ThresholdParam> params(String id, int value) {
		ThresholdParam p = new ThresholdParam();
		p.setId(id);
		p.setValue(value);
		List<ThresholdParam> list = new ArrayList<ThresholdParam>();
		list.add(p);
		return list;
	}
}
