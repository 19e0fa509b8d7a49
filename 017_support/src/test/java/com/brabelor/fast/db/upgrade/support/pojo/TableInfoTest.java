/*
 * Checks that a TableInfo keeps its app code, product lines and cache groups through a JsonUtil
 * round trip. It also checks that the rebuilt copy equals and hashes like the original, so
 * removing the copy from a HashSet drops that registration and keeps one that differs only in
 * port.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.util.JsonUtil;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A table registration travels through the registry as JSON; the removal event carries a
 * copy that must find and remove the registration it stands for.
 */
class TableInfoTest {

    @Test
    void registrationSurvivesJsonAndIsRemovedByItsCopy() {
        TableInfo info = tableInfo("T_X", "8080");
        info.setAppCode("APP");
        info.getProductLines().add(ProductLine.FAST);
        info.getCacheList().add(CacheGroup.SYSFUN);

        TableInfo copy = JsonUtil.toBean(JsonUtil.toString(info), TableInfo.class);
        assertEquals("APP", copy.getAppCode());
        assertEquals(List.of(ProductLine.FAST), copy.getProductLines());
        assertEquals(List.of(CacheGroup.SYSFUN), copy.getCacheList());

        Set<TableInfo> registered = new HashSet<>();
        registered.add(info);
        registered.add(tableInfo("T_X", "8081"));
        // The set holds two entries that differ only by port; removing the JSON copy must hit
        // exactly the original, and what is left must equal a freshly built 8081 entry.
        assertTrue(registered.remove(copy));
        assertEquals(Set.of(tableInfo("T_X", "8081")), registered);
    }

    private static TableInfo tableInfo(String table, String port) {
        TableInfo info = new TableInfo();
        info.setTableName(table);
        info.setIp("127.0.0.1");
        info.setPort(port);
        return info;
    }
}
