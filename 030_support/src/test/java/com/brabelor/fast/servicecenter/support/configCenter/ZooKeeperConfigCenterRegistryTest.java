/*
 * Checks the ZooKeeper config centre in both directions: a local config uploaded through regist
 * appears under the registry's data node, and a remote change to that node is written back to the
 * local file by the subscribed listener.
 */
package com.brabelor.fast.servicecenter.support.configCenter;

import com.brabelor.fast.servicecenter.support.ZkTestSupport;
import com.brabelor.fast.servicecenter.support.configCenter.listener.RuntimeConfigListener;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.ZookeeperClient;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.util.ZkPathUtils;
import com.brabelor.framework.api.distributed.configCenter.ConfigInfo;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.brabelor.fast.servicecenter.support.ZkTestSupport.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ZooKeeperConfigCenterRegistryTest {

	@BeforeAll
	static void start() throws Exception {
		ZkTestSupport.startZk();
	}

	@Test
	void localConfigIsUploadedAndRemoteChangesRewriteTheLocalFile() throws Exception {
		AbstractConfigCenterRegistry registry = (AbstractConfigCenterRegistry) ZooKeeperConfigCenterRegistry.getInstance();
		// The listener is subscribed before doSubcribe starts watching the config centre path, so
		// the later remote change reaches it.
		registry.subscribe("global/runtime.properties", new RuntimeConfigListener());
		registry.doSubcribe(ZkPathUtils.getConfigCenterFullPath());

		ConfigInfo info = new ConfigInfo();
		info.setFilePath("global/runtime.properties");
		registry.regist(info, "a=0".getBytes(StandardCharsets.UTF_8));

		ZookeeperClient zk = ZookeeperRegistry.getInstance().getZkClient();
		// The file's content is stored in a data child under the config path.
		String dataPath = "/yss/configers/global/runtime.properties/data";
		assertEquals("a=0", zk.getData(dataPath, "utf-8"));

		zk.update(dataPath, "a=1");
		File local = new File(new FileStorePathUtil("global/runtime.properties").getFilePath());
		// The rewrite happens asynchronously, so the test polls for up to 60 seconds until the
		// local file holds the new content.
		await(() -> local.isFile() && "a=1".equals(new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8)));
	}
}
