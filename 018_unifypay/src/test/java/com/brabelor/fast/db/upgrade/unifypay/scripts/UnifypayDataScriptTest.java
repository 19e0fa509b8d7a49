package com.brabelor.fast.db.upgrade.unifypay.scripts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.unifypay.DbUpgradeXml;

class UnifypayDataScriptTest {

    /** The bundle folder each data.xml class resolves through FileLocator in OSGi. */
    private static final Map<Class<?>, String> FOLDERS = Map.of(UnifypayStoryScriptDescImpl.class, "sql/story/",
            UnifypayBugScriptDescImpl.class, "sql/bug/", UnifypayOtherScriptDescImpl.class, "sql/other/");

    /** desc's own script header over a folder found on the test class path instead of in the bundle. */
    private static UnifypayBaseScriptDesc onClassPath(final UnifypayBaseScriptDesc desc, final URL folder) {
        assertNotNull(folder, desc.getClass().getName());
        return new UnifypayBaseScriptDesc() {
            protected String getId() { return desc.getId(); }
            protected UpdateType getUpdateType() { return desc.getUpdateType(); }
            protected String getVersion() { return desc.getVersion(); }
            protected ScriptType getScriptType() { return desc.getScriptType(); }
            protected String buildScriptPath() { return folder.getPath(); }
        };
    }

    /** The activator's data.xml pass: each listed class has its shipped sql folder and builds without errors. */
    @Test
    void dataXmlScriptsBuildFromTheirFolders() throws Exception {
        List<Object> descs = DbUpgradeXml.instances("data.xml", "script");
        assertEquals(FOLDERS.size(), descs.size());
        for (Object desc : descs) {
            URL folder = desc.getClass().getResource(FOLDERS.get(desc.getClass()));
            ScriptBuilder builder = onClassPath((UnifypayBaseScriptDesc) desc, folder).getScriptBuilder();
            assertTrue(builder.getExList().isEmpty(), desc.getClass().getName());
        }
    }

    /** A sql/story/ file with one insert gives one UnifypayStory DATA script of one statement. */
    @Test
    void storyFolderGivesOneUnifypayStoryScript() {
        UnifypayBaseScriptDesc desc = onClassPath(new UnifypayStoryScriptDescImpl(), getClass().getResource("story/"));
        List<Script> scripts = desc.getScriptBuilder().parse().getDataScripts();
        assertEquals(1, scripts.size());
        assertEquals("UnifypayStory", scripts.get(0).getId());
        assertEquals(1, scripts.get(0).getSqlList().size());
    }

    /** All .sql files of a folder are joined, comments and "/" lines dropped, split on ';', "&#59" restored. */
    @Test
    void folderFilesAreJoinedAndSplitIntoStatements() {
        UnifypayBaseScriptDesc desc = onClassPath(new UnifypayOtherScriptDescImpl(), getClass().getResource("sample/"));
        List<SQL> sqls = desc.getScriptBuilder().parse().getDataScripts().get(0).getSqlList();
        assertEquals(2, sqls.size());
        String first = sqls.get(0).getSql().contains("'A'") ? sqls.get(0).getSql() : sqls.get(1).getSql();
        assertTrue(first.contains("'a;b'"), first);
        assertTrue(sqls.stream().noneMatch(s -> s.getSql().contains("--") || s.getSql().contains("/") || s.getSql().contains("NOT READ")));
    }
}
