/*
 * Runs the log service over a JUnit temporary folder that is rebuilt before each test with
 * fast/app.log, fast/sub/err.2020.log and a non-log readme.txt. The tests expect log files listed
 * as backslash paths relative to the root, content read by such a path, large files split into
 * fixed-size blocks, a folder zipped beside itself and the zip deleted by path. They also expect a
 * RuntimeException for any path that climbs out of the root with ..
 */
package com.brabelor.fast.servicecenter.support.remote.log.impl;

import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServiceCenterLogServiceImplTest {

	@TempDir
	File root;

	private ServiceCenterLogServiceImpl service;

	@BeforeEach
	void setUp() throws Exception {
		new File(root, "fast/sub").mkdirs();
		Files.write(new File(root, "fast/app.log").toPath(), "line1\nline2".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(root, "fast/sub/err.2020.log").toPath(), "e".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(root, "fast/readme.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
		service = new ServiceCenterLogServiceImpl(root);
	}

	@Test
	void treeListsLogFilesAsBackslashPathsFilteredByName() {
		// readme.txt is not expected in the list. The empty filter lists both logs joined by a
		// comma in this order, and the filter 2020 keeps only err.2020.log.
		assertEquals("\\fast\\app.log,\\fast\\sub\\err.2020.log", service.getLogTree(""));
		assertEquals("\\fast\\sub\\err.2020.log", service.getLogTree("2020"));
		// The content path uses the same backslash form that the tree returns.
		assertEquals("line1\nline2", service.getLogContentByPath("\\fast\\app.log"));
	}

	@Test
	void fileIsSentInBlocksThatJoinToTheWholeFile() throws Exception {
		// 1 MiB plus 10 bytes: with blocks of 1024 * 1024 bytes this makes block 0 full and block
		// 1 only 10 bytes long, and the 7 set here ends up as that last block's byte 9.
		byte[] big = new byte[1024 * 1024 + 10];
		big[big.length - 1] = 7;
		Files.write(new File(root, "fast/big.log").toPath(), big);

		// The length is the number of blocks, 2 here, not the byte count.
		assertEquals(2, service.getLogFileLengthByPath("\\fast\\big.log"));
		FileTrans last = service.getLogFileByPath("\\fast\\big.log", 1);
		assertEquals(10, last.getB_FileBytes().length);
		assertEquals(7, last.getB_FileBytes()[9]);
		// The block carries the bare file name, without the folder.
		assertEquals("big.log", last.getC_FileName());
		assertEquals(1024 * 1024, service.getLogFileByPath("\\fast\\big.log", 0).getB_FileBytes().length);
	}

	@Test
	void folderIsZippedBesideItselfAndTheZipCanBeDeleted() throws Exception {
		// The zip is written beside the folder, so \fast yields \fast.zip in the root; its entries
		// start with fast/ and use forward slashes.
		assertEquals("\\fast.zip", service.compressFolder("\\fast"));
		File zip = new File(root, "fast.zip");
		List<String> names = new ArrayList<>();
		try (ZipFile zipFile = new ZipFile(zip)) {
			zipFile.stream().forEach(e -> names.add(e.getName()));
			assertArrayEquals("line1\nline2".getBytes(StandardCharsets.UTF_8),
					zipFile.getInputStream(zipFile.getEntry("fast/app.log")).readAllBytes());
		}
		assertTrue(names.contains("fast/sub/err.2020.log"));

		// The delete result comes back as the string "true", not as a boolean.
		assertEquals("true", service.deleteFileAbs("\\fast.zip"));
		assertFalse(zip.exists());
	}

	@Test
	void pathsOutsideTheLogFolderAreRefused() {
		// The first path leaves the root at once; the second only leaves it after first stepping
		// into fast.
		assertThrows(RuntimeException.class, () -> service.getLogContentByPath("\\..\\secret.log"));
		assertThrows(RuntimeException.class, () -> service.deleteFileAbs("\\fast\\..\\..\\x"));
	}
}
