/*
 * Consumes cluster file-sync messages and repeats on this node the deploy operation they describe.
 * The JSON body of the first message in the batch becomes a DeployInfo, and ids this node
 * published itself are found in the context's message-id set and skipped. For install, each
 * shipped file is written to the fast-deploy temp directory and the list goes to
 * IFastDeployAdmin.install; for uninstall, the codes go to unInstall.
 */
package com.brabelor.uco.deploy.sync;

import com.brabelor.deploy.service.IFastDeployAdmin;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.cluster.DeployInfo;
import com.brabelor.framework.msg.cluster.FileInfo;
import com.brabelor.framework.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 统一部署空间--文件同步消费者
 */
public class FastDeploySyncListener implements YssMsgListener {
	private Logger logger = LogManager.getLogger(FastDeploySyncListener.class);
	
	@Override
	public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,ConsumeConcurrentlyContext context) {
		String body = new String(msgs.get(0).getBody());
		DeployInfo info = JsonUtil.toBean(body,DeployInfo.class);
		
		String uuidInfo = info.getUuid();
		// Each id suppresses a single delivery, because it is removed from the set the first time
		// it is seen.
		if(YssContextFactory.getInstance().getMsgIds().contains(uuidInfo)){
			//消息ID已缓存，说明是本机发送的消息，不需要处理
			logger.log("统一部署文件同步消费者忽略该消息，该消息为本机自己发送..");
			//从缓存中移除
			YssContextFactory.getInstance().getMsgIds().remove(info.getUuid());
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}
		
		String oper = info.getOper();
		String type = info.getType();
		
		try {
			if ("install".equals(oper)) {
				//安装
				List<File> files = new ArrayList<File>();
				for (FileInfo fi : info.getFileInfoList()) {
					String fileName = fi.getFileName();
					//创建发布包保存目录
					File tempfile = new File(new FileStorePathUtil().getFastTempDir());
					if(!tempfile.exists()){
						tempfile.mkdirs();
					}
					File tf = new File(tempfile.getAbsolutePath()+"/"+fileName);
					String basePath = tempfile.getCanonicalPath();
					// Rejects names that resolve outside the temp directory; a name such as
					// ../x.jar resolves to the parent directory and fails the prefix test. The
					// separator is appended so that a sibling directory whose name merely starts
					// with the same text does not pass.
					if (!tf.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
						throw new IllegalArgumentException("发布包文件名不合法:" + fileName);
					}
					//先写入文件
					FileUtil.writeFileByByte(tf, fi.getData());
					files.add(tf);
				}
				
				IFastDeployAdmin fastDeployAdmin = YssServiceFactory.getInstance().createService(IFastDeployAdmin.class);
				fastDeployAdmin.install(type,files);
			}else if("uninstall".equals(oper)){
				IFastDeployAdmin fastDeployAdmin = YssServiceFactory.getInstance().createService(IFastDeployAdmin.class);
				fastDeployAdmin.unInstall(type, Arrays.asList(info.getCodes()));
			}
			// Also reached for any oper other than install or uninstall; nothing is done and
			// success is still logged.
			logger.log("统一部署文件同步消费者" + type +"执行" +oper + "操作成功");
		}catch (Exception e) {
			logger.log("统一部署文件同步消费者" + type +"执行" +oper + "操作失败",e);
			// Asks RocketMQ to redeliver the message later.
			return ConsumeConcurrentlyStatus.RECONSUME_LATER;
		}
		return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
	}

}
