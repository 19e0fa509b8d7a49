/*
 * Tests the structure descriptors. Running every struct.xml descriptor in file order against one
 * DbUpInfoMap must record the platform tables, views, types, sequences, objects, procedures,
 * functions and packages, log nothing for app code FAST, and leave no two index entries with the
 * same upper-cased name. Run alone on an empty map, the scheduler descriptor must throw, since it
 * patches tables another descriptor declares. Default expressions of several time columns are
 * evaluated on an in-memory H2 database in Oracle mode with sysdate fixed.
 */
package com.brabelor.fast.db.upgrade.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.platform.structs.tables.FastTableDescImpl;
import com.brabelor.fast.db.upgrade.platform.structs.tables.SchedulerTableDescImpl;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;

class PlatformStructDescTest {

    /** The activator's struct.xml pass: every descriptor in file order, one shared DbUpInfoMap. */
    @Test
    void structXmlDeclaresThePlatformSchema() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        // Each descriptor gets init before execute; later ones alter tables that earlier ones
        // declared, so the order of struct.xml is part of what is tested.
        for (Object desc : DbUpgradeXml.instances("struct.xml", "struct")) {
            ((DbUpDesc) desc).init("FAST", infoMap);
            ((DbUpDesc) desc).execute();
        }
        Map<String, BaseTable> tables = infoMap.getCommTableMap();
        assertTrue(tables.get("T_S_FUN").getColumnMap().containsKey("C_FUN_CODE"));
        assertTrue(tables.get("T_S_FUN").getColumnMap().containsKey("N_VERIFY"), "alterTable patch of T_S_FUN");
        assertTrue(tables.get("T_S_USER").getColumnMap().containsKey("C_USER_CODE"));
        assertTrue(tables.get("T_S_USER").getColumnMap().containsKey("C_SEX"));
        // created as T_T_Task_EXE_RESULT, patched as T_T_TASK_EXE_RESULT
        assertTrue(tables.get("T_T_TASK_EXE_RESULT").getColumnMap().containsKey("C_TASK_FULL_PATH"));
        // SchedulerTableDescImpl patches a table FastTableDescImpl declares
        assertTrue(tables.get("T_T_JOB").getColumnMap().containsKey("C_EXEC_TYPE"));
        assertTrue(tables.containsKey("T_S_DM_SCHEME"));
        assertTrue(infoMap.getTempTableMap().containsKey("R_S_FAST_CODE"));
        assertTrue(infoMap.getViewMap().containsKey("V_S_FUN"));
        assertTrue(infoMap.getTypeMAP().containsKey("STR_SPLIT"));
        assertTrue(infoMap.getSeqMap().containsKey("SEQU_S_DM_SCHEME"));
        assertTrue(infoMap.getObjectMap().containsKey("ACT_RE_DEPLOYMENT"));
        assertTrue(infoMap.getProMap().containsKey("PRC_SEQU_CHECK"));
        assertTrue(infoMap.getFuncitonMap().containsKey("ENCRYPT_AES"));
        // Exactly one package spec is expected.
        assertEquals(1, infoMap.getPackageMap().size());
        // a package body is tracked under its spec's name (the engine looks both up by name)
        assertEquals(infoMap.getPackageMap().keySet(), infoMap.getPackageBodyMap().keySet());
        // The context is a shared instance; its FAST logger must hold no text after the pass, so
        // any error a descriptor logs fails here.
        assertEquals("", DbUpContext.getInstance().getErrorLoggerByAppCode("FAST").toString());
        // index names are unique in the schema, so no table may reuse another table's
        Set<String> indexNames = new HashSet<String>();
        for (BaseTable table : tables.values()) {
            for (String indexName : table.getIndexMap().keySet()) {
                // Set.add returns false on a repeat, so an index name already seen on an earlier
                // table fails the test, naming the table and the index.
                assertTrue(indexNames.add(indexName.toUpperCase()), table.getName() + " " + indexName);
            }
        }
    }

    /** struct.xml order matters: a patch of a table not yet declared stops the descriptor. */
    @Test
    void schedulerPatchesFailWithoutTheFastTables() {
        SchedulerTableDescImpl desc = new SchedulerTableDescImpl();
        // Its own app code and a fresh map keep this run apart from the FAST pass.
        desc.init("SCHEDULER_ONLY", new DbUpInfoMap());
        Exception e = assertThrows(Exception.class, desc::execute);
        // The message must contain T_T_, the prefix of the tables this descriptor patches.
        assertTrue(e.getMessage().contains("T_T_"), e.getMessage());
    }

    /** A row that leaves out its create or update time gets the time of its insert: 24-hour, minutes in the minutes. */
    @Test
    void theTimeDefaultsGiveTheHourAndMinuteOfTheInsert() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        FastTableDescImpl desc = new FastTableDescImpl();
        desc.init("FAST_TIME", infoMap);
        desc.execute();
        Map<String, BaseTable> tables = infoMap.getCommTableMap();
        String[][] columns = {{"T_S_USER_POST", "C_CREATE_TIME"}, {"T_S_USER_POST_DATA", "C_CREATE_TIME"},
                {"T_S_POST_RIGHTS", "C_CREATE_TIME"}, {"T_S_USER_RELA", "C_UPDATE_TIME"}, {"T_S_USER_POST_EDIT", "C_CREATE_TIME"}};
        // Only the expressions are evaluated, against DUAL; no table is created in this database.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:time016;MODE=Oracle", "SA", "");
                Statement st = conn.createStatement()) {
            for (String[] column : columns) {
                // A column keeps a list of its declarations in build order; the last entry holds
                // the default now in force.
                List<ColumnInfo> declared = tables.get(column[0]).getColumnMap().get(column[1]);
                // With sysdate fixed at 2024-06-15 14:30:45 the expected text is exact: an hh
                // pattern would give 02 instead of 14, and MM in the minute place would give 06
                // instead of 30.
                String expression = declared.get(declared.size() - 1).getDefaultValue()
                        .replaceAll("(?i)sysdate", "TIMESTAMP '2024-06-15 14:30:45'");
                try (ResultSet rs = st.executeQuery("SELECT " + expression + " FROM DUAL")) {
                    rs.next();
                    assertEquals("20240615 14:30:45", rs.getString(1), column[0] + "." + column[1]);
                }
            }
        }
    }
}
