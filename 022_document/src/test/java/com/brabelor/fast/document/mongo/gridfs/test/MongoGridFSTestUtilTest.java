package com.brabelor.fast.document.mongo.gridfs.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.document.DocumentTestRoot;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Job 5: a file put into GridFS (the in-process MongoDB stand-in on 127.0.0.1), read back and deleted. */
class MongoGridFSTestUtilTest {

	@Test
	void putReadBackAndDelete() throws Exception {
		DocumentTestRoot.init();
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", DocumentTestRoot.mongoPort);
		try {
			MongoGridFSTestUtil util = MongoGridFSTestUtil.getInstance();
			byte[] content = "contract text".getBytes(StandardCharsets.UTF_8);
			String id = util.uploadFileOpenStream("a.txt", content);
			assertEquals(24, id.length());
			assertArrayEquals(content, util.downloadFileOpenStream(id));
			assertTrue(util.queryFileByObjectId(id).getFilename().endsWith("_a.txt"));
			assertEquals("", util.uploadFileOpenStream("empty.txt", new byte[0]));

			util.deleteFile(id);
			assertNull(util.queryFileByObjectId(id));
		} finally {
			server.shutdownNow();
		}
	}
}
