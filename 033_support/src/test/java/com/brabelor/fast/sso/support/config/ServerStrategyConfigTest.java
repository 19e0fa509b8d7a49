/*
 * Checks the ticket timeout rules: a default of 30, -1 meaning Integer.MAX_VALUE, and values below
 * the inner config heart rate raised to it. It also checks the HTTP timeout conversion.
 */
package com.brabelor.fast.sso.support.config;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ServerStrategyConfigTest {

    @Test
    void ticketTimeoutRules() {
        ServerStrategyConfig config = new ServerStrategyConfig();
        assertEquals(30, config.getTickeTimeout());
        config.setTickeTimeout(-1);
        assertEquals(Integer.MAX_VALUE, config.getTickeTimeout());
        // sso-inner-config.xml: heart rate 2 minutes
        config.setTickeTimeout(1);
        assertEquals(2, config.getTickeTimeout());
        assertEquals(2, SSOConfigSupport.loadInnerConfig().getHeartConfig().getHeartRate());
        // The conversion multiplies by 1000, so 60 gives 60000.
        assertEquals(60000, SSOConfigSupport.trans2HttpTimeOut(60));
    }
}
