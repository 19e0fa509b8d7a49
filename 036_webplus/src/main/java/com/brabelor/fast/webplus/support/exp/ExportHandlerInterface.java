package com.brabelor.fast.webplus.support.exp;

/**
 * export处理接口
 */
public interface ExportHandlerInterface {
	/**
	 * 导出方法
	 * @return
	 * @throws Exception
	 */
	WebplusFileTrans export() throws Exception;
}
