/*
 * REST controller that forwards each call unchanged to the IConnectTest service from getService.
 * It covers the plain database status check, the client's reconnect settings, and the per-user
 * check that also records a heartbeat and detects kicked-off sessions.
 */
package com.brabelor.fast.runtime.database.check.controller.impl;

import com.brabelor.fast.runtime.support.database.check.controller.IConnectTestController;
import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.fast.runtime.support.database.pojo.AutoConnectConfig;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class ConnectTestControllerImpl extends AbstractBaseController<IConnectTest> implements IConnectTestController {

    public String connectTest() {
        IConnectTest service = this.getService();
        return service.connectTest();
    }

    /**
     * 加载前台必须的配置信息 ,包括重连次数和重连间隔时间
     * @return
     */
    public AutoConnectConfig loadAutoConnectCfg() {
        IConnectTest service = this.getService();
        return service.loadAutoConnectCfg();
    }

    /**
     * 数据库重连测试
     * @param userCode
     * @param dynamicId
     * @return
     */
    public String connectTest(String userCode, String dynamicId) {
        // The result is one of the service's strings: kickUserOff, failure or success.
        IConnectTest service = this.getService();
        return service.connectTest(userCode,dynamicId);
    }

}
