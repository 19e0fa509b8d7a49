/*
 * Checks that AutomaticService.queryByCode, given a process code and a dispatch number, reads the
 * matching run from the in-memory Mongo statistics collections and ranks its instances and tasks
 * by duration. Six instances and six tasks are seeded with durations of one to six seconds. The
 * service keeps only the five longest, so the one-second entries drop out. Each ranked entry maps
 * a name to its duration in whole seconds, written as a string.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.bson.Document;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.monitor.dashBoard.automatic.AutomaticService;
import com.brabelor.fast.monitor.dashBoard.automatic.pojo.AutomaticResource;
import com.mongodb.client.MongoDatabase;

/** The automation monitor's view of one run, read from its statistics collections (in-memory Mongo). */
class AutomaticServiceTest {

	@Test
	void aRunListsItsFiveLongestInstancesAndTasksLongestFirst() throws Exception {
		MongoDatabase db = MonitorMongo.start().getDatabase("fast");
		db.getCollection("T_S_AUTO_PROCESS_STATISTICS").insertOne(new Document("c_PROCCESS_CODE", "AP1").append("c_DISPATCH_NO", "APC1"));
		// Entry i runs from 1000 to 1000 + i*1000 milliseconds, so it lasts i seconds: i6 ends at
		// 7000, lasts 6000 ms and is expected as "6".
		for (int i = 1; i <= 6; i++) {
			db.getCollection("T_S_AUTO_INSTANCE_STATISTICS").insertOne(new Document("c_PROCCESS_CODE", "AP1").append("c_DISPATCH_NO", "APC1")
					.append("c_INSTANCE_NAME", "i" + i).append("startTime", 1000L).append("endTime", 1000L + i * 1000L));
			db.getCollection("T_S_AUTO_TASK_STATISTICS").insertOne(new Document("c_PROCCESS_CODE", "AP1").append("c_DISPATCH_NO", "APC1")
					.append("c_TASK_CODE", "t" + i).append("c_TASK_NAME", "t" + i).append("startTime", 1000L).append("endTime", 1000L + i * 1000L));
		}
		AutomaticResource run = new AutomaticService().queryByCode("AP1", "APC1");
		assertEquals(5, run.getMaxTimeInstances().size());
		assertEquals(Collections.singletonMap("i6", "6"), run.getMaxTimeInstances().get(0));
		// Index 4 is the fifth longest, i2; i1 at one second is the sixth and falls outside the
		// five.
		assertEquals(Collections.singletonMap("i2", "2"), run.getMaxTimeInstances().get(4));
		assertEquals(Collections.singletonMap("t6", "6"), run.getMaxTimeTasks().get(0));
		assertEquals(Collections.singletonMap("t2", "2"), run.getMaxTimeTasks().get(4));
	}
}
