/*
 * Converts task declarations received over REST into the framework's TaskItems used by automatic
 * service calls. Fields with matching names are copied through a JSON round trip. Each declaration
 * that has a task code is then filled in from the request header and from its REST counterpart.
 * Declarations without a task code are removed.
 */
package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.task.xmlPojo.TaskItems;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;

public class AutomaticRestfulHelper {
	
	private static final Logger LOGGER = LogManager.getLogger(AutomaticRestfulHelper.class);
	
	/**
	 * 用于将restful方式提供上来的TaskItems转换成自动化服务调用的声明类TaskItems
	 * 
	 * @param taskItems
	 * @return 转换后的TaskItems，出错时返回null
	 */
	public static TaskItems changeTaskItems(com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems taskItems){
		
		TaskItems results = null;
		try {
			// The JSON round trip copies every field whose name matches into the framework
			// classes; the loop below then fills in the fields that do not map by name.
			results = JsonUtil.toBean(JsonUtil.toString(taskItems), TaskItems.class); 
			//通过copy方式，先将restful声明类转成自动化声明类
			//没有任务代码的声明视为无效的声明，予以删除
			for (int i = 0;i < results.getTaskItems().size();i++) {
				TaskItem taskitem = results.getTaskItems().get(i);
				if(!StringUtil.IsNullOrEmpty(taskitem.getTaskCode())){
					//如果存在任务代码则进行相关字段的转换
					//反写产品代码、应用名称、产品维度、生成根节点
					taskitem.setAppName(taskItems.getAppName());
					taskitem.setProductCode(taskItems.getProductCode());
					taskitem.setProductDimension(taskItems.getProductDimension());
					//sysCode取任务代码
					taskitem.setSysCode(taskitem.getTaskCode());
					// Each converted task is set as a child of "[root]".
					taskitem.setParentTaskCode("[root]");
					//反写任务类型、执行地址
					for (com.brabelor.fast.task.support.automatic.restful.pojo.TaskItem taskitemTemp : taskItems.getTaskItems()) {
						if(taskitem.getTaskCode().equalsIgnoreCase(taskitemTemp.getTaskCode())){
							//获取转换之后的taskItem对象
							if(!StringUtil.IsNullOrEmpty(taskitemTemp.getSyncFlag()) && !"1".equals(taskitemTemp.getSyncFlag())){
								taskitem.setTaskType("S");
							}else{
								taskitem.setTaskType("O");
							}
							// The REST execution URL is stored as the class and the result URL as
							// the interface code.
							taskitem.setClazz(taskitemTemp.getExecUrl());
							//结果接口获取地址
							taskitem.setInterfaceCode(taskitemTemp.getResultUrl());
							if(taskitem.getCustomParam()!=null && !taskitem.getCustomParam().isEmpty()){
								for (CustomParam customParam : taskitem.getCustomParam()) {
									for (com.brabelor.fast.task.support.automatic.restful.pojo.CustomParam customParamTemp : taskitemTemp.getCustomParam()) {
										// Params are matched by code ignoring case, and only the
										// first matching REST param is used.
										if(customParam.getCode().equalsIgnoreCase(customParamTemp.getCode())){
											customParam.setImplClass(customParamTemp.getUrl());
											customParam.setDefalutValue(customParamTemp.getDefaultValue());
											break;
										}
									}
								}
							}
							// The first REST item whose task code matches ends the search.
							break;
						}
					}
				}else{
					// Decrementing after removal keeps the index on the element that shifted into
					// this slot; for [noCode, B], i goes to -1, then 0, and B is still checked.
					results.getTaskItems().remove(i--);
				}
			}
		} catch (Exception ex) {
			LOGGER.error("AutomaticRestfulHelper#changeTaskItems出错",ex);
			// Any exception during conversion discards partial results, so callers get either the
			// full conversion or null.
			results = null;
		}

		return results;
	}
	public static void main(String[] args) {
		com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems items = new com.brabelor.fast.task.support.automatic.restful.pojo.TaskItems();
		items.setAppName("testApp");
		items.setProductCode("test");
		items.setProductDimension("测试");
		items.setTaskItems(new ArrayList<com.brabelor.fast.task.support.automatic.restful.pojo.TaskItem>());
		com.brabelor.fast.task.support.automatic.restful.pojo.TaskItem ojbTaskItem = new com.brabelor.fast.task.support.automatic.restful.pojo.TaskItem();
		ojbTaskItem.setExecUrl("url");
		ojbTaskItem.setName("测试外围任务");
		ojbTaskItem.setResultUrl("ResultUrl");
		ojbTaskItem.setSyncFlag("0");
		ojbTaskItem.setTaskCode("testTask");
		ojbTaskItem.setTaskProtocol("REST");
		items.getTaskItems().add(ojbTaskItem);
	}
	
}
