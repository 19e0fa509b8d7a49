/*
 * Exposes the right-change messaging calls as a controller that holds no state, forwarding each
 * call to the service from getService() and returning nothing. The two methods that take a VO
 * unpack it into positional arguments, and the other two pass their parameters straight through.
 */
package com.brabelor.fast.right.right.controller.impl;

import com.brabelor.fast.right.support.right.controller.IFastRightMessageServiceController;
import com.brabelor.fast.right.support.right.service.IFastRightMessageService;
import com.brabelor.fast.right.support.right.vo.DataRightMessageVo;
import com.brabelor.fast.right.support.right.vo.UserRightMessageVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * @desc 发送用户权限相关的消息ControllerImpl
 */
public class FastRightMessageServiceControllerImpl extends AbstractBaseController<IFastRightMessageService> implements IFastRightMessageServiceController {

    @Override
    public void SendSocketMessageForDataRight(DataRightMessageVo dataRightMessageVo){
        // The getters are read in the order appCode, funCode, dataType, data codes. A null VO
        // throws NullPointerException here, before the service is reached.
        getService().SendSocketMessageForDataRight(dataRightMessageVo.getAppCode(),dataRightMessageVo.getFunCode(),dataRightMessageVo.getDataType(),dataRightMessageVo.getDatatCodes());
    }

    @Override
    public void SendSocketMessageForUsers(UserRightMessageVo userRightMessageVo){
        // Here the user codes come before the data type, the reverse of the data-right call above,
        // so the order must match the service signature.
        getService().SendSocketMessageForUsers(userRightMessageVo.getAppCode(), userRightMessageVo.getFunCode(), userRightMessageVo.getUserCodes(), userRightMessageVo.getDataType());
    }

    /**
     * 通过socket发送相关权限改变消息
     */
    @Override
    public void SendSocketMessageForUser(String appCode, String funCode, String userCode, String dataType){
        getService().SendSocketMessageForUser(appCode,funCode,userCode,dataType);
    }

    @Override
    public void SendSocketMessageForAllUsers(String appCode, String dataType){
        getService().SendSocketMessageForAllUsers(appCode,dataType);
    }

}
