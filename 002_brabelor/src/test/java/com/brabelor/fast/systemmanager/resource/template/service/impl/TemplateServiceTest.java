/*
 * Creates the template table with a BLOB content column in H2. Each test uploads a file named
 * after a template code before inserting that template, so the upload supplies the stored content.
 * downLoad returns a path to a file holding that content, which is read back and compared. The
 * second test uploads new bytes under the same name before an update by id, and expects both the
 * changed name and the newer bytes.
 */
package com.brabelor.fast.systemmanager.resource.template.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.platform.support.comm.pojo.Template;

/** Document templates (T_S_M_TEMPLATE): an uploaded file becomes the template's content and downloads back unchanged. */
class TemplateServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_M_TEMPLATE (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_TEMP_CODE VARCHAR2(20) DEFAULT ' ' NOT NULL,"
				+ " C_TEMP_NAME VARCHAR2(100) DEFAULT ' ' NOT NULL, C_TEMP_VERSION VARCHAR2(20) DEFAULT ' ' NOT NULL,"
				+ " C_DV_TEMP_TYPE VARCHAR2(20) DEFAULT ' ' NOT NULL, C_TEMP_SUFFIX VARCHAR2(20) DEFAULT 'zip' NOT NULL,"
				+ " C_TEMP_SECURITY VARCHAR2(20), C_DESC VARCHAR2(200), C_TEMP_CONTENT BLOB)");
		exec("CREATE SEQUENCE SEQU_S_M_TEMPLATE");
	}

	@Test
	void uploadedTemplateIsStoredAndDownloaded() throws Exception {
		byte[] content = "PK template".getBytes(StandardCharsets.UTF_8);
		TemplateService service = new TemplateService();
		FileTrans file = new FileTrans();
		// The name combines code T01 and suffix zip of the template inserted below.
		file.setC_FileName("T01.zip");
		file.setB_FileBytes(content);
		// Upload reports success as the string true.
		assertEquals("true", service.upload(file));

		Template template = new Template();
		template.setC_TEMP_CODE("T01");
		template.setC_TEMP_NAME("Report");
		template.setC_TEMP_VERSION("1");
		template.setC_DV_TEMP_TYPE("OF");
		template.setC_TEMP_SUFFIX("zip");
		// insert takes a list of BasePojo, hence the explicit type argument on singletonList.
		service.insert(Collections.<BasePojo>singletonList(template));

		assertEquals("T01", ((Template) service.getTemplate("T01").get(0)).getC_TEMP_CODE());
		// downLoad gives a file path whose bytes must equal the uploaded ones.
		assertArrayEquals(content, Files.readAllBytes(Paths.get(service.downLoad(template))));
	}

	@Test
	void anUpdatedTemplateTakesTheNewlyUploadedContent() throws Exception {
		TemplateService service = new TemplateService();
		FileTrans file = new FileTrans();
		file.setC_FileName("T02.zip");
		file.setB_FileBytes("PK first".getBytes(StandardCharsets.UTF_8));
		service.upload(file);
		Template template = new Template();
		template.setC_TEMP_CODE("T02");
		template.setC_TEMP_NAME("Letter");
		template.setC_TEMP_VERSION("1");
		template.setC_DV_TEMP_TYPE("OF");
		template.setC_TEMP_SUFFIX("zip");
		service.insert(Collections.<BasePojo>singletonList(template));

		// The same FileTrans gets a longer body and is uploaded again as T02.zip after the insert.
		file.setB_FileBytes("PK second, longer".getBytes(StandardCharsets.UTF_8));
		service.upload(file);
		Template stored = (Template) service.getTemplate("T02").get(0);
		stored.setC_TEMP_NAME("Letter 2");
		// The row read back by getTemplate is updated with only its name changed.
		service.updateById(Collections.<BasePojo>singletonList(stored));

		assertEquals("Letter 2", ((Template) service.getTemplate("T02").get(0)).getC_TEMP_NAME());
		// Both the new name and the 17 bytes of the second upload must come back.
		assertEquals("PK second, longer", new String(Files.readAllBytes(Paths.get(service.downLoad(stored))), StandardCharsets.UTF_8));
	}
}
