/*
 * Provides the shared base for scheduled tasks. Static configuration read at class load sets the
 * thread count and the import-path filters, and a static pool shared by every task saves run-log
 * records. multiThreadExecute creates a fixed pool and completion service for each call, then
 * calls execute(hmData); work handed to addToThread runs executeInThread on pool threads under the
 * caller's logging info. Afterwards it takes each submitted result, tags the records with the task
 * category and saves them on the shared pool, waiting for every save before calling executeNext.
 * If nothing was submitted, it saves listRecord instead, in batches of 1000.
 */
package com.brabelor.fast.task.support.task.support.pojo;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchResult;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public abstract class BaseTask extends BaseBean implements I_Auto_Task, I_Task {
	private static final long serialVersionUID = 5471205264093487073L;

	// This default is replaced in the static block below by schedulerThreadCount, or by 5 when
	// that property is absent, unless reading the properties fails first.
	public static int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2;
	public static boolean DATA_IMPORT_PATH_FILTER_BY_PORT = true;
	public static List<String> DATA_IMPORT_PATH_FILTER_BY_FUNCODE = null;
	public static List<String> DATA_IMPORT_PATH_FILTER_BY_PORT_DIRS = new ArrayList<String>();
	/**
	 * 是否只扫描指定路径
	 */
	public static boolean SCAN_SPEC_DIRS_ONLY = false;
	static {
		// Any exception is swallowed, so each field keeps whatever value it held before the
		// failing step.
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		try {
			Properties properties = propertiesUtil.getRuntimeProperties();
			THREAD_COUNT = Integer.parseInt(properties.getProperty("schedulerThreadCount", "5"));

			DATA_IMPORT_PATH_FILTER_BY_PORT = Boolean.valueOf(
					properties.getProperty("dataImportPathFilterByPort", "true"));

			String excludePlanCodes = String.valueOf(properties.getProperty("dataImportPathFilterByFunCode", ""));
			excludePlanCodes = StringUtil.trimAll(excludePlanCodes);
			// When the property is absent, splitting the empty string yields a one-element list
			// holding "", not an empty list.
			DATA_IMPORT_PATH_FILTER_BY_FUNCODE = Arrays.asList(excludePlanCodes.split(","));

			String specedScanPathes = String.valueOf(properties.getProperty("dataImportSpecScanPath", ""));
			// The empty default list is replaced only when a scan path is configured.
			if (!StringUtil.IsNullOrEmptyT(specedScanPathes)) {
				DATA_IMPORT_PATH_FILTER_BY_PORT_DIRS = Arrays.asList(specedScanPathes.split(","));
			}
			SCAN_SPEC_DIRS_ONLY = Boolean.valueOf(properties.getProperty("dataImportScanSpecDirsOnly", "false"));
		} catch (Exception e) {
		}
	}
	// Per instance and named after the runtime subclass, so log lines show the concrete task.
	protected Logger logger = LogManager.getLogger(getClass());

	protected String idfCode = "";// 任务标识，用于保存任务执行日志的表标识

	protected String funCode = "";// 任务功能代码

	protected String idfName = "";// 任务标识名称

	protected String funRelaId = "";// 任务关联ID

	protected String taskCategory = ""; // 任务小类

	/**
	 * 任务执行事件的自定义参数
	 */
	private HashMap<String, String> taskEventCustomParams;

	/**
	 * 自定义参数集
	 *
	 * @return
	 */
	public HashMap<String, String> getTaskEventCustomParams() {
		return taskEventCustomParams;
	}

	/**
	 * 自定义参数集
	 *
	 * @return void
	 */
	public void setTaskEventCustomParams(HashMap<String, String> taskEventCustomParams) {
		this.taskEventCustomParams = taskEventCustomParams;
	}

	protected TaskMeta taskMeta; // 任务配置项

	/**
	 * 当前任务保存的日志列表
	 */

	protected List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();

	protected TaskExecuteResult taskExecuteResult = new TaskExecuteResult();

	/**
	 * 线程方式运行时，的并发线程
	 */
	private ExecutorService exe = null;
	private List<Future<List<BEN_RECORD>>> futures = new ArrayList<Future<List<BEN_RECORD>>>();

	// create CompletionService
	private CompletionService<List<BEN_RECORD>> completionService = null;

	// 日志保存线程池
	private static StandardThreadExecutor dbOperThreadPool;

	static {
		// Static initializers run in textual order, so THREAD_COUNT already holds the configured
		// value here. This pool is shared by every task instance, and a failed start is ignored.
		dbOperThreadPool = new StandardThreadExecutor();
		dbOperThreadPool.setMaxThreads(THREAD_COUNT);
		dbOperThreadPool.setMinSpareThreads(1);
		dbOperThreadPool.setNamePrefix("TaskClientExecuteThread");
		try {
			dbOperThreadPool.start();
		} catch (LifecycleException e) {
		}
	}
	// Counts submissions made through addToThread; multiThreadExecute uses it to know how many
	// results to take from the completion service.
	private AtomicInteger futureCount = new AtomicInteger();// 已提交到线程池的任务计数器

	private HashMap<String, List<String>> customTaskParams = new HashMap<String, List<String>>();

	public TaskExecuteResult getTaskExecuteResult() {
		return taskExecuteResult;
	}

	public void setTaskExecuteResult(TaskExecuteResult taskExecuteResult) {
		this.taskExecuteResult = taskExecuteResult;
	}

	public HashMap<String, List<String>> getCustomTaskParams() {
		return customTaskParams;
	}

	public void setCustomTaskParams(HashMap<String, List<String>> customTaskParams) {
		this.customTaskParams = customTaskParams;
	}

	/**
	 * 外部标示，即任务编号
	 * 
	 * @param idfCode
	 */
	public void setIdfCode(String idfCode) {
		this.idfCode = idfCode;
	}

	public void setFunRelaId(String funRelaId) {
		this.funRelaId = funRelaId;
	}

	/**
	 * 任务执行前初始化公共参数，端口、科目、日期等
	 * 
	 * @param port
	 * @param item
	 * @param dDate
	 */
	public void init(List<String> port, List<String> item, Date dDate) {
		this.ports = port;
		this.items = item;
		this.dDate = dDate;
	}

	/**
	 * 科目
	 */
	protected List<String> items = null;

	/**
	 * 组合
	 */
	protected List<String> ports = null;

	protected Map<String, List<String>> customAreaAConfigMap;

	public Map<String, List<String>> getCustomAreaAConfigMap() {
		return customAreaAConfigMap;
	}

	public void setCustomAreaAConfigMap(Map<String, List<String>> customAreaAConfigMap) {
		this.customAreaAConfigMap = customAreaAConfigMap;
	}

	/**
	 * 日期
	 */
	protected Date dDate = null;

	public List<Runnable> threadExecute(HashMap<String, Object> hmData) {
		return null;
	}

	/**
	 * @param hmData
	 * @return null 不支持 分区，或者具体实现返回分区信息
	 */
	public TaskPartition queryPartitionTask(Map<String, List<String>> hmData) {

		return null;
	}

	public List<BasePojo> queryLog(String operId, String operCode) {
		return null;
	}

	public BEN_RECORD queryLogDetail(BEN_RECORD record) {
		return null;
	}

	/**
	 * 获得功能代码
	 */

	public String getFunCode() {

		return funCode;
	}

	public String getTaskCategory() {
		return taskCategory;
	}

	public void setTaskCategory(String taskCategory) {
		this.taskCategory = taskCategory;
	}

	/**
	 * 设置功能代码
	 * 
	 * @param funCode
	 */

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	protected void addToThread(Object hmData) {
		// completionService is created only in multiThreadExecute, so this works only while
		// execute runs inside that call. The caller's logging info is captured now, because the
		// worker thread has its own context.
		completionService.submit(new InnerTaskExecute(hmData, YssContextFactory.getInstance().getLogInfo()));
		futureCount.incrementAndGet();
	}

	public List<BEN_RECORD> executeInThread(Object hmData) throws Exception {
		return null;
	}

	class InnerTaskExecute implements Callable<List<BEN_RECORD>> {
		Object param;
		LoggingInfo loggingInfo;

		public InnerTaskExecute(Object hmData, LoggingInfo info) {
			loggingInfo = info;
			param = hmData;
		}

		@Override
		public List<BEN_RECORD> call() throws Exception {
			// Puts the submitting thread's logging info on this worker thread, so logs written
			// during the work belong to the same run.
			AppContext AppContext = (AppContext) ContextFactory.getContext();
			AppContext.setLocalLogInfo(loggingInfo);
			return doExecuteInThread(param);
		}

	}

	// Exceptions are logged and swallowed. A null result is passed through; the base
	// executeInThread returns null, and multiThreadExecute skips null lists when saving.
	public List<BEN_RECORD> doExecuteInThread(Object hmData) {
		List<BEN_RECORD> listRecord = new ArrayList<>();
		try {
			listRecord = executeInThread(hmData);
		} catch (Exception e2) {
			logger.error("执行任务出现异常：" + funCode, e2);
		}
		return listRecord;
	}

	public void multiThreadExecute(HashMap<String, Object> hmData) throws Exception {
		try {
			// A new pool is built on each call, while the log-saving pool is static and shared.
			exe = Executors.newFixedThreadPool(THREAD_COUNT, new YSSThreadFactory(this.getClass().getName()));
			completionService = new ExecutorCompletionService<List<BEN_RECORD>>(exe);
			execute(hmData);
		} catch (Exception e) {
			// The error is logged, not rethrown, so the finally block still saves logs and runs
			// executeNext.
			logger.log("任务执行出错:" + hmData.toString() + e.getMessage(), e);
		} finally {
			if (exe != null) {
				// shutdown only stops new submissions; tasks already queued still finish, so
				// take() below can still collect them.
				exe.shutdown();
			}
			final IBizRunLogService bizRunLogService = YssServiceFactory.getInstance()
					.createService(IBizRunLogService.class);
			String funCode = getFunCode();
			int futuresSize = futureCount.get();

			if (futuresSize != 0) {

				// One count per submitted result. Null or empty results count down at once, and
				// non-empty ones count down in the save runnable's finally.
				final CountDownLatch latch = new CountDownLatch(futuresSize);

				for (int i = 0; i < futuresSize; i++) {
					List<BEN_RECORD> tmp = new ArrayList<BEN_RECORD>();
					try {
						// take() blocks until the next task finishes and returns results in
						// completion order, not submission order.
						Future<List<BEN_RECORD>> future = completionService.take();
						tmp = future.get();
					} catch (Throwable t) {
						logger.error("获取任务：" + funCode + "日志出错", t);
						// A failed or interrupted task is treated as an empty result, so nothing
						// is saved for it.
						tmp = new ArrayList<>();
					}
					final List<BEN_RECORD> f = tmp;
					try {
						if (f != null && f.size() > 0) {
							if (!StringUtil.IsNullOrEmptyT(getTaskCategory())) {
								for (BEN_RECORD ben_RECORD : f) {
									ben_RECORD.setC_Task_Category(getTaskCategory());
								}
							}
							// Saves run on the shared pool, so the loop can go on taking results
							// while earlier batches are written.
							dbOperThreadPool.execute(new Runnable() {
								@Override
								public void run() {
									try {
										bizRunLogService.insertRecords(idfCode, f, funCode);
									} catch (Exception e) {
										logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
									} finally {
										// Clearing after the insert releases the records even if
										// the insert failed.
										f.clear();
										latch.countDown();
									}

								}
							});
						} else {
							latch.countDown();
						}
					} catch (Exception e) {
						logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
					}
				}
				// Blocks until every save has counted down, so executeNext never runs before the
				// logs are written.
				latch.await();
			} else {
				// With no thread submissions, the records are those the task added to listRecord
				// directly.
				List<BEN_RECORD> listRecord = getListRecord();
				try {
					if (!StringUtil.IsNullOrEmptyT(getTaskCategory())) {
						for (BEN_RECORD ben_RECORD : listRecord) {
							ben_RECORD.setC_Task_Category(getTaskCategory());
						}
					}
					// Batch count is the size divided by 1000, rounded up. For 2500 records, the
					// quotient is 2 and the remainder 500, giving 3 batches: [0,1000), [1000,2000)
					// and [2000,2500).
					int saveThreshold = 1000;
					int size = listRecord.size();
					if (size > saveThreshold) {
						int mod = size % saveThreshold;
						int quotient = size / saveThreshold;
						if (mod > 0) {
							quotient++;
						}

						final CountDownLatch latch = new CountDownLatch(quotient);
						for (int i = 0; i < quotient; i++) {

							int fromIndex = i * saveThreshold;
							int toIndex = (i + 1) * saveThreshold;
							// Clamps the last batch to the list's end. For 2500 records the third
							// toIndex of 3000 becomes 2500.
							if (toIndex >= size) {
								toIndex = size;
							}
							// subList is a view backed by listRecord, so that list must not change
							// until the batch saves finish.
							final List<BEN_RECORD> subList = listRecord.subList(fromIndex, toIndex);
							dbOperThreadPool.execute(new Runnable() {
								@Override
								public void run() {
									try {
										bizRunLogService.insertRecords(idfCode, subList, funCode);
									} catch (Exception e) {
										logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
									} finally {
										latch.countDown();
									}
								}
							});
						}
						// Clears only the local reference; the batches still reach the backing
						// list through their views.
						listRecord = null;
						latch.await();
					} else {
						// Up to 1000 records, including an empty list, are saved in one call on
						// the calling thread.
						bizRunLogService.insertRecords(idfCode, listRecord, funCode);
					}
				} catch (Exception e) {
					logger.log("保存任务：{}执行完后的日志失败,原因是：{}", funCode, e);
				}
			}
			// Runs last in finally, after all saves, even when execute threw; exceptions from
			// executeNext propagate to the caller.
			executeNext(hmData);
		}

	}

	/**
	 * 执行结束后续操作
	 * 
	 * @param hmData
	 * @throws Exception
	 */
	public void executeNext(HashMap<String, Object> hmData) throws Exception {

	}

	/**
	 * *执行前，主要是初始化公共参数的操作
	 * 
	 */

	public void before(String planCode, String idfCode, String customParam) {
	}

	/**
	 * 执行后的操作
	 * 
	 * @param planCode
	 */
	public void after(String planCode, String idfCode) {

	}

	protected String listToString(List<String> list) throws Exception {
		return StringUtil.join(list, ",");
	}

	protected HashMap<String, Object> mapClone(HashMap<String, Object> hmData) {
		// Shallow copy: the new map has its own entries, but the values are the same objects as in
		// hmData.
		HashMap<String, Object> hmDataClone = new HashMap<String, Object>();
		for (Map.Entry<String, Object> it : hmData.entrySet()) {
			hmDataClone.put(it.getKey(), it.getValue());
		}
		return hmDataClone;
	}

	/**
	 * 设置参数，单独调用，参数为公共参数的封装
	 * 
	 * @param paramMap
	 */
	public void setParamer(Map<String, List<String>> paramMap) {
		try {

			// Missing keys leave items or ports null.
			this.items = paramMap.get("C_ITEM");

			this.ports = paramMap.get("C_PORT");

			// A missing or empty "Date" list falls back to the current time. Only the first
			// element is parsed.
			if (paramMap.containsKey("Date") && paramMap.get("Date").size() != 0) {
				this.dDate = YssFun.toDate(paramMap.get("Date").get(0));
			} else {
				this.dDate = new Date();
			}

		} catch (Exception ea) {

		}

	}

	public void getPort() throws Exception {
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {
	}

	/**
	 * 获得公共参数中的科目
	 * 
	 * @throws Exception
	 */
	protected void getItems() throws Exception {
	}

	/**
	 * 返回当前任务的所有日志，用于统一保存日志
	 * 
	 * @return
	 */
	public List<BEN_RECORD> getListRecord() {
		return listRecord;
	}

	public TaskMeta getTaskMeta() {
		return taskMeta;
	}

	public void setTaskMeta(TaskMeta taskMeta) {
		this.taskMeta = taskMeta;
	}

	/**
	 * 构建任务执行参数
	 * 
	 * @param operCode
	 * @return
	 */
	public HashMap<String, Object> buildParams(String operCode) throws Exception {
		return new HashMap<String, Object>();
	}

	/**
	 * 返回第一个执行结果，无结果时返回null
	 * 
	 * @param taskExecuteResults
	 * @return
	 */
	public TaskExecuteResult queryTaskExeResult(List<TaskExecuteResult> taskExecuteResults) {
		// Both a null list and an empty list return null.
		if (taskExecuteResults != null && taskExecuteResults.size() >= 1) {
			return taskExecuteResults.get(0);
		} else {
			return null;
		}
	}

	public void parseRecord4Mail(List<BEN_RECORD> listRecord, DispatchResult.ItemResultDetail itemDetail) {

	}

	protected List<String> parseRedContent(String mesDetail) {
		List<String> contentList = new ArrayList<>();
		// Matching is case-sensitive and needs exactly this opening tag text.
		String s = "<Font color=red>";
		String e = "</Font>";
		int i = mesDetail.indexOf(s);
		// Searches for the closing tag only after the opening tag, so a closing tag that comes
		// first is skipped.
		int j = mesDetail.indexOf(e, i + s.length());
		String tempString = mesDetail;

		// Stops when either tag is missing. For "x<Font color=red>A</Font>y<Font
		// color=red>B</Font>", the first pass yields "A" and cuts the text to "y<Font
		// color=red>B</Font>", the second yields "B", and the result is ["A","B"].
		while (i >= 0 && j > 0) {
			String strFind = tempString.substring(i + s.length(), j);
			contentList.add(strFind);
			// Indexes are recomputed on the remaining text, so each pass finds the next tagged
			// segment.
			tempString = tempString.substring(j + e.length());
			i = tempString.indexOf(s);
			j = tempString.indexOf(e, i + s.length());
		}

		return contentList;
	}

	public String getIdfName() {
		return idfName;
	}

	public void setIdfName(String idfName) {
		this.idfName = idfName;
	}

	public ParamProperty queryParamProperties(CustomParam customParam, HashMap<String, String> dependValueMap) {
		return null;
	}

}
