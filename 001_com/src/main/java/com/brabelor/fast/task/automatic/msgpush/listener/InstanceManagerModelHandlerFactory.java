/*
 * Chooses the handler for a batch from the runtime type of one model. InstanceModel is tested
 * first and InstanceTaskModel second, and every other type falls back to the process handler.
 */
package com.brabelor.fast.task.automatic.msgpush.listener;

import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceModel;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceTaskModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public final class InstanceManagerModelHandlerFactory {

    private InstanceManagerModelHandlerFactory(){
    }
    
    /**
     * 判断传入参数为流程信息还是实例信息并封装
     * @param model
     * @return
     */
    public static ModelHandler getInstanceManagerModelHandler(BaseModel model) {
        if (model instanceof InstanceModel) {
            return InstanceManagerModelHandler.getInstance();
        }
        
        if(model instanceof InstanceTaskModel){
        	return InstanceManageTaskHandler.getInstance();
        }
        
        // Any model that matches neither type, including null, ends here, and the process handler
        // then casts every model in the batch to ProcessModel.
        return InstanceManagerProcessModelHandler.getInstance();
    }
}
