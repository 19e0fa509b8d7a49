/*
 * Returns the archive records of one index code whose archivedDate lies between start and end
 * inclusive, read unsorted from the archive table that MonitorIndexConfigUtil names for that code.
 */
package com.brabelor.fast.monitor.service.archived.data;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.service.archived.data.IMonitorArchivedDataService;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @function 监控归档数据查询服务
 *
 */
public class MonitorArchivedDataService implements IMonitorArchivedDataService {

    @Override
    public List<MonitorArchive> queryByDate(String indexCode, Date start, Date end) {
        List<MonitorArchive> result = new ArrayList<>();

        String tableName = MonitorIndexConfigUtil.getArchiveDataTableName(indexCode);
        INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);
        // Both bounds are passed as epoch milliseconds from Date.getTime(), and a null start or
        // end throws NullPointerException.
        result = nosqlService.query(new NoSqlQuery(NoSqlCriteria.where("archivedDate").lte(end.getTime())
                .andOperator(NoSqlCriteria.where("archivedDate").gte(start.getTime()))),MonitorArchive.class);

        return result;
    }

}
