/*
 * Picks the model handler for a pushed model. An InstanceModel gets null, so callers must check
 * for it. Any other model type gets the shared task-status handler singleton.
 */
package com.brabelor.fast.task.automatic.ittech.msgpush.listener;

import com.brabelor.fast.task.automatic.msgpush.listener.ModelHandler;
import com.brabelor.fast.task.support.automatic.msgpush.model.cacumodel.InstanceModel;
import com.brabelor.framework.api.task.msgpush.model.BaseModel;

public class ITTechnologyWorkSpaceFactory {

    private ITTechnologyWorkSpaceFactory() {

    }

    public static ModelHandler getModelHandler(BaseModel model) {
        if (model instanceof InstanceModel) {
            return null;
        } else {
            return ITTechnologyWorkSpaceTaskStatusModelHandler.getInstance();
        }
    }

}
