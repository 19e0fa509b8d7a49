/*
 * Drives ScriptBuilder through its chained create, add and endScript calls, then parse, and checks
 * what the ScriptParser returns. It checks which statements a data script keeps and how each kept
 * statement is rewritten. It checks that the CRC32 key depends only on that rewritten text, so two
 * builds of the same descriptor, or statements differing only in case, spacing or a trailing
 * semicolon, give the same key. It also checks that a script with a 31-character id, or with no
 * statement left, is dropped.
 */
package com.brabelor.fast.db.upgrade.support.script.builder;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import org.junit.jupiter.api.Test;

import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.CRC32;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A script descriptor declares idempotent data scripts; every statement is normalised and
 * keyed by a CRC32 that does not change from one run to the next.
 */
class ScriptBuilderTest {

    /** A data-script descriptor like the ones in the upgrade bundles. */
    static class MyScriptDesc implements ScriptDesc {
        /**
         * Builds one data script of four statements and one structure script; the parsed scripts
         * report this descriptor class as their sql class name.
         */
        @Override
        public ScriptBuilder getScriptBuilder() {
            ScriptBuilder builder = new ScriptBuilder();
            builder.createDataScript().addID("12345").addVersion("V1").addUpdateType(UpdateType.REQUEST)
                .addLicenseIds("")
                .addSql("insert into t_x (c_iden,c_name) values ('a1','Name, One');")
                .addSql("commit")
                .addSql("drop table")
                .addSql("insert into t_x (c_iden) values ('a2')")
                .endScript();
            builder.createScript(ScriptType.STRUCTURE).addID("12346").addVersion("V1")
                .addUpdateType(UpdateType.BUG).addSql("create index idx_x on t_x(c_name)").endScript();
            return builder;
        }
    }

    @Test
    void buildsDataScriptsWithStableCrc() {
        ScriptParser parser = new MyScriptDesc().getScriptBuilder().parse();
        List<Script> data = parser.getDataScripts();
        assertEquals(1, data.size());
        Script script = data.get(0);
        assertEquals("12345", script.getId());
        assertEquals("V1", script.getVersion());
        assertEquals(MyScriptDesc.class.getName(), script.getSqlClassName());
        List<SQL> sqls = script.getSqlList();
        // Of the four statements only the two inserts survive, so commit and drop table are left
        // out of a data script.
        assertEquals(2, sqls.size());
        // Normalised form: keywords and names are upper-cased, each comma gets one following
        // space, the trailing semicolon is removed, and literal text is kept as written.
        String first = "INSERT INTO T_X (C_IDEN, C_NAME) VALUES ('a1', 'Name, One')";
        assertEquals(first, sqls.get(0).getSql());
        assertEquals(crc(first), sqls.get(0).getCrc32Value());
        // Three is the two kept data statements plus the one structure statement.
        assertEquals(3, parser.getSqlCount());
        assertEquals(1, parser.getStructScripts().size());
        assertSame(script, parser.getDataScript("12345"));

        // A second, separate build must yield the same keys, so nothing specific to one run goes
        // into the CRC.
        Script again = new MyScriptDesc().getScriptBuilder().parse().getDataScripts().get(0);
        for (int i = 0; i < sqls.size(); i++) {
            assertEquals(sqls.get(i).getCrc32Value(), again.getSqlList().get(i).getCrc32Value());
        }
    }

    @Test
    void statementsDifferingOnlyInCaseSpacingOrSemicolonShareTheirCrc() {
        ScriptBuilder builder = new ScriptBuilder();
        builder.createDataScript().addID("1").addVersion("V1").addUpdateType(UpdateType.REQUEST)
            .addSql("  update  t_x set c_name = 'x';").addSql("UPDATE T_X SET C_NAME = 'x'")
            .addSql("update t_x set c_name = 'X'").endScript();
        List<SQL> sqls = builder.parse().getDataScripts().get(0).getSqlList();
        assertEquals(sqls.get(0).getCrc32Value(), sqls.get(1).getCrc32Value());
        // Only the literal's case differs here, and literals are not upper-cased, so the keys
        // differ.
        assertNotEquals(sqls.get(0).getCrc32Value(), sqls.get(2).getCrc32Value());
    }

    @Test
    void incompleteScriptsAreNotKept() {
        ScriptBuilder builder = new ScriptBuilder();
        builder.createDataScript().addID("1234567890123456789012345678901").addVersion("V1")
            .addUpdateType(UpdateType.REQUEST).addSql("delete from t_x").endScript();
        builder.createDataScript().addID("2").addVersion("V1").addUpdateType(UpdateType.REQUEST)
            .addSql("commit").endScript();
        assertTrue(builder.parse().getDataScripts().isEmpty());
        // Both scripts are dropped, yet only one entry is recorded in the exception list.
        assertEquals(1, builder.getExList().size());
    }

    /**
     * Expected key: the CRC32 of the statement's default-charset bytes, written as its unsigned
     * decimal value.
     */
    private static String crc(String sql) {
        CRC32 crc = new CRC32();
        crc.update(sql.getBytes(Charset.defaultCharset()));
        return String.valueOf(crc.getValue());
    }
}
