package com.brabelor.fast.db.upgrade.support.pojo;

import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.distributed.ProductLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A table as registered in the cluster table registry: which node (ip, port) and app own it, the
 * product lines of that node and the cache groups that depend on the table. It is stored as JSON.
 * Two entries are the same registration when table, ip and port match, which is what the
 * registry's node path is made of.
 */
public class TableInfo {

	private String tableName;
	private String ip;
	private String port;
	private String appCode;
	private List<ProductLine> productLines = new ArrayList<ProductLine>();
	private List<CacheGroup> cacheList = new ArrayList<CacheGroup>();

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public List<ProductLine> getProductLines() {
		return productLines;
	}

	public List<CacheGroup> getCacheList() {
		return cacheList;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TableInfo)) {
			return false;
		}
		TableInfo other = (TableInfo) obj;
		return Objects.equals(tableName, other.tableName) && Objects.equals(ip, other.ip)
				&& Objects.equals(port, other.port);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tableName, ip, port);
	}
}
