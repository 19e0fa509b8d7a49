package com.brabelor.fast.db.upgrade.updatedb.renameoper.executor;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Type "IDX" gives "YSSIDX" plus the current milliseconds, raised past the last value handed
 * out so that no two calls share one.
 */
public class RenameRandomExecutor {

    private static final AtomicLong LAST_SUFFIX = new AtomicLong();

    public static String generateRandomName(String type) {

        return "YSS" + type + LAST_SUFFIX.updateAndGet(prev -> Math.max(prev + 1, System.currentTimeMillis()));
    }

}
