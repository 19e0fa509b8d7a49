/*
 * Exposes custom-record operations (add, update, button-name update, delete, and lookups by
 * function code, user code and source) as a controller. Each method hands its arguments straight
 * to the ICustomRecordService returned by the inherited getService(). The class keeps no state of
 * its own, and every result, including the String return values, comes back from the service
 * unchanged. Only updateCustomRecordList reshapes its input, splitting a CustomRecordVo into the
 * ids of old records and a list of new ones.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.ICustomRecordServiceController;
import com.brabelor.fast.task.support.automatic.vo.CustomRecordVo;
import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.fast.task.support.customrecord.service.ICustomRecordService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * 自定义记录控制层接口实现类
 *
 */
public class CustomRecordServiceControllerImpl extends AbstractBaseServiceBusController<CustomRecord, ICustomRecordService>
		implements ICustomRecordServiceController {

    /**
     * 修改自定义记录
     * @param customRecord
     * @return
     */
    @Override
    public String updateUserCustomRecord(CustomRecord customRecord) {
        // The record goes to the service untouched and no fields are checked here, so any
        // validation of key fields or null input has to happen in the service.
        return this.getService().updateUserCustomRecord(customRecord);
    }

    /**
     * 修改自定义记录的按钮名称
     * @param customRecord
     * @return
     */
    @Override
    public String updateUserCustomRecordForBtnName(CustomRecord customRecord) {
        // Same pass-through as updateUserCustomRecord but to a separate service method; which
        // fields are written is decided there, not in this controller.
        return this.getService().updateUserCustomRecordForBtnName(customRecord);
    }

    /**
     * 根据功能编码和用户编码获得
     * @param  fun_code
     * @param user_code
     * @return
     */
    @Override
    public CustomRecord getUserCustomRecordByFunCodeAndUserCode(String fun_code, String user_code) {
        // The function code comes first and the user code second, matching the service signature.
        // Swapping them at a call site still compiles, because both are Strings.
        return this.getService().getUserCustomRecordByFunCodeAndUserCode(fun_code,user_code);
    }

    /**
     * 根据功能编码和用户编码删除自定义记录
     * @param  fun_code
     * @param user_code
     * @return
     */
    @Override
    public String deleteUserCustomRecordByUserCodeAndFunCode(String fun_code, String user_code) {
        // The method name lists the user code first, but the parameters and the forwarded call
        // take the function code first, so callers must follow the parameter order.
        return this.getService().deleteUserCustomRecordByUserCodeAndFunCode(fun_code,user_code);
    }

    /**
     * 根据功能编码和用户编码查询自定义记录
     * @param  fun_code
     * @param user_code
     * @return
     */
    @Override
    public List<CustomRecord> getUserCustomRecordListByFunCodeAndUserCode(String fun_code, String user_code) {
        // Returns the service's list as is; this method neither copies nor filters it.
        return this.getService().getUserCustomRecordListByFunCodeAndUserCode(fun_code,user_code);
    }

    /**
     * 新增自定义记录
     * @return
     * @param customRecord
     */
    @Override
    public String addUserCustomRecord(CustomRecord customRecord) {
        return this.getService().addUserCustomRecord(customRecord);
    }

    /**
     * 根据功能编码查询自定义记录
     * @param  fun_code
     * @return
     */
    @Override
    public List<CustomRecord> getUserCustomRecordListByFunCode(String fun_code) {
        return this.getService().getUserCustomRecordListByFunCode(fun_code);
    }

    /**
     * 根据功能编码和用户编码查询自定义记录
     * @param source
     * @param  fun_code
     * @param user_code
     */
    @Override
    public List<CustomRecord> queryCustomRecordList(String source, String fun_code, String user_code) {
        // source is forwarded as the first argument, ahead of the two codes, and this controller
        // gives it no meaning of its own.
        return this.getService().queryCustomRecordList(source,fun_code,user_code);
    }

    /**
     * 修改自定义记录
     * @param customRecordVo
     */
    @Override
    public String updateCustomRecordList(CustomRecordVo customRecordVo) {
        // A null customRecordVo throws NullPointerException here, before the service is called.
        // The two getters feed the service's old-id parameter and new-list parameter, in that
        // order.
        return this.getService().updateCustomRecordList(customRecordVo.getDataListOldIds(),customRecordVo.getCustomRecordListNew());
    }
}
