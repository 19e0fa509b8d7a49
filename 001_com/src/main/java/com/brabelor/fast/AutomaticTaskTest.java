/*
 * Supplies an automatic task whose execute override ignores its parameter map and returns at once,
 * so the task finishes with no side effects.
 */
package com.brabelor.fast;

import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.HashMap;

public class AutomaticTaskTest extends AutomaticBaseTask {
    /**
     *自动化插件测试类
     */

    private static final long serialVersionUID = 1L;
    private static final Logger logger = LogManager.getLogger(AutomaticTaskTest.class);
    /**
     * The body is empty, so any params map, including null, is ignored and no exception is thrown.
     */
    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
    }
}
