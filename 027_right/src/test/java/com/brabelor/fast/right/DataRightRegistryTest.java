/*
 * Tests the data-right kind registry in FastDataRightService against provider services registered
 * locally. Setup fills T_S_DATA with two rows of type 2 and one of type 3, then registers the TZ
 * and CP provider implementations so that a DataRightMeta naming a provider interface can be
 * resolved to an instance. Each test builds metas with the meta helper, registers them, and checks
 * the codes that a query of each kind returns.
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

import com.brabelor.fast.right.right.controller.impl.RightDataRightProviderTZControllerImpl;
import com.brabelor.fast.right.right.service.FastDataRightService;
import com.brabelor.fast.right.right.service.RightDataRightProviderCP;
import com.brabelor.fast.right.right.service.RightDataRightProviderTZ;
import com.brabelor.fast.right.support.right.service.IRightDataRightProviderCP;
import com.brabelor.fast.right.support.right.service.IRightDataRightProviderTZ;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;

/**
 * The registry of data-right kinds (IFastDataRightService): an application registers each kind
 * with the provider service that lists its codes; queries of a kind go to its provider.
 */
class DataRightRegistryTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_DATA_META", "T_S_DATA");
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			String data = "insert into T_S_DATA (C_IDEN, C_DATA_CODE, C_DATA_NAME, N_DATA_TYPE) values ";
			st.execute(data + "('RD1', 'TZ01', 'portfolio one', 2)");
			st.execute(data + "('RD2', 'TZ02', 'portfolio two', 2)");
			// The TZ provider is expected to list the type 2 rows (TZ01, TZ02) and the CP provider
			// the type 3 row (CP01), as the assertions below check.
			st.execute(data + "('RD3', 'CP01', 'product one', 3)");
		}
		// Arguments come in pairs, interface then implementation; the interface name is what a
		// meta's clazz carries.
		LocalServices.register(IRightDataRightProviderTZ.class, RightDataRightProviderTZ.class, IRightDataRightProviderCP.class, RightDataRightProviderCP.class);
	}

	@Test
	void registeredKindsAreListedByTheirProvider() {
		FastDataRightService service = new FastDataRightService();
		service.register(Arrays.asList(meta("AppA", "RTZ", IRightDataRightProviderTZ.class), meta("AppA", "RCP", IRightDataRightProviderCP.class)));
		assertEquals(Arrays.asList("TZ01", "TZ02"), codes(service.query("RTZ")));
		assertEquals(Arrays.asList("CP01"), codes(service.query("RCP")));
	}

	/** A kind registered by another application moves to it; the first one's registration goes. */
	@Test
	void aKindTakenOverByAnotherApplication() {
		FastDataRightService service = new FastDataRightService();
		service.register(Arrays.asList(meta("AppB", "RXT", IRightDataRightProviderTZ.class)));
		// Registering kind RXT again under AppC with the CP provider replaces AppB's entry, so the
		// query returns CP01 rather than TZ01 and TZ02.
		service.register(Arrays.asList(meta("AppC", "RXT", IRightDataRightProviderCP.class)));
		assertEquals(Arrays.asList("CP01"), codes(service.query("RXT")));
	}

	/** The provider's REST face (its controller, a data-right provider controller) lists the codes of its provider. */
	@Test
	void theProvidersControllerListsItsCodes() {
		assertEquals(Arrays.asList("TZ01", "TZ02"), codes(new RightDataRightProviderTZControllerImpl().query()));
	}

	/**
	 * Type and type name both take the kind code, and every meta is given status "1".
	 */
	private static DataRightMeta meta(String appCode, String type, Class<?> provider) {
		DataRightMeta meta = new DataRightMeta();
		meta.setAppCode(appCode);
		meta.setType(type);
		meta.setTypeName(type);
		meta.setClazz(provider.getName());
		meta.setStatus("1");
		return meta;
	}

	/**
	 * Sorting makes the expected list independent of the order in which the provider returns its
	 * rows.
	 */
	private static List<String> codes(List<DataRight> rights) {
		List<String> codes = new ArrayList<String>();
		for (DataRight right : rights) {
			codes.add(right.getC_DATA_CODE());
		}
		Collections.sort(codes);
		return codes;
	}
}
