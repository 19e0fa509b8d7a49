/*
 * Checks how full the disks holding the message store's commit log and root directory are, and
 * merges the results from this node and from other message bus nodes into one shared status. Class
 * initialization builds the store config and reads the two ratios and the check interval once.
 * checkMqSpaceLocal measures the local paths through checkSpace. checkAllMqSpace adds results
 * fetched over HTTP from the other nodes, then stores the merged result in MqSpaceCheckContext and
 * the all-over flag in AppContext. overDiskSpace reads back that stored result.
 */
package com.brabelor.fast.mq.check;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.common.UtilAll;
import org.apache.rocketmq.store.config.MessageStoreConfig;
import com.brabelor.fast.mq.support.api.context.MqSpaceCheckContext;
import com.brabelor.fast.mq.support.check.IMqSpaceCheckService;
import com.brabelor.fast.mq.support.check.pojo.MqCheckSpaceResult;
import com.brabelor.fast.mq.support.constants.MqCheckSpaceStatus;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.Context;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;

import java.net.InetAddress;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MqSpaceCheckServiceImpl implements IMqSpaceCheckService{
	
	
	final static Logger log = LoggerFactory.getLogger(MqSpaceCheckServiceImpl.class);
	
	private static final String MESSAGE_CLEAN_TMPL = "服务器[{0}]上，消息总线存[{1}]储路径[{2}]使用空间已超过[{3}]，请扩充硬盘，或立即清理磁盘文件，否则系统将可能停止运行";
	private static final String MESSAGE_WARNING_TMPL = "服务器[{0}]上，消息总线[{1}]存储路径[{2}]使用空间已超过[{3}]，消息总线已停止运行，请扩充硬盘，或立即清理磁盘文件";
	
	/**
	 * Built once by initConfig during class initialization, shared by all instances, and only read
	 * afterwards.
	 */
	private static MessageStoreConfig messageStoreConfig = null;
	/**
	 * These defaults hold when no property gives a parsable value. The warning ratio must be above
	 * the clean ratio, or checkMqSpaceLocal can never report CLEAN.
	 */
	private static Double diskSpaceWarningLevelRatio = Double.valueOf("0.90");
	private static Double diskSpaceCleanForciblyRatio = Double.valueOf("0.85");

	/**
	 * Kept as a string and returned unparsed by getCheckMqSpaceIntervalConfig.
	 */
	public static String INTERVAL_TIME = "30";
	
	static {
		// Runs once when the class loads, before any instance method reads the paths or ratios.
		initConfig();
	}
	
	private static void initConfig() {
		if (messageStoreConfig == null) {
			messageStoreConfig = new MessageStoreConfig();

			// Configured paths replace the MessageStoreConfig defaults only when they are
			// non-empty.
			if (!StringUtil.IsNullOrEmpty(FastMqConfig.getStorePathCommitLog())) {
				messageStoreConfig.setStorePathCommitLog(FastMqConfig.getStorePathCommitLog());
			}
			if (!StringUtil.IsNullOrEmpty(FastMqConfig.getStorePathRootDir())) {
				messageStoreConfig.setStorePathRootDir(FastMqConfig.getStorePathRootDir());
			}
		}
		
		//读取磁盘检查间隔时间配置
		try{
			// Any exception is swallowed and leaves the default "30" in place.
			INTERVAL_TIME = (new PropertiesUtil()).getRuntimeProperty("clientMqSpaceCheckInterval", "30");
		}catch(Exception e){
		}		
		
		//Mq服务器磁盘空间预警比例（默认0.90）
		try{
			String diskSpaceWarning = (new PropertiesUtil()).getRuntimeProperty("rocketmq.broker.diskSpaceWarningLevelRatio","");
			// A runtime property wins; the system property is the fallback, and "0.90" is used
			// when neither is set.
			if (StringUtil.IsNullOrEmpty(diskSpaceWarning)){
				diskSpaceWarning = System.getProperty("rocketmq.broker.diskSpaceWarningLevelRatio", "0.90");
			}
			// A non-numeric value throws here and is swallowed, so the default 0.90 is kept.
			diskSpaceWarningLevelRatio = Double.parseDouble(diskSpaceWarning);
		}catch(Exception e){
		}
		
		//Mq服务器强制清理磁盘空间比例（默认0.85）
		try{
			String diskSpaceClean = (new PropertiesUtil()).getRuntimeProperty("rocketmq.broker.diskSpaceCleanForciblyRatio","");
			if (StringUtil.IsNullOrEmpty(diskSpaceClean)){
				diskSpaceClean = System.getProperty("rocketmq.broker.diskSpaceCleanForciblyRatio", "0.85");
			}
			// Same fallback order as the warning ratio; a parse failure keeps the default 0.85.
			diskSpaceCleanForciblyRatio = Double.parseDouble(diskSpaceClean);
		}catch(Exception e){
		}
	}


	@Override
	public MqCheckSpaceResult checkMqSpaceLocal() throws Exception {
		// Resolved first so that every message names this node as ip:port; it throws if the host
		// or platform info can't be read.
		String localAddress = getLocalAddress();
		
		MqCheckSpaceResult result = new MqCheckSpaceResult();
		StringBuffer message = new StringBuffer();
		
		boolean checkSpace;
		String storePathCommitLog = messageStoreConfig.getStorePathCommitLog();
		
		//检查：commitLog（消息本身存储路径）
		checkSpace = checkSpace(storePathCommitLog,diskSpaceWarningLevelRatio);
		// The warning ratio is tested first, and the lower clean ratio only when usage is at or
		// below it, so each path adds at most one message. With the defaults, usage of 0.95 gives
		// WARNING, 0.88 gives CLEAN and 0.80 adds nothing.
		if(checkSpace){
			result.setStatus(MqCheckSpaceStatus.WARNING);
			message.append(MessageFormat.format(MESSAGE_WARNING_TMPL, localAddress, 
					"CommitLog", storePathCommitLog, NumberFormat.getPercentInstance().format(diskSpaceWarningLevelRatio)));
			message.append("\r\n");	
			message.append("\r\n");	
		}else{
			checkSpace = checkSpace(storePathCommitLog,diskSpaceCleanForciblyRatio);
			if(checkSpace){
				result.setStatus(MqCheckSpaceStatus.CLEAN);
				message.append(MessageFormat.format(MESSAGE_CLEAN_TMPL, localAddress, 
						"CommitLog", storePathCommitLog, NumberFormat.getPercentInstance().format(diskSpaceCleanForciblyRatio)));
				message.append("\r\n");	
				message.append("\r\n");	
			}
		}
		
		//检查：根路径
		String storePathRootDir = messageStoreConfig.getStorePathRootDir();		
		checkSpace = checkSpace(storePathRootDir,diskSpaceWarningLevelRatio);
		if(checkSpace){
			// A WARNING on the root directory replaces any status set by the commit log check.
			result.setStatus(MqCheckSpaceStatus.WARNING);
			message.append(MessageFormat.format(MESSAGE_WARNING_TMPL, localAddress, 
					"RootDir", storePathRootDir, NumberFormat.getPercentInstance().format(diskSpaceWarningLevelRatio)));
			message.append("\r\n");	
			message.append("\r\n");
		}else{
			checkSpace = checkSpace(storePathRootDir,diskSpaceCleanForciblyRatio);
			if(checkSpace){
				//已为WARNING时不降级为CLEAN
				if (result.getStatus()==MqCheckSpaceStatus.ENABLE){
					result.setStatus(MqCheckSpaceStatus.CLEAN);
				}
				
				message.append(MessageFormat.format(MESSAGE_CLEAN_TMPL, localAddress, 
						"RootDir", storePathRootDir, NumberFormat.getPercentInstance().format(diskSpaceCleanForciblyRatio)));
				message.append("\r\n");	
				message.append("\r\n");
			}
		}
		
		// The message stays empty when neither path crosses a ratio.
		result.setMessage(message.toString());
		
		return result;
	}


	/**
	 * 根据消息总线配置，判断实际磁盘使用空间，是否超过预警值（无法获取使用比例时也视为超过）
	 */
	private boolean checkSpace(String path,double ratio) {
		// UtilAll gives the used share of the partition as a fraction, or a negative value when it
		// can't be measured.
		double physicRatio = UtilAll.getDiskPartitionSpaceUsedPercent(path);
		// The comparison is strict: usage exactly equal to the ratio returns false.
		if (physicRatio < 0 || physicRatio > ratio) {
			return true;
		}
		return false;
	}
	
	@Override
	public String getCheckMqSpaceIntervalConfig(){
		return INTERVAL_TIME;
	}
	
	private String getLocalAddress() throws Exception{
		InetAddress addr = InetAddress.getLocalHost();
		String localIp = addr.getHostAddress();
		Context context = ContextFactory.getContext();
		IApplication app = context.getPlatformInfo();
		String localPort = app.getPort();
		// Joined as ip:port, the same form as the middleware address entries, so checkAllMqSpace
		// can compare them by prefix.
		return localIp + ":" + localPort;
	}

	/**
	 * 
	 * 调用各消息总线服务器（含本身）,检查是否存在消息总线空间风险，汇总结果并保存
	 * 
	 * 1、远程调用失败时记录日志，每个节点最多尝试3次
	 * 2、WARNING优先于CLEAN
	 * 3、检查结果保存在MqSpaceCheckContext，是否全部超限保存在AppContext
	 */
	@Override
	public void checkAllMqSpace() throws Exception{
		
		// When the fast MQ is not in use, nothing is checked and any earlier stored result stays
		// as it was.
		if(!AppContext.getInstance().getUseFastMq()){
			return;
		}
		
		//参数为ip:port;ip:port
		String middlewareAddress = FastMqConfig.getMiddlewareAddress();
		// Stays empty when no address is configured, so only the local check can contribute.
		String[] ipPort = new String[0];
		if(StringUtils.isNotBlank(middlewareAddress)){
			ipPort = middlewareAddress.split(";");
		}
		
		String localAddress = getLocalAddress();
		
		List<MqCheckSpaceResult> all = new ArrayList<MqCheckSpaceResult>();
		
		//如果本地服务器存在消息总线，调用消息总线本地方法汇总
		if(FastMqConfig.isStartFastMq()){
			// The local node is measured directly instead of over HTTP; its own list entry is
			// skipped below.
			MqCheckSpaceResult localStatus = checkMqSpaceLocal();
			all.add(localStatus);
		}
		
		//遍历其他消息总线检查节点
		for (int i = 0; i < ipPort.length; i++) {
			// Matching is by prefix against the loopback address and this node's ip:port.
			if(ipPort[i].startsWith("127.0.0.1") || ipPort[i].startsWith(localAddress)){
				continue;
			}

			//调用servlet
			String url = "";
			// Makes up to three attempts. An exception or an empty response moves on to the next
			// attempt, and a parsed response ends the loop. After three failures the node adds no
			// result, so it affects neither the status nor allOver.
			for (int j = 0; j < 3; j++) {
				try {
					url = getCheckServletURL(ipPort[i]);
					String response = HttpClientTool.sendGet(url);
					if(!StringUtil.IsNullOrEmpty(response)){
						all.add(JsonUtil.toBean(response, MqCheckSpaceResult.class));
						break;
					}
				} catch (Exception e) {
					log.error("请求MqCheckerServlet失败,请求地址：" + url, e);
				}
			}
		}
		
		//有调用结果：开始检查
		if(!all.isEmpty()){
			
			// When nothing was collected, this block is skipped and the earlier stored result
			// remains.
			MqCheckSpaceStatus finalStatus = MqCheckSpaceStatus.ENABLE;
			boolean allOver = true;
			StringBuffer message = new StringBuffer();
			
			//结论优先级：WARNING优先于其他状态
			for (MqCheckSpaceResult mqCheckSpaceResult : all) {
				//存在ENABLE或CLEAN时，不视为全部超限
				if(mqCheckSpaceResult.getStatus() == MqCheckSpaceStatus.ENABLE
						|| mqCheckSpaceResult.getStatus() == MqCheckSpaceStatus.CLEAN){
					// allOver stays true only if no collected result is ENABLE or CLEAN, for
					// example when every result is WARNING.
					allOver = false;
				}
				
				// The first non-ENABLE status is taken, and later ones replace it until WARNING
				// appears; WARNING then stays. CLEAN, ENABLE, WARNING, CLEAN gives WARNING, while
				// CLEAN, ENABLE gives CLEAN.
				if(mqCheckSpaceResult.getStatus() != MqCheckSpaceStatus.ENABLE && (finalStatus != MqCheckSpaceStatus.WARNING)){
					finalStatus = mqCheckSpaceResult.getStatus();
				}
				if(StringUtils.isNotBlank(mqCheckSpaceResult.getMessage())){
					message.append(mqCheckSpaceResult.getMessage());
				}
			}
			
			AppContext.getInstance().setMqOverDiskSpace(allOver);
			// overDiskSpace returns this object until the next run with results replaces it.
			MqSpaceCheckContext.getInstance().setMqCheckResult(new MqCheckSpaceResult(finalStatus,message.toString()));
		}
	}


	private String getCheckServletURL(String ipPort) {
		StringBuffer sb = new StringBuffer();
		sb.append("http://");
		sb.append(ipPort);
		sb.append("/").append(System.getProperty("bridgePath", "YSSUCOBRIDGE"));
		sb.append("/MQChecker/spaceCheck");
		return sb.toString();
	}

	
	@Override
	public MqCheckSpaceResult overDiskSpace() {
		// Measures nothing; it only reads the last result stored by checkAllMqSpace.
		return MqSpaceCheckContext.getInstance().getMqCheckResult();
	}

	
}
