package com.brabelor.stubs.robot;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageExt;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stands in for the file robot, the outside program that 001's file-scan tasks ask over the bus to watch
 * directories (AutomaticService.sendMsg, topic ROBOT_MONITOR_REQ: a MonitorRequestMess, {"monitorId",
 * "monitorType" START_PERSIST_MONITOR / START_ONCE_MONITOR / STOP_MONITOR, "endTime" yyyyMMdd HH:mm:ss,
 * "frenquency" ms (none: 5 s), "pathMessageList":[{"filePath","file","regex","scanSubFile","serverType"}]}). It watches
 * the LOCAL paths on this machine (a file path whose name is a regular expression when "regex", a folder when
 * not "file"; FTP paths are not watched), every "frenquency" ms until "endTime" (once for START_ONCE_MONITOR),
 * and reports each scan that finds other files than the last on ROBOT_MONITOR_RES as 001's RobotTriggerConsumer
 * reads it (a MonitorResponseMess: the request's monitorId, retCode A001, "fileMessage" with the files' full
 * paths: existFileNames, createFileNames, deleteFileNames, scanTime). STOP_MONITOR ends a monitor.
 * Talks to the bus's name server with the RocketMQ client the bus runs on. Argument of main: the name server
 * (127.0.0.1:11911, conf/global/mq.xml).
 */
public class FileRobotStandIn {

	private static final ObjectMapper JSON = new ObjectMapper();

	private final Map<String, ScheduledFuture<?>> monitors = new ConcurrentHashMap<String, ScheduledFuture<?>>();
	private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2);
	private DefaultMQProducer producer;
	private DefaultMQPushConsumer consumer;

	public static FileRobotStandIn start(String namesrv) throws Exception {
		final FileRobotStandIn robot = new FileRobotStandIn();
		robot.producer = new DefaultMQProducer("FILE_ROBOT_STANDIN");
		robot.producer.setNamesrvAddr(namesrv);
		robot.producer.setInstanceName("fileRobotStandIn");
		robot.producer.start();
		robot.consumer = new DefaultMQPushConsumer("FILE_ROBOT_STANDIN");
		robot.consumer.setNamesrvAddr(namesrv);
		robot.consumer.setInstanceName("fileRobotStandIn");
		robot.consumer.setConsumeFromWhere(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
		robot.consumer.subscribe("ROBOT_MONITOR_REQ", "*");
		robot.consumer.registerMessageListener((MessageListenerConcurrently) (msgs, context) -> {
			for (MessageExt m : msgs) {
				try {
					robot.request(JSON.readValue(new String(m.getBody(), StandardCharsets.UTF_8), Map.class));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		});
		robot.consumer.start();
		return robot;
	}

	public void stop() {
		timer.shutdownNow();
		consumer.shutdown();
		producer.shutdown();
	}

	@SuppressWarnings("unchecked")
	private void request(final Map<String, Object> req) throws Exception {
		final String id = (String) req.get("monitorId");
		String type = (String) req.get("monitorType");
		System.out.println("file robot: " + type + " " + id);
		ScheduledFuture<?> old = monitors.remove(id);
		if (old != null) {
			old.cancel(false);
		}
		if ("STOP_MONITOR".equals(type)) {
			return;
		}
		final List<Map<String, Object>> paths = (List<Map<String, Object>>) req.get("pathMessageList");
		final Set<String> last = new TreeSet<String>();
		if ("START_ONCE_MONITOR".equals(type)) {
			timer.execute(() -> scan(id, type, paths, last));
			return;
		}
		String end = (String) req.get("endTime");
		final long endAt = end == null || end.isEmpty() ? Long.MAX_VALUE : new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(end).getTime();
		// no frequency (the robot monitor of AutomaticService.sendMonitorMsgToRobot): every 5 s
		String frequency = String.valueOf(req.get("frenquency"));
		long every = Math.max(1000, frequency.matches("\\d+") ? Long.parseLong(frequency) : 5000);
		monitors.put(id, timer.scheduleAtFixedRate(() -> {
			ScheduledFuture<?> f;
			if (System.currentTimeMillis() > endAt && (f = monitors.remove(id)) != null) {
				f.cancel(false);
			} else if (System.currentTimeMillis() <= endAt) {
				scan(id, type, paths, last);
			}
		}, 0, every, TimeUnit.MILLISECONDS));
	}

	/** Scans the paths and reports the files when they differ from the last scan's. */
	private void scan(String id, String type, List<Map<String, Object>> paths, Set<String> last) {
		Set<String> now = new TreeSet<String>();
		for (Map<String, Object> p : paths == null ? new ArrayList<Map<String, Object>>() : paths) {
			if (!"LOCAL".equals(p.get("serverType"))) {
				continue;
			}
			File path = new File((String) p.get("filePath"));
			boolean sub = Boolean.TRUE.equals(p.get("scanSubFile"));
			if (!Boolean.TRUE.equals(p.get("file"))) {
				collect(path, null, sub, now);
			} else if (Boolean.TRUE.equals(p.get("regex"))) {
				collect(path.getParentFile(), path.getName(), sub, now);
			} else if (path.isFile()) {
				now.add(path.getPath());
			}
		}
		if (now.equals(last)) {
			return;
		}
		List<String> created = new ArrayList<String>(now);
		created.removeAll(last);
		List<String> deleted = new ArrayList<String>(last);
		deleted.removeAll(now);
		last.clear();
		last.addAll(now);
		Map<String, Object> files = new LinkedHashMap<String, Object>();
		files.put("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		files.put("existFileNames", new ArrayList<String>(now));
		files.put("createFileNames", created);
		files.put("deleteFileNames", deleted);
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("monitorId", id);
		res.put("monitorType", type);
		res.put("retCode", "A001");
		res.put("fileMessage", files);
		try {
			producer.send(new Message("ROBOT_MONITOR_RES", JSON.writeValueAsBytes(res)));
			System.out.println("file robot reports " + id + ": " + now);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void collect(File dir, String regex, boolean sub, Set<String> found) {
		File[] files = dir == null ? null : dir.listFiles();
		for (File f : files == null ? new File[0] : files) {
			if (f.isDirectory()) {
				if (sub) {
					collect(f, regex, sub, found);
				}
			} else if (regex == null || f.getName().matches(regex)) {
				found.add(f.getPath());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "127.0.0.1:11911");
		Thread.currentThread().join();
	}
}
