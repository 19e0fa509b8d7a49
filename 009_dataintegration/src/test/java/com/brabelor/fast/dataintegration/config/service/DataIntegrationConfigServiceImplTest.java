/*
 * Tests the settings reader. Each test writes yssdataintegration/config.properties under a
 * temporary YSS_FILE root and then builds a fresh service, so each read sees just that text.
 */
package com.brabelor.fast.dataintegration.config.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brabelor.framework.api.service.ServiceException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data-integration settings, reread from yssdataintegration/config.properties of the file store. */
class DataIntegrationConfigServiceImplTest {

	@TempDir
	static Path root;

	@BeforeAll
	static void fileStore() {
		// YSS_FILE is process-wide, so this replaces any root an earlier test class set.
		System.setProperty("YSS_FILE", root.toString());
	}

	private static void settings(String text) throws Exception {
		Path file = root.resolve("yssdataintegration/config.properties");
		Files.createDirectories(file.getParent());
		// writeString truncates any earlier file, so each test sees only its own settings.
		Files.writeString(file, text);
	}

	@Test
	void aSetNumberIsReadAndSerialCodesSplitOnCommaOrPipe() throws Exception {
		settings("import.thread=4\nserialCodes=A,B|C\n");
		DataIntegrationConfigServiceImpl service = new DataIntegrationConfigServiceImpl();
		assertEquals(4, service.readDIConfig().getImport_thread());
		assertEquals(Arrays.asList("A", "B", "C"), service.getSerialCfgCodes());
	}

	@Test
	void oneBadNumberFailsTheWholeRead() throws Exception {
		// "4x" is not a number, so readDIConfig fails as a whole with ServiceException rather than
		// skipping that one key.
		settings("import.thread=4x\n");
		assertThrows(ServiceException.class, () -> new DataIntegrationConfigServiceImpl().readDIConfig());
	}
}
