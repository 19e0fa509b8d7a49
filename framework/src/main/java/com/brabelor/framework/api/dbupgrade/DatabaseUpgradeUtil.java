package com.brabelor.framework.api.dbupgrade;

import java.util.Iterator;
import java.util.Map;

import org.osgi.framework.Bundle;

import com.brabelor.framework.api.dbupgrade.context.DatabaseUpgradeContext;

/**
 * Which bundles take part in the DB upgrade and how far each has got: stage 1 structure running,
 * 2 structure done, 3 data running, 4 finished.
 */
public final class DatabaseUpgradeUtil {

	private DatabaseUpgradeUtil() {
	}

	/** A bundle takes part when it holds META-INF/config/dbupgrade. */
	public static boolean needUpgrade(Bundle bundle) {
		return bundle.getEntry("META-INF/config/dbupgrade") != null;
	}

	public static void addApp(String symbolicName, String appCode) {
		DatabaseUpgradeContext.getContext().getSymbolicAppMap().put(symbolicName, appCode == null ? "" : appCode);
	}

	/** Drops the bundles that declare no app code. */
	public static void trimOldApp() {
		DatabaseUpgradeContext.getContext().getSymbolicAppMap().values().removeIf(code -> code.length() == 0);
	}

	/** The app code now belongs to this bundle: entries of other bundles for it are dropped. */
	public static void trimOldApp(String symbolicName, String appCode) {
		Iterator<Map.Entry<String, String>> it = DatabaseUpgradeContext.getContext().getSymbolicAppMap().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> e = it.next();
			if (appCode.equals(e.getValue()) && !symbolicName.equals(e.getKey())) {
				it.remove();
				DatabaseUpgradeContext.getContext().getStructUpgradeState().remove(e.getKey());
			}
		}
	}

	/** Records the stage of every bundle of the app code. */
	public static void pushState(String appCode, int stage) {
		DatabaseUpgradeContext ctx = DatabaseUpgradeContext.getContext();
		for (Map.Entry<String, String> e : ctx.getSymbolicAppMap().entrySet()) {
			if (appCode.equals(e.getValue())) {
				ctx.getStructUpgradeState().put(e.getKey(), stage);
			}
		}
	}
}
