/*
 * Declares POST endpoints, all answering in JSON, for WSTaskInfo records, KjdpRemindMsg lists,
 * PopupRemindMsgPojo lists and message read-state entries. List queries return either a plain list
 * or a RestfulQueryResult wrapper. Requests come in four shapes: no input, a whole WSTaskInfo or
 * IWorkspaceTaskServiceControllerVo as the JSON body, a bare string such as a task id as the body,
 * or several named URL-encoded form fields. Each Java overload is mapped to its own path with a
 * numeric suffix, so clients must pick the variant by URL. The @RestfulClient attributes tie the
 * interface to IWorkspaceTaskService and name its implementing class as an unchecked string.
 */
package com.brabelor.framework.api.task.service.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.api.task.service.vo.IWorkspaceTaskServiceControllerVo;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IWorkspaceTaskService, served by WorkspaceTaskServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.workspace.service.WorkspaceTaskService", interfaceClass = IWorkspaceTaskService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IWorkspaceTaskService")
public interface IWorkspaceTaskServiceController extends IBaseServiceBusController<WSTaskInfo, IWorkspaceTaskService> {

	/**
	 * The task id is the raw body, and the answer is a JSON array of WSTaskInfo, so callers must
	 * handle a list even for one id.
	 */
	@POST
	@Path("/getAllUnFinishedKjdpTaskById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId);

	/**
	 * Takes the task id as the raw body and reports back as a String.
	 */
	@POST
	@Path("/updateKjdpMsgRead")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateKjdpMsgRead(String taskId);

	/**
	 * Takes no input. The overload at /getKjdpCurrentRemindMsgs1 takes a funCode string as its
	 * body instead.
	 */
	@POST
	@Path("/getKjdpCurrentRemindMsgs")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<KjdpRemindMsg> getKjdpCurrentRemindMsgs();

	/**
	 * Takes no input, like the current-messages call. Its funCode overload sits at
	 * /getKjdpHistoyRemindMsgs1.
	 */
	@POST
	@Path("/getKjdpHistoyRemindMsgs")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<KjdpRemindMsg> getKjdpHistoyRemindMsgs();

	/**
	 * Reads three form fields. isGetPostRela is a primitive boolean, so leaving it out binds
	 * false, while needReshedule, a String, binds null when absent. Field names must match exactly
	 * as declared.
	 */
	@POST
	@Path("/doSendKjdpMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String doSendKjdpMessage(@FormParam("taskId") String taskId, @FormParam("needReshedule") String needReshedule, @FormParam("isGetPostRela") boolean isGetPostRela);

	/**
	 * A two-field overload of the call above, at its own path; it sends no isGetPostRela field at
	 * all.
	 */
	@POST
	@Path("/doSendKjdpMessage2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String doSendKjdpMessage(@FormParam("taskId") String taskId, @FormParam("needReshedule") String needReshedule);

	/**
	 * Answers with a String, unlike isExistWSTask, which answers a bare boolean.
	 */
	@POST
	@Path("/isExistSameNameTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String isExistSameNameTask(String taskName);

	/**
	 * Takes the shared vo as the JSON body. Its Date fields, triggerDate and currentDate, are read
	 * in whatever date format the JSON provider uses. The answer is a bare JSON boolean.
	 */
	@POST
	@Path("/isTaskWithUniqueTriggerTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isTaskWithUniqueTriggerTime(IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo);

	/**
	 * Takes the same vo type as isTaskWithUniqueTriggerTime, so one request object can be sent to
	 * both paths.
	 */
	@POST
	@Path("/releaseTriggerLock")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String releaseTriggerLock(IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo);

	@POST
	@Path("/queryTimeWSTaskInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<WSTaskInfo> queryTimeWSTaskInfos();

	/**
	 * This form takes the vo, whose date field is a String, while the overload at
	 * /getWFUnifyTaskInfosByDate1 takes the date string as the raw body.
	 */
	@POST
	@Path("/getWFUnifyTaskInfosByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDate(IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo);

	@POST
	@Path("/getWFUnifyTaskInfosByDate1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDate(String date);

	/**
	 * The date travels as the raw body string. Its format is not fixed by this declaration,
	 * because the parameter is a plain String.
	 */
	@POST
	@Path("/getAllUnSendKjdpTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getAllUnSendKjdpTask(String date);

	/**
	 * All ids travel in one String body rather than a JSON array, so how they are separated is not
	 * fixed by this declaration.
	 */
	@POST
	@Path("/cancelTaskByTaskIdBatch")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String cancelTaskByTaskIdBatch(String taskIds);

	@POST
	@Path("/cancelTaskByTaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String cancelTaskByTaskId(String taskId);

	@POST
	@Path("/executeTaskByTaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String executeTaskByTaskId(String taskId);

	/**
	 * The parameter is named id, but as with the other single-id calls the value is just the raw
	 * body.
	 */
	@POST
	@Path("/completeTaskByTaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String completeTaskByTaskId(String id);

	/**
	 * deleteTask, createTask, createTaskScheduler, cancelTaskScheduler and createNormalTask each
	 * take a whole WSTaskInfo body and answer with a String, so only the path selects the
	 * operation.
	 */
	@POST
	@Path("/deleteTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteTask(WSTaskInfo taskInfo);

	@POST
	@Path("/createTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createTask(WSTaskInfo taskInfo);

	@POST
	@Path("/createTaskScheduler")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createTaskScheduler(WSTaskInfo taskInfo);

	@POST
	@Path("/cancelTaskScheduler")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String cancelTaskScheduler(WSTaskInfo taskInfo);

	@POST
	@Path("/createNormalTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createNormalTask(WSTaskInfo taskInfo);

	@POST
	@Path("/getWFUnifyTaskInfosById")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	WSTaskInfo getWFUnifyTaskInfosById(String id);

	/**
	 * This takes the vo, while isExistWSTask takes a bare WSTaskInfo. The vo also has a wsTaskInfo
	 * field, so the same record can be sent either way.
	 */
	@POST
	@Path("/isExistWSTaskInfosAndReTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isExistWSTaskInfosAndReTask(IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo);

	@POST
	@Path("/isExistWSTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean isExistWSTask(WSTaskInfo wsTaskInfo);

	/**
	 * Reads the form fields date and type, and each binds as null when absent.
	 */
	@POST
	@Path("/getPreAndFutureWFUnifyTaskInfosByDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getPreAndFutureWFUnifyTaskInfosByDate(@FormParam("date") String date, @FormParam("type") String type);

	@POST
	@Path("/getWFUnifyTaskInfosByDateAndStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDateAndStatus(@FormParam("date") String date, @FormParam("status") String status);

	/**
	 * Adds a portCode form field to the date and status query, and keeps the status field name
	 * that getWFUnifyTaskInfosByDateAndStatus uses.
	 */
	@POST
	@Path("/getWFUnifyTaskInfosByDateAndPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	RestfulQueryResult<WSTaskInfo> getWFUnifyTaskInfosByDateAndPortCode(@FormParam("date") String date, @FormParam("status") String status, @FormParam("portCode") String portCode);

	/**
	 * The task id form field is named taksId, as is the vo's property, so a field sent under any
	 * other name does not bind and arrives as null.
	 */
	@POST
	@Path("/addMsgReadRelaInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String addMsgReadRelaInfo(@FormParam("taksId") String taksId, @FormParam("userCode") String userCode, @FormParam("userName") String userName);

	/**
	 * The JSON overload takes the vo, which holds one taksId and a list of userCode. The form
	 * overload at /updateMsgReadRelaInfo2 takes taksIds and a single userCode as strings.
	 */
	@POST
	@Path("/updateMsgReadRelaInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateMsgReadRelaInfo(IWorkspaceTaskServiceControllerVo workspaceTaskServiceControllerVo);

	@POST
	@Path("/updateMsgReadRelaInfo2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String updateMsgReadRelaInfo(@FormParam("taksIds") String taksIds, @FormParam("userCode") String userCode);

	/**
	 * readState is a primitive int. A missing field binds 0, and a non-numeric value makes the
	 * framework answer 400 Bad Request before this method runs.
	 */
	@POST
	@Path("/queryStateMsgReadRelaInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> queryStateMsgReadRelaInfo(@FormParam("taksId") String taksId, @FormParam("readState") int readState);

	/**
	 * All seven form fields are Strings, and any that is left out binds null, so callers must send
	 * each name exactly as declared.
	 */
	@POST
	@Path("/sendPopupMustReadMsg")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String sendPopupMustReadMsg(@FormParam("sendUserCode") String sendUserCode, @FormParam("msgTitle") String msgTitle, @FormParam("msgContent") String msgContent, @FormParam("postCode") String postCode, @FormParam("specUserCode") String specUserCode, @FormParam("funCode") String funCode, @FormParam("extInfo") String extInfo);

	@POST
	@Path("/queryPopupMustReadInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PopupRemindMsgPojo> queryPopupMustReadInfo();

	@POST
	@Path("/getKjdpCurrentRemindMsgs1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<KjdpRemindMsg> getKjdpCurrentRemindMsgs(String funCode);

	@POST
	@Path("/getKjdpHistoyRemindMsgs1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<KjdpRemindMsg> getKjdpHistoyRemindMsgs(String funCode);

	/**
	 * Takes the task id as the raw body and answers with a String.
	 */
	@POST
	@Path("/updatePopupMsgReceiveTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updatePopupMsgReceiveTime(String taskId);
}
