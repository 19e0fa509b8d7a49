/*
 * Tests the function merge of PlmRightServiceImpl against an in-memory Oracle-mode database. It
 * writes a data-source setting into a temporary directory and points YSS_FILE at it, resets the
 * pool factory, and creates the three tables by hand. It then calls checkAndMergeFun three times
 * on one service. Each call sees the rows the earlier ones left, so the second call must update
 * the existing function rather than add a second one, and the third call must leave the rights
 * table as it was.
 */
package com.brabelor.fast.webplus.module.right.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelor.fast.webplus.support.right.model.FunOperRela;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.db.DbPoolFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menu merge a web bundle's start sends (functions.xml → T_S_FUN, T_S_FUN_FUNCTION, T_S_FUN_RIGHTS). */
class PlmRightServiceImplTest {

    /**
     * The same URL is written into dbsetting.xml and opened directly below, so the asserting
     * connection and the service's pool both use it; DEFAULT_NULL_ORDERING and NON_KEYWORDS are H2
     * options.
     */
    private static final String URL = "jdbc:h2ora:mem:webplus_fun;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE";

    /**
     * Every function built here hangs under parent code "right" with type MEU_FUN; only the code,
     * name and URL vary between calls.
     */
    private static SysFun fun(String code, String name, String url) {
        SysFun f = new SysFun();
        f.setC_FUN_CODE(code);
        f.setC_FUN_NAME(name);
        f.setC_FUN_CODE_P("right");
        f.setC_DV_FUN_TYPE("MEU_FUN");
        f.setC_URLPATH(url);
        return f;
    }

    /**
     * Every relation built here belongs to function PostManager, the code the merged functions
     * use, so its rights rows attach to that function.
     */
    private static FunOperRela rela(String type, String oper) {
        FunOperRela r = new FunOperRela();
        r.setC_FUN_CODE("PostManager");
        r.setC_DV_OPER_TYPE(type);
        r.setOper(oper);
        return r;
    }

    /**
     * Joins the first column of every row with commas, e.g. rows ADD and DEL give "ADD,DEL"; no
     * rows give "". A second row would make the single-value assertions fail, which is how
     * duplicates are caught.
     */
    private static String column(Connection c, String sql) throws Exception {
        ResultSet rs = c.createStatement().executeQuery(sql);
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
        }
        return sb.toString();
    }

    @Test
    void mergeInsertsThenUpdatesByFunctionCodeAndDropsDeletedOperations(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("global"));
        // The setting must exist under global/ before the reset, since the reset pool factory is
        // what the service's connections come from.
        Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
                + "<dataSource id=\"dbservice001\" used=\"true\">"
                + "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
                + "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
                + "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
                + "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
        System.setProperty("YSS_FILE", root.toString());
        // Clears any pool built from an earlier setting, so the next connection uses the file just
        // written.
        DbPoolFactory.getInstance().reset();
        // Loads the stub driver class so DriverManager can open the URL directly.
        Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
        try (Connection c = DriverManager.getConnection(URL, "fast", "fast")) {
            // Most columns are NOT NULL, so the merge must fill each of them on insert or the
            // insert fails.
            c.createStatement().execute("create table T_S_FUN (C_IDEN varchar2(20) primary key, C_FUN_CODE varchar2(50) not null,"
                    + " C_FUN_NAME varchar2(100) not null, C_FUN_CODE_P varchar2(50) not null, N_ORDER number(3) default 0 not null,"
                    + " C_DV_STATE varchar2(20) not null, C_DV_FUN_LEVEL varchar2(20) not null, C_DV_FUN_TYPE varchar2(20) not null,"
                    + " C_DV_FUN_CLS varchar2(20) not null, C_SRC_MARK varchar2(10) not null, C_ICO_FILE varchar2(200),"
                    + " N_RECYCLE number(3) default 0 not null, C_APP_CODE varchar2(20), C_DV_MENU_CLS varchar2(20), C_DV_SHOW_TYPE varchar2(20))");
            c.createStatement().execute("create table T_S_FUN_FUNCTION (C_IDEN varchar2(30) primary key, C_CODE varchar2(50) not null,"
                    + " C_NAME varchar2(100) not null, C_URL varchar2(500), C_ID_RELA varchar2(30))");
            c.createStatement().execute("create table T_S_FUN_RIGHTS (C_FUN_CODE varchar2(50) not null, C_DV_OPER_TYPE varchar2(30) not null)");

            PlmRightServiceImpl service = new PlmRightServiceImpl();
            // First merge: PostManager is new, so it is inserted along with rights for ADD and
            // DEL.
            service.checkAndMergeFun(Arrays.asList(fun("PostManager", "岗位", "${WEBPLUS}/right/PostManager?operate=list")),
                    Arrays.asList(rela("ADD", null), rela("DEL", null)));
            // Second merge with the same code but a new name and URL, and DEL now carrying
            // operation "delete".
            service.checkAndMergeFun(Arrays.asList(fun("PostManager", "岗位管理", "${WEBPLUS}/right/post")),
                    Arrays.asList(rela("ADD", null), rela("DEL", "delete")));

            // One name, and the new one, shows the second merge updated the row found by function
            // code instead of adding a row.
            assertEquals("岗位管理", column(c, "select C_FUN_NAME from T_S_FUN"));
            // The URL is read through C_ID_RELA = C_IDEN, so it must be attached to the surviving
            // T_S_FUN row.
            assertEquals("${WEBPLUS}/right/post", column(c, "select f.C_URL from T_S_FUN_FUNCTION f, T_S_FUN t where f.C_ID_RELA = t.C_IDEN"));
            // Only ADD remains after the second merge, so the DEL relation carrying operation
            // "delete" leaves no rights row.
            assertEquals("ADD", column(c, "select C_DV_OPER_TYPE from T_S_FUN_RIGHTS"));
            // No functions and a relation with a null type: the rights table must still read "ADD"
            // afterwards.
            service.checkAndMergeFun(Collections.<SysFun>emptyList(), Arrays.asList(rela(null, null)));
            assertEquals("ADD", column(c, "select C_DV_OPER_TYPE from T_S_FUN_RIGHTS"));
        } finally {
            // Runs even when an assertion fails, so later tests get neither this temporary setting
            // nor its pool.
            DbPoolFactory.getInstance().reset();
            System.clearProperty("YSS_FILE");
        }
    }
}
