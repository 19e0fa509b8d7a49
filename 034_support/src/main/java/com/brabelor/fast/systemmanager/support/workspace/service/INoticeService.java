/*
 * Service-bus interface, marked @RestfulSupported, for querying notices by a columns string,
 * refreshing a cache that returns a String, and inserting a list of notices.
 */
package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface INoticeService extends IServiceBus {

    public List<Notice> queryNotice(String columns) throws Exception;

    public String updateCache(); //点更新完插入数据

    /**
     * Declared to throw Exception, like queryNotice.
     */
    public void insertNotice(List<Notice> noticelist) throws Exception; //修改公告进行提交时

}
