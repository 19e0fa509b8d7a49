/*
 * A single instance, created when the class loads, holds the application context. loadAppFun
 * stamps every function that a loader returns with the local application's code, and init has an
 * empty body.
 */
package com.brabelor.fast.runtime.init;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.comm.api.IFunctionLoader;

import java.util.List;

public final class RuntimeInit {
    /**
     * Read once, when the singleton is built, so every later use sees the context that was current
     * at class-load time.
     */
    private AppContext context = (AppContext) ContextFactory.getContext();
    private static final Logger LOGGER = LogManager.getLogger(RuntimeInit.class);

    private RuntimeInit() {
    }

    private final static RuntimeInit INSTANCE = new RuntimeInit();

    public static RuntimeInit getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /**
     * 加载功能信息
     *
     * @param funLoader
     */
    private void loadAppFun(IFunctionLoader funLoader) {
        // The loaded functions are changed in place; nothing is returned or stored here.
        List<SysFun> funs = funLoader.loadFunction();
        for (SysFun fun : funs) {
            fun.setAppCode(context.getLocalAppInfo().getAppCode());
        }
    }


}
