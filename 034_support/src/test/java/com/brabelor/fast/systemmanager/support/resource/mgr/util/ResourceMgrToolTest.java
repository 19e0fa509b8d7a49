/*
 * Checks how ResourceMgrTool splits a stored path at the YSS_FILE marker and resolves the part
 * after it against the root named by this JVM's YSS_FILE property.
 */
package com.brabelor.fast.systemmanager.support.resource.mgr.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceMgrToolTest {

	@Test
	void relativePathIsThePartAfterTheRootMarker() {
		assertEquals("/a/b.txt", ResourceMgrTool.getResourceRelativePath("D:/data/YSS_FILE/a/b.txt"));
		// A path without the marker has no part after it, and the call throws instead of returning
		// a default.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> ResourceMgrTool.getResourceRelativePath("D:/data/a.txt"));
	}

	@Test
	void physicalFileIsLookedUpUnderThisNodesRoot(@TempDir Path root) throws Exception {
		String old = System.getProperty("YSS_FILE");
		System.setProperty("YSS_FILE", root.toString());
		try {
			Files.createDirectories(root.resolve("a"));
			Files.write(root.resolve("a/b.txt"), new byte[] { 1 });
			// The prefix before the marker is ignored, so /other/node/YSS_FILE/a/b.txt is checked
			// as a/b.txt under the temporary root.
			assertTrue(ResourceMgrTool.isPhysicalFileExist("/other/node/YSS_FILE/a/b.txt"));
			assertFalse(ResourceMgrTool.isPhysicalFileExist("/other/node/YSS_FILE/a/c.txt"));
			assertFalse(ResourceMgrTool.isPhysicalFileExist(""));
			// The result is the root's absolute path followed by the part after the marker,
			// leading slash included.
			assertEquals(new File(root.toString()).getAbsolutePath() + "/a/b.txt", ResourceMgrTool.getCurrentPhysicalPath("x/YSS_FILE/a/b.txt"));
		} finally {
			if (old == null) {
				System.clearProperty("YSS_FILE");
			} else {
				System.setProperty("YSS_FILE", old);
			}
		}
	}
}
