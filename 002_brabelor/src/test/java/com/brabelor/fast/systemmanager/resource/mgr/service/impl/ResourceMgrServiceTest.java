/*
 * Builds the resource and resource-log tables, their unique keys and sequences in H2, then uploads
 * into virtual paths and downloads again. One test checks that each folder of a new path gets a
 * DIR row with its own path ahead of the FILE row. The same test checks that the file lands under
 * the store root and can be fetched by physical path or by virtual code. Others show that chunks
 * naming one physical path form a single file recorded once, that a second file of the same name
 * in a folder comes back with an error string, and that the controller reads a range of bytes.
 */
package com.brabelor.fast.systemmanager.resource.mgr.service.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.fast.systemmanager.resource.mgr.controller.impl.ResourceMgrControllerImpl;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import com.brabelor.framework.resource.mgr.vo.UploadFileVo;

/** The resource store: upload into a virtual path, then download, on the H2 Oracle stand-in and a temp YSS_FILE root. */
class ResourceMgrServiceTest {

	/**
	 * Store root from TestStore, kept so tests can check where uploaded files are written.
	 */
	static Path root;

	@BeforeAll
	static void store() throws Exception {
		root = TestStore.root();
		// T_S_RESOURCE / T_S_RESOURCE_LOG as 016's declarations make them
		exec("CREATE TABLE T_S_RESOURCE (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_VIRTUAL_CODE VARCHAR2(50) NOT NULL UNIQUE,"
				+ " C_VIRTUAL_CODE_P VARCHAR2(50) NOT NULL, C_NAME VARCHAR2(200) NOT NULL, C_DEFAULT VARCHAR2(4) DEFAULT '0' NOT NULL,"
				+ " C_TYPE VARCHAR2(4) NOT NULL, C_LEAF VARCHAR2(4) DEFAULT ' ' NOT NULL, N_ORDER NUMBER(12) DEFAULT 0 NOT NULL,"
				+ " C_VIRTUAL_PATH VARCHAR2(400) NOT NULL, C_PHYSICAL_PATH VARCHAR2(300), N_CHECK_STATE NUMBER(2) DEFAULT 1 NOT NULL,"
				+ " C_UPDATE_BY VARCHAR2(20) DEFAULT ' ' NOT NULL, C_UPDATE_TIME VARCHAR2(30) DEFAULT ' ' NOT NULL, C_CHECK_BY VARCHAR2(30),"
				+ " C_CHECK_TIME VARCHAR2(30), C_MKT_CODE VARCHAR2(30), C_DT_CODE VARCHAR2(30), C_LOCAL_PATH VARCHAR2(400),"
				+ " C_DOCUMENT_TYPE_CODE VARCHAR2(50), C_BUSINESS_TYPE VARCHAR2(50), C_FUN_CODE VARCHAR2(50), C_PORT_CODE VARCHAR2(50),"
				+ " C_DATA_ID VARCHAR2(50), C_DATA_TIME VARCHAR2(30), C_GRIDFS_OBJECT_ID VARCHAR2(30))");
		// A folder (C_VIRTUAL_CODE_P) may hold a given name only once; the duplicate upload test
		// runs into this rule.
		exec("CREATE UNIQUE INDEX IDX_T_S_RESOURCE_2 ON T_S_RESOURCE (C_VIRTUAL_CODE_P, C_NAME)");
		exec("CREATE TABLE T_S_RESOURCE_LOG (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_VIRTUAL_CODE VARCHAR2(50) NOT NULL,"
				+ " C_UPDATE_TYPE VARCHAR2(4) NOT NULL, C_UPDATE_DESC VARCHAR2(2000) NOT NULL, C_UPDATE_BY VARCHAR2(20) DEFAULT ' ' NOT NULL,"
				+ " C_UPDATE_TIME VARCHAR2(30) DEFAULT ' ' NOT NULL)");
		// Sequences for the ids of the two tables. The listing query orders rows by
		// TO_NUMBER(C_IDEN), so ids must be numeric and rise with each insert.
		exec("CREATE SEQUENCE SEQU_S_RESOURCE");
		exec("CREATE SEQUENCE SEQU_S_RESOURCE_LOG");
	}

	/**
	 * One chunk of a named file: index is its position and count the total number of chunks in the
	 * upload.
	 */
	static FileTrans chunk(String name, String text, int index, int count) {
		FileTrans file = new FileTrans();
		file.setC_FileName(name);
		file.setB_FileBytes(text.getBytes(StandardCharsets.UTF_8));
		file.setN_Index(index);
		file.setN_Count(count);
		return file;
	}

