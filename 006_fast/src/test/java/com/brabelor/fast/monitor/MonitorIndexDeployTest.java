/*
 * Builds plugin jars in memory and runs MonitorIndexDeploy.beforeInstall on them. Each jar has a
 * Bundle-Vendor in its manifest and the shared monitor.xml inside. Of the two vendor values used,
 * one is refused and the other passes. A file whose name does not end in .jar is refused as well.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.monitor.deploy.MonitorIndexDeploy;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** The install checks on an indicator plugin jar. */
class MonitorIndexDeployTest {

	@Test
	void pluginOfAnotherVendorIsRefused() throws Exception {
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> new MonitorIndexDeploy().beforeInstall(Collections.singletonList(jar("acme_cpu.jar", "ACME"))));
		// For the vendor check, the message is on the cause of the thrown RuntimeException, not on
		// the exception itself.
		assertTrue(e.getCause().getMessage().contains("bundle创建者不合法"));
		assertTrue(new MonitorIndexDeploy().beforeInstall(Collections.singletonList(jar("yss_cpu.jar", "YSS"))));
	}

	@Test
	void onlyJarsAreInstalled() {
		FileTrans zip = new FileTrans();
		zip.setC_FileName("cpu.zip");
		RuntimeException e = assertThrows(RuntimeException.class, () -> new MonitorIndexDeploy().beforeInstall(Collections.singletonList(zip)));
		// For the wrong suffix, the message is on the thrown exception itself; this FileTrans
		// carries only a name and no bytes.
		assertTrue(e.getMessage().contains("文件后缀名不合法"));
	}

	private static FileTrans jar(String name, String vendor) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// The vendor is checked from this main manifest attribute.
		manifest.getMainAttributes().putValue("Bundle-Vendor", vendor);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(bytes, manifest)) {
			// The descriptor is placed at the path named in MonitorIndexConfigTest's class
			// comment.
			out.putNextEntry(new JarEntry("META-INF/monitor/monitor.xml"));
			out.write(MonitorIndexConfigTest.XML.getBytes(StandardCharsets.UTF_8));
		}
		FileTrans file = new FileTrans();
		file.setC_FileName(name);
		file.setB_FileBytes(bytes.toByteArray());
		return file;
	}
}
