/*
 * Tests the data-script descriptors: every class that data.xml lists must build its scripts with
 * no collected exceptions, two builds of the same descriptor must give matching CRC32 values
 * statement by statement, and a .sql resource must come out as separate statements. Scripts from
 * all descriptors are gathered by id so that single ones can be checked afterwards.
 */
package com.brabelor.fast.db.upgrade.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.platform.scripts.FastDataIntegrationScript;
import com.brabelor.fast.db.upgrade.platform.scripts.SampleScriptDesc;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;

class PlatformDataScriptTest {

    /** The activator's data.xml pass: every script descriptor builds without collected errors. */
    @Test
    void dataXmlScriptsBuild() throws Exception {
        // Keyed by id, so a later script whose id is already present replaces the earlier one.
        Map<String, Script> byId = new HashMap<String, Script>();
        for (Object desc : DbUpgradeXml.instances("data.xml", "script")) {
            ScriptBuilder builder = ((ScriptDesc) desc).getScriptBuilder();
            // Checked before parse; the descriptor's class name is the failure message.
            assertTrue(builder.getExList().isEmpty(), desc.getClass().getName());
            for (Script script : builder.parse().getDataScripts()) {
                byId.put(script.getId(), script);
            }
        }
        // Only these ids must be present; others may appear too.
        assertTrue(byId.keySet().containsAll(List.of("10000", "39791", "44967", "53725", "70133", "67358", "82353", "92016")));
        assertTrue(byId.get("39791").getSqlList().get(0).getSql().contains("'IN_SKIP_REPEAT'"));
    }

    /** The idempotency key: the same statement gives the same CRC32 on every start. */
    @Test
    void statementCrcIsStableAcrossBuilds() {
        List<Script> first = new FastDataIntegrationScript().getScriptBuilder().parse().getDataScripts();
        List<Script> second = new FastDataIntegrationScript().getScriptBuilder().parse().getDataScripts();
        assertEquals(first.size(), second.size());
        for (int i = 0; i < first.size(); i++) {
            for (int j = 0; j < first.get(i).getSqlList().size(); j++) {
                // Pairs are matched by position, so this also needs parse to return scripts and
                // statements in the same order each time.
                assertEquals(first.get(i).getSqlList().get(j).getCrc32Value(), second.get(i).getSqlList().get(j).getCrc32Value());
            }
        }
    }

    /** A .sql resource: "--" comments dropped, statements split on ';', lines joined. */
    @Test
    void sqlResourceIsSplitIntoStatements() {
        List<Script> scripts = new SampleScriptDesc().getScriptBuilder().parse().getDataScripts();
        assertEquals(1, scripts.size());
        List<SQL> sqls = scripts.get(0).getSqlList();
        assertEquals(2, sqls.size());
        assertTrue(sqls.get(0).getSql().startsWith("INSERT INTO T_S_DV_VOC"));
        assertTrue(sqls.get(1).getSql().endsWith("VALUES ('B')"));
        // Only the first statement is checked for a leftover comment marker.
        assertFalse(sqls.get(0).getSql().contains("--"));
    }
}
