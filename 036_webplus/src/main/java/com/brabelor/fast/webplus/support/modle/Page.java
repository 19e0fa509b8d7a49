/*
 * Holds one page of query results with its position. setPage derives a row offset and a limit from
 * a 1-based page number and a page size. setTotalRecord derives the page count from the current
 * page size. The defaults are page 1 with 15 rows, offset 0 and limit 15.
 */
package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 分页
 */
public class Page<E> implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 当前页数，默认为第一页
     */
    private int pageNo = 1;
    /**
     * 每页记录数
     */
    private int pageSize = 15;
    /**
     * 总条数
     */
    private int totalRecord;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 查询结果开始记录位置
     */
    private int offset;
    /**
     * 每次查询的记录数
     */
    private int limit = pageSize;
    /**
     * 分页数据
     */
    private List<E> data;

    public Page() {

    }

    public Page(int pageNo, int pageSize) {
        setPage(pageNo, pageSize);
    }

    /**
     * Offset and limit are recomputed only here, so call this before setTotalRecord, which divides
     * by pageSize. For example, page 3 with 15 rows gives offset 30 and limit 15.
     */
    public void setPage(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        calcOffset();
        calcLimit();
    }
    
    /*
     * 计算查询数据库的开始结果位置
     */
    private void calcOffset(){
    	this.offset=(pageNo-1)*pageSize;
    }
    
    /**
     * 计算每次查询的记录数
     */
    private void calcLimit(){
    	this.limit = pageSize;
    }
    
    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the 1-based number of the page's first row, one more than the offset: page 3 with 15
     * rows gives 31.
     */
    public int getFirst() {
        return ((pageNo - 1) * pageSize) + 1;
    }
    
    /**
     * 查询结果开始记录位置
     * @return
     */
    public int getOffset(){
    	return this.offset;
    }

    /**
     * 每次查询的记录数
     * @return
     */
    public int getLimit(){
    	return this.limit;
    }
    
    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    /**
     * This also fills totalPage, so a later setTotalPage call overrides it.
     */
    public void setTotalRecord(int totalCount) {
        this.totalRecord = totalCount;
        this.totalPage = calcTotalPage();
    }


    /**
     * Ceiling division: 31 records at 15 per page gives 2 with remainder 1, so 3 pages. A negative
     * total gives -1, and a page size of 0 throws ArithmeticException.
     */
    public int calcTotalPage() {
        if (totalRecord < 0) {
            return -1;
        }
        int count = totalRecord / pageSize;
        if (totalRecord % pageSize > 0) {
            count++;
        }
        return count;
    }
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
