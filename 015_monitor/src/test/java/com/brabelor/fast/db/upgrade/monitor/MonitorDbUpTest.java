package com.brabelor.fast.db.upgrade.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.monitor.scripts.story.AUCHECKINDEXFORCWScriptImpl;
import com.brabelor.fast.db.upgrade.monitor.scripts.story.AUCHECKINDEXFORJGScriptImpl;
import com.brabelor.fast.db.upgrade.monitor.scripts.story.AUCHECKPOOLFORJGScriptImpl;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

class MonitorDbUpTest {

    /** The activator's struct.xml pass for MONITOR: every descriptor in file order, one shared DbUpInfoMap. */
    static DbUpInfoMap declare() throws Exception {
        DbUpInfoMap infoMap = new DbUpInfoMap();
        for (Object desc : DbUpgradeXml.instances("struct.xml", "struct")) {
            ((DbUpDesc) desc).init("MONITOR", infoMap);
            ((DbUpDesc) desc).execute();
        }
        return infoMap;
    }

    /** The statements of the data.xml scripts, in file order. */
    static List<String> dataSql() throws Exception {
        List<String> sqls = new ArrayList<String>();
        for (Object desc : DbUpgradeXml.instances("data.xml", "script")) {
            ScriptBuilder builder = ((ScriptDesc) desc).getScriptBuilder();
            assertTrue(builder.getExList().isEmpty(), desc.getClass().getName());
            for (Script script : builder.parse().getDataScripts()) {
                for (SQL sql : script.getSqlList()) {
                    sqls.add(sql.getSql());
                }
            }
        }
        return sqls;
    }

    @Test
    void structXmlDeclaresTheMonitorSchema() throws Exception {
        DbUpInfoMap infoMap = declare();
        assertTrue(infoMap.getCommTableMap().containsKey("T_AU_CHECK_INDEX"));
        assertTrue(infoMap.getCommTableMap().containsKey("T_MC_REMIND_RULE"));
        assertTrue(infoMap.getCommTableMap().containsKey("T_S_PARA_ZHJXLV"), "first merged piece");
        assertTrue(infoMap.getCommTableMap().containsKey("T_MC_D_ETFJZ"), "last merged piece");
        assertTrue(infoMap.getTempTableMap().containsKey("R_MC_D_TRADE"));
        // alterTable stories on top of the created table
        assertTrue(infoMap.getCommTableMap().get("T_MC_REMIND").getColumnMap().containsKey("C_DATE_TYPE_ZDY"));
        assertTrue(infoMap.getCommTableMap().get("T_MC_REMIND").getColumnMap().containsKey("C_BUSI_TYPE"));
        assertEquals("", DbUpContext.getInstance().getErrorLoggerByAppCode("MONITOR").toString());
    }

    /** The activator's data.xml pass: every script builds; the rule sets and menu rows are there. */
    @Test
    void dataXmlScriptsBuild() throws Exception {
        List<String> sqls = dataSql();
        assertTrue(sqls.stream().anyMatch(s -> s.contains("'REP_CW_ZCFZB_CZB'") && s.startsWith("INSERT INTO T_AU_CHECK_INDEX")));
        assertTrue(sqls.stream().anyMatch(s -> s.startsWith("INSERT INTO T_S_FUN (") && s.contains("'monitorSetPort', '监控指标参数', 'MI'")));
        assertTrue(sqls.stream().anyMatch(s -> s.contains("CHECKTYPE_SEC")));
    }

    /** Every sequence the data scripts draw from on this app's tables is declared by struct.xml. */
    @Test
    void dataScriptSequencesAreDeclared() throws Exception {
        Set<String> used = new TreeSet<String>();
        Matcher m = Pattern.compile("(\\w+)\\.nextval", Pattern.CASE_INSENSITIVE).matcher(String.join("\n", dataSql()));
        while (m.find()) {
            used.add(m.group(1).toUpperCase());
        }
        // T_S_FUN and T_S_DATA_COPY are FAST's tables
        used.removeAll(Set.of("SEQU_S_FUN", "SEQU_S_DATA_COPY"));
        assertEquals(Set.of("SEQU_AU_CHECK_INDEX", "SEQU_AU_CHECK_FACTOR_POOL"), used);
        assertTrue(declare().getSeqMap().keySet().containsAll(used));
    }

    /** A rerun replaces the rule sets: each index script's leading delete names every task code its inserts write. */
    @Test
    void ruleScriptsDeleteEveryTaskCodeTheyInsert() {
        for (ScriptDesc desc : List.of(new AUCHECKINDEXFORCWScriptImpl(), new AUCHECKINDEXFORJGScriptImpl())) {
            List<SQL> sqls = desc.getScriptBuilder().parse().getDataScripts().get(0).getSqlList();
            String delete = sqls.get(0).getSql();
            assertTrue(delete.startsWith("DELETE FROM T_AU_CHECK_INDEX"), delete);
            for (SQL sql : sqls.subList(1, sqls.size())) {
                Matcher m = Pattern.compile("'(REP_\\w+)'").matcher(sql.getSql());
                assertTrue(m.find(), sql.getSql());
                assertTrue(delete.contains("'" + m.group(1) + "'"), m.group(1));
            }
        }
    }

    /** A rerun replaces the factor pool: the pool script's leading delete names every factor code its inserts write. */
    @Test
    void factorPoolScriptDeletesEveryFactorCodeItInserts() {
        List<SQL> sqls = new AUCHECKPOOLFORJGScriptImpl().getScriptBuilder().parse().getDataScripts().get(0).getSqlList();
        String delete = sqls.get(0).getSql();
        for (SQL sql : sqls.subList(1, sqls.size())) {
            Matcher m = Pattern.compile("(?i)nextval,\\s*'(\\w+)'").matcher(sql.getSql());
            assertTrue(m.find(), sql.getSql());
            assertTrue(delete.contains("'" + m.group(1) + "'"), m.group(1));
        }
    }

    /** j53 and j54 (parent and sub-class net assets) are checked against z141 and z142: both read the net asset line. */
    @Test
    void netAssetFactorsReadTheNetAssetLine() {
        for (SQL sql : new AUCHECKPOOLFORJGScriptImpl().getScriptBuilder().parse().getDataScripts().get(0).getSqlList()) {
            if (sql.getSql().matches("(?is).*nextval,\\s*'z14[12]'.*")) {
                assertTrue(sql.getSql().contains("c_kEY_code = ''ZCJZ''"), sql.getSql());
            }
        }
    }
}
