package com.brabelor.fast.dataintegration.trep.deploy.dao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;

class InterfacePortSqlBuilderTest {

    /** The export settings list (IExpSettCopyController/getDataList) has the port condition alone; with a filter it is joined by AND. */
    @Test
    void thePortConditionAloneOrJoinedEndsBeforeTheOrder() throws Exception {
        LoggingInfo info = new LoggingInfo();
        info.setLoggingUserCode("u1");
        info.setLoggingPostCode("P1");
        AppContext.getInstance().setLocalLogInfo(info);
        String alone = new InterfacePortSqlBuilder().getQueryConditionSql(new ArrayList<String>());
        assertTrue(alone.replaceAll("\\s+", " ").contains("table(?)) order by "), alone);
        String joined = new InterfacePortSqlBuilder().getQueryConditionSql(new ArrayList<String>(Arrays.asList("reportCode")));
        assertTrue(joined.replaceAll("\\s+", " ").contains("table(?)) AND a.c_report_code = ? order by "), joined);
    }

    /** With an area code the port condition is left out; the area code alone leaves no empty WHERE. */
    @Test
    void theAreaCodeAloneLeavesNoEmptyWhere() throws Exception {
        String sql = new InterfacePortSqlBuilder().getQueryConditionSql(new ArrayList<String>(Arrays.asList("c_area_code")));
        assertFalse(sql.replaceAll("\\s+", " ").contains("where order by"), sql);
    }
}
