/*
 * Declares one lookup of MonitorArchive records for a code between a start and an end date.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.archived.data;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;

import java.util.Date;
import java.util.List;

public interface IMonitorArchivedDataService {

    public List<MonitorArchive> queryByDate(String code, Date start, Date end);

}
