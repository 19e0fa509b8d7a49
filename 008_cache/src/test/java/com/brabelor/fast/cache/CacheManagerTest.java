/*
 * Drives CacheManager, the publishers and the REST refresh service through FakeOsgi, which records
 * subscriptions in LISTENERS and outgoing messages in SENT as "topic|message". start registers the
 * caches once for the whole class, so the manager singleton, its caches and VocCache's static
 * counters carry over from test to test. clear runs around every test: it empties SENT and UPDATES
 * and turns rpc.start off, so a test that expects forwarded messages switches it on itself. Load
 * counts are compared with a snapshot taken inside each test, because loads accumulate.
 */
package com.brabelor.fast.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.cache.redis.CacheConfigManager;
import com.brabelor.fast.cache.redis.xml.RedisCacheCfg;
import com.brabelor.fast.cache.restservice.impl.CacheRefreshRestfulServiceImpl;
import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ICachePublisher;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheOper;
import com.brabelor.framework.api.cache.assist.CacheUpdate;
import com.brabelor.framework.api.cache.cfgbean.BootstrapCacheLoaderFactory;
import com.brabelor.framework.api.cache.cfgbean.Cache;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** The cache manager's jobs, with the bus services recorded by FakeOsgi. */
class CacheManagerTest {

	/** A local cache of VOC, declared by config, bound to IVocDataService. */
	public static class VocCache extends BaseCache<BasePojo> {
		/**
		 * Counts loadData calls across every instance and test, including the load at start-up;
		 * tests read it before and after an action.
		 */
		static final AtomicInteger LOADS = new AtomicInteger();
		/**
		 * Each update or updateRemote call appends one line, "group:oper:ids" or
		 * "group:remote:batchId".
		 */
		static final List<String> UPDATES = new CopyOnWriteArrayList<>();

		public CacheGroup getCacheGroup() {
			return CacheGroup.VOC;
		}

		public List<String> bindServiceNames() {
			return Arrays.asList("IVocDataService");
		}

		protected void loadData() {
			LOADS.incrementAndGet();
			keyMap.put("CNY", "Renminbi");
			keyMap.put("USD", "US Dollar");
		}

		protected void loadDataByIds(String ids) {
		}

		protected String getCacheDataCode(BasePojo pojo) {
			return pojo.getId();
		}

		public BasePojo getCacheByKey(String key) {
			return null;
		}

		public List<BasePojo> getCacheList() {
			return null;
		}

		/**
		 * The id list is written through its toString, so ids ["1"] give "VOC:AUDIT:[1]" and a
		 * message with no idList gives "VOC:DEL:null".
		 */
		public void update(CacheRefreshInfo info) {
			UPDATES.add(getCacheGroup() + ":" + info.getOper() + ":" + info.getIdList());
		}

		public void updateRemote(CacheRefreshInfo info) {
			UPDATES.add(getCacheGroup() + ":remote:" + info.getBatchId());
		}
	}

	/** A remote cache of MKT. */
	public static class MktCache extends VocCache {
		public CacheGroup getCacheGroup() {
			return CacheGroup.MKT;
		}

		public List<String> bindServiceNames() {
			return null;
		}
	}

	static CacheManager manager;
	/**
	 * Held so that removedCacheIsLoadedAgainAndAnnouncedToRemote can register and remove the very
	 * same config object.
	 */
	static Ehcache vocCfg = config(false, VocCache.class.getName());

	/**
	 * Sets YSS_FILE to a fresh temp directory and fills FakeOsgi with the bus, publisher and
	 * refresh services before CacheManager.getInstance runs; the tests expect the manager to
	 * subscribe and publish through that registry.
	 */
	@BeforeAll
	static void start() throws Exception {
		System.setProperty("YSS_FILE", Files.createTempDirectory("cache008").toString());
		FakeOsgi.install();
		FakeOsgi.register(ICachePublisher.class, new CachePublisherImpl());
		FakeOsgi.register(ICacheRefreshDataService.class, new CacheManagerImpl());
		manager = CacheManager.getInstance();
		// The test class loader lets the cacheClass name in the config resolve to VocCache.
		manager.registerCache(vocCfg, CacheManagerTest.class.getClassLoader());
		// A second config holds the remote MktCache plus an entry that names a class which does
		// not exist; registration has to skip that entry and still end with two groups.
		Ehcache more = config(true, MktCache.class.getName());
		more.getCache().addAll(config(false, "com.example.NoSuchCache").getCache());
		manager.registerCache(more, null);
		// Waits for both groups instead of assuming that registration has finished when
		// registerCache returns.
		await(() -> manager.getCacheGroups().size() == 2);
	}

	@BeforeEach
	@AfterEach
	void clear() {
		FakeOsgi.SENT.clear();
		VocCache.UPDATES.clear();
		PropertiesUtil.getRuntimeProperties().setProperty("rpc.start", "false");
	}

