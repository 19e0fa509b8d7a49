/*
 * Looks up landed files matched to interface IDs and returns a map from String to lists of String,
 * either from the IDs alone or from the IDs plus a source key.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticFileReInterfaceServiceController;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFileReInterfaceService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticFileReInterfaceVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutomaticFileReInterfaceServiceControllerImpl extends AbstractBaseController<IAutomaticFileReInterfaceService> implements IAutomaticFileReInterfaceServiceController {
    /**
     * 根据接口id查询匹配到的落地文件
     *
     * @param matchInterfaceIds
     */
    @Override
    public HashMap<String, List<String>> queryFileByMatchInterfaceId(List<String> matchInterfaceIds) {
        // The ID list is passed as given, so any handling of an empty or null list is left to the
        // service.
        return getService().queryFileByMatchInterfaceId(matchInterfaceIds);
    }

    /**
     * 根据接口id和来源key查询匹配到的落地文件
     *
     * @param vo
     */
    @Override
    public HashMap<String, List<String>> queryFileByMatchInterfaceIdAndSouceKey(AutomaticFileReInterfaceVo vo) {
        // Both values come from the VO, which must be non-null, and the source key is added as a
        // second filter next to the ID list.
        return getService().queryFileByMatchInterfaceIdAndSouceKey(vo.getMatchInterfaceIds(), vo.getSourceKey());
    }


}
