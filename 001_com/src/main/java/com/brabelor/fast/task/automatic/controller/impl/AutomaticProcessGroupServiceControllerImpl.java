/*
 * Manages process groups and their links to processes by delegating to the
 * IAutomaticProcessGroupService from the inherited getService(). The first thirteen methods wrap
 * the call in try/catch. On any Exception they log its message through the inherited logger and
 * return an empty string for String results or null for list results, so callers receive a value
 * instead of an exception. The last three methods (queryProcessGroupCodeStr,
 * queryAllProcessGroupCodeAndName, batchSaveProcessGroupInfo) have no such wrapper and let service
 * exceptions propagate.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticProcessGroupServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticProcessGroupServiceControllerImpl extends AbstractBaseServiceBusController<ProcessGroup, IAutomaticProcessGroupService> implements IAutomaticProcessGroupServiceController {

    @Override
    public String saveProcessGroupInfo(ProcessGroup pg) {
        try{
            return getService().saveProcessGroupInfo(pg);
        }catch (Exception e) {
            // Only the message is passed to the logger, not the exception object itself.
            logger.error(e.getMessage());
            // For String-returning methods, the empty-string result is what callers receive on
            // failure, since the exception does not reach them.
            return "";
        }
    }

    @Override
    public String updateProcessGroupInfo(ProcessGroup pg) {
        try{
            return getService().updateProcessGroupInfo(pg);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String updateProcessGroupInfoSortIndex(ProcessGroup pg) {
        try{
            return getService().updateProcessGroupInfoSortIndex(pg);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public List<ProcessGroup> queryProcessGroupTree() {
        try {
            return getService().queryProcessGroupTree();
        }catch (Exception e){
            logger.error(e.getMessage());
            // List-returning methods return null rather than an empty list on failure, so callers
            // must null-check before iterating.
            return null;
        }

    }

    @Override
    public String updateProcessLinkedGroup(String processCode, String groupCode) {
        try{
            return getService().updateProcessLinkedGroup(processCode, groupCode);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public List<AutoProcess> queryLinkedProcessByGroupCode(String groupCode, String isSubProcess) {
        try {
            return getService().queryLinkedProcessByGroupCode(groupCode, isSubProcess);
        }catch (Exception e){
            logger.error(e.getMessage());
            return null;
        }
    }

    @Override
    public String deLinkProcessGroup(String processCode) {
        try{
            return getService().deLinkProcessGroup(processCode);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String deleteProcessGroupAndLinkedProcess(String groupCode) {
        try{
            return getService().deleteProcessGroupAndLinkedProcess(groupCode);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String deleteProcessGroup(List<String> groupAndSubGroupCodes) {
        try{
            // The caller supplies the group codes together with their sub-group codes, and this
            // method passes the list on as given without expanding the tree.
            return getService().deleteProcessGroup(groupAndSubGroupCodes);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public String updateProcessGroupSortIndexInfo(List<String> processCodeAndSortIndex) {
        try{
            // Takes a flat list of strings carrying process codes and sort indexes; the pairing
            // format is not checked here and is left to the service.
            return getService().updateProcessGroupSortIndexInfo(processCodeAndSortIndex);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return "";
        }
    }

    @Override
    public List<ProcessGroup> getTaskNodeAndGetwayData(List<ProcessGroup> groupDatas) {
        try{
            return getService().getTaskNodeAndGetwayData(groupDatas);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return null;
        }
    }

    @Override
    public List<ProcessGroup> getTaskNodeAndGetwayDataByParams(String isMainAndSubProces) {
        try{
            return getService().getTaskNodeAndGetwayDataByParams(isMainAndSubProces);
        }catch (Exception e) {
            logger.error(e.getMessage());
            return null;
        }
    }

    @Override
    public List<ProcessGroup> queryAllEffectProcessGroupAndTaskNode() {
        try{
            return getService().queryAllEffectProcessGroupAndTaskNode();
        }catch (Exception e) {
            logger.error(e.getMessage());
            return null;
        }
    }

    @Override
    public String queryProcessGroupCodeStr(String processCode) {
        // From here on the calls are unwrapped, so an exception from the service reaches the
        // caller instead of turning into an empty or null result.
        return getService().queryProcessGroupCodeStr(processCode);
    }

    @Override
    public HashMap<String, String> queryAllProcessGroupCodeAndName() {
        return getService().queryAllProcessGroupCodeAndName();
    }

    @Override
    public String batchSaveProcessGroupInfo(HashMap<String, ProcessGroup> addGroups) {
        // The map's keys are passed along with the groups, and this method neither reads nor
        // checks them.
        return getService().batchSaveProcessGroupInfo(addGroups);
    }
}
