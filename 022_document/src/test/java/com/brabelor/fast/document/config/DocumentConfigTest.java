/*
 * Drives DocumentConfigControllerImpl against the shared H2 database prepared by DocumentTestRoot.
 * The tests cover saving a config with children and ports, lookup, update, audit and delete, the
 * on-demand default config, the default and port conflict checks, choosing a config by business
 * conditions, and the repeated virtual path check. Data stays in the database between tests, so
 * each test uses its own function codes to keep its rows from mixing with the others.
 */
package com.brabelor.fast.document.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.document.DocumentTestRoot;
import com.brabelor.fast.document.config.controller.impl.DocumentConfigControllerImpl;
import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.vo.CheckRepeatVirtualPathVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigExtByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryExistsConfigVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A function's document configuration, with its type-level children and portfolios, over the REST controller. */
class DocumentConfigTest {

	/**
	 * A new controller for each test method; any state it holds lies in the shared database.
	 */
	private final DocumentConfigControllerImpl controller = new DocumentConfigControllerImpl();

	/**
	 * Runs before any test in this class; init() does nothing after its first call in the JVM.
	 */
	@BeforeAll
	static void db() throws Exception {
		DocumentTestRoot.init();
	}

	/**
	 * A function-level config under "[root]". The ports are copied into an ArrayList, so later
	 * setPort_Code_List calls and the service get a mutable list.
	 */
	private static DocumentConfig config(String funCode, String path, String isDefault, String... ports) {
		DocumentConfig config = new DocumentConfig();
		config.setC_ID_P("[root]");
		config.setC_Config_Level("0");
		config.setC_Fun_Code(funCode);
		config.setC_Virtual_Path(path);
		config.setC_Default_Config(isDefault);
		config.setC_File_Repeat_Name("1");
		config.setModifier("admin");
		config.setPort_Code_List(new ArrayList<>(Arrays.asList(ports)));
		return config;
	}

	/**
	 * Relies on the insert filling the id into the pojo it was given, since the controller's
	 * return value is ignored.
	 */
	private String save(DocumentConfig config) throws Exception {
		controller.insert(Collections.singletonList(config));
		return config.getId();
	}

	/**
	 * The child goes into New_List and is saved as a level-1 config whose C_ID_P is the parent's
	 * id; the asserts below check both.
	 */
	@Test
	void saveLookUpUpdateAndDelete() throws Exception {
		DocumentConfig config = config("usermanage", "/contracts", "false", "P001");
		DocumentConfig child = new DocumentConfig();
		child.setC_Config_Level("1");
		child.setC_Document_Type_Code("CONTRACT");
		child.setC_Virtual_Path("/contracts/signed");
		child.setModifier("admin");
		config.setNew_List(new ArrayList<>(Collections.singletonList(child)));
		String id = save(config);

		DocumentConfig found = controller.getDocumentConfigByFunCodeAndPortCode("usermanage", "P001");
		assertEquals(id, found.getId());
		assertEquals("/contracts", found.getC_Virtual_Path());
		assertEquals(Collections.singletonList("P001"), controller.getDocumentConfigExtByRelationId(id));
		List<DocumentConfig> details = controller.getDocumentConfigsByFunCodes("usermanage");
		assertEquals(1, details.size());
		assertEquals("CONTRACT", details.get(0).getSub_List().get(0).getC_Document_Type_Code());
		assertEquals(id, details.get(0).getSub_List().get(0).getC_ID_P());
		// Of "usermanage,other", only usermanage has a level-1 child, so only it is returned.
		assertEquals(Collections.singletonList("usermanage"), controller.getFunCodesOfHasSubConfig("usermanage,other"));

		HashMap<String, Object> cond = new HashMap<>();
		cond.put("C_FUN_CODE", "usermanage");
		// Two rows match the function code: the parent and its child. The child row therefore
		// carries the function code even though the test never set it.
		assertEquals(2, controller.queryByCondition(cond).getDataList().size());

		// The update replaces the port list, so P001 no longer finds the config and P002 does.
		found.setPort_Code_List(new ArrayList<>(Collections.singletonList("P002")));
		found.setModifier("admin");
		List<DocumentConfig> list = Collections.singletonList(found);
		controller.updateById(list);
		assertNull(controller.getDocumentConfigByFunCodeAndPortCode("usermanage", "P001"));
		assertEquals(id, controller.getDocumentConfigByFunCodeAndPortCode("usermanage", "P002").getId());

		// unAudit leaves N_CHECK_STATE at 0 and audit sets it to 1; count() reads that value
		// straight from the single row.
		controller.unAuditById(list);
		assertEquals(0, DocumentTestRoot.count("SELECT N_CHECK_STATE FROM T_S_DOCUMENT_CONFIG WHERE C_IDEN = ?", id));
		controller.auditById(list);
		assertEquals(1, DocumentTestRoot.count("SELECT N_CHECK_STATE FROM T_S_DOCUMENT_CONFIG WHERE C_IDEN = ?", id));

		// Deleting the config also removes its T_S_DOCUMENT_CONFIG_EXT rows.
		controller.deleteById(list);
		assertNull(controller.getDocumentConfigByFunCodeAndPortCode("usermanage", "P002"));
		assertEquals(0, DocumentTestRoot.count("SELECT COUNT(*) FROM T_S_DOCUMENT_CONFIG_EXT WHERE C_RELATION_ID = ?", id));
	}

