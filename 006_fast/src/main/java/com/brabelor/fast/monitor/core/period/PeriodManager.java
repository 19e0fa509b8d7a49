/*
 * Routes monitoring message trees to per-analyzer worker threads. Once started, run gives each
 * analyzer from AnalyzerManager its own queue and PeriodTask thread, and stores the tasks under
 * the analyzer name. The handleMessage overloads match a tree's type string against those names
 * and pick one task from the matching list by hashing a key. Messages that arrive before run has
 * registered a name are not routed.
 */
package com.brabelor.fast.monitor.core.period;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;
import com.brabelor.fast.monitor.core.analyze.AnalyzerManager;
import com.brabelor.fast.monitor.core.analyze.IAnalyzeService;
import com.brabelor.fast.monitor.core.message.MessagePriorityQueue;
import com.brabelor.fast.monitor.core.message.MessageQueue;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PeriodManager extends Thread {
	/**
	 * Created eagerly; it must be started as a thread before any tasks exist.
	 */
	private static PeriodManager instance = new PeriodManager();

	/**
	 * Keyed by analyzer name, which is compared with the tree type string; written by the run
	 * thread and read by message callers.
	 */
	private ConcurrentHashMap<String, List<PeriodTask>> tasks = new ConcurrentHashMap<String, List<PeriodTask>>();

	private Logger logger;

	private PeriodManager() {
		this.logger = LogManager.getLogger(PeriodManager.class);
	}

	public static PeriodManager getInstance() {
		return instance;
	}

	public PeriodManager init() {
		return this;
	}

	@Override
	public void run() {
		AnalyzerManager m_analyzerManager = AnalyzerManager.getInstance();
		List<String> names = m_analyzerManager.getAnalyzerNames();
		for (String name : names) {
			List<IAnalyzeService> messageAnalyzers = m_analyzerManager.getAnalyzer(name);
			List<PeriodTask> tasksTemp = new ArrayList<PeriodTask>();
			for (IAnalyzeService analyzer : messageAnalyzers) {
				MessageQueue queue = null;
				// An analyzer with a comparator gets a priority-ordered queue, otherwise a plain
				// one; both are sized by the analyzer's queue size.
				if (analyzer.getComparator() != null) {
					queue = new MessagePriorityQueue(analyzer.getQueueSize(), analyzer.getComparator());
				} else {
					queue = new MessageQueue(analyzer.getQueueSize());
				}
				PeriodTask task = new PeriodTask(analyzer, queue);
				logger.log("开启分析器任务{},序号为：{},开始时间为{},持续时间为{},额外时间为{}", new Object[] { name, analyzer.getIndex(),
						analyzer.getStartTime(), analyzer.getDuration(), analyzer.getExtraTime() });
				task.start();
				tasksTemp.add(task);
			}
			// The list is put only after all its tasks have started, so callers see either no list
			// or a complete one.
			this.tasks.put(name, tasksTemp);
		}
	}

	public boolean handleMessage(List<MessageTree> trees) {
		Map<String, List<MessageTree>> dataSplit = new HashMap<String, List<MessageTree>>();
		for (MessageTree tree : trees) {
			if (dataSplit.containsKey(tree.getType().toString())) {
				dataSplit.get(tree.getType().toString()).add(tree);
			} else {
				List<MessageTree> datas = new ArrayList<MessageTree>();
				datas.add(tree);
				dataSplit.put(tree.getType().toString(), datas);
			}
		}
		for (Map.Entry<String, List<MessageTree>> entry : dataSplit.entrySet()) {
			for (Map.Entry<String, List<PeriodTask>> entryTask : tasks.entrySet()) {
				if (entryTask.getKey().equals(entry.getKey())) {
					// A fresh random key per group spreads successive batches of one type over
					// that type's tasks.
					String hashKey = UUID.randomUUID().toString();
					List<PeriodTask> tasks = entryTask.getValue();
					int length = tasks.size();
					int index = 0;
					boolean manyTasks = length > 1;
					if (manyTasks) {
						int ipHashCode = hashKey.hashCode();

						// Math.abs cannot negate Integer.MIN_VALUE, so that value is kept; its
						// remainder may be negative and is clamped to 0 below.
						if (ipHashCode != Integer.MIN_VALUE) {
							ipHashCode = Math.abs(ipHashCode);
						} else {
							ipHashCode = Integer.MIN_VALUE;
						}
						index = ipHashCode % length;

						if (index < 0) {
							index = 0;
						}
					}
					PeriodTask task = tasks.get(index);
					task.enqueueList(entry.getValue());
				}
			}
		}
		// Returns true in every case, including types with no registered tasks.
		return true;
	}

	public boolean handleMessage(MessageTree tree) {
		boolean success = true;
		// Hashing the tree's uuid sends trees with equal uuids to the same task; a random key is
		// used when it is null.
		String hashKey = tree.getUuid();
		if (hashKey == null) {
			hashKey = UUID.randomUUID().toString();
		}
		for (Map.Entry<String, List<PeriodTask>> entry : tasks.entrySet()) {
			if (entry.getKey().equals(tree.getType().toString())) {
				List<PeriodTask> tasks = entry.getValue();
				int length = tasks.size();
				int index = 0;

				boolean manyTasks = length > 1;
				if (manyTasks) {
					int ipHashCode = hashKey.hashCode();

					if (ipHashCode != Integer.MIN_VALUE) {
						ipHashCode = Math.abs(ipHashCode);
					} else {
						ipHashCode = Integer.MIN_VALUE;
					}
					index = ipHashCode % length;

					if (index < 0) {
						index = 0;
					}
				}

				PeriodTask task = tasks.get(index);
				boolean enqueue = task.enqueue(tree);
				// A refused tree gets one retry on the next task, wrapping around: with 3 tasks
				// and index 2 the retry uses task 0. A single task gets no retry.
				if (!enqueue) {
					if (manyTasks) {
						task = tasks.get((index + 1) % length);
						enqueue = task.enqueue(tree);

						if (!enqueue) {
							success = false;
						}
					} else {
						success = false;
					}
				}
			}
		}
		return success;
	}
}
