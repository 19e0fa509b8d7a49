/*
 * Supplies workspace task lists for a user, with post codes passed as one string and dates as
 * text. The four queries narrow by date, by a reference date and type, by status, and by status
 * and port code.
 */
package com.brabelor.framework.api.task.service;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import java.util.List;

public interface IWorkSpaceTaskProvider {

	List<WSTaskInfo> queryTask(User user, String postCodes, String date);

	List<WSTaskInfo> queryPreAndFutureTask(User user, String postCodes, String date, String referenceDate, String type);

	List<WSTaskInfo> querTaskByDataAndStatus(User currentUser, String currentUserPostCodes, String date, String status);

	List<WSTaskInfo> querTaskByDataAndPort(User currentUser, String currentUserPostCodes, String date, String status, String portCode);
}
