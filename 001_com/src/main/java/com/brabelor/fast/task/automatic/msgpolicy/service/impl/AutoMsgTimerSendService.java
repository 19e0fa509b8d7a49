/*
 * Turns automation events into stored per-recipient messages and later builds them into HTML mail
 * bodies. saveData expands one event into an AutoMsg per recipient address, each with its own
 * batch id and optional detail rows split from a pipe-separated string, then hands the list to the
 * DAO. queryData reads the stored messages grouped by address and message code, adds each batch's
 * detail lines, and ends every body with this host's IPv4 addresses. deleteData first looks up the
 * batch ids that match the same filters and passes them to the DAO delete. deleteAllData clears
 * stored data for one process code.
 */
package com.brabelor.fast.task.automatic.msgpolicy.service.impl;

import com.brabelor.fast.task.automatic.msgpolicy.dao.AutoMsgSaveForTimerDao;
import com.brabelor.fast.task.automatic.msgpolicy.dao.AutoMsgSaveForTimerSqlBuilder;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoMsg;
import com.brabelor.fast.task.support.automatic.pojo.AutoMsgContent;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 定时发送保存消息内容serviceimpl
 *
 */
public class AutoMsgTimerSendService extends ServiceBus<AutoMsgTimerSendService> implements IAutoMsgTimerSendService {

    /**
     * Used by every query and write in this class; the constructor also stores it in the inherited
     * dao field.
     */
    private AutoMsgSaveForTimerDao serviceDao = null;

    public AutoMsgTimerSendService() {
        serviceDao = new AutoMsgSaveForTimerDao(DbPoolFactory.getInstance().getPool(), new AutoMsgSaveForTimerSqlBuilder());
        dao = serviceDao;
    }

    @Override
    public String saveData(AutoProcess autoProcess, AutoGloabParamVal autoGloabParamVal, List<String> mailList, String content, String contentDetail, String msgType) {
        // One AutoMsg is built per recipient, and the DAO's return string is passed back
        // unchanged.
        List<AutoMsg> resultList = buildAutoMsg(autoProcess, autoGloabParamVal, mailList, content, contentDetail, msgType);
        return serviceDao.saveDate(resultList);

    }

    @Override
    public Map<String, String> queryData(String currentTime, String msgPolicy,String processCode, boolean isDailyFalg) {

        // The outer key is the recipient address and the inner key is the message code; the task
        // sends one mail per outer key.
        Map<String, Map<String, List<AutoMsg>>> autoMsgTempMap = serviceDao.queryAutoMsg(currentTime, msgPolicy, processCode,isDailyFalg);
        // Detail lines keyed by batch id; when this is null, messages are rendered without
        // details.
        Map<String, List<String>> msgContentMap = serviceDao.queryMsgContent(currentTime, msgPolicy,isDailyFalg);
        // A null result from the DAO makes this method return null, which the task treats as
        // nothing to send.
        if (autoMsgTempMap != null) {
            Map<String, String> resultMap = new HashMap<>();
            for (Map.Entry<String, Map<String, List<AutoMsg>>> enrty : autoMsgTempMap.entrySet()) {
                StringBuilder content = new StringBuilder();
                for (Map.Entry<String, List<AutoMsg>> autoMsgEntry : enrty.getValue().entrySet()){

                    // Groups of execution-failure messages are opened in red so they stand out in
                    // the mail.
                    if ("taskExecExeception".equalsIgnoreCase(autoMsgEntry.getKey())){
                        content.append("<p style='color:red'>");
                    }else {
                        content.append("<p>");
                    }

                    // The heading uses the display name for the code, e.g. taskStart renders as
                    // 【任务开始】.
                    content.append("【"+MSG_NAME_TYPE.get(autoMsgEntry.getKey())+"】<br>");
                    List<AutoMsg> tempList = autoMsgEntry.getValue();
                    // Numbering restarts at 1 in every code group.
                    int index = 1;
                    for (AutoMsg autoMsg : tempList){
                        content.append(index++ + "、" +autoMsg.getC_MSG_CONTENT());
                        // When the batch has detail rows, they are joined with a pipe and every
                        // pipe is then replaced by <br>, so [a, b] becomes a<br>b and each entry
                        // sits on its own line.
                        if (msgContentMap != null
                                && msgContentMap.containsKey(autoMsg.getC_BATCH_ID())){
                            //将其中的竖线切割，用break进行拼接，每个一行
							content.append(AutomaticHepler.listToString(msgContentMap.get(autoMsg.getC_BATCH_ID()),"|").replaceAll("\\|","<br>"));
                        }
                        content.append("<br><br>");
                    }
                    content.append("</p>");
				}
                // The host addresses are added once per mail body, after all groups.
                String ips = getLocalIps();
                content.append("<br><br>");
                content.append(ips);
                resultMap.put(enrty.getKey(), content.toString());
            }
            return resultMap;
        }
        return null;
    }