	/**
	 * Builds an Ehcache config with one Cache named after the class, whose loader factory
	 * properties carry "cacheClass=<name>". The list is a mutable ArrayList, not the immutable
	 * singletonList, because start adds a second entry to it.
	 */
	static Ehcache config(boolean remote, String cacheClass) {
		BootstrapCacheLoaderFactory factory = new BootstrapCacheLoaderFactory();
		factory.setProperties("cacheClass=" + cacheClass);
		Cache cache = new Cache();
		cache.setName(cacheClass);
		cache.setIsRemote(remote);
		cache.setBootstrapCacheLoaderFactory(factory);
		Ehcache ehcache = new Ehcache();
		ehcache.setCache(new ArrayList<>(Collections.singletonList(cache)));
		return ehcache;
	}

	/**
	 * Polls up to 200 times, 50 ms apart, so a condition gets about 10 seconds. The final
	 * assertTrue then fails the test instead of letting it hang.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	void registersAndLoadsDeclaredCachesAndSubscribesToBothTopics() {
		assertEquals(2, manager.getCacheGroups().size()); // the missing class is left out
		assertTrue(VocCache.LOADS.get() >= 1);
		assertTrue(manager.getCache(CacheGroup.MKT).getIsRemote());
		assertSame(manager, FakeOsgi.LISTENERS.get("CACHE"));
		assertSame(manager, FakeOsgi.LISTENERS.get("REMOTECACHE"));
	}

	@Test
	void readsByGroupAndByBoundService() {
		assertTrue(manager.getCache(CacheGroup.VOC) instanceof VocCache);
		assertNull(manager.getCache(CacheGroup.MQ_MGR_CT));
		// ["CNY"] keeps only the matching entry of VocCache's two-entry keyMap.
		assertEquals(Collections.singletonMap("CNY", "Renminbi"), manager.getConvertMapBySvcId("IVocDataService", Arrays.asList("CNY")));
		assertEquals(2, manager.getConvertMapBySvcId("IVocDataService", Arrays.asList("XXX")).size()); // none match: the full map
		assertNull(manager.getConvertMapBySvcId("INoDataService", Arrays.asList("CNY")));
	}

	@Test
	void refreshRequestIsPublishedOnTheCacheTopic() {
		// refreshByIds returns an empty string and publishes one CacheRefreshInfo as JSON on the
		// CACHE topic. Splitting with limit 2 cuts only at the first "|", so the JSON body stays
		// whole.
		assertEquals("", new CacheManagerImpl().refreshByIds("VOC", Arrays.asList("id1"), "AUDIT"));
		assertEquals(1, FakeOsgi.SENT.size());
		String[] sent = FakeOsgi.SENT.get(0).split("\\|", 2);
		assertEquals("CACHE", sent[0]);
		CacheRefreshInfo info = JsonUtil.toBean(sent[1], CacheRefreshInfo.class);
		assertEquals(CacheGroup.VOC, info.getGroups()[0]);
		assertEquals(CacheOper.AUDIT, info.getOper());
		assertEquals(Arrays.asList("id1"), info.getIdList());
		// An operation name outside CacheOper is refused with IllegalArgumentException, even when
		// the id list is null.
		assertThrows(IllegalArgumentException.class, () -> manager.refreshByIds("VOC", null, "NOPE"));
		assertEquals("000000", new CacheRefreshRestfulServiceImpl().refresh("VOC").getResult());
	}

	@Test
	void publishIsRetriedOnceAfterABusError() throws Exception {
		// The first publish throws, CachePublisher retries once, and the retried message is the
		// only one recorded.
		FakeOsgi.failPublishes = 1;
		new CachePublisher().send("m");
		assertEquals(Arrays.asList("CACHE|m"), FakeOsgi.SENT);
		FakeOsgi.failPublishes = 2; // the retry fails too: the error reaches the caller
		assertThrows(MessageQueueException.class, () -> new CachePublisher().send("m"));
		assertEquals(1, FakeOsgi.SENT.size());
		FakeOsgi.failPublishes = 0;
	}

	@Test
	void refreshAllReloadsTheNamedGroups() throws Exception {
		int before = VocCache.LOADS.get();
		// The reload is awaited rather than assumed done on return; exactly one more load of VOC
		// is expected.
		manager.refreshAll(Arrays.asList("VOC"));
		await(() -> VocCache.LOADS.get() == before + 1);
	}

	@Test
	void refreshMessageIsAppliedAndPassedToClientsAndRemote() throws Exception {
		PropertiesUtil.getRuntimeProperties().setProperty("rpc.start", "true");
		FakeOsgi.LISTENERS.get("CACHE").doMessage("{\"groups\":[\"VOC\"],\"idList\":[\"1\"],\"oper\":\"AUDIT\",\"remote\":false,\"loadBalaced\":false,\"batchId\":\"b-1\"}");
		assertEquals(Arrays.asList("VOC:AUDIT:[1]"), VocCache.UPDATES);
		// There are two sends, in order: first to CLIENTCACHE, then to REMOTECACHE a copy marked
		// remote, with update type ID_UPD and the same batch id.
		assertEquals(2, FakeOsgi.SENT.size());
		assertTrue(FakeOsgi.SENT.get(0).startsWith("CLIENTCACHE|"));
		String[] remote = FakeOsgi.SENT.get(1).split("\\|", 2);
		assertEquals("REMOTECACHE", remote[0]);
		CacheRefreshInfo info = JsonUtil.toBean(remote[1], CacheRefreshInfo.class);
		assertTrue(info.isRemote());
		assertEquals(CacheUpdate.ID_UPD, info.getUpdateType());
		assertEquals("b-1", info.getBatchId());
	}

	/**
	 * Each of these messages is dropped. VOC is local but the first message is marked remote, MKT
	 * is remote but the second is not, and SECVAR has no registered cache, so nothing is updated
	 * or sent.
	 */
	@Test
	void messagesOfTheOtherKindOrUnknownGroupsAreIgnored() {
		manager.doMessage("{\"groups\":[\"VOC\"],\"oper\":\"EDIT\",\"remote\":true,\"batchId\":\"b-2\"}");
		manager.doMessage("{\"groups\":[\"MKT\"],\"oper\":\"EDIT\",\"remote\":false,\"batchId\":\"b-3\"}");
		manager.doMessage("{\"groups\":[\"SECVAR\"],\"oper\":\"EDIT\",\"remote\":false,\"batchId\":\"b-4\"}");
		assertTrue(VocCache.UPDATES.isEmpty());
		assertTrue(FakeOsgi.SENT.isEmpty());
	}

