/*
 * A Spring component whose one method logs "hello" at info level.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import org.springframework.stereotype.Component;

@Component
public class MyService {

    private static final Logger LOGGER = LogManager.getLogger(MyService.class);

    public void print(){
        LOGGER.info("hello");
    }
}
