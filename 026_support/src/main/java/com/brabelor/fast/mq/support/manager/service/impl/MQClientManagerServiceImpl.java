/*
 * Passes each shutdown request, with its bundle name, to the single shared ClientManager instance.
 */
package com.brabelor.fast.mq.support.manager.service.impl;

import com.brabelor.fast.mq.support.manager.client.ClientManager;
import com.brabelor.framework.api.msgcenter.IMQClientManagerService;

public class MQClientManagerServiceImpl implements IMQClientManagerService {

    @Override
    public void shutdownAll(String bundle) {
        ClientManager.getInstance().shutdownAll(bundle);
    }
}
