/*
 * Runs one data-migration task. It builds clean and archive SQL from the table config registered
 * for the concrete class. It then runs one worker per port on a thread pool; outside revert mode
 * each worker walks every table forward in 7-day steps up to a deadline, copying rows into the
 * archive database before deleting them from production. multiThreadExecute is the entry point: it
 * resets per-run state, lets execute submit the workers through a CompletionService, waits for
 * each worker, saves the returned BEN_RECORD logs on a second pool and schedules a delayed
 * tablespace shrink. Workers share taskCode, the noArchive flags, the revert flags and
 * tableSyncedMap, which makes each archive table's structure check run once per run. Subclasses
 * may override hooks that return -1, false or an empty string to replace generated SQL or steps.
 */
package com.brabelor.fast.db.migration.support.schedule.api;

import com.brabelor.fast.db.migration.support.api.OraConditionOpertaor;
import com.brabelor.fast.db.migration.support.api.TableConfigWrapper;
import com.brabelor.fast.db.migration.support.api.TableDeleteBuilder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationContext;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationDataRoute;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskLog;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteHisService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationTaskLogService;
import com.brabelor.fast.db.migration.support.util.pojo.BaseTable;
import com.brabelor.fast.db.migration.support.util.pojo.ColumnInfo;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.bizlog.BEN_RECORD_DETAIL_TEXT;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.customconfig.service.ICustomParamConfigService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.util.StringUtils;

/**
 * Base class for concrete migration tasks; a subclass mainly supplies table config (through
 * DataMigrationContext or by overriding buildTableWrapper) and optional custom SQL hooks, while
 * this class drives threading, archiving, cleaning and logging.
 */
public abstract class AbstractDataMigrationTask implements IDataMigrationTask
{

	/**
	 * Each BEN_RECORD is written through this sender keyed by executeId at start, on warnings and
	 * at the end of each table, so progress is visible before the final log save.
	 */
	protected ILogger sender = DataProcServiceFactroy.getInstance().createService(ILogger.class);

	protected Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * Starts at twice the processor count and is replaced in the constructor by the runtime
	 * parameter, or by 5 when the runtime properties lack it; it sizes both thread pools.
	 */
	public int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2;

	private static final String PROPERTY_JDBC_URL_KEY = "jdbcUrl";

	private static final String PROPERTY_USER_KEY = "user";

	/**
	 * The stored text is reversed with StringBuffer.reverse before use as a property name, and the
	 * lookup in getJdbcPropertyValue ignores case.
	 */
	private static final String PROPERTY_DROWSSAP_KEY = "drowssap";

	// 本任务对应的数据源名称
	public String dataSourceName;

	// 本任务对应的归档数据源名称
	protected String bakDataSourceName;

	// 是否是回转操作
	protected boolean isRevert = false;

	// 是否是递归回转操作（包含回转指定日期以及之后的数据）
	protected boolean isRevertRecursive = false;

	// 是否终止任务，为true则任务过程中终止
	public volatile boolean abort = false;

	public String taskType; // 计划所关联任务的任务类型

	public String noArchive = "0";// 0表示此任务需要档，1表示此任务不需要归档

	public String n_DM_ALLOW_DYNAMIC = "0";// 是否允许动态设置任务类型 0-否，1-是

	protected List<String> revertPortCodeList;

	// 用来保存当前任务已归档、调整过结构的表
	private ConcurrentMap<String, String> tableSyncedMap = new ConcurrentHashMap<String, String>();

	// 返回结果集合
	protected List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();

	// 线程池
	private StandardThreadExecutor exe = null;

	// 线程等待执行结果
	private CompletionService<List<BEN_RECORD>> completionService;

	// 当前被提交的线程数
	private AtomicInteger futureCount;

	// 当前执行的任务代码
	private String taskCode;

	// 任务执行的sql语句描述
	protected List<String> sqlDescList;

	// 日志保存线程池
	private StandardThreadExecutor dbOperThreadPool;

	/**
	 * 构造方法，调用此方法既初始化多线程
	 *
	 */
	public AbstractDataMigrationTask()
	{
		/**
		 * 初始化多线程（线程数优先取运行时参数dbMigrationThreadCount）
		 */
		try
		{
			// The thread count is read from the runtime parameter cache; when the cache lacks it,
			// the value is fetched once from the custom parameter service and cached for later
			// instances.
			PropertiesUtil propertiesUtil = new PropertiesUtil();
			// 首先尝试从缓存中获取线程数
			if (!propertiesUtil.runtimePropertiesCache.containsKey("dbMigrationThreadCount"))
			{
				ICustomParamConfigService paraService = YssServiceFactory.getInstance()
						.createService(ICustomParamConfigService.class);
				String threadCount = paraService.querySpecParamValueByName("dbMigrationThreadCount");
				propertiesUtil.runtimePropertiesCache.put("dbMigrationThreadCount", threadCount);
			}
			// Any failure, such as a non-numeric value or a failed service call, falls into the
			// empty catch and keeps the processor-based default.
			THREAD_COUNT = Integer.parseInt(
					propertiesUtil.getRuntimeProperties().getProperty("dbMigrationThreadCount", "5"));
		}
		catch (Exception e)
		{
			// 获取不到线程数时保留默认值
		}
		// This pool runs the per-port migration callables; the second pool below only saves logs
		// and runs the final shrink, so log writes never wait behind migration work.
		exe = new StandardThreadExecutor();
		exe.setMaxThreads(THREAD_COUNT);
		exe.setMinSpareThreads(1);
		exe.setNamePrefix("Task_DataMigration_ExecuteThread");
		try
		{
			exe.start();
		}
		catch (LifecycleException e)
		{
			// 忽略启动异常
		}
		// Stays null until multiThreadExecute creates it, so addToThread and execute may only be
		// called from inside multiThreadExecute.
		completionService = null;
		futureCount = new AtomicInteger();
		sqlDescList = new ArrayList<String>();

		dbOperThreadPool = new StandardThreadExecutor();
		dbOperThreadPool.setMaxThreads(THREAD_COUNT);
		dbOperThreadPool.setMinSpareThreads(1);
		dbOperThreadPool.setNamePrefix("Task_DataMigration_LogSave_ExecuteThread");
		try
		{
			dbOperThreadPool.start();
		}
		catch (LifecycleException e)
		{
			// 忽略启动异常
		}

	}

