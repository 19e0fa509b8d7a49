/*
 * Reads analysed monitor results for one index code from the NoSQL table that
 * MonitorIndexConfigUtil names for it. Both queries keep rows whose streamTime, in epoch
 * milliseconds, lies between start and end, and return them sorted oldest first. The second query
 * also keeps only rows whose topic equals the given MonitorType.
 */
package com.brabelor.fast.monitor.service.analyzer.data;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;
import com.brabelor.fast.doctor.server.support.monitor.service.analyzer.data.IMonitorAnalyzerDataService;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @function 监控分析数据查询服务
 *
 */
public class MonitorAnalyzerDataService implements IMonitorAnalyzerDataService {

    @Override
    public List<MonitorResult> queryByDate(String indexCode, Date start, Date end) {
        List<MonitorResult> result = new ArrayList<>();

        // The table is resolved from the index code on every call; no service is held between
        // queries.
        String tableName = MonitorIndexConfigUtil.getAnalyzerDataTableName(indexCode);
        INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

        // Both bounds are inclusive: start 1000 and end 2000 return rows with streamTime 1000
        // through 2000, while a start later than end matches nothing.
        result = nosqlService.queryAndSort(new NoSqlQuery(NoSqlCriteria.where("streamTime").lte(end.getTime())
                .andOperator(NoSqlCriteria.where("streamTime").gte(start.getTime()))),
                MonitorResult.class, Collections.singletonList(new NoSqlSort("streamTime", NOSQL_ORDER.ASC)));

        return result;
    }

    @Override
    public List<MonitorResult> queryByDateAndMonitorType(String indexCode, Date start, Date end, MonitorType type) {
        List<MonitorResult> result = new ArrayList<>();

        String tableName = MonitorIndexConfigUtil.getAnalyzerDataTableName(indexCode);
        INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);
        // The topic is compared with type.toString(), the same text MonitorAgentServiceImpl stores
        // after canonicalising, so the match is exact; a null type throws NullPointerException
        // before querying.
        result = nosqlService.queryAndSort(new NoSqlQuery(NoSqlCriteria.where("streamTime").lte(end.getTime())
                .andOperator(NoSqlCriteria.where("streamTime").gte(start.getTime()).and("topic").is(type.toString()))),
                MonitorResult.class, Collections.singletonList(new NoSqlSort("streamTime", NOSQL_ORDER.ASC)));

        return result;
    }
}