    @Override
    /**
     * 先查询出批号后删除
     */
    public String deleteData(String currentTime,String msgPolicy, String processCode) {
        // The batch ids are read with the same time, policy and process filters and then given to
        // the delete.
        List<String> autoMsgBatchIds = serviceDao.queryAutoMsgBatchId(currentTime,msgPolicy,processCode);
        return serviceDao.deleteData(currentTime,msgPolicy,processCode,autoMsgBatchIds);
    }

    /**
     * 为每个收件邮箱构建一条自动化消息
     */
    private List<AutoMsg> buildAutoMsg(AutoProcess autoProcess, AutoGloabParamVal autoGloabParamVal, List<String> mailList, String content, String contentDetail, String msgType){
        List<AutoMsg> resultList = new ArrayList<>();
        // One timestamp is shared by every message and detail row built in this call.
        String currentTime = DateUtil.getCurrent();
        for (String mail : mailList){
            // The policy is the numeric N_TYPE as text, and the send type comes from C_VALUE2.
            String msgPolicy = autoGloabParamVal.getN_TYPE()+"";
            AutoMsg autoMsg = new AutoMsg();
			autoMsg.setC_MSG_TO_EMAIL(mail);
			autoMsg.setC_MSG_SEND_TYPE(autoGloabParamVal.getC_VALUE2());
			autoMsg.setC_MSG_POLICY(msgPolicy);
			autoMsg.setC_PROCESS_CODE(autoProcess.getProcessCode());
			autoMsg.setC_MSG_CODE(msgType);
			autoMsg.setC_MSG_NAME(MSG_NAME_TYPE.get(msgType));
			// A new UUID for each recipient, so every copy of the message gets its own batch and
			// its own detail rows.
			String batchId = UUID.randomUUID().toString();
            autoMsg.setC_BATCH_ID(batchId);
            autoMsg.setC_CREATE_TIME(currentTime);
            autoMsg.setC_MSG_CONTENT(content);
            // With a null or empty detail string, no detail list is set on the message.
            if (!StringUtil.IsNullOrEmpty(contentDetail)){
                List<AutoMsgContent> autoMsgContentList = new ArrayList<>();
                // Splits on pipes and skips blank pieces: "a|b||c" gives three rows a, b and c,
                // all linked to this batchId.
                for (String str : contentDetail.split("\\|")){
                    if (!StringUtil.IsNullOrEmpty(str)){
                        AutoMsgContent autoMsgContent = new AutoMsgContent();
                        autoMsgContent.setC_BATCH_ID(batchId);
                        autoMsgContent.setC_INSTANCE_NAME(str);
                        autoMsgContent.setC_MSG_POLICY(msgPolicy);
                        autoMsgContent.setC_CREATE_TIME(currentTime);
                        autoMsgContentList.add(autoMsgContent);
                    }
                }
                autoMsg.setContentDetail(autoMsgContentList);
            }
            resultList.add(autoMsg);
        }
        return resultList;
    }


    /**
     * Maps message codes to display names, used both for the stored C_MSG_NAME and for group
     * headings in queryData.
     */
    private static final HashMap<String, String> MSG_NAME_TYPE = new HashMap<String, String>() {{
        this.put("processStart", "流程启动");
        this.put("processFinish", "流程结束");
        this.put("taskStart", "任务开始");
        this.put("taskExecOverTime", "节点耗时超过阈值");
        this.put("taskExecExeception", "任务执行异常");
        this.put("taskExecComplete", "任务执行完成");
        this.put("taskForceSkip", "任务申请跳过");
        this.put("taskApproveSkip", "任务审批跳过");
        this.put("taskManulExec", "任务重新执行");
        this.put("instanceExecComplete", "实例完成");
        this.put("instanceManulExec", "实例重新执行");
        this.put("userTaskHandle", "用户任务处理");
    }};
	/**
	 * 获得本机所有非虚拟网卡上的非回环IPv4地址，以分号分隔
	 */
	public String getLocalIps() {
	    StringBuilder buf = new StringBuilder();//存放多个ip地址
        try {
			Enumeration allNetInterfaces = NetworkInterface.getNetworkInterfaces();
			InetAddress ip = null;
			while (allNetInterfaces.hasMoreElements()) {
				NetworkInterface netInterface = (NetworkInterface) allNetInterfaces.nextElement();
				// Virtual sub-interfaces are skipped so only the addresses of real interfaces are
				// listed.
				if (netInterface.isVirtual()) { continue; }
				Enumeration addresses = netInterface.getInetAddresses();
				while (addresses.hasMoreElements()) {
				    ip = (InetAddress) addresses.nextElement();
				    // Only non-loopback IPv4 addresses are kept, and each is followed by a
				    // semicolon, including the last.
				    if (ip != null && ip instanceof Inet4Address && !ip.isLoopbackAddress()) {
						buf.append(ip.getHostAddress() + ";");
					}
				}
			}
		} catch (Exception e) {
		}
		// Any exception during the scan is swallowed, so the result holds whatever was gathered
		// before it, possibly an empty string.
		return buf.toString();
	}

    @Override
    public String deleteAllData(String procCode) {
        // Filters by process code only, with no time or policy condition.
        return serviceDao.deleteAllData(procCode);
    }
}
