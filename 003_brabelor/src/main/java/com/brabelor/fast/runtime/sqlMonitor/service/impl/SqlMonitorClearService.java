package com.brabelor.fast.runtime.sqlMonitor.service.impl;

import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorClearService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.util.FileStorePathUtil;

import java.io.File;

/**
 * <p><b>功能描述：</b><br>
 *     自动清理功能的服务实现类<br>
 */
public class SqlMonitorClearService implements ISqlMonitorClearService {
	
	/**
	 * <p><b>函数描述：</b><br>
	 *     自动清理功能<br>
	 * <p><b>参数列表：</b><br>
	 *     period 存盘周期（天）<br>
	 */
	@Override
	public void clear(int period) throws Exception{
		//获取报告文件存放路径
		FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
		File fileRoot = new File(fileUtil.getFilePath());
		//获取目录下的所有报表文件
		File[] fileList = fileRoot.listFiles();
		//目录不存在时无需清理
		if (fileList == null) {
			return;
		}
		for(File file: fileList){
			if (file.getName().contains("COSTTIME") || file.getName().contains("EXECOUNT")) {
				//当前时间与文件最后编辑时间的时间差大于存盘周期，则删除之
				if (System.currentTimeMillis() - file.lastModified() > period * 86400000L) {
					// A file expires when it is older than period days. With period 30 the limit
					// is 30 × 86400000 = 2,592,000,000 ms, which exceeds the int range, hence the
					// long literal.
					boolean result = file.delete();
					// Up to 10 retries follow the first attempt, each after a garbage collection.
					// The record is removed even if every attempt fails.
					int tryCount = 0;
					//删除失败时触发垃圾回收释放文件句柄后重试
					while (!result && tryCount++ < 10) {
						System.gc();
						result = file.delete();
					}
					//删除文件对应的记录信息
					SqlMonitorTool.deleteRecordByFileName(file.getName());
				}
			}
		}
	}
}
