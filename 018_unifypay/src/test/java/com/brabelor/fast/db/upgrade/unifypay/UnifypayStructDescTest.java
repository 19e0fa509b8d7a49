/*
 * Runs every struct descriptor listed in struct.xml against one shared DbUpInfoMap, calling init
 * and then execute on each in file order. It checks the schema objects collected and that no error
 * was logged. YSS_FILE points at a JUnit temp directory, so the difView.properties file the
 * descriptors create lands there. That lets the second test show that an absent file gives the
 * default T0 view and a written key switches to another variant.
 */
package com.brabelor.fast.db.upgrade.unifypay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.unifypay.structs.views.UnifypayViewDescImpl;

class UnifypayStructDescTest {

    /**
     * JUnit gives each test method a fresh directory here, so each test starts without
     * difView.properties.
     */
    @TempDir
    Path yssFile;

    private DbUpInfoMap runStructXml(String appCode) throws Exception {
        // This is a JVM-wide system property; it is set again before every pass and stays set
        // after the test.
        System.setProperty("YSS_FILE", yssFile.toString());
        DbUpInfoMap infoMap = new DbUpInfoMap();
        for (Object desc : DbUpgradeXml.instances("struct.xml", "struct")) {
            ((DbUpDesc) desc).init(appCode, infoMap);
            ((DbUpDesc) desc).execute();
        }
        return infoMap;
    }

    /** The activator's struct.xml pass: every descriptor in file order, one shared DbUpInfoMap. */
    @Test
    void structXmlDeclaresThePaymentSchema() throws Exception {
        DbUpInfoMap infoMap = runStructXml("UnifypayDbUp");
        assertTrue(infoMap.getCommTableMap().get("T_C_CM_MGR").getColumnMap().containsKey("C_IDEN"));
        assertTrue(infoMap.getCommTableMap().containsKey("T_C_CP_ACCWATER"));
        assertTrue(infoMap.getCommTableMap().containsKey("T_PAY_SER_RELA"), "table of a merged piece");
        assertEquals(181, infoMap.getSeqMap().size());
        assertEquals(16, infoMap.getPackageMap().size());
        assertTrue(infoMap.getPackageMap().containsKey("PKG_FUN_GET_FAX"));
        assertEquals(15, infoMap.getProMap().size());
        assertTrue(infoMap.getFuncitonMap().containsKey("MYSPLIT"));
        assertTrue(infoMap.getTypeMAP().containsKey("SPLITTYPE"));
        assertEquals(14, infoMap.getTempTableMap().size());
        assertEquals(18, infoMap.getViewMap().size());
        // Errors are read back per app code from the DbUpContext instance, and an empty log means
        // this pass logged no error under its code.
        assertEquals("", DbUpContext.getInstance().getErrorLoggerByAppCode("UnifypayDbUp").toString());
    }

    /** transfer/difView.properties: created empty when absent (default view), its key then picks the variant. */
    @Test
    void difViewPropertiesChoosesTheT0View() throws Exception {
        File difView = yssFile.resolve("transfer").resolve("difView.properties").toFile();
        assertEquals("53191", t0View(runStructXml("UnifypayView1")).getUpdateId());
        assertTrue(difView.isFile());
        assertEquals(0, difView.length());

        // With the key present, the next pass runs under a new app code and picks the variant
        // whose text reads from T_D_AC_TRADE_IVT.
        Files.writeString(difView.toPath(), "v_d_ac_trade_t0=T_D_AC_TRADE_IVT\n");
        ViewInfo hf = t0View(runStructXml("UnifypayView2"));
        assertEquals("BUG #232085", hf.getUpdateId());
        assertTrue(hf.getC_TEXT().contains("T_D_AC_TRADE_IVT"));
    }

    private static ViewInfo t0View(DbUpInfoMap infoMap) {
        List<ViewInfo> views = infoMap.getViewMap().get("V_D_AC_TRADE_T0");
        assertEquals(1, views.size());
        return views.get(0);
    }
}
