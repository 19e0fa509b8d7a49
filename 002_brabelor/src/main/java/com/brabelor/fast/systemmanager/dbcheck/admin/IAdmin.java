package com.brabelor.fast.systemmanager.dbcheck.admin;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 类描述：检查和恢复接口
 */
public interface IAdmin {
    /**
     * 检测数据库
     */
    List<BasePojo> check() throws Exception;

    /**
     * 检测指定的数据库对象
     */
    List<BasePojo> check(List<String> list) throws Exception;

    /**
     * 恢复sql
     */
    String restoration(List<String> list) throws Exception;

    /**
     * 获取sql语句
     */
    String getSqls();

    /**
     * 获取文件名
     */
    String getFileName();
}
