/*
 * Contract for a service that runs a fixed batch of database scripts against the module's data.
 */
package com.brabelor.fast.dataintegration.scripts;

public interface IDataintegrationScriptsService {

	/**
	 *   执行脚本
	 */
	public void excuteScripts();
}
