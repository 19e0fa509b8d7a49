/*
 * Pairs one exclusion code with the list of process ids tied to it, using plain accessors and no
 * checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

/**
 *流程分组 互斥检查对象
 */
public class AutomaticProcessExclusiveVo {
    /**
     * 传入互斥标识
     */
    private String novCode;
    /**
     * 传入互斥标识所对应的流程ID，集合，可能有多个
     */
    private List<String> codeNoverListNew;

    public String getNovCode() {
        return novCode;
    }

    public void setNovCode(String novCode) {
        this.novCode = novCode;
    }

    /**
     * The list may hold several ids, may be empty, or may be null when never set.
     */
    public List<String> getCodeNoverListNew() {
        return codeNoverListNew;
    }

    public void setCodeNoverListNew(List<String> codeNoverListNew) {
        this.codeNoverListNew = codeNoverListNew;
    }
}
