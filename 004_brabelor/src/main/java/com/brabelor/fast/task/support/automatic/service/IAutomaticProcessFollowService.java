/*
 * Declares process follow-up by user: DataRight tables, followed port codes, and AutoProcessFollow
 * records for the current user or a named one. It also declares the users of a no-version process
 * code and a String answer to whether a user follows any process.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**
 *<p>类功能说明：流程跟踪(FF)</p>
 *
 */
@RestfulSupported
public interface IAutomaticProcessFollowService extends IServiceBus {


	List<DataRight> queryLeftProcessTable();


	List<DataRight> queryLeftProcessFollowTable();

	List<String> queryLeftPortFollowTable();

	List<String> queryFollowPortByUserCode(String userCode);

	/**
	 * Takes no user argument, unlike queryFollowProcessByUser, which names one.
	 */
	List<AutoProcessFollow> queryFollowProcessByCurrentUser();

	//查询当前用户下的所有跟踪流程对象
	List<AutoProcessFollow> queryFollowProcessByCurrentUserAndProcess(String processCode);

	//查询单个用户下的流程跟踪对象
	List<AutoProcessFollow> queryFollowProcessByUser(String userCode);

	/**
	 * @param processCode
	 * @param userCode
	 * @return 返回流程关注对象
	 */
    List<AutoProcessFollow> queryFollowProcessByProcessNoVersionCode(String processCode,String userCode);

	/**
	 * @param cprocesscode
	 * @param userCode
	 */
    List<String> queryUserByProcessNoVersionCode(String cprocesscode, String userCode);

	/**
	 * The answer comes back as a String, not a boolean.
	 */
	String queryHasFollowProcessByUser(String userCode);

}
