/*
 * Replays the struct.xml and data.xml passes for app code MONITORPLATFORM. declare runs every
 * struct descriptor in file order into one DbUpInfoMap and is used by two tests. The data tests
 * build every script listed in data.xml and require that no errors were collected. They also index
 * the scripts by id, and they gather each sequence named before .nextval to check that this app's
 * structure declares it, apart from SEQU_S_FUN.
 */
package com.brabelor.fast.db.upgrade.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

class MonitorPlatformDbUpTest {

    /** The activator's struct.xml pass for MONITORPLATFORM: every descriptor in file order, one shared DbUpInfoMap. */
    static DbUpInfoMap declare() throws Exception {
        // One map shared by all descriptors, so the counts below cover the whole file.
        DbUpInfoMap infoMap = new DbUpInfoMap();
        for (Object desc : DbUpgradeXml.instances("struct.xml", "struct")) {
            ((DbUpDesc) desc).init("MONITORPLATFORM", infoMap);
            ((DbUpDesc) desc).execute();
        }
        return infoMap;
    }

    @Test
    void structXmlDeclaresTheMonitorPlatformSchema() throws Exception {
        DbUpInfoMap infoMap = declare();
        // 31 counts common and temp tables together, so moving a table from one kind to the other
        // keeps the total.
        assertEquals(31, infoMap.getCommTableMap().size() + infoMap.getTempTableMap().size());
        assertTrue(infoMap.getCommTableMap().get("T_M_MONITOR_LOG").getConsMap().containsKey("PK_M_MONITOR_LOG"));
        assertTrue(infoMap.getCommTableMap().get("T_S_MONITOR_SYSPARAM_VALUE").getColumnMap().containsKey("C_IDEN"));
        assertTrue(infoMap.getTypeMAP().containsKey("VARTABLETYPE"));
        assertTrue(infoMap.getFuncitonMap().containsKey("F_CONCAT_ARRAY"));
        // An empty string means no descriptor recorded an error under MONITORPLATFORM.
        assertEquals("", DbUpContext.getInstance().getErrorLoggerByAppCode("MONITORPLATFORM").toString());
    }

    /** The activator's data.xml pass: the scripts build without collected errors. */
    @Test
    void dataXmlScriptsBuild() throws Exception {
        Map<String, Script> byId = new HashMap<String, Script>();
        for (Object desc : DbUpgradeXml.instances("data.xml", "script")) {
            ScriptBuilder builder = ((ScriptDesc) desc).getScriptBuilder();
            assertTrue(builder.getExList().isEmpty(), desc.getClass().getName());
            for (Script script : builder.parse().getDataScripts()) {
                // A later script with the same id replaces an earlier one in byId.
                byId.put(script.getId(), script);
            }
        }
        assertTrue(byId.keySet().containsAll(List.of("45308", "60721", "325254", "332587")));
        // get(1) is the second statement of script 45308, which must draw from SEQU_MC_INDEX_TYPE.
        assertTrue(byId.get("45308").getSqlList().get(1).getSql().contains("SEQU_MC_INDEX_TYPE.NEXTVAL"));
    }

    /** Every sequence the data scripts draw from is declared by this app (SEQU_S_FUN belongs to FAST's T_S_FUN). */
    @Test
    void dataScriptSequencesAreDeclared() throws Exception {
        Set<String> used = new TreeSet<String>();
        // Captures the word before .nextval in any case; for example seq_a.NEXTVAL gives SEQ_A
        // after upper-casing.
        Pattern nextval = Pattern.compile("(\\w+)\\.nextval", Pattern.CASE_INSENSITIVE);
        for (Object desc : DbUpgradeXml.instances("data.xml", "script")) {
            for (Script script : ((ScriptDesc) desc).getScriptBuilder().parse().getDataScripts()) {
                for (SQL sql : script.getSqlList()) {
                    Matcher m = nextval.matcher(sql.getSql());
                    while (m.find()) {
                        used.add(m.group(1).toUpperCase());
                    }
                }
            }
        }
        // After this removal the set must equal the three names exactly, so a new sequence in any
        // data script fails the test.
        used.remove("SEQU_S_FUN");
        assertEquals(Set.of("SEQU_MC_INDEX_TYPE", "SEQU_S_MONITOR_SYSPARAM", "SEQU_S_MONITOR_SYSPARAM_VALUE"), used);
        // declare() rebuilds the model here, so this check does not depend on the other test's
        // run.
        assertTrue(declare().getSeqMap().keySet().containsAll(used));
    }
}
