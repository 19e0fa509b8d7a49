package com.brabelor.platform.support.comm.api;

import java.util.List;

import com.brabelor.framework.api.common.co.SysFun;

/** Loads an application's functions (menus). */
public interface IFunctionLoader {

	List<SysFun> loadFunction();
}