	/**
	 * With "false" nothing is created; with "true" a default is saved once. The second "true" call
	 * finds that default instead of saving another, and returns the same id with the modifier that
	 * created it.
	 */
	@Test
	void defaultConfigIsCreatedOnlyWhenAsked() {
		assertNull(controller.getDefaultDocumentConfigByFunCode("fundmanage", "false", "u1"));
		DocumentConfig created = controller.getDefaultDocumentConfigByFunCode("fundmanage", "true", "u1");
		assertNotNull(created.getC_Virtual_Path());
		DocumentConfig again = controller.getDefaultDocumentConfigByFunCode("fundmanage", "true", "u1");
		assertEquals(created.getId(), again.getId());
		assertEquals("u1", again.getModifier());
	}

	/**
	 * The new pojo is a default while one already exists, hence "existsDefault"; giving it the
	 * existing default's id excludes that row, hence "false". P200 with P100 clashes on P100 and
	 * gives "existsExt"; P200 alone gives "false". The pojos with "false" as default skip the
	 * default check and go straight to the port check.
	 */
	@Test
	void existsChecksTheDefaultAndThePortsButNotTheConfigItself() throws Exception {
		String defaultId = save(config("portmanage", "/p", "true"));
		save(config("portmanage", "/p1", "false", "P100"));
		QueryExistsConfigVo vo = new QueryExistsConfigVo();
		vo.setPojo(config("portmanage", "/x", "true"));
		assertEquals("existsDefault", controller.isExistsDocumentConfig(vo));
		vo.getPojo().setId(defaultId);
		assertEquals("false", controller.isExistsDocumentConfig(vo));
		vo.setPojo(config("portmanage", "/x", "false", "P200", "P100"));
		assertEquals("existsExt", controller.isExistsDocumentConfig(vo));
		vo.setPojo(config("portmanage", "/x", "false", "P200"));
		assertEquals("false", controller.isExistsDocumentConfig(vo));
	}

	/**
	 * With DT1 and port P300, the DT1 config is chosen. With DT1 but no port, nothing matches.
	 * With no conditions and no port, the plain default "/t" is returned. The port lookup by
	 * conditions then finds only P300.
	 */
	@Test
	void businessConditionsPickTheConfig() throws Exception {
		DocumentConfig plain = config("trademanage", "/t", "true");
		DocumentConfig byMode = config("trademanage", "/t/dt1", "false", "P300");
		byMode.setC_DT_CODE("DT1");
		save(plain);
		String modeId = save(byMode);
		HashMap<String, String> conds = new HashMap<>();
		conds.put("C_DT_CODE", "DT1");
		QueryConfigByCondVo vo = new QueryConfigByCondVo();
		vo.setFunCode("trademanage");
		vo.setPortCode("P300");
		vo.setBuzConds(conds);
		assertEquals(modeId, controller.getDocumentConfigByCond(vo).getId());
		vo.setPortCode(null);
		assertNull(controller.getDocumentConfigByCond(vo));
		vo.setBuzConds(new HashMap<>());
		assertEquals("/t", controller.getDocumentConfigByCond(vo).getC_Virtual_Path());

		QueryConfigExtByCondVo extVo = new QueryConfigExtByCondVo();
		extVo.setFunCode("trademanage");
		extVo.setBuzConds(conds);
		assertEquals(Collections.singletonList("P300"), controller.getDocumentConfigExtByCond(extVo));
	}

	/**
	 * Traced for "ledger": "/SHARED" matches archive's "/shared" ignoring case. "/${FUN.CODE}/in"
	 * becomes "/ledger/in" while archive's becomes "/archive/in", so no match, and "/own" matches
	 * nothing. For "archive", its own configs are skipped, so the map is empty.
	 */
	@Test
	void repeatedPathsNameTheOtherFunctions() throws Exception {
		save(config("archive", "/shared", "false", "P400"));
		save(config("archive", "/${FUN.CODE}/in", "false", "P401"));
		CheckRepeatVirtualPathVo vo = new CheckRepeatVirtualPathVo();
		vo.setFunCode("ledger");
		vo.setReplaceWord("${FUN.CODE}");
		vo.setVirtualPaths(Arrays.asList("/SHARED", "/${FUN.CODE}/in", "/own"));
		Map<String, List<String>> repeats = controller.checkRepeatVirtualPath(vo);
		assertEquals(Collections.singletonMap("/SHARED", Collections.singletonList("archive")), repeats);
		vo.setFunCode("archive");
		assertTrue(controller.checkRepeatVirtualPath(vo).isEmpty());
	}
}
