package com.brabelor.fast.doctor.support.sqlMonitor.service;

import java.util.List;

import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord;

/** The SQL-monitor records (T_S_MT_SQL): their states and the ones a node must reload or abort. */
public interface ISqlMonitorDbService {

	void deleteRecordByFileName(String fileName) throws Exception;

	List<SqlMonitorRecord> queryAbortRecord(String currentNodeIp, String currentNodePort) throws Exception;

	List<SqlMonitorRecord> queryReloadRecord(String currentNodeIp, String currentNodePort) throws Exception;

	void updateRecordsState(List<SqlMonitorRecord> recordList) throws Exception;
}
