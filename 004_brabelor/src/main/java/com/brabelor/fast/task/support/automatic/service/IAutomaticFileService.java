/*
 * Declares a service over AutoFile records: lookups and updates keyed by process code, task id and
 * date, a second lookup and update that also key on process instance and task instance ids, and
 * bulk delete and upsert over lists of AutoFile. The four keyed methods carry
 * @LinkControllerMethod with AutomaticFileVo as their argument type, and each of their parameters
 * is tagged with the key it is bound to. The three list methods carry no such annotation.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.fast.task.support.automatic.vo.AutomaticFileVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.Date;
import java.util.List;

@RestfulSupported
public interface IAutomaticFileService extends IServiceBus {

    /**
     * The link name equals the method name, and the keys are processCode, taskId and date rather
     * than the Java parameter names, so renaming a parameter leaves its key unchanged.
     */
    @LinkControllerMethod(value = "queryByProcessCodeAndTaskIdAndDate", arguTypes = AutomaticFileVo.class)
    List<AutoFile> queryByProcessCodeAndTaskIdAndDate(
            @LinkControllerMethodArgu("processCode") String procCode,
            @LinkControllerMethodArgu("taskId") String taskId, @LinkControllerMethodArgu("date") Date date);
    /**
     * Keys differ from the Java names here: cinterfacecode is tagged interfaceName and
     * cinterfacegroup is tagged interfaceGroup.
     */
    @LinkControllerMethod(value = "updateFileByProcessCodeAndTaskIdAndDateAndFilename", arguTypes = AutomaticFileVo.class)
    void updateFileByProcessCodeAndTaskIdAndDateAndFilename(
            @LinkControllerMethodArgu("interfaceName") String cinterfacecode,
            @LinkControllerMethodArgu("interfaceGroup") String cinterfacegroup,
            @LinkControllerMethodArgu("processCode") String cprocesscode,
            @LinkControllerMethodArgu("taskId") String ctaskid, @LinkControllerMethodArgu("date") Date ddate,
            @LinkControllerMethodArgu("fileName") String cfilename);
    /**
     * Adds processInstantId and taskInstantId keys to the first lookup; they are tagged onto the
     * parameters c_PROCESS_INSTANCE_ID and c_TASK_INSTANCE_ID.
     */
    @LinkControllerMethod(value = "queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate", arguTypes = AutomaticFileVo.class)
    List<AutoFile> queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(
            @LinkControllerMethodArgu("processCode") String procCode,
            @LinkControllerMethodArgu("taskId") String taskId,
            @LinkControllerMethodArgu("processInstantId") String c_PROCESS_INSTANCE_ID,
            @LinkControllerMethodArgu("taskInstantId") String c_TASK_INSTANCE_ID,
            @LinkControllerMethodArgu("date") Date date);
    /**
     * Unlike the shorter update above, the instance ids, date and file name here use the keys
     * c_INSTANCE_ID, c_TASK_INSTANCE_ID, d_DATE and c_FILENAME instead of the camel-case style of
     * the first four keys.
     */
    @LinkControllerMethod(value = "updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId", arguTypes = AutomaticFileVo.class)
    void updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(
            @LinkControllerMethodArgu("interfaceName") String cinterfacecode,
            @LinkControllerMethodArgu("interfaceGroup") String cinterfacegroup,
            @LinkControllerMethodArgu("processCode") String cprocesscode,
            @LinkControllerMethodArgu("taskId") String ctaskid,
            @LinkControllerMethodArgu("c_INSTANCE_ID") String c_INSTANCE_ID,
            @LinkControllerMethodArgu("c_TASK_INSTANCE_ID") String c_TASK_INSTANCE_ID,
            @LinkControllerMethodArgu("d_DATE") Date ddate,
            @LinkControllerMethodArgu("c_FILENAME") String cfilename);

    void deleteAutoFile(List<AutoFile> fileListMapValue);

    /**
     * Like deleteAutoFile, both upserts take a whole list and have no link annotation.
     */
    void insertOrUpdate(List<AutoFile> fileListMapValue);
    void insertOrUpdateWithProcessCodeAndTaskId(List<AutoFile> autoFiles);
}
