/*
 * Kafka Streams processor that parses each incoming JSON record into a MonitorMessage, stamps it
 * with the processing time and partition, and stores the raw JSON in the NoSQL table for the
 * configured monitor type unless a row with the same messageId already exists. The duplicate check
 * and the insert run under a distributed lock keyed by the message topic, and the lock is released
 * in a finally block. The enriched message is then forwarded downstream whether or not storage
 * succeeded. init must run first to supply the context, and the setters must be called before
 * process, which reads the index and monitor type configuration.
 */
package com.brabelor.fast.monitor.service.stream.low;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorAnalyzerApiLevel;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorMessage;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.util.MonitorIndexConfigUtil;
import com.brabelor.framework.api.distributed.serviceCenter.DistributedLockService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.enums.AppLock;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.util.Date;

import org.apache.kafka.streams.processor.Processor;
import org.apache.kafka.streams.processor.ProcessorContext;

/**
 * 监控kafka流底层分析器，用于保存监控数据
 */
public class MonitorAnalyzer4MonitorDataSaveLow implements Processor<String, String> {

	/**
	 * Analyzer API level assigned by the building code; process itself does not read it.
	 */
	private MonitorAnalyzerApiLevel level;

	/**
	 * Set in init and used in process both for the partition number and to forward records.
	 */
	private ProcessorContext context;

	private Logger logger = LogManager.getLogger(MonitorAnalyzer4MonitorDataSaveLow.class);

	/**
	 * Index configuration; only its index code is read, for the success log message.
	 */
	private MonitorIndexConfig indexCfg;

	/**
	 * Monitor type configuration; its type selects the target table and appears in the log
	 * message.
	 */
	private MonitorIndexConfig4MonitorType monitorTypeCfg;

	public MonitorAnalyzerApiLevel getLevel() {
		return level;
	}

	public void setLevel(MonitorAnalyzerApiLevel level) {
		this.level = level;
	}

	public void setIndexCfg(MonitorIndexConfig indexCfg) {
		this.indexCfg = indexCfg;
	}

	public void setMonitorTypeCfg(MonitorIndexConfig4MonitorType monitorTypeCfg) {
		this.monitorTypeCfg = monitorTypeCfg;
	}

	@Override
	public void init(ProcessorContext context) {
		this.context = context;
	}

	@Override
	public void process(String key, String value) {
		// Parsing sits outside the try block, so a malformed value is not caught by the handlers
		// below.
		MonitorMessage message = DoctorJsonUtil.toBean(value, MonitorMessage.class);

		message.setStreamTime(new Date());
		message.setPartition(this.context.partition());

		/**
		 * 保存监控数据
		 */
		String tableName = MonitorIndexConfigUtil.getMonitorDataTableName(this.monitorTypeCfg.getType());
		// A NoSQL service is created on every call, bound to the table derived from the monitor
		// type.
		INosqlService nosqlService = NoSqlServiceFactory.createService(tableName);

		// The count and the insert both run while this key is locked, so they act as one step for
		// all records that share a topic.
		String lockKey = message.getTopic();

		DistributedLockService lockSrv = YssServiceFactory.getInstance()
				.createService(DistributedLockService.class);

		boolean hasLock = false;
		try {
			// Waits while the key is held elsewhere, so every record gets its turn to be stored.
			lockSrv.lock(AppLock.FAST, lockKey);
			hasLock = true;
			if (hasLock) {
				long count = nosqlService.queryCount(
						new NoSqlQuery(NoSqlCriteria.where("messageId").is(message.getMessageId())));

				// Only a messageId not yet in the table is inserted, and a repeated one is skipped
				// without a log line. The original JSON string is stored, without the stream time
				// and partition set above.
				if (count == 0) {
					nosqlService.insert(value);

					logger.log("指标：{}，埋点类型{}，埋点数据入库完成",
							this.indexCfg.getIndexCode(),
							this.monitorTypeCfg.getType().toString());
				}
			}
		} catch (Exception e) {
			// Any failure in locking, counting or inserting is logged and swallowed, so the record
			// still moves on.
			logger.log("通用保存埋点数据分析器存储埋点数据失败", e);
		} finally {
			try {
				// Release is attempted when the lock was taken; a failure here is only logged so forwarding
				// still happens.
				if (hasLock) {
					lockSrv.release(AppLock.FAST, lockKey);
				}
			} catch (Exception e) {
				logger.log("通用保存埋点数据分析器释放分布式锁失败，锁key：" + lockKey, e);
			}
		}

		// Forwarding runs after the lock is released and even when saving failed, sending the
		// enriched message as JSON under the original key.
		this.context.forward(key, DoctorJsonUtil.toString(message));
	}

	/**
	 * No scheduled work is done here.
	 */
	public void punctuate(long timestamp) {

	}

	@Override
	public void close() {

	}
}
