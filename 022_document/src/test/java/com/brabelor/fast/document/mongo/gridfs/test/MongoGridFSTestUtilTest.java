package com.brabelor.fast.document.mongo.gridfs.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.document.DocumentTestRoot;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A file put into GridFS (the in-process MongoDB stand-in on 127.0.0.1), read back and deleted. */
class MongoGridFSTestUtilTest {

	/**
	 * Shared by both tests; bound in start and shut down in stop.
	 */
	private static MongoServer server;

	@BeforeAll
	static void start() throws Exception {
		DocumentTestRoot.init();
		server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", DocumentTestRoot.mongoPort);
	}

	@AfterAll
	static void stop() {
		server.shutdownNow();
	}

	@Test
	void putReadBackAndDelete() throws Exception {
		MongoGridFSTestUtil util = MongoGridFSTestUtil.getInstance();
		byte[] content = "contract text".getBytes(StandardCharsets.UTF_8);
		String id = util.uploadFileOpenStream("a.txt", content);
		// 24 characters is the hex form of a 12-byte MongoDB ObjectId.
		assertEquals(24, id.length());
		assertArrayEquals(content, util.downloadFileOpenStream(id));
		// The stored filename ends in '_' plus the given name, so it differs from the plain
		// 'a.txt'.
		assertTrue(util.queryFileByObjectId(id).getFilename().endsWith("_a.txt"));
		// Empty content is not stored; the upload returns an empty string in place of an id.
		assertEquals("", util.uploadFileOpenStream("empty.txt", new byte[0]));

		util.deleteFile(id);
		assertNull(util.queryFileByObjectId(id));
	}

	@Test
	void aFileOfSeveralChunksIsReadBackWhole() throws Exception {
		MongoGridFSTestUtil util = MongoGridFSTestUtil.getInstance();
		// With GridFS's default 255 KiB chunk size, 600 KiB spans three chunks (255 + 255 + 90),
		// so reading back must join them in order.
		byte[] content = new byte[600 * 1024];
		Arrays.fill(content, (byte) 'x');
		String id = util.uploadFileOpenStream("big.txt", content);
		assertArrayEquals(content, util.downloadFileOpenStream(id));
		// The by-filename read uses the stored name fetched through the id, not the name given at
		// upload.
		assertArrayEquals(content, util.downloadFileOpenStreamByFilename(util.queryFileByObjectId(id).getFilename(), -1));
	}
}
