/*
 * Pairs a list of matched interface ids with the sourceKey taken from parameters; it is a plain
 * holder with one getter and one setter per field.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class AutomaticFileReInterfaceVo {
    /**
     * 接口id
     */
    private List<String> matchInterfaceIds;
    /**
     * 参数中的sourceKey
     */
    private String sourceKey;

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<String> getMatchInterfaceIds() {
        return matchInterfaceIds;
    }

    public void setMatchInterfaceIds(List<String> matchInterfaceIds) {
        this.matchInterfaceIds = matchInterfaceIds;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }
}