	@Test
	void uploadIntoNewPathThenDownload() throws Exception {
		ResourceMgrService service = new ResourceMgrService();
		ResourceMgr mgr = service.uploadWithNewPath("/DOC/2024", chunk("a.txt", "hello store", 0, 1));

		File stored = new File(mgr.getC_PHYSICAL_PATH());
		// Canonical paths are compared so that a path with .. segments cannot pass the prefix
		// check from outside the root; the message shows the stored path on failure.
		assertTrue(stored.getCanonicalPath().startsWith(root.toFile().getCanonicalPath()), stored.getPath());
		assertEquals("hello store", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
		// the folders of the path (each with its own path), then the file in the last one
		assertEquals("DIR:DOC:/DOC/,DIR:2024:/DOC/2024/,FILE:a.txt:/DOC/2024/", column("SELECT C_TYPE || ':' || C_NAME || ':' || C_VIRTUAL_PATH"
				+ " FROM T_S_RESOURCE WHERE C_VIRTUAL_PATH LIKE '/DOC/%' ORDER BY TO_NUMBER(C_IDEN)"));
		// column() returns matching rows joined by commas, as the DIR/FILE listing shows; here a
		// single row named a.txt is expected.
		assertEquals(mgr.getC_VIRTUAL_CODE(), column("SELECT C_VIRTUAL_CODE FROM T_S_RESOURCE WHERE C_NAME = 'a.txt'"));

		// With "false" as the second argument, the whole stored content comes back.
		FileTrans down = service.downLoad(mgr.getC_PHYSICAL_PATH(), "false");
		assertArrayEquals("hello store".getBytes(StandardCharsets.UTF_8), down.getB_FileBytes());
		// Lookup by virtual code reaches the same bytes as the lookup by physical path.
		assertArrayEquals(down.getB_FileBytes(), service.downLoadByVirtualCode(mgr.getC_VIRTUAL_CODE()).getB_FileBytes());
		// an unknown code gives an empty transfer
		assertNull(service.downLoadByVirtualCode("no-such-code").getB_FileBytes());
	}

	@Test
	void chunksAppendToOneFile() throws Exception {
		ResourceMgrService service = new ResourceMgrService();
		// Chunk 0 of 2 creates the folder and file and returns the physical path that later chunks
		// must name.
		ResourceMgr first = service.uploadWithNewPath("/CHUNK", chunk("b.txt", "part1-", 0, 2));
		// The ResourceMgr passed with the second chunk carries that path and a modifier, and the
		// chunk is appended to the existing file.
		ResourceMgr mgr = new ResourceMgr();
		mgr.setC_PHYSICAL_PATH(first.getC_PHYSICAL_PATH());
		mgr.setModifier("admin");
		ResourceMgr last = service.uploadWithNewPath(mgr, "/CHUNK", chunk("b.txt", "part2", 1, 2));

		assertEquals(first.getC_PHYSICAL_PATH(), last.getC_PHYSICAL_PATH());
		assertEquals("part1-part2", new String(service.downLoad(last.getC_PHYSICAL_PATH(), "false").getB_FileBytes(), StandardCharsets.UTF_8));
		// only the last chunk records the file
		assertEquals("1", column("SELECT COUNT(*) FROM T_S_RESOURCE WHERE C_NAME = 'b.txt'"));
	}

	@Test
	void sameNameInSameFolderIsRefused() throws Exception {
		ResourceMgrService service = new ResourceMgrService();
		service.uploadWithNewPath("/DUP", chunk("c.txt", "one", 0, 1));
		ResourceMgr again = service.uploadWithNewPath("/DUP", chunk("c.txt", "two", 0, 1));
		// The clash is reported in the returned object's error field instead of being thrown.
		assertEquals("ExistedResourceMgr", again.getErrorInfo());
	}

	@Test
	void controllerReachesTheServiceItNames() throws Exception {
		UploadFileVo vo = new UploadFileVo();
		vo.setVirtualPath("/WEB");
		vo.setFile(chunk("d.txt", "0123456789", 0, 1));
		ResourceMgrControllerImpl controller = new ResourceMgrControllerImpl();
		// The controller takes the folder and the chunk together in one value object.
		ResourceMgr mgr = controller.uploadWithNewPath(vo);

		// Range read from offset 3 with length 5: bytes 3 to 7 of "0123456789" are "34567".
		assertEquals("34567", new String(controller.downLoad(mgr.getC_PHYSICAL_PATH(), 3, 5).getB_FileBytes(), StandardCharsets.UTF_8));
	}
}
