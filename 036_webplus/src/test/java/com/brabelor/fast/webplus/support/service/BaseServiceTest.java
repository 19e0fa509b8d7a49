/*
 * Tests the generic query of BaseService against an in-memory bus instead of a database. MemoryBus
 * reports 25 rows, builds the requested page on each call and records the condition and page it
 * received. RowService wires that bus in and returns message keys unchanged, so results can be
 * compared by key. The tests check the page handed to the bus, the totals in the result,
 * re-sorting of a page by the order columns, and a total that is not a number.
 */
package com.brabelor.fast.webplus.support.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Paging and sorting of the generic query. */
class BaseServiceTest {

    /** 25 rows in all; answers the requested page, ids "r<n>", modifier descending by row. */
    static class MemoryBus extends ServiceBus<BasePojo> {
        /**
         * Filled in by each queryByCondition call, so a test can read what the service passed
         * down.
         */
        HashMap<String, Object> lastCondition;
        PageInation lastPage;

        @Override
        public String queryDataTotal(HashMap<String, Object> paraMap) {
            // A fixed total. With pageSize 10 it gives 3 pages, the value
            // queryAnswersTheRequestedPageWithTotals expects.
            return "25";
        }

        @Override
        public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page) {
            lastCondition = paraMap;
            lastPage = page;
            List<BasePojo> rows = new ArrayList<BasePojo>();
            // Index of the page's first row: page 3 of size 10 starts at 20, and the loop stops at
            // min(30, 25), giving the five rows r20 to r24.
            int first = (page.getCurrPage() - 1) * page.getPageSize();
            for (int i = first; i < Math.min(first + page.getPageSize(), 25); i++) {
                BasePojo pojo = new BasePojo();
                pojo.setId("r" + i);
                // The modifier falls as the row rises: r0 gets "z", r1 "y", r2 "x", so a sort on
                // modifier reverses row order.
                pojo.setModifier(String.valueOf((char) ('z' - i)));
                rows.add(pojo);
            }
            QueryRes res = new QueryRes();
            res.setDataList(rows);
            return res;
        }
    }

    /**
     * Shared with ExportTest, which exports through the same 25-row bus.
     */
    static class RowService extends BaseService {
        final MemoryBus bus = new MemoryBus();

        @Override
        public IServiceBus initService() {
            return bus;
        }

        @Override
        public Class<?> getPojoClass() {
            return BasePojo.class;
        }

        @Override
        public String getI18nMsg(String key, String[] args) {
            // Returning the key lets the tests assert on message keys such as
            // F_SELECT_OPERATION_SUCC.
            return key;
        }
    }

    /**
     * Takes alternating names and values; an odd count throws ArrayIndexOutOfBoundsException when
     * the last value is read.
     */
    private static Parameter parameter(Object... keyValues) {
        Parameter p = new Parameter();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put((String) keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    @Test
    void queryAnswersTheRequestedPageWithTotals() {
        RowService service = new RowService();
        ResultDto result = service.query(parameter("pageNo", 3, "pageSize", 10));
        assertTrue(result.isSuccess());
        assertEquals(3, service.bus.lastPage.getCurrPage());
        assertEquals(10, service.bus.lastPage.getPageSize());
        // The condition carries the simple name of the pojo class, not the qualified one.
        assertEquals("BasePojo", service.bus.lastCondition.get("dataClass"));
        assertEquals(5, result.getDatas().size());
        assertEquals(Integer.valueOf(25), result.getTotalRecord());
        assertEquals(Integer.valueOf(3), result.getTotalPage());
        assertEquals("F_SELECT_OPERATION_SUCC", result.getMessage());
    }

    @Test
    void queryBySortSortsThePageByTheLastOrderColumnWithOrderDesc() {
        // The first page holds r0, r1, r2 with modifiers z, y, x. Sorting by the last order
        // column, modifier, in the direction from orderDesc ("asc") gives x, y, z.
        ResultDto result = new RowService().queryBySort(parameter("pageNo", 1, "pageSize", 3,
                "orderBy", "id desc,modifier", "orderDesc", "asc"));
        List<BasePojo> rows = result.getDatas();
        assertEquals(Arrays.asList("x", "y", "z"),
                Arrays.asList(rows.get(0).getModifier(), rows.get(1).getModifier(), rows.get(2).getModifier()));
    }

    @Test
    void orderByIdAloneKeepsTheServiceOrder() {
        // With id as the only order column the rows stay as the bus built them, so r0's "z" comes
        // first.
        List<BasePojo> rows = new RowService().queryBySort(parameter("pageNo", 1, "pageSize", 3,
                "orderBy", "id", "orderDesc", "asc")).getDatas();
        assertEquals("z", rows.get(0).getModifier());
    }

    @Test
    void aNonNumericTotalIsReportedAsAFailedQuery() {
        RowService service = new RowService();
        // Swaps in a bus whose total cannot be parsed as a number; the bus field of RowService
        // still points at the original bus.
        service.setService(new MemoryBus() {
            @Override
            public String queryDataTotal(HashMap<String, Object> paraMap) {
                return "many";
            }
        });
        ResultDto result = service.query(parameter("pageNo", 1, "pageSize", 3));
        assertFalse(result.isSuccess());
        assertEquals("F_SELECT_OPERATION_FAIL", result.getMessage());
    }
}
