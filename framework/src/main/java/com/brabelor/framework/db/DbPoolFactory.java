package com.brabelor.framework.db;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.DataSources;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.XSDProcessor;

/**
 * The pools of global/dbsetting.xml, by data-source id; the default pool is "dbservice001".
 * A password stored encrypted ends, once decrypted, with the marker "系统加密"; any other is used as written.
 */
public class DbPoolFactory {

	public static final String DEFAULT_POOL = "dbservice001";

	private static final DbPoolFactory INSTANCE = new DbPoolFactory();

	private final Map<String, DbPool> pools = new LinkedHashMap<String, DbPool>();

	private DbPoolFactory() {
	}

	public static DbPoolFactory getInstance() {
		return INSTANCE;
	}

	private static final Map<String, DbPoolFactory> LINKS = new java.util.concurrent.ConcurrentHashMap<String, DbPoolFactory>();

	/** The factory of a database link: one pool, under the link's code, to the Oracle database it names. */
	public static DbPoolFactory getInstance(DbLink link) {
		return LINKS.computeIfAbsent(link.getC_CONN_CODE(), code -> {
			DataSource ds = new DataSource();
			ds.setId(code);
			add(ds, PrepName.DRIVER_CLASS, "oracle.jdbc.OracleDriver");
			add(ds, PrepName.JDBC_URL, "jdbc:oracle:thin:@" + link.getC_IP() + ":" + link.getC_PORT() + ":" + link.getC_DB_NAME());
			add(ds, PrepName.USER, link.getC_USER());
			DbPoolFactory factory = new DbPoolFactory();
			factory.pools.put(code, new DbPool(ds, password(link.getC_PWD())));
			return factory;
		});
	}

	private static void add(DataSource ds, PrepName name, String value) {
		Property p = new Property();
		p.setName(name);
		p.setValue(value);
		ds.getProperty().add(p);
	}

	public DbPool getPool() {
		return getPool(DEFAULT_POOL);
	}

	/** The pool of that id, or null where dbsetting.xml defines none. */
	public synchronized DbPool getPool(String id) {
		if (pools.isEmpty()) {
			load();
		}
		return id == null ? null : pools.get(id);
	}

	public synchronized Set<String> getDBPoolKeys() {
		if (pools.isEmpty()) {
			load();
		}
		return pools.keySet();
	}

	/** Closes every pool; the next call reads dbsetting.xml again. */
	public synchronized void reset() {
		for (DbPool pool : pools.values()) {
			pool.close();
		}
		pools.clear();
	}

	private void load() {
		String file = new FileStorePathUtil("global").getFilePathNoMk() + "dbsetting.xml";
		if (!new File(file).exists()) {
			return;
		}
		DataSources sources = (DataSources) new XSDProcessor().unMarshal(new DataSources(), file);
		for (DataSource ds : sources.getDataSource()) {
			if (!"false".equalsIgnoreCase(ds.getUsed())) {
				pools.put(ds.getId(), new DbPool(ds, password(ds.getValue(PrepName.PASSWORD))));
			}
		}
	}

	static String password(String stored) {
		if (stored == null) {
			return "";
		}
		String plain = EncryptUtil.DESorSM4Decrypt(stored, YssConstant.APP_DB_PASSWORD_KEY);
		String mark = "系统加密";
		return plain != null && plain.endsWith(mark) ? plain.substring(0, plain.length() - mark.length()) : stored.trim();
	}

	/**
	 * The data source of a database link (Oracle, by its address): driver, URL, user and password,
	 * the password decrypted where decryptPassword is set, else as stored.
	 */
	public DataSource dbLinkToDataSource(DbLink link, boolean decryptPassword) {
		DataSource ds = new DataSource();
		ds.setId(link.getC_CONN_CODE());
		add(ds, PrepName.DRIVER_CLASS, "oracle.jdbc.OracleDriver");
		add(ds, PrepName.JDBC_URL, "jdbc:oracle:thin:@" + link.getC_IP() + ":" + link.getC_PORT() + ":" + link.getC_DB_NAME());
		add(ds, PrepName.USER, link.getC_USER());
		add(ds, PrepName.PASSWORD, decryptPassword ? password(link.getC_PWD()) : link.getC_PWD());
		return ds;
	}
}
