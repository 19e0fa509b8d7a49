/*
 * One shared instance holds two concurrent maps that the upgrade threads fill and read directly
 * through the getters; DbUpgradeStructWaiter polls them until every registered bundle reaches
 * stage 2.
 */
package com.brabelor.framework.api.dbupgrade.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The DB-upgrade bundles (symbolic name → app code) and the stage each has reached (1–4). */
public class DatabaseUpgradeContext {

	private static final DatabaseUpgradeContext CONTEXT = new DatabaseUpgradeContext();

	private final Map<String, String> symbolicAppMap = new ConcurrentHashMap<String, String>();
	/**
	 * Keyed by the same symbolic names as symbolicAppMap; a name missing here counts as not
	 * started.
	 */
	private final Map<String, Integer> structUpgradeState = new ConcurrentHashMap<String, Integer>();

	public static DatabaseUpgradeContext getContext() {
		return CONTEXT;
	}

	public Map<String, String> getSymbolicAppMap() {
		return symbolicAppMap;
	}

	public Map<String, Integer> getStructUpgradeState() {
		return structUpgradeState;
	}
}
