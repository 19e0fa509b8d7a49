/*
 * Builds and writes one operation-log record after a service call, normally on its own thread.
 * init must run before run, since run reads the fields it sets and those inherited from
 * HandleOperLogThread. Without a pojo class only a summary is logged: the success flag, the method
 * name and the function code. With one, run gathers the post-operation data, either by re-querying
 * through the service or from the returned query list, so it can be compared with the before
 * snapshot. Any exception is logged and not rethrown.
 */
package com.brabelor.fast.webplus.support.servlet;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.HandleOperLogThread;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.log.support.OperLogSupportNew;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.mvc.returninfo.RetInfo;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: WebPlusHandleOperLogThread
 * @Description: 写操作日志
*/
public class WebPlusHandleOperLogThread extends HandleOperLogThread {
	private String funCode;
	/**
	 * A non-null value selects full logging with before and after data in run.
	 */
	private Class<?> pojoClass;
	/**
	 * Used only to re-read rows after the operation in queryNewData.
	 */
	private IBaseService baseService;
	
	public WebPlusHandleOperLogThread(LoggingInfo logginInfo) {
		super(logginInfo);
	}


	public void init(IBaseService iBaseService,String methodName, Object[] methodArgs, Object returnObj, List<OperLogNewArguDataWrapper> oldDatas,Map<String,List<OperLogNewArguDataWrapper>> childOldDatas,String funCode,Class<?> pojoClass ) {
		// Passes the service's inner object to the base class, or null when there is no service.
		if(iBaseService == null){
			super.init(null, methodName, methodArgs, returnObj, oldDatas, childOldDatas);
		}else{
			super.init(iBaseService.getService(), methodName, methodArgs, returnObj, oldDatas, childOldDatas);
		}
		this.baseService = iBaseService;
		this.funCode = funCode;
		this.pojoClass = pojoClass;
	}
	
	/**
	 * Leaves baseService and pojoClass as they are; on a fresh instance both are null, so run logs
	 * only the summary.
	 */
	public void init(String methodName, Object[] methodArgs, Object returnObj, List<OperLogNewArguDataWrapper> oldDatas, Map<String,List<OperLogNewArguDataWrapper>> oldChildDatas,String funcCode) {
		super.init(null, methodName, methodArgs, returnObj, oldDatas, oldChildDatas);
		this.funCode = funcCode;
	}
	

	public void run() {
		try {
			WebPlusOperLogNewService operlog = new WebPlusOperLogNewService();
			OperLogSupportNew surport = new WebPlusOperLogSupportNew();
			OperLogNewArgu argu = null;
			
			if (pojoClass == null) {
				argu = new OperLogNewArgu();
				surport.setIsSucByResult(argu, returnObj);
				argu.setLogginInfo(this.logginInfo);
				argu.setMethodName(methodName);
				argu.setFunCode(funCode);
			} else {
			    argu = new OperLogNewArgu(oldDatas, childOldDatas, funCode, methodName, returnObj, logginInfo, pojoClass);
			    // The RetInfo is kept for getNewData, which copies ids returned by a save onto the
			    // new data.
			    RetInfo retInfo = surport.setIsSucByResult(argu, returnObj);
				// Checks for null before calling getOperTagByMethodName. For delete-like tags no
				// new data is gathered, so the record carries only the before snapshot.
				if (methodName == null || surport.getOperTagByMethodName(methodName).startsWith("del") ) {
					
				 } else {
				//写入最新的日志
					if (!"query".equalsIgnoreCase(surport.getOperTagByMethodName(methodName))) {
						methodArgs = queryNewData();
					} 
					// Without a service, a QueryRes return value becomes the sole argument,
					// replacing any earlier value.
					if (baseService == null && returnObj instanceof QueryRes) {
						QueryRes queryRes = (QueryRes)returnObj;
						Object[] methodArgModifyArg = new Object[]{queryRes.getDataList()};
						methodArgs = methodArgModifyArg;
					}
					List<OperLogNewArguDataWrapper> mainOperNewData = surport.getNewData(methodArgs,argu,retInfo);
					surport.getNewChildData(mainOperNewData, argu);
				 }	
				surport.setArgsBasePojoStr(argu);
			}
			// Both branches end in the same logging call with the argument built above.
			operlog.log(argu);
		} catch (Exception ex) {
			LogManager.getLogger(this.getClass()).log("记录操作日志出现异常！", ex);
		}
	}


	/**
	 * @Title: queryNewData
	 * @Description: 查询操作后pojo
	 * @return Object[]
	*/
	private Object[] queryNewData() {
		List<BasePojo> datas = null;
		// Only a Parameter in the first argument position triggers a re-query.
		if (methodArgs != null && methodArgs.length > 0 && methodArgs[0] instanceof Parameter) {	
			Parameter parameter = (Parameter)methodArgs[0];
			try {
				if (baseService != null) {
					ResultDto queryByIds = baseService.queryByIds(parameter);
					if (queryByIds != null) {
						datas = queryByIds.getDatas();
					}
				}
			} catch (Exception e) {					
				LogManager.getLogger(this.getClass()).log("查询操作后数据失败，请检查是否实现了queryByIds方法！！！", e);
			}
		} 
		
		if (AssertUtil.isEmpty(datas)) {
			// No service, a failed query or an empty result falls back to the original arguments.
			return methodArgs;
		} else {
			// Wraps the list as a single argument, which getNewData then unpacks as a List.
			return new Object[]{datas};
		}
	}
}
