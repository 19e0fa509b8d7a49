/*
 * Sorts sequences into three buckets (lacking, differing and other), each starting as an empty
 * ArrayList so callers can add to it without a null check.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.pojo;

import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: <3-begin——sequence的分种处理信息></p >
 *
 */

public class ClassifiedSequences {

    /**
     * 1-缺失的序列
     */
    private List<SequenceInfo> lackList = new ArrayList<>();

    /**
     * 2-差异的序列
     */
    private List<SequenceInfo> diffList = new ArrayList<>();

    /**
     * 3-其他序列
     */
    private List<SequenceInfo> otherList = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so entries added through it are seen by every later
     * reader of this object.
     */
    public List<SequenceInfo> getLackList() {
        return lackList;
    }

    /**
     * Replaces the list reference outright; passing null makes later getLackList calls return null
     * instead of an empty list.
     */
    public void setLackList(List<SequenceInfo> lackList) {
        this.lackList = lackList;
    }

    public List<SequenceInfo> getDiffList() {
        return diffList;
    }

    public void setDiffList(List<SequenceInfo> diffList) {
        this.diffList = diffList;
    }

    public List<SequenceInfo> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<SequenceInfo> otherList) {
        this.otherList = otherList;
    }
}
