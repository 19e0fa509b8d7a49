/*
 * Declares reading, adding, updating and deleting per-user custom records, selected by user code
 * and function code, and in one query also by key. It extends IServiceBus and is marked
 * RestfulSupported. Most operations return a String result whose meaning the interface does not
 * define.
 */
package com.brabelor.fast.task.support.customrecord.service;

import com.brabelor.fast.task.support.automatic.vo.CustomRecordVo;
import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ICustomRecordService extends IServiceBus {
    String updateUserCustomRecord(CustomRecord customRecord);


    String updateUserCustomRecordForBtnName(CustomRecord customRecord);


    /**
     * Takes the user code first and the function code second, the reverse of the order in the
     * method name. The same holds for the delete and list methods below.
     */
    CustomRecord getUserCustomRecordByFunCodeAndUserCode(String cuserCode, String cfunCode);


    String deleteUserCustomRecordByUserCodeAndFunCode(String cuserCode, String cfunCode);


    List<CustomRecord> getUserCustomRecordListByFunCodeAndUserCode(String cuserCode,
                                                                   String cfunCode);


    String addUserCustomRecord(CustomRecord customRecord);


    /**
     * Filters by function code alone, with no user code.
     */
    List<CustomRecord> getUserCustomRecordListByFunCode(String cfunCode);


    List<CustomRecord> queryCustomRecordList(final String cuserCode, final String cfunCode,
                                             final String ckey);


    /**
     * Linked to the controller method updateCustomRecordList with argument type CustomRecordVo.
     * The two lists are bound by the names dataListOldIds and customRecordListNew.
     */
    @LinkControllerMethod(value = "updateCustomRecordList", arguTypes = CustomRecordVo.class)
    String updateCustomRecordList(@LinkControllerMethodArgu("dataListOldIds") List<String> dataListOldIds,
                                  @LinkControllerMethodArgu("customRecordListNew") List<CustomRecord> customRecordListNew);
}
