/*
 * Carries bundle details inherited from BundleInfo plus a group name and group code, which are set
 * through plain setters and read back through matching getters with no checks or defaults.
 */
package com.brabelor.fast.task.support.automatic.deploy.pojo;

import com.brabelor.framework.api.deploy.pojo.BundleInfo;

/**************************************
 * @类名称: AutomaticBundleInfo
 * @功能说明: 流程快照信息
 */
public class AutomaticBundleInfo extends BundleInfo {

    private String groupName;

    private String groupCode;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
