package com.brabelor.stubs.outside;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.brabelor.fast.task.support.task.monitor.ITaskMonitorService;
import com.brabelor.framework.api.task.pojo.MonitorResultLog;
import com.brabelor.framework.api.util.JsonUtil;

/**
 * Stand-in for the monitoring product's task monitor (ITaskMonitorService): a monitoring of a task
 * gives one result a portfolio and business item, kept under the run's execute id in
 * outside/monitor/&lt;executeId&gt;.json; the scheduler's faces read them back.
 */
public class TaskMonitorStandIn implements ITaskMonitorService {

	/**
	 * As 035's executor calls it: the portfolios, the business items, the business date (twice), the
	 * task's function and the run's execute id.
	 */
	@Override
	public String execute(List<String> ports, List<String> items, String bizDate, String userCode, String funCode, String executeId,
			HashMap<String, String> customParam) {
		try {
			Date trade = new SimpleDateFormat("yyyy-MM-dd").parse(bizDate);
			List<MonitorResultLog> logs = queryTaskMonitorLogs(executeId, null);
			for (String port : ports == null ? new ArrayList<String>() : ports) {
				for (String item : items == null ? new ArrayList<String>() : items) {
					MonitorResultLog log = new MonitorResultLog();
					log.setC_Fun_Code(funCode);
					log.setC_Port_Code(port);
					log.setC_Index_Code(item);
					log.setD_Trade(trade);
					log.setD_Monitor(new Date());
					log.setC_Monitor_Status("1");
					logs.add(log);
				}
			}
			Folder.write(file(executeId), JsonUtil.toString(logs));
			return "success";
		} catch (Exception e) {
			throw new IllegalStateException("任务监控失败: " + e.getMessage(), e);
		}
	}

	/** The run's results, of those functions where names are given. */
	@Override
	public List<MonitorResultLog> queryTaskMonitorLogs(String executeId, List<String> scripNames) {
		List<MonitorResultLog> logs = new ArrayList<MonitorResultLog>();
		File f = file(executeId);
		try {
			if (f.exists()) {
				for (Object o : JsonUtil.toList(new String(Files.readAllBytes(f.toPath()), "UTF-8"), MonitorResultLog.class)) {
					MonitorResultLog log = (MonitorResultLog) o;
					if (scripNames == null || scripNames.isEmpty() || scripNames.contains(log.getC_Fun_Code())) {
						logs.add(log);
					}
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException("读取" + f + "出错", e);
		}
		return logs;
	}

	private static File file(String executeId) {
		return new File(Folder.file("monitor"), executeId + ".json");
	}
}