	/**
	 * 移除已归档过、调整过结构的表
	 *
	 * @param key
	 */
	public void removeSyncedMap(String key)
	{
		// Removing a key forces the next doInnerBak for that task/table to recreate the temp table
		// and resync the archive table.
		try
		{
			if (tableSyncedMap.containsKey(key))
			{
				tableSyncedMap.remove(key);
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 设置当前任务使用的归档数据源
	 *
	 * @param bakDataSourceName
	 */
	public void setTaskBakDataSourceName(String bakDataSourceName)
	{
		this.bakDataSourceName = bakDataSourceName;
	}

	/**
	 * 设置当前任务使用的数据源
	 *
	 * @param dataSourceName
	 */
	public void setTaskDataSourceName(String dataSourceName)
	{
		this.dataSourceName = dataSourceName;
	}

	/**
	 * 构建实际需要执行的清理SQL，用于前端页面展示
	 *
	 * @return
	 */
	public String buildDeleteScriptsDesc()
	{
		// The description is the one from the last table added in buildDeleteBySegmentScripts,
		// since each table overwrites setCleanSqlDesc in turn.
		DataMigrationTaskCleanSqlWrapper wrapper = buildDeleteBySegmentScripts();
		return wrapper.getCleanSqlDesc();
	}

	/**
	 * 查询某数据源中，当前任务实体对应的表自上次清理后最早一条数据的业务日期
	 *
	 * @param dataSourceName
	 * @return
	 */
	public String getEarliestDateSinceLastClean(String dataSourceName)
	{
		// The scripts are rebuilt here only to learn the table names and segment columns of the
		// configured tables.
		DataMigrationTaskCleanSqlWrapper wrapper = buildDeleteBySegmentScripts();
		Connection conn = null;
		String result = "";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// An empty name uses the default pool; otherwise the pool is resolved through the
			// db-link record of that code.
			if (!StringUtil.IsNullOrEmptyT(dataSourceName))
			{
				IDbLinkService dbLinkService = YssServiceFactory.getInstance()
						.createService(IDbLinkService.class);
				DbLink dbLink = dbLinkService.getDbLinkByCode(dataSourceName);

				conn = DbPoolFactory.getInstance(dbLink).getPool(dataSourceName).getConnection();
			}
			else
			{
				conn = DbPoolFactory.getInstance().getPool().getConnection();
			}

			// Uses each configured table's earliest date over all ports and returns the earliest
			// non-null one. It returns "" when no date is found or on any error.
			Date earliestDate = null;
			Iterator<Entry<String, DataMigrationTaskCleanSqlWrapper>> wrapperIt = wrapper.getAllCleanSqlWrapperMap()
					.entrySet().iterator();
			while (wrapperIt.hasNext())
			{
				DataMigrationTaskCleanSqlWrapper sqlWrapper = wrapperIt.next().getValue();
				try
				{
					// MIN is taken over the whole table with no port filter, so every port's rows
					// count toward the earliest date.
					stmt = conn.prepareStatement("SELECT MIN(" + sqlWrapper.getSegmentColumn() + ") FROM " + sqlWrapper.getTableName());
					rs = stmt.executeQuery();
					while (rs.next())
					{
						Date lastDate = rs.getDate(1);
						if (lastDate != null && (earliestDate == null || lastDate.before(earliestDate)))
						{
							earliestDate = lastDate;
						}
					}
				}
				finally
				{
					DbFun.closeResultSetFinal(rs);
					DbFun.closeStatementFinal(stmt);
				}
			}
			if (earliestDate != null)
			{
				// Only the day is returned; the time part of the earliest value is dropped.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				result = format.format(earliestDate);
			}

		}
		catch (Exception e)
		{
			return result;
		}
		finally
		{
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 执行最后的表空间回收
	 */
	private void doFinalShrinkSpace()
	{
		// Every main table and its related tables get their shrink SQL run on one production
		// connection; the first failing statement ends the loop and is only logged, so the tables
		// after it are not shrunk.
		DataMigrationTaskCleanSqlWrapper wrapper = buildDeleteBySegmentScripts();
		Connection conn = null;
		try
		{
			logger.debug("开始进行表空间回收操作");

			conn = getProductDbPoolByDataSource().getConnection();

			Iterator<Entry<String, DataMigrationTaskCleanSqlWrapper>> wrapperIt = wrapper.getAllCleanSqlWrapperMap()
					.entrySet().iterator();
			while (wrapperIt.hasNext())
			{
				Entry<String, DataMigrationTaskCleanSqlWrapper> entry = wrapperIt.next();
				DataMigrationTaskCleanSqlWrapper sqlWrapper = entry.getValue();
				PreparedStatement stmt = null;
				try
				{
					stmt = conn.prepareStatement(sqlWrapper.getShrinkSpaceSql());
					stmt.execute();
				}
				finally
				{
					DbFun.closeStatementFinal(stmt);
				}

				if (sqlWrapper.getRelatedCleanWrapperList() != null)
				{
					for (DataMigrationTaskCleanSqlWrapper subWrapper : sqlWrapper.getRelatedCleanWrapperList())
					{
						PreparedStatement stmtSub = null;
						try
						{
							stmtSub = conn.prepareStatement(subWrapper.getShrinkSpaceSql());
							stmtSub.execute();
						}
						finally
						{
							DbFun.closeStatementFinal(stmtSub);
						}
					}
				}
			}

			logger.debug("结束进行表空间回收操作");
		}
		catch (Exception e)
		{
			logger.error("表空间回收操作失败", e);
		}
		finally
		{
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * The caller's logging info is captured here, on the submitting thread, so the worker can
	 * install it before it runs.
	 */
	protected void addToThread(Map<String, Object> hmData)
	{
		// The count must go up for every submit, or multiThreadExecute would take fewer results
		// than were queued and would not wait for the rest.
		completionService.submit(new InnerTaskExecute(hmData, YssContextFactory.getInstance().getLogInfo()));
		futureCount.incrementAndGet();
	}

	/**
	 * 线程执行内部类
	 */
	class InnerTaskExecute implements Callable<List<BEN_RECORD>>
	{
		Object param;

		LoggingInfo loggingInfo;

		public InnerTaskExecute(Object hmData, LoggingInfo info)
		{
			this.loggingInfo = info;
			this.param = hmData;
		}

		@Override
		public List<BEN_RECORD> call() throws Exception
		{
			// Pool threads are reused, so the logging info is set on each call rather than once
			// per thread.
			AppContext context = (AppContext)ContextFactory.getContext();
			context.setLocalLogInfo(loggingInfo);
			return executeInThread(param);
		}

	}

	/**
	 * 在线程中执行数据清理、归档操作
	 *
	 */
	public List<BEN_RECORD> executeInThread(Object hmData) throws Exception
	{
		// Expects taskCode, executeId, userCode, planCode, portCode, bizDate, cycleNum,
		// cycleValue, N_DM_ALLOW_DYNAMIC and cleanSqlWrapper; portCode may be null when no
		// portCodes list was given.
		HashMap<String, Object> params = (HashMap)hmData;
		String taskCode = (String)params.get("taskCode");
		String executeId = (String)params.get("executeId");
		String userCode = (String)params.get("userCode");
		String planCode = (String)params.get("planCode");
		String portCode = (String)params.get("portCode");
		// noArchive is an instance field, so the value here is shared by every worker of this task
		// rather than kept per thread.
		if (params.containsKey("noArchive"))
		{
			String noArchive = (String)params.get("noArchive");
			this.noArchive = noArchive;
		}

		// When the key is absent the cast yields null and the field becomes the text "null", which
		// makes dynamicConfigNoArchive return false.
		n_DM_ALLOW_DYNAMIC = String.valueOf((Integer)params.get("N_DM_ALLOW_DYNAMIC"));

		Date bizDate = (Date)params.get("bizDate");

		// cycleNum may arrive as any object whose text is an integer, e.g. the Integer 6 or the
		// String "6" both give 6; without it 3 periods are kept.
		Object reserveMonths = params.get("cycleNum");
		int n_reserve_months = 3;
		if (reserveMonths != null)
		{
			n_reserve_months = Integer.valueOf(String.valueOf(reserveMonths));
		}
		String cycleValue = (String)params.get("cycleValue");

		// In revert mode the retention deadline is replaced by now, so the deadline does not limit
		// revert work.
		Date deadLine = getDeadLineDate(n_reserve_months, cycleValue, portCode);
		if (this.isRevert || this.isRevertRecursive)
		{
			deadLine = new Date();
		}

		// 构造好的清理sql
		DataMigrationTaskCleanSqlWrapper cleanSqlWrapper = (DataMigrationTaskCleanSqlWrapper)params
				.get("cleanSqlWrapper");

		List<BEN_RECORD> recordList = new ArrayList<BEN_RECORD>();

		try
		{
			Iterator<Entry<String, DataMigrationTaskCleanSqlWrapper>> wrapperIt = cleanSqlWrapper
					.getAllCleanSqlWrapperMap().entrySet().iterator();
			while (wrapperIt.hasNext())
			{
				Entry<String, DataMigrationTaskCleanSqlWrapper> entry = wrapperIt.next();
				DataMigrationTaskCleanSqlWrapper sqlWrapper = entry.getValue();

				// 清理sql
				String cleanSql = sqlWrapper.getCleanSql();
				// 查询最早数据的sql
				String queryEarliestSql = sqlWrapper.getQueryEarliestDataSql();

				// One record is produced per configured main table; related tables have no record
				// of their own and are counted inside their parent's run.
				BEN_RECORD record = new BEN_RECORD(userCode);
				record.setC_Idf_Code(planCode);
				record.setC_Fun_Code(taskCode);
				record.init(portCode == null ? "" : portCode, cleanSql, bizDate);
				record.setC_Dispatch_ID(executeId);
				record.BeginLog("开始处理SQL[" + cleanSql + "]的数据清理操作...");
				sender.write(executeId, record);

				// This connection is only used for the existence probe and is closed before the
				// real work, which opens its own connections.
				Connection conn = getProductDbPoolByDataSource().getConnection();
				try
				{
					if (!tableExist(sqlWrapper.getTableName(), conn))
					{
						record.EndLog_Warn(
								"【警告】" + buildCleanExceptionMsg(new Exception("数据表：" + sqlWrapper.getTableName() + " 不存在")));
						recordList.add(record);
						sender.write(executeId, record);
						// A missing table yields a warning record and the loop goes on to the next
						// table.
						continue;
					}
				}
				finally
				{
					conn.close();
				}

				// 父级详细日志
				BEN_RECORD_DETAIL_TEXT executeTitle = new BEN_RECORD_DETAIL_TEXT("开始数据清理脚本执行...", null, true);
				record.addDetailParent(executeTitle);

				// For archive tasks, product and archive resolving to the same JDBC URL plus user
				// counts as one database; the method then returns at once, keeping the records of
				// tables already handled and skipping the rest.
				if (!"0".equalsIgnoreCase(taskType))
				{
					DbPool productPool = getProductDbPoolByDataSource();
					DbPool bakPool = getBakDbPoolByDataSource();
					if (!useDblink(productPool, bakPool))
					{
						// 生产数据源和归档数据源相同，不进行任何归档操作
						record.EndLog_Warn("任务设置的生产和归档同库，不做任何归档操作，请分别设置生产、归档为不同的数据源");
						sender.write(executeId, record);
						recordList.add(record);
						// 直接返回，不再处理其余的表
						return recordList;
					}
				}

				// 当前表最早的一条数据日期
				Date lastDate = bizDate;
				// Outside revert mode the walk starts at the table's earliest segment date,
				// filtered by port only when the table has a port column; with no rows the start
				// is now, which is usually after the deadline so only the final batch runs.
				if (!this.isRevert && !isRevertRecursive)
				{
					// 查询当前表数据最早的日期
					lastDate = queryTableEarliestRecord(queryEarliestSql,
							sqlWrapper.isHasPortCode() ? portCode : null);
				}
				record.setC_Item_Name(sqlWrapper.getTableName());
				record.setC_TASK_NAME(sqlWrapper.getTableName());

				try
				{
					// 当前处理的表名
					String tableName = entry.getKey();

					// 清理条数计数
					int result = 0;
					if (this.isRevert || isRevertRecursive)
					{
						// Revert runs one pass with bizDate as the bound; the clean SQL was built
						// with = or >= on the segment column, so no weekly stepping is needed.
						result = doMigration(executeId, portCode, sqlWrapper, cleanSql, lastDate, tableName, result,
								deadLine, true);
						String realSql = buildRealSql(sqlWrapper.getCleanSql(), portCode, lastDate);
						record.setC_Item_Code(realSql);

					}
					else
					{
						// Weekly stepping: with earliest day D and deadline D+17, batches run with
						// bound D+7 and D+14; the next step D+21 passes the deadline and breaks,
						// then the final call below uses D+17. Each call deletes rows before its
						// bound, so batches stay small.
						while (lastDate.before(deadLine) && !abort)
						{
							Calendar dyDate = Calendar.getInstance();
							dyDate.setTime(lastDate);
							dyDate.add(Calendar.DAY_OF_YEAR, 7);
							lastDate = dyDate.getTime();
							// 如果dyDate超出deadLine，则只处理lastDate-deadLine之间的数据
							if (lastDate.after(deadLine))
							{
								// 跳出循环，执行最后批次的数据
								break;
							}
							result = doMigration(executeId, portCode, sqlWrapper, cleanSql, lastDate, tableName,
									result, deadLine, false);

							String realSql = buildRealSql(sqlWrapper.getCleanSql(), portCode, lastDate);
							record.setC_Item_Code(realSql);
						}
						// The final batch always uses the exact deadline, except after abort,
						// which leaves the rows between the last step and the deadline for a later
						// run.
						if (!abort)
						{
							lastDate = deadLine;
							result = doMigration(executeId, portCode, sqlWrapper, cleanSql, lastDate, tableName, result,
									deadLine, false);

							String realSql = buildRealSql(sqlWrapper.getCleanSql(), portCode, lastDate);
							record.setC_Item_Code(realSql);
						}
					}
					// Covers cases where no doMigration call set the item code, such as an abort
					// before the first step, so the log still shows the SQL with its values filled
					// in.
					if (StringUtil.IsNullOrEmptyT(record.getC_Item_Code()) || record.getC_Item_Code().contains("?"))
					{
						String realSql = buildRealSql(sqlWrapper.getCleanSql(), portCode, lastDate);
						record.setC_Item_Code(realSql);
					}

					if (this.isRevert || this.isRevertRecursive)
					{
						executeTitle.appendChildText(
								new BEN_RECORD_DETAIL_TEXT("执行成功,回转了(" + result + ")条数据", null, false));
						executeTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("数据回转脚本执行完毕。", null, false));
					}
					else
					{
						executeTitle.appendChildText(
								new BEN_RECORD_DETAIL_TEXT("执行成功,清理了(" + result + ")条数据", null, false));
						executeTitle.appendChildText(new BEN_RECORD_DETAIL_TEXT("数据清理脚本执行完毕。", null, false));
					}

					// Only the main table's count decides success; rows deleted only from related
					// tables still produce the "nothing cleaned" warning.
					if (result > 0)
					{
						if (this.isRevert || this.isRevertRecursive)
						{
							record.EndLog_Success("执行成功,回转了(" + result + ")条数据");
						}
						else
						{
							record.EndLog_Success("执行成功,清理了(" + result + ")条数据");
						}

					}
					else
					{
						if (this.isRevert || this.isRevertRecursive)
						{
							record.EndLog_Warn("没有回转任何数据");
						}
						else
						{
							record.EndLog_Warn("没有清理任何数据");
						}
					}
				}
				catch (Exception e)
				{
					String realSql = buildRealSql(sqlWrapper.getCleanSql(), portCode, lastDate);
					record.setC_Item_Code(realSql);
					record.EndLog_Fail("执行失败" + buildCleanExceptionMsg(e));
				}
				finally
				{
					sender.write(executeId, record);
					recordList.add(record);
				}

			}
		}
		catch (Exception e)
		{
			// Reached only for errors outside the per-table try, e.g. a null cleanSqlWrapper or a
			// failed connection fetch; one failure record without SQL is added for the whole port.
			logger.error("数据清理执行出错", e);
			BEN_RECORD record = new BEN_RECORD(userCode);
			record.setC_Idf_Code(planCode);
			record.setC_Fun_Code(taskCode);
			record.init(portCode == null ? "" : portCode, "", bizDate);
			record.setC_Dispatch_ID(executeId);
			record.EndLog_Fail("执行失败" + buildCleanExceptionMsg(e));
			sender.write(executeId, record);
			recordList.add(record);
		}

		return recordList;
	}

	/**
	 * 判断数据表是否存在
	 *
	 * @param tableName
	 * @return
	 */
	protected boolean tableExist(String tableName, Connection conn)
	{
		// Only an error whose message contains ORA-00942 marks the table as missing; any other
		// error, such as missing privileges, reports the table as present.
		boolean flag = true;
		PreparedStatement pstmt = null;
		try
		{
			pstmt = conn.prepareStatement("select 1 from " + tableName);
			pstmt.execute();
		}
		catch (Exception e)
		{
			String msg = "ORA-00942";
			if (e != null && e.getMessage() != null && e.getMessage().contains(msg))
			{
				flag = false;
			}
		}
		finally
		{
			if (pstmt != null)
			{
				try
				{
					pstmt.close();
				}
				catch (SQLException ex)
				{}
			}
		}
		return flag;

	}

	/**
	 * 构造实际执行的清理sql语句，只保留到日期
	 *
	 * @param originalSql
	 * @param portCode
	 * @param date
	 * @return
	 */
	public String buildRealSql(String originalSql, String portCode, Date date)
	{
		// The first "?" takes the port when one is given and every remaining "?" takes the date.
		// For "PORT = ? AND D < ?" with port P1 the result is "PORT = P1 AND D < " followed by the
		// yyyy-MM-dd text, without quotes, so it is for display and logs only.
		String realSql = originalSql;
		if (!StringUtil.IsNullOrEmptyT(portCode))
		{
			realSql = originalSql.replaceFirst("\\?", portCode);
		}
		realSql = realSql.replace("?", DateUtil.dateToString(date, "yyyy-MM-dd"));

		return realSql;
	}

	/**
	 * 执行归档和清理操作
	 *
	 * @param executeId
	 * @param portCode
	 * @param sqlWrapper
	 * @param cleanSql
	 * @param lastDate
	 * @param tableName
	 * @param result
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 */
	private int doMigration(String executeId, String portCode, DataMigrationTaskCleanSqlWrapper sqlWrapper,
			String cleanSql, Date lastDate, String tableName, int result, Date deadLine, boolean isRevert)
			throws Exception, SQLException
	{
		// Steps run in a fixed order: archive rows on the archive connection and commit there,
		// record routes, delete in a separate production transaction, commit, then mark the route
		// history as cleaned. The archive commit happens before the delete transaction begins, so
		// a later delete failure does not undo it. Returns the incoming result plus the main
		// table's deleted count.
		Connection conn = null;
		try
		{
			Map<String, Integer> curResultMap = null;
			// 归档操作放在上面进行
			if (needBuildBakSql() && !dynamicConfigNoArchive())
			{
				curResultMap = doBak(tableName, sqlWrapper, portCode, lastDate, deadLine);

				if (sqlWrapper.getRelatedCleanWrapperList() != null)
				{
					for (DataMigrationTaskCleanSqlWrapper subWrapper : sqlWrapper.getRelatedCleanWrapperList())
					{
						String subTableName = subWrapper.getTableName();
						if (curResultMap.get(subTableName) != null && curResultMap.get(subTableName) > 0)
						{
							doInsertDataRoute(executeId, portCode, lastDate, subTableName);
						}
					}
				}

				// A route row is written only for tables whose archive insert moved at least one
				// row.
				if (curResultMap.get(tableName) != null && curResultMap.get(tableName) > 0)
				{
					doInsertDataRoute(executeId, portCode, lastDate, tableName);
				}

			}
			else
			{
				if (!"0".equals(taskType) && "1".equals(noArchive))
				{
					// 当前任务为归档，但所在计划被动态设置为不归档
					logger.info("当前任务表{}所在任务被动态设置为不归档，所以该表不进行归档只做清理", tableName);
				}
			}

			conn = getProductDbPoolByDataSource().getConnection();
			// Auto-commit is off so all deletes of the main and related tables for this bound
			// commit or fail together.
			conn.setAutoCommit(false);

			// 清理方法
			curResultMap = doClean(cleanSql, portCode, lastDate, sqlWrapper, conn, deadLine, isRevert);

			// 不归档时在清理后插入数据路由表
			if (!needBuildBakSql() || dynamicConfigNoArchive())
			{
				if (sqlWrapper.getRelatedCleanWrapperList() != null)
				{
					for (DataMigrationTaskCleanSqlWrapper subWrapper : sqlWrapper.getRelatedCleanWrapperList())
					{
						String subTableName = subWrapper.getTableName();
						if (curResultMap.get(subTableName) != null && curResultMap.get(subTableName) > 0)
						{
							doInsertDataRoute(executeId, portCode, lastDate, subTableName);
						}
					}
				}

				if (curResultMap.get(tableName) != null && curResultMap.get(tableName) > 0)
				{
					doInsertDataRoute(executeId, portCode, lastDate, tableName);
				}
			}

			// Only the main table's count is added; related-table deletions are not included in
			// the reported total.
			result += curResultMap.containsKey(tableName) ? curResultMap.get(tableName) : 0;

			// 提交清理事务
			conn.commit();
			// Auto-commit is restored before the connection goes back to the pool, so later
			// borrowers get the default mode.
			conn.setAutoCommit(true);

			//更新数据路由表
			if (sqlWrapper.getRelatedCleanWrapperList() != null)
			{
				for (DataMigrationTaskCleanSqlWrapper subWrapper : sqlWrapper.getRelatedCleanWrapperList())
				{
					String subTableName = subWrapper.getTableName();
					if (curResultMap.get(subTableName) != null && curResultMap.get(subTableName) > 0)
					{
						doUpdateDataRoute(executeId, portCode, lastDate, subTableName);
					}
				}
			}

			if (curResultMap.get(tableName) != null && curResultMap.get(tableName) > 0)
			{
				doUpdateDataRoute(executeId, portCode, lastDate, tableName);
			}
		}
		finally
		{
			DbFun.releaseConnection(conn);
		}

		return result;
	}

	/**
	 * Looks up the route-history service on each call and marks the matching history row (execute
	 * id, port, bound date, table) as cleaned.
	 */
	public void doUpdateDataRoute(String executeId, String portCode, Date lastDate, String tableName)
	{
		// 更新归档标志表的清理状态
		IDataMigrationDataRouteHisService dataRouteHisService = YssServiceFactory
				.getInstance().createService(IDataMigrationDataRouteHisService.class);
		dataRouteHisService.updateDateRouteHisCleanStatus(executeId, portCode, lastDate, tableName);
	}

	/**
	 * Writes one route-history row, then upserts the single latest route row per table and port so
	 * it holds the newest bound date.
	 */
	public void doInsertDataRoute(String executeId, String portCode, Date lastDate, String tableName)
	{

		String operteTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
		String latestBakTime = DateUtil.dateToString(lastDate, "yyyy-MM-dd");
		// 插入数据路由表
		DataMigrationDataRoute dataRoute = new DataMigrationDataRoute();
		// An empty configured name falls back to the id of the pool actually used, so the route
		// always names a data source.
		dataRoute.setC_Backup_DataSource(
				StringUtil.IsNullOrEmptyT(bakDataSourceName) ? getBakDbPoolByDataSource().getDs().getId()
						: bakDataSourceName);
		dataRoute.setC_Product_DataSource(
				StringUtil.IsNullOrEmptyT(dataSourceName) ? getProductDbPoolByDataSource().getDs().getId()
						: dataSourceName);
		dataRoute.setC_Execute_Oper_Code(executeId);
		dataRoute.setC_Operate_Time(operteTime);
		// "clean" is chosen when nothing is archived; otherwise "revert" in either revert mode and
		// "bakup" for normal archiving.
		dataRoute.setC_Operate_Type(!needBuildBakSql() || dynamicConfigNoArchive() ? "clean" : (this.isRevert || this.isRevertRecursive ? "revert" : "bakup"));
		dataRoute.setC_Port_Code(portCode);
		dataRoute.setC_Table_Name(tableName);
		dataRoute.setC_Latest_Bak_Date(latestBakTime);

		// 插入归档标志表
		IDataMigrationDataRouteHisService dataRouteHisService = YssServiceFactory
				.getInstance().createService(IDataMigrationDataRouteHisService.class);

		List<BasePojo> dataRouteList = new ArrayList<BasePojo>();
		dataRouteList.add(dataRoute);

		dataRouteHisService.insertList(dataRouteList);

		// 插入数据路由表
		IDataMigrationDataRouteService dataRouteService = YssServiceFactory
				.getInstance().createService(IDataMigrationDataRouteService.class);

		BasePojo latestRoutePojo = dataRouteService.queryLatestDataRoute(tableName, portCode);

		// For single-day revert the latest archived date steps back one day, e.g. reverting day D
		// sets D-1. The history row was already inserted above with D, so only the route row gets
		// the adjusted date; recursive revert keeps D.
		if (this.isRevert)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(lastDate);
			cal.add(Calendar.DAY_OF_YEAR, -1);
			latestBakTime = DateUtil.dateToString(cal.getTime(), "yyyy-MM-dd");
			dataRoute.setC_Latest_Bak_Date(latestBakTime);
		}

		// An existing route row is updated in place with the new time, date and execute id;
		// otherwise the new route object is inserted.
		if (latestRoutePojo != null)
		{
			// 以前有过数据路由表，更新
			DataMigrationDataRoute latestRouteInfo = (DataMigrationDataRoute)latestRoutePojo;
			latestRouteInfo.setC_Operate_Time(operteTime);
			latestRouteInfo.setC_Latest_Bak_Date(latestBakTime);
			latestRouteInfo.setC_Execute_Oper_Code(executeId);
			dataRouteService.updateById(latestRouteInfo);
		}
		else
		{
			dataRouteService.insert(dataRoute);
		}
	}

	/**
	 * 执行清理，先清理关联的下级表，再清理当前表
	 *
	 * @param sql
	 * @param portCode
	 * @param lastDate
	 * @param sqlWrapper
	 * @param conn
	 * @throws Exception
	 */
	protected Map<String, Integer> doClean(String sql, String portCode, Date lastDate,
			DataMigrationTaskCleanSqlWrapper sqlWrapper, Connection conn, Date deadLine, boolean isRevert)
			throws Exception
	{
		// Related tables are deleted before the main table, all on the caller's connection, so the
		// IN-by-foreign-key conditions can still see the parent rows. The result maps table name
		// to count; a related table with the same name as another overwrites its count.
		Map<String, Integer> cleanResult = new HashMap<String, Integer>();
		// 先清理下级表
		if (sqlWrapper.getRelatedCleanWrapperList() != null)
		{
			for (DataMigrationTaskCleanSqlWrapper subWrapper : sqlWrapper.getRelatedCleanWrapperList())
			{
				// The parent wrapper is passed, so binding uses the parent's port flag and the
				// hook sees the parent's table name; buildDeleteBySegmentScripts gives related
				// wrappers the same port flag.
				int result = doInnerClean(subWrapper.getCleanSql(), portCode, lastDate, sqlWrapper, conn, deadLine,
						isRevert);
				cleanResult.put(subWrapper.getTableName(), result);
			}
		}

		int result = doInnerClean(sql, portCode, lastDate, sqlWrapper, conn, deadLine, isRevert);
		cleanResult.put(sqlWrapper.getTableName(), result);

		return cleanResult;
	}

	private int doInnerClean(String sql, String portCode, Date lastDate, DataMigrationTaskCleanSqlWrapper sqlWrapper,
			Connection conn, Date deadLine, boolean isRevert) throws Exception
	{
		int result = 0;
		// A return of -1 from the hook means "not handled" and triggers the default statement; any
		// other value is taken as the deleted count.
		int tmp = doCustomClean(conn, sql, portCode, lastDate, deadLine, isRevert, sqlWrapper.getTableName());
		if (tmp == -1)
		{
			// 执行默认清理操作
			PreparedStatement pst = null;
			try
			{
				pst = conn.prepareStatement(sql);
				// Binding order is port first, then the date bound, so the generated SQL must
				// place the port placeholder before the date placeholder.
				int idx = 1;
				if (sqlWrapper.isHasPortCode())
				{
					pst.setString(idx++, portCode);
				}
				pst.setDate(idx, new java.sql.Date(lastDate.getTime()));
				result += pst.executeUpdate();
			}
			catch (Exception e)
			{
				throw e;
			}
			finally
			{
				DbFun.closeStatementFinal(pst);
			}
		}
		else
		{
			// 已自定义执行清理操作
			result += tmp;
		}
		return result;
	}

	/**
	 * 有的表需要自定义清理的话，重写此方法
	 *
	 * @param cleanSql
	 * @param portCode
	 * @param curDate
	 * @return
	 */
	public int doCustomClean(Connection conn, String cleanSql, String portCode, Date curDate, Date deadLine,
			boolean isRevert, String tableName)
	{
		return -1;
	}

	/**
	 * 需要自定义写入归档临时表时重写此方法，返回true表示已自行写入
	 *
	 * @param tableName
	 * @param bakSql
	 * @param portCode
	 * @param curDate
	 * @return
	 */
	public boolean doWriteToTmpTableForBak(Connection conn, String bakSql, String portCode, Date curDate, Date deadLine,
			boolean isRevert, String tableName)
	{
		return false;
	}

	/**
	 * 执行备份
	 *
	 * @param tableName
	 * @param wrapper
	 * @param portCode
	 * @param lastDate
	 * @throws Exception
	 */
	private Map<String, Integer> doBak(String tableName, DataMigrationTaskCleanSqlWrapper wrapper, String portCode,
			Date lastDate, Date deadLine) throws Exception
	{
		// The main table and each related table are archived on one archive connection and
		// committed together, so either all of them commit for this bound or, on failure, none do.
		Connection connBak = null;
		Map<String, Integer> cleanResult = new HashMap<String, Integer>();
		try
		{
			// 归档库
			connBak = getBakDbPoolByDataSource().getConnection();
			connBak.setAutoCommit(false);

			int result = doInnerBak(tableName, wrapper, portCode, lastDate, connBak, deadLine);
			cleanResult.put(tableName, result);

			if (wrapper.getRelatedCleanWrapperList() != null)
			{
				for (DataMigrationTaskCleanSqlWrapper subWrapper : wrapper.getRelatedCleanWrapperList())
				{
					int subResult = doInnerBak(subWrapper.getTableName(), subWrapper, portCode, lastDate, connBak,
							deadLine);
					cleanResult.put(subWrapper.getTableName(), subResult);
				}
			}
			connBak.commit();
			return cleanResult;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			DbFun.releaseConnection(connBak);
		}
	}

	/**
	 * Phase one prepares the temp table and archive table structure once per task run and table;
	 * phase two fills the temp table and then copies from it into the archive table.
	 */
	private int doInnerBak(String tableName, DataMigrationTaskCleanSqlWrapper wrapper, String portCode, Date lastDate,
			Connection connBak, Date deadLine) throws Exception
	{
		// 同一任务的多个线程可能对同一张表执行归档，如果归档表结构变更，
		// 可能存在线程间的竞争关系，所以要加锁
		PreparedStatement stmtBakTmpCreate = null;
		PreparedStatement stmtBakTmpDrop = null;
		try
		{
			// 同一任务中每张归档表只需校验一次
			String syncKey = taskCode + "_" + tableName;
			synchronized (syncKey.intern())
			{
				if (!tableSyncedMap.containsKey(syncKey))
				{// 判断是否校验、修改过当前归档表，未校验过则需要校验、改表，已校验则直接执行

					// 判断临时表是否存在，存在则删除
					if (existBakTempTable(connBak, tableName))
					{
						String dropTmpSql = wrapper.getDropTmpTableSql();
						stmtBakTmpDrop = connBak.prepareStatement(dropTmpSql);
						stmtBakTmpDrop.execute();
					}

					String sqlTmp = wrapper.getCreateTmpTableSql();
					stmtBakTmpCreate = connBak.prepareStatement(sqlTmp);
					stmtBakTmpCreate.execute();
					// 同步归档表结构以及索引
					bakTableSync(tableName, this.dataSourceName, this.bakDataSourceName);

					tableSyncedMap.put(syncKey, "");
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			DbFun.closeStatementFinal(stmtBakTmpDrop);
			DbFun.closeStatementFinal(stmtBakTmpCreate);
		}

		PreparedStatement stmtWrite = null;
		PreparedStatement stmtRead = null;
		try
		{
			/* （建立数据链接执行）*/
			String bakSqlStr_WriteToTmpTable = wrapper.getBakSql_WriteToTmpTable();
			/* 未自定义写入归档临时表时，执行默认sql语句 */
			if (!doWriteToTmpTableForBak(connBak, bakSqlStr_WriteToTmpTable, portCode, lastDate, deadLine,
					(this.isRevert || this.isRevertRecursive), wrapper.getTableName()))
			{
				stmtWrite = connBak.prepareStatement(bakSqlStr_WriteToTmpTable);
				int idx = 1;
				if (wrapper.isHasPortCode())
				{
					stmtWrite.setString(idx++, portCode);
				}
				// Same binding order as the clean statement: optional port, then the date bound.
				stmtWrite.setDate(idx, new java.sql.Date(lastDate.getTime()));
				stmtWrite.execute();
			}
			/* 链接业务库读取数据插入备份库*/
			String bakSqlStr_ReadFromTmpTable = wrapper.getBakSql_ReadFromTmpTable();
			// Column names come from the production table so the archive insert lists columns
			// explicitly.
			TableDeleteBuilder tableBuilder = new TableDeleteBuilder(tableName, this.dataSourceName,
					this.bakDataSourceName);
			/* 1.先解析表中字段 */
			BaseTable table = tableBuilder.getTableInfo(false);
			boolean isFirst = true;
			StringBuilder sb = new StringBuilder();
			for (ColumnInfo cInfo : table.getColumnList())
			{
				if (isFirst)
				{
					isFirst = false;
				}
				else
				{
					sb.append(",");
				}
				sb.append(cInfo.getName());
			}
			/* 2.将备份sql中表名改成带字段的表名，这样归档的表字段和原来数据表字段顺序不一样也能插入，避免插入的字段错误 */
			String insertColumns = sb.toString();
			// The SQL is uppercased, then the table name gains a column list and "*" becomes that
			// list. For a statement of the form INSERT INTO T_X SELECT * FROM RDM_X with columns A
			// and B this gives INSERT INTO T_X(A,B) SELECT A,B FROM RDM_X.
			String tmpSql = bakSqlStr_ReadFromTmpTable.toUpperCase();
			String tmpTbaleName = table.getName().toUpperCase();
			tmpSql = tmpSql.replace(tmpTbaleName, tmpTbaleName + "(" + insertColumns + ")");
			tmpSql = tmpSql.replace("*", insertColumns);
			/* 3.执行归档sql插入到归档库*/
			stmtRead = connBak.prepareStatement(tmpSql);
			// The update count is the number of rows archived; doMigration uses it to decide
			// whether a route row is written.
			return stmtRead.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			DbFun.closeStatementFinal(stmtWrite);
			DbFun.closeStatementFinal(stmtRead);
		}
	}

	/**
	 * 判断归档临时表是否存在
	 *
	 * @param conn
	 * @param tableName
	 * @return
	 */
	private boolean existBakTempTable(Connection conn, String tableName)
	{
		// Any error is printed and treated as "not present", so the caller goes straight to
		// creating the temp table.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean exist = false;
		try
		{
			String sql = buildExistBakTempTableSql(tableName);
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next())
			{
				int count = rs.getInt(1);
				if (count != 0)
				{
					exist = true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
		}
		return exist;
	}

	private String buildExistBakTempTableSql(String tableName)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME = '");
		// The temp name replaces the first "T" in the table name with "RDM", e.g. T_ABC becomes
		// RDM_ABC; this must match getBakTempTableName so the existence check and the custom-SQL
		// hook see the same name.
		sb.append(tableName.replaceFirst("T", "RDM"));
		sb.append("'");
		return sb.toString();
	}

	/**
	 * 查询当前数据表中，数据最早的一条数据的日期，拿到最早数据日期后，以7天为基础向下循环
	 *
	 * @return 如果查询不到数据日期，直接返回当前日期
	 *
	 */
	private Date queryTableEarliestRecord(String sql, String portCode)
	{
		// The port is bound at index 1 only when given, so the earliest-data SQL must have a port
		// placeholder only for tables with a port column.
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = getProductDbPoolByDataSource().getConnection();
			stmt = conn.prepareStatement(sql);
			if (!StringUtil.IsNullOrEmptyT(portCode))
			{
				stmt.setString(1, portCode);
			}
			rs = stmt.executeQuery();
			while (rs.next())
			{
				// Returns the first non-null date. Now is returned when there is none or on any
				// error.
				Date lastDate = rs.getDate(1);
				if (lastDate != null)
				{
					return lastDate;
				}
			}
		}
		catch (Exception e)
		{

		}
		finally
		{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}

		return new Date();
	}

	/**
	 * 构造数据截止日期
	 *
	 * @param count
	 * @param cycleValue
	 * @return
	 */
	protected Date getDeadLineDate(int count, String cycleValue, String portCode)
	{
		// The deadline counts back from now: month with 3 gives now minus 3 months, quarter with 2
		// gives now minus 6 months, year with 1 gives now minus one year. fiscalYear with 1 moves
		// to day 1 of the current year and with 2 to day 1 of the previous year, keeping the
		// current time of day. Any other value leaves now.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());

		if ("month".equals(cycleValue))
		{
			cal.add(Calendar.MONTH, -count);
		}
		else if ("quarter".equals(cycleValue))
		{
			cal.add(Calendar.MONTH, -count * 3);
		}

		if ("year".equals(cycleValue))
		{
			cal.add(Calendar.YEAR, -count);
		}
		else if ("fiscalYear".equals(cycleValue))
		{
			// 使用某年1月1日为会计年度的第一天
			cal.add(Calendar.YEAR, -count + 1);
			cal.set(Calendar.DAY_OF_YEAR, 1);
		}

		return cal.getTime();
	}

	/**
	 * 根据任意日期获取当前日期的季度第一天
	 *
	 * @param curDate
	 * @return
	 */
	@SuppressWarnings("unused")
	private Date getFirstDayOfQuarterBySpecDate(Date curDate)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(curDate);
		int quarterTh = cal.get(Calendar.MONTH) / 3 + 1;
		int firstMonthOfQuarter = 1;
		switch (quarterTh)
		{
			case 1:
				firstMonthOfQuarter = 0;
				break;
			case 2:
				firstMonthOfQuarter = 3;
				break;
			case 3:
				firstMonthOfQuarter = 6;
				break;
			case 4:
				firstMonthOfQuarter = 9;
				break;

			default:
				break;
		}
		cal.set(Calendar.MONTH, firstMonthOfQuarter);
		cal.set(Calendar.DAY_OF_MONTH, 1);

		return cal.getTime();
	}

	/**
	 * 多线程处理方法，所有任务调度，执行都调用此方法
	 */
	public void multiThreadExecute(HashMap<String, Object> params) throws Exception
	{
		// taskCode, the submit counter and the completion service are reset here, so one instance
		// must not run two multiThreadExecute calls at once.
		try
		{
			taskCode = (String)params.get("taskCode");
			futureCount.set(0);
			completionService = new ExecutorCompletionService<List<BEN_RECORD>>(exe);
			execute(params);

		}
		catch (Exception e)
		{
			logger.error("任务执行出错:" + params.toString() + e.getMessage(), e);
			throw e;
		}
		finally
		{
			IDataMigrationTaskLogService bizRunLogService = YssServiceFactory
					.getInstance().createService(IDataMigrationTaskLogService.class);
			final String funCode = this.taskCode;
			int futuresSize = futureCount.get();
			// With no submitted callables the records gathered in listRecord are saved directly;
			// more than 1000 are saved in chunks on the log pool, e.g. 2500 gives 3 chunks of
			// 0-1000, 1000-2000 and 2000-2500.
			if (futuresSize == 0)
			{
				List<BEN_RECORD> records = this.getListRecord();
				// 单线程处理的业务日志不在监听其他线程执行状态
				try
				{
					int saveThreshold = 1000;
					int size = records.size();
					if (size > saveThreshold)
					{
						int remainder = size % saveThreshold;
						int segment = size / saveThreshold;
						segment = remainder > 0 ? segment + 1 : segment;
						final CountDownLatch latch = new CountDownLatch(segment);
						// 分段保存
						for (int i = 0; i < segment; i++)
						{
							int startIdx = i * saveThreshold;
							int endIdx = (i + 1) * saveThreshold;
							endIdx = endIdx >= size ? size : endIdx;
							// Each chunk is a subList view of the same list, so that list must not
							// change until the latch below reaches zero.
							final List<BEN_RECORD> subList = records.subList(startIdx, endIdx);
							dbOperThreadPool.execute(new Runnable()
							{

								@Override
								public void run()
								{
									try
									{
										List<DataMigrationTaskLog> taskLogs = new ArrayList<DataMigrationTaskLog>();
										taskLogs = convertFromBizLog(subList);
										List<BasePojo> list = new ArrayList<BasePojo>(taskLogs.size());
										for (DataMigrationTaskLog log : taskLogs)
										{
											list.add(log);
										}
										bizRunLogService.insert(list);
									}
									catch (Exception e)
									{
										logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
									}
									finally
									{
										latch.countDown();
									}

								}

							});
						}
						// This only drops the local reference; the chunks still view the original
						// list until each save runs.
						records = null;
						latch.await();
					}
					else
					{
						List<DataMigrationTaskLog> taskLogs = new ArrayList<DataMigrationTaskLog>();
						taskLogs = convertFromBizLog(records);
						List<BasePojo> list = new ArrayList<BasePojo>(taskLogs.size());
						for (DataMigrationTaskLog log : taskLogs)
						{
							list.add(log);
						}
						bizRunLogService.insert(list);
					}
				}
				catch (Exception e)
				{
					logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
				}
			}
			else
			{
				// One latch count per submitted callable: each is counted down either after its
				// records are saved or at once when the callable failed or returned nothing.
				final CountDownLatch latch = new CountDownLatch(futuresSize);
				// 不管什么任务都先保存任务日志，便于调试、查看
				List<DataMigrationTaskLog> taskLogs = new ArrayList<DataMigrationTaskLog>();
				// Records in listRecord are saved synchronously first, before waiting on any
				// worker.
				taskLogs = convertFromBizLog(this.getListRecord());
				List<BasePojo> list = new ArrayList<BasePojo>(taskLogs.size());
				for (DataMigrationTaskLog log : taskLogs)
				{
					list.add(log);
				}
				bizRunLogService.insert(list);
				for (int i = 0; i < futuresSize; i++)
				{

					List<BEN_RECORD> takenRecords = null;
					try
					{
						// take blocks until the next worker finishes, so results are handled in
						// completion order; a failed worker is logged and leaves takenRecords
						// null.
						takenRecords = completionService.take().get();
					}
					catch (Exception e)
					{
						logger.log("任务：{}的线程执行失败,原因是：{}", funCode, e);
					}
					final List<BEN_RECORD> futureRecords = takenRecords;
					try
					{
						if (futureRecords != null && futureRecords.size() > 0)
						{

							dbOperThreadPool.execute(new Runnable()
							{

								@Override
								public void run()
								{
									try
									{
										List<DataMigrationTaskLog> taskLogs = new ArrayList<DataMigrationTaskLog>();
										taskLogs = convertFromBizLog(futureRecords);
										List<BasePojo> list = new ArrayList<BasePojo>(taskLogs.size());
										for (DataMigrationTaskLog log : taskLogs)
										{
											list.add(log);
										}
										bizRunLogService.insert(list);
									}
									catch (Exception e)
									{
										logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
									}
									finally
									{
										// The list is cleared after saving; it is the worker's own
										// result list, so the records are not held in memory
										// afterwards.
										futureRecords.clear();
										latch.countDown();
									}

								}

							});

						}
						else
						{
							latch.countDown();
						}
					}
					catch (Exception e)
					{
						logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
					}
				}

				// Blocks until every worker's logs are saved (or failed), so the method returns
				// only after all workers have finished.
				latch.await();

			}

			// 当前任务执行完毕移除已校验、调整过的归档表
			tableSyncedMap.clear();

			// 只有全部任务都执行完成才执行表空间回收
			dbOperThreadPool.execute(new Runnable()
			{

				@Override
				public void run()
				{

					try
					{
						// 等待15秒后再回收
						TimeUnit.SECONDS.sleep(15);
						doFinalShrinkSpace();
					}
					catch (Exception e)
					{
						logger.log("回收表空间任务：{}执行完后的日志失败,原因是：{}", funCode, e);
					}
				}

			});

		}
	}

	/**
	 * 执行方法，按组合拆分后提交到线程池
	 *
	 * @param param 任务参数
	 */

	public void execute(HashMap<String, Object> param) throws Exception
	{
		// 是否是回转操作
		if (param.containsKey("revert"))
		{
			// Revert takes precedence when both keys are present; the flags are set before the
			// scripts are built so the SQL uses revert conditions.
			isRevert = true;
		}
		else if (param.containsKey("revertRecursive"))
		{
			isRevertRecursive = true;
		}
		DataMigrationTaskCleanSqlWrapper cleanSqlWrapper = buildDeleteBySegmentScripts();
		param.put("cleanSqlWrapper", cleanSqlWrapper);

		if (param.containsKey("portCodes"))
		{
			// 如果是需要传递多套port码的，则将每一个port码分别处理
			List<String> portCodes = (List<String>)param.get("portCodes");
			for (String portCode : portCodes)
			{
				// 克隆HashMap，每次提交一个bean，每个bean中包含一个port码，防止多线程情况下被修改
				HashMap<String, Object> paramN = new HashMap<String, Object>();
				paramN.putAll(param);
				paramN.put("portCode", portCode);
				this.addToThread(paramN);
			}
		}
		else
		{
			// Without a portCodes list one worker runs, with whatever portCode the map already
			// holds, possibly none.
			this.addToThread(param);
		}

	}

	/**
	 * 请覆写此方法，自定义sql构造方法
	 *
	 * @return
	 */
	public List<TableConfigWrapper> buildTableWrapper()
	{
		// Looks up the config registered under the concrete class name; null or empty makes
		// buildDeleteBySegmentScripts return an empty wrapper and no table is processed.
		return DataMigrationContext.tableConfigWrapperMap.get(this.getClass().getName());
	}

	protected boolean needBuildBakSql()
	{
		// Task type "0" means clean only; every other type, including null, builds and runs
		// archive SQL.
		return !"0".equals(taskType);
	}

	private boolean dynamicConfigNoArchive()
	{
		// The clean-only switch needs both noArchive "1" and the dynamic flag "1", and never
		// applies in either revert mode.
		return "1".equals(noArchive) && "1".equals(n_DM_ALLOW_DYNAMIC) && !this.isRevert && !this.isRevertRecursive;
	}

	/**
	 * 将一些错误信息抽象后重新构建，更易读
	 *
	 * @return
	 */
	public String buildCleanExceptionMsg(Exception e)
	{
		// Unique-constraint violations get a readable message; other messages pass through
		// unchanged, and may be null.
		if (e.getMessage() != null && e.getMessage().contains("ORA-00001"))
		{
			return "违反数据表定义的唯一约束，请检查是否在清理后有旧数据插入到数据表中。";
		}

		return e.getMessage();
	}

	/**
	 * 根据当前任务实体对应的表的清理配置，构造删除语句
	 *
	 * @return
	 */
	public DataMigrationTaskCleanSqlWrapper buildDeleteBySegmentScripts()
	{
		// Builds one wrapper per configured table, attaches related-table wrappers to their
		// parent, adjusts revert SQL, and returns a container keyed by table name.
		List<TableConfigWrapper> wrapperList = this.buildTableWrapper();
		if (wrapperList == null || wrapperList.isEmpty())
		{
			logger.log("当前清理任务:{} 没有设置要清理的数据表信息，任务将不执行任何清理操作", this.taskCode);
			return new DataMigrationTaskCleanSqlWrapper();
		}

		List<DataMigrationTaskCleanSqlWrapper> cleanWrapperList = new ArrayList<DataMigrationTaskCleanSqlWrapper>();

		for (TableConfigWrapper wrapper : wrapperList)
		{
			DataMigrationTaskCleanSqlWrapper sqlWrapper = doBuildCleanWrapper(needBuildBakSql(), wrapper, false);
			cleanWrapperList.add(sqlWrapper);

			// 处理关联表
			List<TableConfigWrapper> relatedWrappers = wrapper.getRelateTables();
			if (relatedWrappers != null && !relatedWrappers.isEmpty())
			{
				String relateConditionSql = sqlWrapper.getReleatedCleanConditionSql();
				String relateBakConditionSql = sqlWrapper.getReleatedBakConditionSql();
				for (TableConfigWrapper wrapperSub : relatedWrappers)
				{
					// The parent's clean and archive conditions are written into the related
					// config objects, which belong to the shared config list, before their SQL is
					// built.
					wrapperSub.setReleatedCleanSqlCondition(relateConditionSql);
					wrapperSub.setReleatedBakSqlCondition(relateBakConditionSql);
					DataMigrationTaskCleanSqlWrapper sqlWrapperSub = doBuildCleanWrapper(needBuildBakSql(), wrapperSub,
							true);
					// Related tables inherit the parent's port flag so their clean SQL is bound
					// with the same port-then-date order.
					sqlWrapperSub.setHasPortCode(sqlWrapper.isHasPortCode());
					if (sqlWrapper.getRelatedCleanWrapperList() == null)
					{
						sqlWrapper.setRelatedCleanWrapperList(new ArrayList<DataMigrationTaskCleanSqlWrapper>());
					}
					logger.log("构造当前相关联的表的清理、备份脚本" + sqlWrapperSub.getTableName());
					sqlWrapper.getRelatedCleanWrapperList().add(sqlWrapperSub);
				}
			}

		}

		DataMigrationTaskCleanSqlWrapper resultCleanWrapper = new DataMigrationTaskCleanSqlWrapper();
		for (DataMigrationTaskCleanSqlWrapper wrapper : cleanWrapperList)
		{
			// 构造回转脚本
			if (isRevert)
			{
				// Single-day revert widens "col = ?" to "col >= ?" for the main table and, using
				// the parent's segment column, for each related table; e.g. "D_DATE = ?" becomes
				// "D_DATE >= ?". Only that exact text is matched, and custom SQL without it is
				// left unchanged.
				adjustRevertCleanSql(wrapper, wrapper.getSegmentColumn());
				if (wrapper.getRelatedCleanWrapperList() != null)
				{
					for (DataMigrationTaskCleanSqlWrapper subWrapper : wrapper.getRelatedCleanWrapperList())
					{
						adjustRevertCleanSql(subWrapper, wrapper.getSegmentColumn());
					}
				}
			}

			// Tables with the same name collapse into one entry, the later one winning.
			resultCleanWrapper.getAllCleanSqlWrapperMap().put(wrapper.getTableName(), wrapper);

			resultCleanWrapper.setCleanSqlDesc(wrapper.getCleanSqlDesc());
		}
		return resultCleanWrapper;
	}

	private void adjustRevertCleanSql(DataMigrationTaskCleanSqlWrapper wrapper, String segmentColumnName)
	{
		String realCleanSql = wrapper.getCleanSql();
		String toBeReplaceStr = segmentColumnName + " = ?";
		String replaceStr = segmentColumnName + " >= ?";
		realCleanSql = realCleanSql.replace(toBeReplaceStr, replaceStr);
		wrapper.setCleanSql(realCleanSql);
	}

	/**
	 * 校验清理任务关联的表的结构是否匹配
	 *
	 * @return
	 */
	public boolean validateDeleteScript()
	{
		// No structure check is done; every caller is told the scripts are valid.
		return true;
	}

	/**
	 * 构造清理sql wrapper
	 *
	 * @param buildBakSql
	 * @param tableConfigWrapper
	 * @return
	 */
	private DataMigrationTaskCleanSqlWrapper doBuildCleanWrapper(boolean buildBakSql,
			TableConfigWrapper tableConfigWrapper, boolean isBuildRelatedTable)
	{
		// The port condition is added first when a port column is configured, which gives the
		// port-then-date placeholder order that every binding site relies on.
		String tableName = tableConfigWrapper.getTableName();
		TableDeleteBuilder builder = new TableDeleteBuilder(tableName, this.dataSourceName, this.bakDataSourceName);
		builder.setBuildSubTable(isBuildRelatedTable);
		builder.deleteFromTable(tableConfigWrapper.getTableName(), tableConfigWrapper.getTableDesc());
		if (!StringUtil.IsNullOrEmptyT(tableConfigWrapper.getPortCodeColumn()))
		{
			builder.whereCondition(tableConfigWrapper.getPortCodeColumn(), OraConditionOpertaor.EQUALS,
					"组合等于具体组合");
		}

		// Related tables select rows by foreign key IN the parent's condition; main tables use the
		// segment column with = for revert, >= for recursive revert and < for normal cleaning.
		if (isBuildRelatedTable)
		{
			// 构造下级表条件
			builder.whereCondition(tableConfigWrapper.getRelateForeignColumName(), OraConditionOpertaor.IN,
					"根据外键删除数据");
		}
		else
		{
			if (this.isRevert)
			{
				builder.andCondition(tableConfigWrapper.getSegmentColumn(), OraConditionOpertaor.EQUALS,
						"在指定日期中产生的业务日志");
			}
			else if (this.isRevertRecursive)
			{
				builder.andCondition(tableConfigWrapper.getSegmentColumn(), OraConditionOpertaor.GE,
						"在指定日期中产生的业务日志");
			}
			else
			{
				builder.andCondition(tableConfigWrapper.getSegmentColumn(), OraConditionOpertaor.LT,
						"在指定事件段之前产生的业务日志");
			}
		}

		builder.configPrimaryKeyColumn(tableConfigWrapper.getPrimaryKeyColumn())
				.configSegmentColumn(tableConfigWrapper.getSegmentColumn());
		builder.configPortCodeColumn(tableConfigWrapper.getPortCodeColumn());
		builder.setReleatedCleanConditionSql(tableConfigWrapper.getReleatedCleanSqlCondition());
		builder.setReleatedBakConditionSql(tableConfigWrapper.getReleatedBakSqlCondition());
		if (!StringUtil.IsNullOrEmptyT(tableConfigWrapper.getRelateForeignColumName()))
		{
			builder.setForeignKey(tableConfigWrapper.getRelateForeignColumName());
		}

		//获取数据源dblink信息
		DbPool dbPool = getProductDbPoolByDataSource();
		DbPool bakDbPool = getBakDbPoolByDataSource();
		boolean useDblink = false;
		String productDBLink = "";
		// Only archive tasks resolve db links; when product and archive differ and the archive
		// database lacks the link, it is created before any SQL uses it.
		if (buildBakSql)
		{
			useDblink = useDblink(dbPool, bakDbPool);
			if (useDblink && !existDbSourceDblinkInBakDbSource(dbPool, bakDbPool))
			{
				createDbSourceDblinkInBakDbSource(dbPool, bakDbPool);
			}
			productDBLink = getDblinkName(dbPool);
		}

		DataMigrationTaskCleanSqlWrapper sqlWrapper = builder.buildCleanSQLWithSegmentation(buildBakSql, useDblink,
				productDBLink);
		sqlWrapper.setHasPortCode(!StringUtil.IsNullOrEmptyT(tableConfigWrapper.getPortCodeColumn()));
		sqlWrapper.setSegmentColumn(tableConfigWrapper.getSegmentColumn());

		// 加入自定义清理SQL定制方式
		String customCleanSql = doBuildCustomCleanSql(tableName, isBuildRelatedTable,
				tableConfigWrapper.getSegmentColumn(), tableConfigWrapper.getPortCodeColumn(),
				(this.isRevert || isRevertRecursive));
		// A non-empty custom clean SQL replaces the generated one but keeps the generated archive
		// SQL and port flag, so it must use the same placeholders.
		if (!StringUtil.IsNullOrEmptyT(customCleanSql))
		{
			// 使用自定义构建的清理【SQL】代替自动构建的清理【SQL】
			sqlWrapper.setCleanSql(customCleanSql);
		}

		// 加入自定义归档SQL定制方式（只构造了写到归档库的语句）(中间动作在doWriteToTmpTableForBak方法中定制)
		if (buildBakSql)
		{
			// A non-empty custom SQL replaces only the temp-table write; the read-from-temp insert
			// stays generated.
			String customBakSql = doBuildCustomInsertTmpSql(getBakTempTableName(tableName), tableName, productDBLink,
					tableConfigWrapper.getSegmentColumn(), tableConfigWrapper.getPortCodeColumn(),
					(this.isRevert || this.isRevertRecursive));
			if (!StringUtil.IsNullOrEmptyT(customBakSql))
			{
				// 使用自定义构建的归档【SQL】代替自动构建的归档【SQL】（只替换了写到归档库的语句）
				sqlWrapper.setBakSql_WriteToTmpTable(customBakSql);
			}
		}

		return sqlWrapper;
	}

	/**
	 * 需要自定义清理SQL时重写此方法，返回空则使用自动构建的清理SQL
	 *
	 * @param tableName
	 * @param isRelaTable
	 * @param segmentColumn
	 * @param portCodeColumn
	 * @param isRevert
	 * @return
	 */
	public String doBuildCustomCleanSql(String tableName, boolean isRelaTable, String segmentColumn,
			String portCodeColumn, boolean isRevert)
	{

		return "";
	}

	/**
	 * 需要自定义写入归档临时表的SQL时重写此方法，返回空则使用自动构建的SQL
	 */
	public String doBuildCustomInsertTmpSql(String bakTempTableName, String tableName, String productDBLinkName,
			String segmentColumn, String portCodeColumn, boolean isRevert)
	{
		return "";
	}

	private String getBakTempTableName(String tableName)
	{
		// Same rule as buildExistBakTempTableSql: the first "T" becomes "RDM".
		return tableName.replaceFirst("T", "RDM");
	}

	/**
	 * 在归档数据源库中创建dbLink连接，该连接必须是归档数据源库中不存在的
	 *
	 * @param dbPool
	 * @param bakDbPool
	 */
	private void createDbSourceDblinkInBakDbSource(DbPool dbPool, DbPool bakDbPool)
	{
		// The password property is decrypted; a value ending with the system marker has the marker
		// removed, while any other value, or a failed decrypt, is used as stored. Link creation
		// errors are printed and not thrown, so migration continues and fails later if the link is
		// needed.
		Connection bakDataSourceConn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String password = "";
		String passwordValue = getJdbcPropertyValue(new StringBuffer(PROPERTY_DROWSSAP_KEY).reverse().toString(),
				dbPool.getDs().getProperty());
		try
		{
			password = EncryptUtil.DESorSM4Decrypt(passwordValue, YssConstant.APP_DB_PASSWORD_KEY);
			if (password.endsWith("系统加密"))
			{
				// 去掉系统加密后缀
				int length = password.length();
				password = password.substring(0, length - "系统加密".length());
			}
			else
			{
				password = passwordValue;
			}
		}
		catch (Exception ex)
		{
			// 如果解密失败，则使用原始值
			password = passwordValue;
		}

		try
		{
			bakDataSourceConn = bakDbPool.getConnection();

			String sql = buildCreateDblinkSql(getDblinkName(dbPool),
					getJdbcPropertyValue(PROPERTY_USER_KEY, dbPool.getDs().getProperty()), password,
					formatDbLinkUrl(getJdbcPropertyValue(PROPERTY_JDBC_URL_KEY, dbPool.getDs().getProperty())));

			stmt = bakDataSourceConn.prepareStatement(sql);
			stmt.execute();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(bakDataSourceConn);
		}
	}

	private String formatDbLinkUrl(String propertyUrl)
	{
		// Keeps the part after "@" and turns it into host:port/service, e.g.
		// "jdbc:oracle:thin:@host:1521:orcl" becomes "host:1521/orcl"; a URL without "@" throws,
		// which the caller catches and prints.
		String urlPart = propertyUrl.split("@")[1];
		urlPart = StringUtils.replace(urlPart, ":", "/");
		urlPart = urlPart.replaceFirst("/", ":");
		return urlPart;
	}

	private String buildCreateDblinkSql(String dblinkName, String username, String password, String jdbcUrl)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" CREATE DATABASE LINK ");
		sb.append(dblinkName);
		sb.append(" connect to ");
		sb.append(username);
		sb.append(" identified by \"");
		sb.append(StringUtil.trimAll(password));
		sb.append("\" using '");
		sb.append(jdbcUrl);
		sb.append("' ");
		return sb.toString();
	}

	private String getDblinkName(DbPool dbPool)
	{
		// The link name is DBLINK_ followed by the product user, e.g. user U1 gives DBLINK_U1;
		// product sources with the same user share one link name.
		return "DBLINK_" + getJdbcPropertyValue(PROPERTY_USER_KEY, dbPool.getDs().getProperty());
	}

	/**
	 * 获取DB连接信息
	 *
	 * @param propertyName
	 * @param properties
	 * @return
	 */
	private String getJdbcPropertyValue(String propertyName, List<Property> properties)
	{
		// Returns the first property whose name matches ignoring case, or an empty string when
		// none does.
		String value = "";
		for (Property property : properties)
		{
			if (property.getName().value().equalsIgnoreCase(propertyName))
			{
				return property.getValue();
			}
		}
		return value;
	}

	/**
	 * 判断在归档数据源库中，是否已经存在从该生产数据源库中的dblink连接
	 *
	 * @param dbPool
	 * @param bakDbPool
	 * @return
	 */
	private boolean existDbSourceDblinkInBakDbSource(DbPool dbPool, DbPool bakDbPool)
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean exist = false;
		try
		{
			conn = bakDbPool.getConnection();
			String dbLinkName = getDblinkName(dbPool).toUpperCase();
			String sql = buildExistDblinkSql(dbLinkName);
			stmt = conn.prepareStatement(sql);

			// LIKE with a trailing % also finds links stored with a domain suffix; the loop below
			// then keeps only exact matches, e.g. DBLINK_U1.DOMAIN matches DBLINK_U1 but
			// DBLINK_U10 does not.
			stmt.setString(1, dbLinkName + "%");
			rs = stmt.executeQuery();
			while (rs.next())
			{
				// The suffix is cut at the first dot, and names beginning with a dot are left
				// whole.
				String lkName = rs.getString("db_link");

				// 去掉dblink名称中的域名后缀
				if (lkName.indexOf(".") > 0)
				{
					lkName = lkName.substring(0, lkName.indexOf("."));
				}

				if (dbLinkName.equals(lkName))
				{
					exist = true;
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}

		return exist;
	}

	private String buildExistDblinkSql(String dbLinkName)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("select * from ALL_DB_LINKS where db_link like ?");
		return sb.toString();
	}

	/**
	 * 将框架中的业务执行日志转换成专门的任务执行日志，用于保存
	 *
	 * @param benRecordList
	 * @return
	 */
	private List<DataMigrationTaskLog> convertFromBizLog(List<BEN_RECORD> benRecordList)
	{
		// Maps each BEN_RECORD field one-to-one onto a task-log row; the item code becomes the SQL
		// script and the item name its description.
		List<DataMigrationTaskLog> list = new ArrayList<DataMigrationTaskLog>();

		for (BEN_RECORD benRecord : benRecordList)
		{
			DataMigrationTaskLog taskLog = new DataMigrationTaskLog();
			taskLog.setC_DM_PLAN_CODE(benRecord.getC_Idf_Code());
			taskLog.setC_DM_SQL_SCRIPT(benRecord.getC_Item_Code());
			taskLog.setC_DM_SQL_SCRIPT_DESC(benRecord.getC_Item_Name());
			taskLog.setC_DM_TASK_CODE(benRecord.getC_Fun_Code());
			taskLog.setC_EXECUTE_ID(benRecord.getC_Dispatch_ID());
			taskLog.setC_PLAIN_CONTENT(benRecord.getC_Plain_Content());
			taskLog.setC_PORT_CODE(benRecord.getC_Port_Code());
			taskLog.setD_BIZ_DATE(benRecord.getD_Trade());
			taskLog.setC_RESULT(benRecord.getC_Doing_Type().value());
			taskLog.setC_RESULT_MSG(benRecord.getC_Mes_Text());
			taskLog.setC_START_TIME(benRecord.getC_Start_Time_New());
			taskLog.setC_END_TIME(benRecord.getC_End_Time_New());

			list.add(taskLog);
		}

		return list;
	}

	/**
	 * 在清理前执行的业务，覆写此方法
	 */

	public void before(String planCode, String execOperCode)
	{

	}

	/**
	 * 在清理后执行的业务，覆写此方法
	 */

	public void after(String planCode, String execOperCode)
	{

	}

	/**
	 * clone参数map集合
	 *
	 * @param map
	 * @return
	 */
	protected HashMap<String, Object> mapClone(HashMap<String, Object> map)
	{
		// Shallow copy: keys and value references are copied, the values themselves are shared.
		HashMap<String, Object> mapClone = new HashMap<String, Object>();
		for (Entry<String, Object> entry : map.entrySet())
		{
			mapClone.put(entry.getKey(), entry.getValue());
		}
		return mapClone;
	}

	public List<BEN_RECORD> getListRecord()
	{
		return listRecord;
	}

	protected DbPool getProductDbPoolByDataSource()
	{
		// Resolution order: default pool when no name, then a pool already registered under the
		// name, otherwise a pool built from the db-link record of that code.
		if (StringUtil.IsNullOrEmptyT(dataSourceName))
		{
			// 默认从配置文件中查询该连接
			return DbPoolFactory.getInstance().getPool();
		}
		else if (DbPoolFactory.getInstance().getPool(dataSourceName) != null)
		{
			// 配置文件中的数据源（默认连接池亦是），直接使用该连接池
			return DbPoolFactory.getInstance().getPool(dataSourceName);
		}
		else
		{
			IDbLinkService dbLinkService = YssServiceFactory.getInstance()
					.createService(IDbLinkService.class);
			DbLink dbLink = dbLinkService.getDbLinkByCode(dataSourceName);
			return DbPoolFactory.getInstance(dbLink).getPool(dataSourceName);
		}

	}

	protected DbPool getBakDbPoolByDataSource()
	{
		// Same resolution order as the product pool, applied to the archive data source name.
		if (StringUtil.IsNullOrEmpty(bakDataSourceName))
		{
			// 默认从配置文件中查询该连接
			return DbPoolFactory.getInstance().getPool();
		}
		else if (DbPoolFactory.getInstance().getPool(bakDataSourceName) != null)
		{
			// 配置文件中的数据源
			return DbPoolFactory.getInstance().getPool(bakDataSourceName);
		}
		else
		{
			IDbLinkService dbLinkService = YssServiceFactory.getInstance()
					.createService(IDbLinkService.class);
			DbLink dbLink = dbLinkService.getDbLinkByCode(bakDataSourceName);
			return DbPoolFactory.getInstance(dbLink).getPool(bakDataSourceName);
		}

	}

	/**
	 * 通过jdbc连接信息对比确定生产和归档是否用使用dblink
	 *
	 * @param dbPool
	 * @param bakDbPool
	 * @return
	 */
	protected boolean useDblink(DbPool dbPool, DbPool bakDbPool)
	{
		// Two pools need a db link whenever their URL-plus-user strings differ, so the same
		// database reached with a different user also counts as separate.
		boolean useDblink = false;
		String dataBaseUrl = getJdbcUrl(dbPool.getDs().getProperty());
		String bakDataBaseUrl = getJdbcUrl(bakDbPool.getDs().getProperty());

		if (!dataBaseUrl.equals(bakDataBaseUrl))
		{
			useDblink = true;
		}

		return useDblink;
	}

	/**
	 * 拼接连接的jdbcUrl和用户名，用于判断是否需要dblink
	 *
	 * @param properties
	 * @return
	 */
	private String getJdbcUrl(List<Property> properties)
	{
		// The last matching property wins for each key; missing keys contribute empty text.
		StringBuilder sb = new StringBuilder();
		String jdbcUrl = "";
		String jdbcUser = "";

		for (Property property : properties)
		{
			if (PROPERTY_JDBC_URL_KEY.equalsIgnoreCase(property.getName().value()))
			{
				jdbcUrl = property.getValue();
			}
			if (PROPERTY_USER_KEY.equalsIgnoreCase(property.getName().value()))
			{
				jdbcUser = property.getValue();
			}
		}
		sb.append(jdbcUrl).append(jdbcUser);

		return sb.toString();
	}

	/**
	 * 同步表结构，保证生产表和归档表的结构相同
	 *
	 * @param tableName
	 * @return
	 */
	public void bakTableSync(String tableName, String dataSourceName, String bakDataSourceName)
			throws Exception
	{
		// A missing archive table is created together with its indexes. An existing one only gains
		// the production columns it lacks; its other columns are left as they are.
		logger.debug("开始进行备份表校验");

		TableDeleteBuilder tableBuilder = new TableDeleteBuilder(tableName, dataSourceName, bakDataSourceName);

		if (!tableBuilder.isExistBakTable())
		{
			try
			{
				// 创建备份表
				tableBuilder.createBakTable();
				// 创建索引
				tableBuilder.createIdxOfBakTable();
			}
			catch (Exception e)
			{
				logger.error("创建备份表失败", e);
				throw e;
			}
		}
		else
		{
			BaseTable bakTable = tableBuilder.getTableInfo(true);
			BaseTable table = tableBuilder.getTableInfo(false);

			Map<String, ColumnInfo> bakColumnMap = getColumnMap(bakTable.getColumnList());
			Map<String, ColumnInfo> columnMap = getColumnMap(table.getColumnList());

			try
			{

				for (Entry<String, ColumnInfo> entry : columnMap.entrySet())
				{
					if (!bakColumnMap.containsKey(entry.getKey()))
					{
						tableBuilder.alertTableColumn(entry.getValue(), "add");
					}
				}
			}
			catch (Exception e)
			{
				logger.error("修改备份表字段失败:{}", e);
				throw e;
			}

		}
		logger.debug("结束进行备份表校验");
	}

	private Map<String, ColumnInfo> getColumnMap(List<ColumnInfo> columnList)
	{
		Map<String, ColumnInfo> columnMap = new HashMap<String, ColumnInfo>();
		for (ColumnInfo columnInfo : columnList)
		{
			// Keys are column names exactly as returned, so matching is case-sensitive, and a
			// repeated name keeps the last entry.
			columnMap.put(columnInfo.getName(), columnInfo);
		}

		return columnMap;
	}

}
