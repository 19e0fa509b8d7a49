/*
 * Replays the struct.xml pass of the datamig bundle: each struct element's class is created, given
 * app code DATAMIG and one shared DbUpInfoMap, and executed in file order. The test then checks
 * the count of 88 common tables and selected tables, columns, indexes, temp tables, views,
 * functions and packages, and that the DATAMIG error log in DbUpContext is empty.
 */
package com.brabelor.fast.db.upgrade.datamig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.service.DbUpDesc;
import com.brabelor.fast.db.upgrade.support.struct.BaseTable;

class DatamigStructDescTest {

    /** The activator's struct.xml pass: every descriptor in file order, one shared DbUpInfoMap. */
    @Test
    void structXmlDeclaresTheDatamigSchema() throws Exception {
        // One map for all descriptors, so the checks below cover every table whichever descriptor
        // declared it.
        DbUpInfoMap infoMap = new DbUpInfoMap();
        for (Object desc : DbUpgradeXml.instances("struct.xml", "struct")) {
            ((DbUpDesc) desc).init("DATAMIG", infoMap);
            ((DbUpDesc) desc).execute();
        }
        Map<String, BaseTable> tables = infoMap.getCommTableMap();
        // An exact count, so adding or removing a common table in struct.xml changes it.
        assertEquals(88, tables.size());
        assertTrue(tables.get("T_TRANS_KM").getColumnMap().size() > 0);
        assertTrue(tables.get("TMP_FUND_BALANCE").getColumnMap().size() > 0);
        assertTrue(tables.containsKey("T_SYSM_MARKET"));
        // tables of the merged DatamigMdTableDescImpl pieces
        assertTrue(tables.get("MD_KM_MAP").getIndexMap().containsKey("IDX_MD_KM_MAP2"));
        assertTrue(tables.get("MD_T_CSYJLV").getColumnMap().containsKey("FYJLV"));
        assertTrue(tables.get("T_D_OD_PZ").getColumnMap().size() > 0);
        // alterTable patches after the createTable in the same descriptor
        assertTrue(tables.get("T_O_OD_VAT_DK").getColumnMap().containsKey("C_UPDATE_TIME"));
        assertTrue(tables.get("T_D_SQLCFG").getColumnMap().containsKey("C_INFO_DESC_RELA"));
        assertTrue(infoMap.getTempTableMap().containsKey("R_D_OD_CSZQXX"));
        assertTrue(infoMap.getViewMap().containsKey("MD_V_CSYJLV"));
        assertTrue(infoMap.getFuncitonMap().containsKey("F_GETPARENTKMBYFACCTCODE"));
        assertTrue(infoMap.getProMap().keySet().containsAll(java.util.List.of("PKG_REPORT_SJQY_HEAD", "PKG_REPORT_SJQY_BODY")));
        // An empty string means no problem was recorded under DATAMIG.
        assertEquals("", DbUpContext.getInstance().getErrorLoggerByAppCode("DATAMIG").toString());
    }
}
