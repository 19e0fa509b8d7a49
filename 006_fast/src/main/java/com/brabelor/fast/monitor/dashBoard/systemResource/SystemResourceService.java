/*
 * Builds dashboard views of host CPU, memory and thread usage for each cluster node known to the
 * application context. The public snapshot queries find a node's newest monitor timestamp and pass
 * it as both ends of a time range to the private queryByNode. That method parses each stored JSON
 * record into a SystemResource, grades it OK, warning or danger, and inserts an alert document for
 * warning and danger grades. getAlerts reads those alert documents back newest first, while
 * initData samples stored records at five-second steps over the past minute. The class holds no
 * fields; shared state lives in the node registry and the NoSQL collections.
 */
package com.brabelor.fast.monitor.dashBoard.systemResource;

import com.brabelor.fast.monitor.core.data.point.IMonitorPointDataService;
import com.brabelor.fast.monitor.dashBoard.systemResource.pojo.SystemResource;
import com.brabelor.fast.monitor.dashBoard.systemResource.pojo.SystemResource.SystemStatus;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemResourceService extends BaseService implements
		ISystemResourceService {
	@Override
	public List<SystemResource> query() {
		/**
		 * 获取所有节点
		 */
		ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance()
				.getAllNodes();
		List<SystemResource> result = new ArrayList<SystemResource>();
		long latestTimeStamp = 0;
		IMonitorPointDataService service = YssServiceFactory.getInstance()
				.createService(IMonitorPointDataService.class);
		// Adds one entry per node in key-set order; a node with no data still gets an empty
		// SystemResource, so the list size equals the node count.
		for (Node node : nodes.keySet()) {
			// The key combines the host-info key with node IP and port; queryByNode and initData
			// build the same key, so all three read the same collection.
			String dsKey = YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY,
					node.getIp(), node.getPort());
			latestTimeStamp = service.getLatestTimeStamp(dsKey);
			// Begin and end are the same instant, so the lookup asks only for the point stored at
			// the newest timestamp.
			Date begin = new Date(latestTimeStamp);
			Date end = new Date(latestTimeStamp);
			List<SystemResource> data = queryByNode(node, begin, end);
			// If several records come back, only the first is kept.
			if(!data.isEmpty()) {
				result.add(data.get(0));
			} else {
				result.add(new SystemResource());
			}
		}
		return result;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}

	@Override
	public Class<?> getPojoClass() {
		return null;
	}
	
	/**
	 * Turns every JSON point stored for the node between begin and end into a SystemResource and,
	 * as a side effect, inserts one alert document per record graded warning or danger; returns an
	 * empty list when there are no points.
	 */
	private List<SystemResource> queryByNode(Node node, Date begin, Date end) {
		IMonitorPointDataService service = YssServiceFactory.getInstance()
				.createService(IMonitorPointDataService.class);
		List<SystemResource> datas = new ArrayList<SystemResource>();
		String dsKey = YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY,
				node.getIp(), node.getPort());
		// This newest timestamp becomes lastUpdateTime on every record, replacing the current-time
		// value set earlier in the loop.
		long latestTimeStamp = service.getLatestTimeStamp(dsKey);
		List<String> infoData = service.getPointData(dsKey, begin, end);
		if(infoData != null && infoData.size() > 0){
			for(int i=0; i < infoData.size(); i++){
				SystemResource sr = new SystemResource();
				
				// The node's own address is set first, then replaced by the IP and port reported
				// inside the record.
				sr.setAddress(node.getIp() + ":" + node.getPort());
				sr.setNodeName(node.getName());
				sr.setStatus(SystemStatus.UNVALIABLE);
				SystemInfo info = JsonUtil.toBean(infoData.get(i), SystemInfo.class);
				
				sr.setHostName(info.getHostName());
				sr.setAddress(info.getIp()+":"+info.getPort());
				// CPU usage is parsed only when the record holds a non-empty value.
				if (!(info.getCpuUse() == null || "".equals(info.getCpuUse()))) {
					sr.setCpuUse(Double.valueOf(info.getCpuUse()));
				}

				// Memory strings lose their last two characters before parsing, so "8192MB"
				// becomes 8192; used 4096 of total 8192 gives usage 0.50 after half-up rounding to
				// two decimals, and the integer fields parse the same trimmed text.
				sr.setLastUpdateTime(DateUtil.dateToString(new Date(),
						"yyyy-MM-dd HH:mm:ss"));

				// 获取内存总量
				double dMemoryTotal = Double.valueOf(info.getMemory().substring(
						0, info.getMemory().length() - 2));
				// 获取内存使用量
				double dMemoryUsed = Double.valueOf(info.getMemoryUse()
						.substring(0, info.getMemoryUse().length() - 2));

				// 内存使用率
				double ncUse = new BigDecimal(dMemoryUsed / dMemoryTotal)
						.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				// 内存总量
				sr.setNcMax(Integer.valueOf(info.getMemory().substring(0,
						info.getMemory().length() - 2)));
				// 内存使用量
				sr.setNcCurrent(Integer.valueOf(info.getMemoryUse().substring(0,
						info.getMemoryUse().length() - 2)));
				// 内存使用率
				sr.setNcUse(ncUse);
				sr.setOsName(info.getOs());
				//根据当前的cpu使用率和内存使用率，分析出系统警报情况
				if(sr.getCpuUse()>40 || sr.getNcUse()*100>60) {
					sr.setStatus(SystemStatus.DANGER);
					// When both limits are crossed, only the CPU message is written; this alert
					// collection is the one getAlerts reads.
					INosqlService service_nosql = NoSqlServiceFactory.createService("T_S_SYSTEM_MONITOR_ALERTS");
					Map<String, Object> data = new HashMap();
					if (sr.getCpuUse()>40) {
						data.put("text", sr.getNodeName() + "cpu使用率超过40%");
						data.put("status", "error");
						data.put("node", sr.getNodeName());
						Date date = new Date();
						data.put("time", DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
						// timeLong stores epoch milliseconds so getAlerts can sort numerically
						// instead of on the formatted text.
						data.put("timeLong", date.getTime());
						
						service_nosql.insert(data);
					} else {
						// Reached only when CPU is within its limit, so memory is the cause.
						if (sr.getNcUse()*100 > 60) {
							data.put("text", sr.getNodeName() + "内存使用率超过60%");
							data.put("status", "error");
							data.put("node", sr.getNodeName());
							Date date = new Date();
							data.put("time", DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
							data.put("timeLong", date.getTime());

							service_nosql.insert(data);
						}
					}
				} else if (sr.getCpuUse()>30 || sr.getNcUse()*100>50) {
					sr.setStatus(SystemStatus.WANNING);
					INosqlService service_nosql = NoSqlServiceFactory.createService("T_S_SYSTEM_MONITOR_ALERTS");
					Map<String, Object> data = new HashMap();
					if(sr.getCpuUse()>30) {
						data.put("text", sr.getNodeName() + "cpu使用率超过30%");
						data.put("status", "warning");
						data.put("node", sr.getNodeName());
						Date date = new Date();
						data.put("time", DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
						data.put("timeLong", date.getTime());
						
						service_nosql.insert(data);
					} else {
						if (sr.getNcUse()*100 > 50) {
							data.put("text", sr.getNodeName() + "内存使用率超过50%");
							data.put("status", "warning");
							data.put("node", sr.getNodeName());
							Date date = new Date();
							data.put("time", DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
							data.put("timeLong", date.getTime());

							service_nosql.insert(data);
						}
					}
				} else {
					sr.setStatus(SystemStatus.OK);
				}
				sr.setThreadCurrentCount(info.getThreadCurrentCount());
				sr.setThreadMaxCount(info.getThreadMaxCount());
				// Thread usage is current over maximum threads rounded half-up to two decimals,
				// e.g. 150 of 200 gives 0.75.
				sr.setThreadUse(new BigDecimal(new Double(info.getThreadCurrentCount()).doubleValue() / new Double(info.getThreadMaxCount()).doubleValue())
					.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
				sr.setLastUpdateTime(DateUtil.dateToString(new Date(latestTimeStamp),
						"yyyy-MM-dd HH:mm:ss"));
				datas.add(sr);
			}
			return datas;
		}
		return datas;
	}
	
	@Override
	public SystemResource queryByNode(String id) {
		/**
		 * 获取所有节点
		 */
		ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance()
				.getAllNodes();
		SystemResource sr = new SystemResource();
		// id is expected as "ip:port"; an id without a colon makes the [1] index throw
		// ArrayIndexOutOfBoundsException.
		String ip = id.split(":")[0];
		String port = id.split(":")[1];;
		// The first node matching both IP and port is queried; an empty SystemResource is returned
		// when no node matches or the node has no data.
		for (Node node : nodes.keySet()) {
			if(ip.equals(node.getIp()) && port.equals(node.getPort())) {
				IMonitorPointDataService service = YssServiceFactory.getInstance()
						.createService(IMonitorPointDataService.class);
				String dsKey = YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY,
						node.getIp(), node.getPort());
				long latestTimeStamp = service.getLatestTimeStamp(dsKey);
				Date begin = new Date(latestTimeStamp);
				Date end = new Date(latestTimeStamp);
				List<SystemResource> result = queryByNode(node, begin, end);
				if(result.isEmpty()) {
					return sr;
				} else {
					return result.get(0);
				}
			}
		}
		return sr;
	}
	
	@Override
	public List<Map> getAlerts() {
		INosqlService service_nosql = NoSqlServiceFactory.createService("T_S_SYSTEM_MONITOR_ALERTS");
		List<NoSqlSort> orders = new ArrayList<NoSqlSort>();
		orders.add(new NoSqlSort("timeLong", NOSQL_ORDER.DESC));
		// Reads one page, as set by NoSqlPage(10, 1), of all alerts, since the query is empty,
		// sorted newest first by timeLong.
		return service_nosql.queryPageAndSort(new NoSqlPage(10,1), new NoSqlQuery(), Map.class, orders);
	}
	
	@Override
	public Map<String, List<SystemResource>> initData() {
		/**
		 * 获取所有节点
		 */
		ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance()
				.getAllNodes();
		Map<String, List<SystemResource>> result = new HashMap<String, List<SystemResource>>();
		
		//只取前一分钟数据
		Calendar calendar = Calendar.getInstance();
		// The window is the minute ending now.
		Date end = calendar.getTime();
		calendar.add(Calendar.MINUTE, -1);
		Date begin = calendar.getTime();
		
		for(Node node:nodes.keySet()) {
			List<SystemResource> infodata = new ArrayList<SystemResource>();
			String dsKey = YssMonitorConstant.getMonitorInfoPath(YssMonitorConstant.HOST_INFO_KEY,
					node.getIp(), node.getPort());
			INosqlService dataService = NoSqlServiceFactory.createService(dsKey);
			// Steps every five seconds, giving 12 samples over a full minute; each keeps the
			// newest record strictly before that instant, so neighbouring steps can add the same
			// record when nothing newer arrived.
			for (long i = begin.getTime();i<end.getTime();i+=5*1000) {
				List<NoSqlSort> orders = new ArrayList<NoSqlSort>();
				orders.add(new NoSqlSort("timestamp", NOSQL_ORDER.DESC));
				// Records are mapped directly to SystemResource, unlike queryByNode, which parses
				// SystemInfo JSON and derives the fields.
				List<SystemResource> temp = dataService.queryPageAndSort(new NoSqlPage(10,1), new NoSqlQuery(NoSqlCriteria.where("timestamp").lt(i)), SystemResource.class, orders);
				if(temp!=null && !temp.isEmpty()) {
					infodata.add(temp.get(0));
				}
			}
			// The key joins IP and port with an underscore rather than the colon used in
			// addresses.
			result.put(node.getIp()+"_"+node.getPort(), infodata);
		}
		return result;
	}
}
