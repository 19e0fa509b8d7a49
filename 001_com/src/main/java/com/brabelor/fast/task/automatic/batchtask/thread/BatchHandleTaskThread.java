/*
 * Runs one named method of the automatic service by reflection when submitted as a task, passing
 * the stored arguments and returning that method's String result.
 */
package com.brabelor.fast.task.automatic.batchtask.thread;

import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public class BatchHandleTaskThread implements Callable<String> {
	
	/**
	 * 待执行线程的方法
	 */
	private String methodName=null;
	
	/**
	 * 待执行线程的具体方法所需参数类型
	 */
	@SuppressWarnings("rawtypes")
	private Class[] methodArgsClazz;

	/**
	 * 待执行线程的具体方法所需参数
	 */
	private Object[] methodArgs=new Object[0];
	
	@SuppressWarnings("rawtypes")
	public BatchHandleTaskThread(String methodName, Object... methodArgs) {
		super();
		this.methodName = methodName;
		this.methodArgs = methodArgs;
		// Only sized here; call fills it from each argument's runtime class.
		methodArgsClazz = new Class[methodArgs.length];
	}

	public String call() throws Exception {
		//用于接收待执行方法返回的结果
		String result = "";
		
		for(int i=0;i<methodArgs.length;i++) {
			methodArgsClazz[i] =methodArgs[i].getClass();
		}
		
		IAutomaticService clazz = YssServiceFactory.getInstance().createService(IAutomaticService.class);
        // The lookup uses those exact runtime classes, so a null argument fails at getClass and
        // the method must be declared on the service object's own class.
        Method method = clazz.getClass().getDeclaredMethod(methodName, methodArgsClazz);
        result = (String)method.invoke(clazz, methodArgs);
		return result;
	}
}
