/*
 * Declares access to the import history of port source keys: reading finished imports and updating
 * them against a status record.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 端口数据接口源关键字导入历史 服务类
 */
@RestfulSupported
public interface IPortSourceKeyImpService extends IServiceBus {

    /**
     * Returns the finished import records for the given dealCode.
     */
    List<PortSourceKeyImp> querySourceImpDone(String dealCode);

	/**
	 * Pairs one PortSourceKeyStatus with the list that querySourceImpDone returns.
	 */
	void updateImpsByPortSourceKeyStatus(PortSourceKeyStatus portSourceKeyStatus, List<PortSourceKeyImp> impDoneList);
}
