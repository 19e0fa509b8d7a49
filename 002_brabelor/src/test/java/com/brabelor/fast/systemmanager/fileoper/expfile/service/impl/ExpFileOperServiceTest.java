/*
 * Checks the cleanup of export files under the webapp folder of the store. A file given by its
 * path relative to webapp is deleted together with the folder it leaves empty. A relative path
 * climbing to a sibling folder raises IllegalArgumentException, and the file it names is left in
 * place.
 */
package com.brabelor.fast.systemmanager.fileoper.expfile.service.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;

/** Export temp files under the web root ($YSS_FILE/webapp) are deleted; a path out of the web root is refused. */
class ExpFileOperServiceTest {

	@Test
	void exportFileIsDeletedWithItsEmptyFolder() throws Exception {
		Path web = TestStore.root().resolve("webapp");
		Path file = web.resolve("exp/u1/report.xls");
		Files.createDirectories(file.getParent());
		Files.write(file, new byte[] { 1 });
		// Files.write does not create folders, so global/ must already exist under the store root
		// for this line to succeed.
		Path outside = TestStore.root().resolve("global/keep.txt");
		Files.write(outside, new byte[] { 2 });

		ExpFileOperService service = new ExpFileOperService();
		assertTrue(service.expFileDel(Arrays.asList("exp/u1/report.xls")));
		assertFalse(Files.exists(file.getParent()));
		// From webapp, ../global/keep.txt resolves to the file written above. The existence check
		// that follows shows the refusal happened without deleting that file.
		assertThrows(IllegalArgumentException.class, () -> service.expFileDel("../global/keep.txt"));
		assertTrue(Files.exists(outside));
	}
}
