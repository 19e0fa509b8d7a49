package com.brabelor.fast.runtime.sqlMonitor.service.impl;

import com.brabelor.fast.runtime.sqlMonitor.period.SqlMonitorPeriodManager;
import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorServerService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorState;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;
import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;
import com.brabelor.framework.api.sqlMonitor.util.DruidUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p><b>功能描述：</b><br>
 *     Sql执行效率分析功能的服务实现类<br>
 */
public class SqlMonitorServerService implements ISqlMonitorServerService {
	/** 日志记录控制器 */
	private Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * <p><b>函数描述：</b><br>
	 *     创建监控任务主要步骤<br>
	 * <p><b>参数列表：</b><br>
	 *     request = 监控任务请求<br>
	 *     c_iden = 客户端标识<br>
	 */
	@Override
	public void createSqlMonitorTask(SqlMonitorRequest request, String c_iden) throws Exception {
		// 请求类型--即时请求
		if (request.getType().equals(SqlMonitorType.TRANSIENT)) {
			// Only transient requests build a report here; periodic requests are passed to
			// SqlMonitorPeriodManager together with the client identifier.
			StringBuffer buf = new StringBuffer();
			//获取报告文件存放路径
			FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
			File file = new File(fileUtil.getFilePath());
			if (!file.exists()) {
				// mkdir creates only the last directory level and does not create missing parents.
				file.mkdir();
			}
			Date currentDate = new Date();
			//拼接存储在服务器上的文件名
			String fileName = SqlMonitorTool.getFileNameHtml(request, currentDate);
			String fileAllPath = fileUtil.getFilePath() + "/" + fileName;

			String address = request.getIp() + ":" + request.getPort();
			// Any failure while fetching or formatting is logged and rethrown, so no report file
			// or record is written and the Druid statistics are not reset.
			try {
				//从Druid框架中获取Sql执行效率统计信息
				String sqlBridgeJSonData = DruidUtil.getJsonDataFromBridgeDruid(address);
				Map<String, Object> sqlBridgeDruidMap = JsonUtil.toMap(sqlBridgeJSonData, Object.class);
				List<HashMap<String,Object>> contentBridge = (List<HashMap<String,Object>>) sqlBridgeDruidMap.get("Content");
				List<String> listHeadCN = new ArrayList<>();
				List<String> listHeadEg = new ArrayList<>();
				SqlMonitorTool.setListHeadEgAndCN(listHeadEg, listHeadCN);
				//写入表格所需样式内容
				buf.append(SqlMonitorTool.tableCSS());
				//写入标准表格框架
				buf.append(SqlMonitorTool.setTableBegin());
				//设置表头
				buf.append(SqlMonitorTool.setTableHeader(listHeadCN));
				//表格内容填充
				buf.append(SqlMonitorTool.fillDruidJson2HtmlFile(contentBridge, request, "YSSUCOBRIDGE", listHeadEg));
				//完善表格框架
				buf.append(SqlMonitorTool.setTableEnd());
			} catch (Exception e) {
				logger.error("获取Druid Sql监控数据异常：" + e.getMessage(), e);
				throw e;
			}
			//生成报表
			SqlMonitorTool.writeToFile(fileAllPath, buf.toString());
			//记录生成报表信息
			SqlMonitorTool.insertRecord(request, currentDate, fileName, SqlMonitorState.COMPLETE.toString());
			// Statistics are reset only after the report and its record are saved, so collected
			// data survives a failed write. A reset failure is still rethrown, even though the
			// report already exists.
			try {
				//初始化已加载的Druid Sql执行效率统计数据
				DruidUtil.resetBridgeDruidInfo(address);
			} catch (Exception e) {
				logger.error("重置Druid Sql监控数据异常：" + e.getMessage(), e);
				throw e;
			}
		} else {
			// 请求类型--周期监控请求
			try {
				//启动监控任务
				SqlMonitorPeriodManager.getInstance().start(request, c_iden);
			} catch (Exception e) {
				logger.error("启动Sql周期监控任务失败：" + e.getMessage(), e);
				throw e;
			}
		}
	}
	
	/**
	 * <p><b>函数描述：</b><br>
	 *     下载Sql监控报表功能<br>
	 * <p><b>参数列表：</b><br>
	 *     fileName = 生成报表文件名<br>
	 * <p><b>返回值：</b><br>
	 *     bFileBytes = 保存下载文件内容的二进制数组，文件不存在时为null<br>
	 */
	@Override
	public byte[] getReport(String fileName) throws Exception {
		//获取Sql监控报表文件的存放位置
		FileStorePathUtil fileUtil = new FileStorePathUtil("/yss_temp/");
		// fileName is appended directly to the storage path, and no separator is added here.
		File f = new File(fileUtil.getFilePath() + fileName);
		byte[] bFileBytes = null;
		try {
			//只允许读取报表目录下的文件
			String rootPath = new File(fileUtil.getFilePath()).getCanonicalPath();
			// A missing file, or one that resolves outside the canonical report directory, yields
			// null rather than an error.
			if (f.exists() && f.getCanonicalPath().startsWith(rootPath)) {
				try (FileInputStream fis = new FileInputStream(f)) {
					bFileBytes = new byte[fis.available()];
					fis.read(bFileBytes);
				}
			}
		} catch (IOException e) {
			logger.error("文件流操作失败：" + e.getMessage(), e);
			throw e;
		}
		return bFileBytes;
	}

}
