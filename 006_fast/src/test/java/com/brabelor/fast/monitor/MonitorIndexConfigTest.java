/*
 * Feeds a monitor.xml descriptor to MonitorIndexConfigUtil.getConfig and checks each part of the
 * resulting config wrapper. A parsed config is also stored through MonitorIndexDao into the H2
 * tables and read back. A third test nests a second service query inside a VO query, through a
 * PageInation override, and checks that the inner query still reads the index table. A last test
 * shows that a descriptor without an index code fails validation. The shared XML constant is also
 * the descriptor packed into the plugin jars of MonitorIndexDeployTest.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexDsType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Index2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexVo;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.fast.monitor.service.crud.index.MonitorIndexService;
import com.brabelor.fast.monitor.service.crud.index.dao.MonitorIndexDao;
import com.brabelor.fast.monitor.service.crud.index.dao.MonitorIndexSqlBuilder;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.db.DbPoolFactory;

/** An indicator plugin's META-INF/monitor/monitor.xml read into its index config. */
class MonitorIndexConfigTest {

	/**
	 * One descriptor with a desc block, a CHART view, one SQL datasource on pool dbservice001, one
	 * analyzer of type FAST_SERVER_RESOURCE_INFO, a 60000 ms schedule and one VIEW parameter whose
	 * default value is a comma list.
	 */
	static final String XML = "<monitor><desc><code>CPU</code><name>CPU use</name><appName>FAST</appName>"
			+ "<archiveDataClearPeriod>30</archiveDataClearPeriod></desc>"
			+ "<view viewType=\"CHART\" implClass=\"a.CpuView\"/>"
			+ "<dataSources><dataSource code=\"ds1\" type=\"SQL\" dbSetting=\"dbservice001\">select 1 from dual</dataSource></dataSources>"
			+ "<analyzers><analyzer code=\"a1\" name=\"avg\" type=\"FAST_SERVER_RESOURCE_INFO\" apiLevel=\"LOW\" implClass=\"a.Avg\"/></analyzers>"
			+ "<schedul code=\"s1\" name=\"daily\" implClass=\"a.Daily\" schedulCycleMs=\"60000\"/>"
			+ "<params><param key=\"host\" labelName=\"Host\" type=\"VIEW\" inputType=\"TEXT\" defaultOperation=\"=\" defaultValue=\"a,b\"/></params>"
			+ "</monitor>";

	@Test
	void monitorXmlGivesTheIndexConfig() {
		// The second argument is the name of the jar the descriptor came from.
		MonitorIndexConfigWrapper cfg = MonitorIndexConfigUtil.getConfig(XML.getBytes(StandardCharsets.UTF_8), "cpu_1.0.jar");
		assertTrue(cfg.validate().isPass());
		assertEquals("CPU", cfg.getIndexCfg().getIndexCode());
		assertEquals(30, cfg.getIndexCfg().getArchiveDataClearPeriod());
		assertEquals(IndexViewType.CHART, cfg.getViewCfg().getViewType());
		assertEquals(IndexDsType.SQL, cfg.getDataSourceCfg().get(0).getType());
		assertEquals("select 1 from dual", cfg.getDataSourceCfg().get(0).getSql());
		// Analyzers come grouped in a map of lists; the test takes the first list and then its
		// first entry, the only analyzer here.
		List<MonitorIndexConfig4Analyzer> analyzers = cfg.getAnalyzerCfg().values().iterator().next();
		assertEquals(MonitorType.FAST_SERVER_RESOURCE_INFO, analyzers.get(0).getType());
		assertEquals(60000L, cfg.getSchedulCfg().getSchedulCycleMs());
		MonitorIndexConfig4ParamValue host = cfg.getParamsCfg().getViewParams().values().iterator().next();
		assertEquals("host", host.getKey());
		// The default value a,b is split on the comma into the list [a, b].
		assertEquals(java.util.Arrays.asList("a", "b"), host.getValue());
	}

