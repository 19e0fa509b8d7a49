package com.brabelor.fast.runtime.threadcapture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.runtime.threadcapture.util.ThreadCaptureTool;

/** A jstack-like dump of this JVM's threads, named after the node and the time. */
class ThreadCaptureToolTest {

	@Test
	void dumpsTheThreads() throws Exception {
		Path dir = Files.createTempDirectory("capture");
		Date now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2024-01-02 03:04:05.006");
		ThreadCaptureTool tool = new ThreadCaptureTool();
		String name = tool.getCaptureFilename("127.0.0.1", 8080, now);
		assertEquals("127.0.0.1_8080_20240102_030405_006", name);

		tool.captureThreadDump(dir.toString() + "/", name, now);
		String dump = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
		assertTrue(dump.startsWith("2024-01-02 03:04:05\nFull thread dump "), dump);
		assertTrue(dump.contains("\"" + Thread.currentThread().getName() + "\""));
	}
}
