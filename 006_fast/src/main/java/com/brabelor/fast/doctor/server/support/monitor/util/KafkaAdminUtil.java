/*
 * Manages one Kafka topic per MonitorType, named exactly as the enum constant. Each public method
 * opens its own AdminClient against DoctorConfig's connect servers and closes it when done, so no
 * client is shared or kept between calls. Admin calls return futures that are awaited with get,
 * and failures come back as an unchecked RuntimeException wrapping the cause.
 */
package com.brabelor.fast.doctor.server.support.monitor.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.AdminClientConfig;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.admin.TopicDescription;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.framework.api.monitor.DoctorConfig;

/**
 * 监控类型 Topic 的管理(Kafka AdminClient，地址取 DoctorConfig)
 */
public class KafkaAdminUtil {

	/**
	 * Built fresh on each call, so the bootstrap address is read from DoctorConfig every time.
	 */
	private static AdminClient createClient() {
		Properties props = new Properties();
		props.put(AdminClientConfig.BOOTSTRAP_SERVERS_CONFIG, DoctorConfig.getInstance().getConnectServers());
		return AdminClient.create(props);
	}

	public static void createTopics(MonitorType type) {
		createTopics(new MonitorType[] { type });
	}

	/** Creates the topics of the types that do not exist yet (1 partition, replication 1). */
	public static void createTopics(MonitorType[] types) {
		try (AdminClient client = createClient()) {
			List<NewTopic> topics = new ArrayList<NewTopic>();
			// Existing names are fetched first so that only missing topics are requested; for
			// types A and B where A already exists, only B is created.
			java.util.Set<String> names = client.listTopics().names().get();
			for (MonitorType type : types) {
				if (!names.contains(type.name())) {
					topics.add(new NewTopic(type.name(), 1, (short) 1));
				}
			}
			client.createTopics(topics).all().get();
		} catch (java.util.concurrent.ExecutionException e) {
			// a topic that another start made meanwhile is the topic wanted
			if (!(e.getCause() instanceof org.apache.kafka.common.errors.TopicExistsException)) {
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isTopicExists(MonitorType type) {
		try (AdminClient client = createClient()) {
			return client.listTopics().names().get().contains(type.name());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static TopicDescription getTopicDesc(MonitorType type) {
		try (AdminClient client = createClient()) {
			// Describes just the one topic and picks its entry out of the result map by the same
			// name.
			return client.describeTopics(Collections.singleton(type.name())).all().get().get(type.name());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
