/*
 * Builds the three data-script descriptors of the datamig bundle by overriding buildScriptPath
 * with a directory found on the test classpath. The first test also reads the script elements of
 * data.xml, checks that each descriptor's superclass is listed there, and checks that its
 * ScriptBuilder collected no errors. The second parses a sample folder into one REQUEST script
 * with id DatamigStory and three statements, and the third points at a folder that does not exist
 * and expects neither errors nor scripts.
 */
package com.brabelor.fast.db.upgrade.datamig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.datamig.scripts.DatamigBaseScriptDesc;
import com.brabelor.fast.db.upgrade.datamig.scripts.DatamigBugScriptDescImpl;
import com.brabelor.fast.db.upgrade.datamig.scripts.DatamigOtherScriptDescImpl;
import com.brabelor.fast.db.upgrade.datamig.scripts.DatamigStoryScriptDescImpl;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;

/**
 * buildScriptPath() resolves the folder through the Equinox bundle class loader, so outside OSGi
 * each descriptor is given the same folder as a plain directory.
 */
class DatamigDataScriptTest {

    /**
     * Resolves the name against the package of DatamigBaseScriptDesc; getResource returns null for
     * a name that does not exist, so the name must be on the classpath.
     */
    private static String folder(String name) {
        return DatamigBaseScriptDesc.class.getResource(name).getPath();
    }

    /** The activator's data.xml pass: the three folder descriptors build without collected errors. */
    @Test
    void dataXmlScriptsBuildFromTheirBundleFolders() throws Exception {
        // Each anonymous subclass overrides only buildScriptPath, so its superclass is the
        // concrete descriptor class.
        List<DatamigBaseScriptDesc> descs = List.of(
                new DatamigStoryScriptDescImpl() { protected String buildScriptPath() { return folder("sql/story/"); } },
                new DatamigBugScriptDescImpl() { protected String buildScriptPath() { return folder("sql/bug/"); } },
                new DatamigOtherScriptDescImpl() { protected String buildScriptPath() { return folder("sql/other/"); } });
        List<String> listed = new ArrayList<String>();
        // instances constructs every class named in data.xml; only the class names are kept.
        for (Object desc : DbUpgradeXml.instances("data.xml", "script")) {
            listed.add(desc.getClass().getName());
        }
        for (DatamigBaseScriptDesc desc : descs) {
            // getClass() is the anonymous subclass, hence the superclass is compared with the
            // listed names.
            assertTrue(listed.contains(desc.getClass().getSuperclass().getName()));
            ScriptBuilder builder = desc.getScriptBuilder();
            // The listed names serve as the failure message.
            assertTrue(builder.getExList().isEmpty(), listed.toString());
        }
    }

    /** Every *.sql file of the folder: '--' comments and '/' lines dropped, statements split on ';'. */
    @Test
    void sqlFolderIsOneScriptOfStatements() {
        DatamigBaseScriptDesc desc = new DatamigStoryScriptDescImpl() {
            protected String buildScriptPath() {
                return folder("sample/");
            }
        };
        List<Script> scripts = desc.getScriptBuilder().parse().getDataScripts();
        assertEquals(1, scripts.size());
        assertEquals("DatamigStory", scripts.get(0).getId());
        assertEquals(UpdateType.REQUEST, scripts.get(0).getUpdateType());
        List<String> sqls = new ArrayList<String>();
        for (SQL sql : scripts.get(0).getSqlList()) {
            sqls.add(sql.getSql());
        }
        assertEquals(3, sqls.size(), sqls.toString());
        // Any '/' anywhere in a statement fails this check, not just a slash line, so the sample
        // statements cannot contain division or paths.
        assertTrue(sqls.stream().noneMatch(s -> s.contains("--") || s.contains("/") || s.contains("IGNORED")), sqls.toString());
        // The statement ends at VALUES ('B') with no ';', which shows the split removes the
        // delimiter.
        assertTrue(sqls.stream().anyMatch(s -> s.startsWith("INSERT INTO T_TRANS_PLAN") && s.endsWith("VALUES ('B')")), sqls.toString());
    }

    /** A folder that does not exist gives no script and no error. */
    @Test
    void missingFolderGivesNoScript() {
        DatamigBaseScriptDesc desc = new DatamigBugScriptDescImpl() {
            protected String buildScriptPath() {
                // 'absent/' is appended to an existing folder, so folder() itself does not meet a
                // missing name.
                return folder("sample/") + "absent/";
            }
        };
        ScriptBuilder builder = desc.getScriptBuilder();
        assertTrue(builder.getExList().isEmpty());
        // Parsing the builder yields an empty data-script list.
        assertTrue(builder.parse().getDataScripts().isEmpty());
    }
}
