package com.brabelor.fast.db.upgrade.updatedb.renameoper.executor;

/**
 * Type "IDX" gives "YSSIDX" plus the current milliseconds, so two calls in one millisecond
 * collide.
 */
public class RenameRandomExecutor {

    public static String generateRandomName(String type) {

        return "YSS" + type + System.currentTimeMillis();
    }

}
