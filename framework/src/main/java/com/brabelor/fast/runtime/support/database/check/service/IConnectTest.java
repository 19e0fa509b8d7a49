package com.brabelor.fast.runtime.support.database.check.service;

import com.brabelor.fast.runtime.support.database.pojo.AutoConnectConfig;

/** The client's database reconnect probe and its auto-connect settings. */
public interface IConnectTest {

	String connectTest();

	String connectTest(String userCode, String dynamicId);

	AutoConnectConfig loadAutoConnectCfg();
}
