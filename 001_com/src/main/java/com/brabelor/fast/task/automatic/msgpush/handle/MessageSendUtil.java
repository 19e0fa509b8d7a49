/*
 * Routes a raw status model to the handler queue for its type: instance status and process status
 * each have their own handler, and every other type goes to the task status handler.
 */
package com.brabelor.fast.task.automatic.msgpush.handle;

import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.InstanceStatusModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.originmsg.ProcessStatusModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class MessageSendUtil {

	public static  void send(BaseModel model){

		//实例
		if( model instanceof  InstanceStatusModel){
			InstanceStatusModelHandle.getInstance().send(model);
		}
		//流程级
		else if(model instanceof  ProcessStatusModel){
			ProcessStatusModelHandle.getInstance().send(model);
		}
		else{
			//任务
			InstanceTaskStatusModelHandle.getInstance().send(model);
		}
	}
}
