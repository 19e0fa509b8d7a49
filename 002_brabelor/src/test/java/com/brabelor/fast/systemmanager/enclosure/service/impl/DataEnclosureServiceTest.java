/*
 * Uploads two chunks of one file into a folder of the temporary store that TestStore.root()
 * prepares. It then reads them back joined, checks the byte length, and shows that a fresh chunk
 * zero truncates the file. A relative path that climbs out of the store is answered with null and
 * a length of "0", even though a real file sits at that place.
 */
package com.brabelor.fast.systemmanager.enclosure.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** Attachments: chunks go to a folder of the store, are read back by name, and no path leaves the store. */
class DataEnclosureServiceTest {

	/**
	 * Builds one chunk of note.txt. The name is fixed, so every chunk uploaded to a folder targets
	 * the same file; as the test shows, index 0 restarts the file and index 1 appends to it.
	 */
	static FileTrans chunk(String text, int index) {
		FileTrans file = new FileTrans();
		file.setC_FileName("note.txt");
		file.setB_FileBytes(text.getBytes(StandardCharsets.UTF_8));
		file.setN_Index(index);
		return file;
	}

	@Test
	void chunksAreStoredAndReadBack() throws Exception {
		// Called only for its side effect of preparing the store; the returned root is not needed
		// in this test.
		TestStore.root();
		DataEnclosureService service = new DataEnclosureService();
		assertEquals("true", service.upload("enclosure/F01", chunk("first-", 0)));
		assertEquals("true", service.upload("enclosure/F01", chunk("second", 1)));

		assertEquals("first-second", new String(service.downLoad("enclosure/F01/note.txt", 0).getB_FileBytes(), StandardCharsets.UTF_8));
		// The length comes back as a decimal string: the 6 bytes of "first-" plus the 6 of
		// "second" give "12".
		assertEquals("12", service.getServerFileLength("enclosure/F01/note.txt"));
		// a new first chunk replaces the file
		service.upload("enclosure/F01", chunk("new", 0));
		// The three bytes of "new" give "3", proving the earlier 12 bytes were dropped rather than
		// appended to.
		assertEquals("3", service.getServerFileLength("enclosure/F01/note.txt"));
	}

	@Test
	void pathOutOfTheStoreIsRefused() throws Exception {
		// The temp file sits in the parent of the store root, so "../" plus its name resolves to a
		// real, readable file. The null and "0" below therefore come from the path being refused,
		// not from a missing file.
		Path outside = Files.createTempFile(TestStore.root().getParent(), "outside", ".txt");
		outside.toFile().deleteOnExit();
		Files.write(outside, new byte[] { 1 });
		DataEnclosureService service = new DataEnclosureService();
		assertNull(service.downLoad("../" + outside.getFileName(), 0));
		assertEquals("0", service.getServerFileLength("../" + outside.getFileName()));
	}
}