	@Test
	void savedIndexConfigIsReadBackWithItsScheduleCycleAndAnalyzerCode() throws Exception {
		MonitorSchema.create("T_S_MT_INDEX", "T_S_MT_INDEX_VIEW", "T_S_MT_INDEX_DS", "T_S_MT_INDEX_PARAMS_T", "T_S_MT_INDEX_PARAMS_V",
				"T_S_MT_ANALYZER_CFG", "T_S_MT_SCHEDULE_CFG", "T_S_MT_INDEX_DB", "T_S_MT_INDEX_DB_PARA");
		MonitorIndexDao dao = new MonitorIndexDao(DbPoolFactory.getInstance().getPool(), new MonitorIndexSqlBuilder());
		// The regex removes the whole params block, so this round trip stores a config without
		// parameters.
		String xml = XML.replaceAll("<params>.*</params>", "");
		dao.initMonitorIndexConfig(MonitorIndexConfigUtil.getConfig(xml.getBytes(StandardCharsets.UTF_8), "cpu_1.0.jar"));
		// Reading back by the code CPU rebuilds the wrapper from the stored rows, schedule cycle
		// and analyzer code and name included.
		MonitorIndexConfigWrapper cfg = dao.getConfigByIndexCode("CPU");
		assertEquals(60000L, cfg.getSchedulCfg().getSchedulCycleMs());
		MonitorIndexConfig4Analyzer analyzer = cfg.getAnalyzerCfg().values().iterator().next().get(0);
		assertEquals("a1", analyzer.getCode());
		assertEquals("avg", analyzer.getName());
	}

	@Test
	void indexQueryWhileAVoQueryRunsReadsTheIndexTable() throws Exception {
		MonitorSchema.create("T_S_MT_INDEX", "T_S_MT_INDEX_VIEW", "T_S_MT_INDEX_DS", "T_S_MT_INDEX_PARAMS_T", "T_S_MT_INDEX_PARAMS_V",
				"T_S_MT_ANALYZER_CFG", "T_S_MT_SCHEDULE_CFG", "T_S_MT_INDEX_DB", "T_S_MT_INDEX_DB_PARA");
		// The code MEM keeps this row apart from the CPU row that another test may already have
		// stored in the same in-memory database.
		String xml = XML.replace("<code>CPU</code>", "<code>MEM</code>").replaceAll("<params>.*</params>", "");
		new MonitorIndexDao(DbPoolFactory.getInstance().getPool(), new MonitorIndexSqlBuilder())
				.initMonitorIndexConfig(MonitorIndexConfigUtil.getConfig(xml.getBytes(StandardCharsets.UTF_8), "mem_1.0.jar"));
		MonitorIndexService service = new MonitorIndexService();
		// A one-element array lets the anonymous class hand its result out.
		Index2Db[] seen = new Index2Db[1];
		// another request's query, run while the VO query builds its SQL
		PageInation page = new PageInation() {
			// The override runs a second service query from inside the VO query and answers false,
			// so the VO query itself is not paged.
			@Override
			public boolean isUsePage() {
				seen[0] = service.queryIndexDbObjByCode("MEM");
				return false;
			}
		};
		HashMap<String, Object> voParams = new HashMap<>();
		// dataClass selects IndexVo as the row type of the outer query.
		voParams.put("dataClass", IndexVo.class);
		service.queryIndexVoByCondition(voParams, page);
		// The inner query must return the MEM row even though the outer query on the same service
		// is still in progress.
		assertEquals("MEM", seen[0].getC_INDEX_CODE());
	}

	@Test
	void monitorXmlWithoutCodeFailsValidation() {
		// Removing the code element leaves the descriptor without an index code, and validate()
		// must reject it.
		String xml = XML.replace("<code>CPU</code>", "");
		assertFalse(MonitorIndexConfigUtil.getConfig(xml.getBytes(StandardCharsets.UTF_8), "x.jar").validate().isPass());
	}
}