	@Test
	void remoteBatchIsAppliedOnceLocalOnesEachTime() {
		String remote = "{\"groups\":[\"MKT\"],\"remote\":true,\"batchId\":\"b-5\"}";
		manager.updateFromSub(remote);
		manager.updateFromSub(remote.replace("b-5", "B-5")); // ids compare ignoring case
		String local = "{\"groups\":[\"VOC\"],\"oper\":\"DEL\",\"remote\":false,\"batchId\":\"b-6\"}";
		manager.updateFromSub(local);
		manager.updateFromSub(local);
		manager.updateFromSub(local.replace("VOC", "MKT").replace("false", "true")); // recorded by the local one
		// Expected, in order: b-5 applied once, then both local DEL messages with no idList, and
		// nothing from the MKT copy that reuses b-6.
		assertEquals(Arrays.asList("MKT:remote:b-5", "VOC:DEL:null", "VOC:DEL:null"), VocCache.UPDATES);
	}

	@Test
	void removedCacheIsLoadedAgainAndAnnouncedToRemote() throws Exception {
		PropertiesUtil.getRuntimeProperties().setProperty("rpc.start", "true");
		int before = VocCache.LOADS.get();
		// Registering vocCfg again while it is still registered, removing it, and registering it
		// once more together load VocCache once and send one message.
		manager.registerCache(vocCfg, CacheManagerTest.class.getClassLoader());
		manager.removeCache(vocCfg);
		manager.registerCache(vocCfg, CacheManagerTest.class.getClassLoader());
		await(() -> FakeOsgi.SENT.size() == 1);
		assertEquals(before + 1, VocCache.LOADS.get());
		CacheRefreshInfo info = JsonUtil.toBean(FakeOsgi.SENT.get(0).split("\\|", 2)[1], CacheRefreshInfo.class);
		assertEquals(CacheOper.INIT, info.getOper());
		assertEquals(CacheUpdate.ALL, info.getUpdateType());
	}

	@Test
	void cacheXmlIsReadFromTheGlobalStore() throws Exception {
		// Writes a minimal cache.xml under the global folder of the YSS_FILE directory set in
		// start; loadConfig is expected to read it from there.
		Files.write(Paths.get(System.getProperty("YSS_FILE"), "global", "cache.xml"), ("<global-cache><pool><maxTotal>8</maxTotal></pool>"
				+ "<servers enabled=\"true\" isCluster=\"false\"><server address=\"127.0.0.1\" port=\"6379\"/></servers>"
				+ "<CacheConsumerThreadCfg><min>2</min><max>4</max></CacheConsumerThreadCfg></global-cache>").getBytes());
		CacheConfigManager.getInstance().loadConfig();
		RedisCacheCfg cfg = CacheConfigManager.getInstance().getConfig();
		// maxTotal is kept as the string "8", while the consumer thread min is read as a number.
		assertEquals("8", cfg.getPool().getMaxTotal());
		assertEquals("127.0.0.1:6379", cfg.getServers().getList().get(0).getAddress() + ":" + cfg.getServers().getList().get(0).getPort());
		assertEquals(2, cfg.getConsumerthreadConfig().getMin());
	}
}
