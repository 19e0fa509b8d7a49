/*
 * Checks newly approved securities against each approved VAT plan, then saves and pushes a
 * reminder where a security's variety, or its ancestors, lack JR or DK settings. All database work
 * goes through the DAO built in the constructor over the pool and the SQL builder. The message
 * producer and the current user code are static, so every instance shares them. The other public
 * methods read reminders by state, and read or change one reminder's task state.
 */
package com.brabelor.fast.systemmanager.workspace.panel.service.impl;

import com.brabelor.fast.systemmanager.workspace.panel.dao.VatPlanSecVarPanelDao;
import com.brabelor.fast.systemmanager.workspace.panel.dao.VatPlanSecVarPanelSqlBuilder;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.platform.support.comm.pojo.VatPlanSecVar;
import com.brabelor.platform.support.workspace.panel.service.IVatPlanSecVarPanelService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VatPlanSecVarPanelService extends ServiceBus<VatPlanSecVarPanelService> implements IVatPlanSecVarPanelService {
	private VatPlanSecVarPanelDao vatPlanSecVarPanelDao = null;
	/**
	 * Static, so each constructor call replaces it for all instances with
	 * UserInfoProducer.getInstance().
	 */
	private static UserInfoProducer topicProduce = null;
	/**
	 * Static and shared by all instances. It starts as a single space, which passes the isEmpty
	 * guard in saveAndSendVatPlanSecVarPanelData, until setCurrUser replaces it.
	 */
	private static String currUserCode = " ";
	public VatPlanSecVarPanelService() throws Exception {
		vatPlanSecVarPanelDao = new VatPlanSecVarPanelDao(DbPoolFactory.getInstance().getPool(), new VatPlanSecVarPanelSqlBuilder());
		topicProduce = UserInfoProducer.getInstance();
	}
	
	@Override
	public synchronized void setCurrUser(String userCode){
		currUserCode = userCode;
	}	
	
	/**
	 * @param state
	 * @return
	 * @Description: 获取代整增值税方案处理面板的数据按状态
	 */
	@Override
	public List<VatPlanSecVar> queryVatPLanSecVarListByState(String state) throws Exception {
		// Any failure from the DAO is wrapped in ServiceException.
		try {
			return vatPlanSecVarPanelDao.getAllDataList(state);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
	
	
	@Override
	public String getVatPlanSecVarStateById(String id){
		 return vatPlanSecVarPanelDao.getVatPlanSecVarStateById(id);
	}

	@Override
	public String updateVatPlanSecVarStateById(String id, String currUserCode, String taskState){
		return vatPlanSecVarPanelDao.updateVatPlanSecVarStateById(id, currUserCode, taskState);
	}
	
	/**
	 * For each checked plan, loads that plan's variety-to-tax-types map as of now, then reads the
	 * securities checked since timestamp and tests each one. A reminder with task state "0" is
	 * saved and pushed only when a message results and its key is absent from the existing keys
	 * read before the loops.
	 */
	@Override
	public void saveAndSendVatPlanSecVarPanelData(String timestamp) {
		Date currDate = new Date();
		List<HashMap<String, String>> secAndSecVarList = null ;
		HashMap<String, List<String>> secVarTaxTypesByVatPlan = null ;
		
		try{
			// Nothing happens unless timestamp is non-empty and a current user is set. A null
			// timestamp throws here. Any exception ends the run and is logged and rethrown, while
			// rows already saved and messages already sent stay.
			if(!timestamp.equalsIgnoreCase("") && currUserCode != null && !currUserCode.isEmpty()){
				List<HashMap<String, String>> vatPlanList = vatPlanSecVarPanelDao.getAllActPlanList();
				List<String> vatPlanSecVarList = vatPlanSecVarPanelDao.getVatPlanSecVarList();
				for (HashMap<String, String> vatPlan : vatPlanList){
					String vatPlanId = vatPlan.get("vatplaniden");
					String vatPlanCode = vatPlan.get("vatplancode");
					String vatPlanName = vatPlan.get("vatplanname");
					
					// Keyed by variety code; each value lists the tax types (JR, DK) that the plan
					// has in effect on currDate for that variety.
					secVarTaxTypesByVatPlan = vatPlanSecVarPanelDao.getSecVarByVatPlan(vatPlanId, currDate);

					// Runs again for every plan, so each new security is tested against each plan.
					secAndSecVarList = vatPlanSecVarPanelDao.getNewSecAndSecVarByTimestamp(timestamp);
					if (null != secAndSecVarList && !secAndSecVarList.isEmpty()) {
						for (HashMap<String, String> secAndSecVarDetail : secAndSecVarList) {
							String secCode = secAndSecVarDetail.get("seccode");
							String secName = secAndSecVarDetail.get("secname");
							String secVarCode = secAndSecVarDetail.get("secvarcode");
							String secVarName = secAndSecVarDetail.get("secvarname");

							String secVarNotSetStr = "";
							String secVarPSetStr = "";
							String secVarPNotSetStr = "";
							String vatPlanSecVarDetail = "";

							List<String> secVarPList = vatPlanSecVarPanelDao.getSecVarP(secVarCode);
							
							// A variety set for JR only looks through its ancestors for DK: a hit
							// fills secVarPSetStr, and a miss fills secVarPNotSetStr with the DK
							// label. A variety set for DK only is the mirror case for JR. A
							// variety in the map with both taxes, or neither, gets no message.
							if (secVarTaxTypesByVatPlan.containsKey(secVarCode)) {
								List<String> taxTypeList = secVarTaxTypesByVatPlan.get(secVarCode);
								if(taxTypeList.contains("JR") && !taxTypeList.contains("DK")){
									if (null != secVarPList && !secVarPList.isEmpty()) {
										for (String serVarP : secVarPList) {
											if (secVarTaxTypesByVatPlan.containsKey(serVarP)) {
												List<String> taxTypePList = secVarTaxTypesByVatPlan.get(serVarP);
												if (taxTypePList.contains("DK")) {
													secVarPSetStr = "【贷款服务收入】";
													break;
												}
											}
										}
									}
									if (secVarPSetStr == "") {
										secVarPNotSetStr = "【贷款服务收入】";
									}
								} else if (!taxTypeList.contains("JR") && taxTypeList.contains("DK")){
									if (null != secVarPList && !secVarPList.isEmpty()) {
										for (String serVarP : secVarPList) {
											if (secVarTaxTypesByVatPlan.containsKey(serVarP)) {
												List<String> taxTypePList = secVarTaxTypesByVatPlan.get(serVarP);
												if (taxTypePList.contains("JR")) {
													secVarPSetStr = "【金融商品转让】";
													break;
												}
											}
										}
									}
									if (secVarPSetStr == "") {
										secVarPNotSetStr = "【金融商品转让】";
									}
								}
							} else {
								// The variety is absent from the map. The first ancestor found
								// with JR or DK fills secVarNotSetStr with the two-tax label and
								// secVarPSetStr with the taxes that ancestor has. Ancestors
								// outside the map, or with neither tax, are passed over.
								if (null != secVarPList && !secVarPList.isEmpty()) {
									for (String serVarP : secVarPList) {
										if (secVarTaxTypesByVatPlan.containsKey(serVarP)) {
											List<String> taxTypePList = secVarTaxTypesByVatPlan.get(serVarP);
											if (taxTypePList.contains("JR") && !taxTypePList.contains("DK")) {
												secVarNotSetStr = "【金融商品转让和贷款服务收入】";
												secVarPSetStr = "【金融商品转让】";
												break;
											} else if (!taxTypePList.contains("JR") && taxTypePList.contains("DK")) {
												secVarNotSetStr = "【金融商品转让和贷款服务收入】";
												secVarPSetStr = "【贷款服务收入】";
												break;
											} else if (taxTypePList.contains("JR") && taxTypePList.contains("DK")) {
												secVarNotSetStr = "【金融商品转让和贷款服务收入】";
												secVarPSetStr = "【金融商品转让和贷款服务收入】";
												break;
											}
										}
									}
								}
								// No ancestor held either tax, so both taxes are reported missing
								// on the variety.
								if (secVarPSetStr == "") {
									secVarPNotSetStr = "【金融商品转让和贷款服务收入】";
								} 
							}
							if (secVarPSetStr != "") {
								vatPlanSecVarDetail = "【"+secVarName+"】" + "在增值税方案【"+vatPlanName+"】"  
										+ secVarPSetStr + "中设置了,但该证券的品种" + secVarNotSetStr + "未设置，请设置！";
							}
							
							// After the branches above, at most one of secVarPSetStr and
							// secVarPNotSetStr is non-empty, so only one of the two messages is
							// ever built.
							if (secVarPNotSetStr != "") {
								vatPlanSecVarDetail = "【"+secVarName+"】" + "在增值税方案【"+vatPlanName+"】" 
										+ secVarPNotSetStr + "未设置，请设置！";
							}

							// Stays empty when no reminder is due, for example when the variety
							// has both taxes, and then nothing is saved or sent.
							if (!StringUtil.IsNullOrEmpty(vatPlanSecVarDetail)) {
								VatPlanSecVar vatPlanSecVarPojo = new VatPlanSecVar();
								vatPlanSecVarPojo.setC_SEC_CODE(secCode);
								vatPlanSecVarPojo.setC_SEC_NAME(secName);
								vatPlanSecVarPojo.setC_PLAN_CODE(vatPlanCode);
								vatPlanSecVarPojo.setC_PLAN_NAME(vatPlanName);
								vatPlanSecVarPojo.setC_SEC_VAR_CODE(secVarCode);
								vatPlanSecVarPojo.setC_SEC_VAR_NAME(secVarName);
								vatPlanSecVarPojo.setC_TASK_CONTENT("【"+ secVarName + "】应税设置");
								vatPlanSecVarPojo.setC_TASK_DETAIL(vatPlanSecVarDetail);
								vatPlanSecVarPojo.setC_TASK_STATE("0");
								// Creator and updater are the shared code unless IsNullOrEmptyT
								// flags it, in which case the request context's user is used.
								vatPlanSecVarPojo.setC_CREATE_BY(StringUtil.IsNullOrEmptyT(currUserCode) ?
										ContextFactory.getContext().getUserCode() : currUserCode);
								// Create and update times both come from currDate, taken once at
								// the start, so every row from one run shares the same time.
								vatPlanSecVarPojo.setC_CREATE_TIME(YssFun.formatDate(currDate, "yyyy-MM-dd HH:mm:ss"));
								vatPlanSecVarPojo.setC_UPDATE_BY(StringUtil.IsNullOrEmptyT(currUserCode) ?
										ContextFactory.getContext().getUserCode() : currUserCode);
								vatPlanSecVarPojo.setC_UPDATE_TIME(YssFun.formatDate(currDate, "yyyy-MM-dd HH:mm:ss"));
								
								/* 只在所有的列表中没有这条数据时才保存，避免插入重复记录。*/
								String cSecCode = vatPlanSecVarPojo.getC_SEC_CODE() == null ? "" : vatPlanSecVarPojo.getC_SEC_CODE();
								String planCode = vatPlanSecVarPojo.getC_PLAN_CODE() == null ? "" :vatPlanSecVarPojo.getC_PLAN_CODE();
								String cSecVarCode = vatPlanSecVarPojo.getC_SEC_VAR_CODE() == null ? "" : vatPlanSecVarPojo.getC_SEC_VAR_CODE();
								String taskDetail = vatPlanSecVarPojo.getC_TASK_DETAIL() == null ? "" : vatPlanSecVarPojo.getC_TASK_DETAIL();
								
								if(!vatPlanSecVarList.contains(cSecCode + "-" + planCode + "-" + cSecVarCode + "-" + taskDetail)){
									// The row is saved before the push, so a failed push leaves
									// the row saved and ends the run through the catch below.
									vatPlanSecVarPanelDao.saveVatPlanSecVar(vatPlanSecVarPojo);
									remindPost(vatPlanSecVarDetail, vatPlanId);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new RuntimeException(e);
		}
	}

	//推送岗位
	private void  remindPost (String message, String idStr) throws MessageQueueException{
		// Builds a message for the VPSVWorkSpace application that carries the reminder text, with
		// the plan id as data id. It is then sent through the shared producer to every post the
		// DAO returns.
		Application app= new Application();
		app.setAppCode("VPSVWorkSpace");
		app.setAppName("增值税方案设置提醒");
		UserMessage msg= UserInfoProducer.createMessage(message, app, null ,"");
		msg.setSendType(1);
		msg.setFunCode("vatPlan");
		msg.setSender("示例公司");
		msg.setDataId(idStr);
		msg.setUserCode(currentUser);
		//调用岗位发消息
		List<Post> currPostList=vatPlanSecVarPanelDao.getPostByPanel();
		topicProduce.send2UserByPosts(msg,currPostList);
	}
	
}
