/*
 * Serves workspace tasks by delegating to a WorkspaceTaskDao, which the constructor builds and
 * stores in the inherited dao field; every method casts that field back to the DAO type. The two
 * date queries wrap DAO rows in a QueryRes. One reads the logged-in user from the context, merges
 * in tasks from every registered IWorkSpaceTaskProvider OSGi service, and appends one group entry
 * for each task type it finds. The other takes an explicit user and post list and keeps only tasks
 * whose post code is in that list. Creating, cancelling and deleting a task update both the
 * database and the WorkSpaceJobHolder scheduler.
 */
package com.brabelor.framework.task.workspace.service;

import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.task.service.IWorkSpaceTaskProvider;
import com.brabelor.framework.api.task.service.IWorkspaceTaskService;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.task.job.WorkSpaceJobHolder;
import com.brabelor.framework.task.workspace.dao.WorkspaceTaskDao;
import com.brabelor.framework.task.workspace.dao.WorkspaceTaskSqlBuilder;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

/**
 *
 * 工作区任务接口实现类，调用模型层方法给接口的方法赋值
 */
public class WorkspaceTaskService extends ServiceBus<WorkspaceTaskService> implements IWorkspaceTaskService {

    public WorkspaceTaskService() {
        // The DAO draws its connections from the shared pool of DbPoolFactory, so each instance of
        // this service uses that same pool.
        this.dao = new WorkspaceTaskDao(DbPoolFactory.getInstance().getPool(), new WorkspaceTaskSqlBuilder());
    }
    
    @Override
    @OperLog(Ignore = true)
    public List<WSTaskInfo> queryTimeWSTaskInfos() {
    	// Passes the DAO's list through unchanged; the service adds no filtering or wrapping.
    	return ((WorkspaceTaskDao) this.dao).queryTimeWSTaskInfos();
    }

    @Override
    @OperLog(Ignore = true)
    public QueryRes getWFUnifyTaskInfosByDate(String date) {
        QueryRes queryRes = new QueryRes();
        List<WSTaskInfo> taskInfoList = null;
        String currentUserCode = null;
        String currentUserPostCodes = null;
        // User code and post codes come from the current logging context, not from parameters, so
        // the result depends on who is logged in when the call is made.
        LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
        User currentUser = loggingInfo.getLogUser();
        currentUserCode = loggingInfo.getLoggingUserCode();
        // Providers receive a User object, so when the context has none, a minimal User carrying
        // only the code is built to stand in for it.
        if(null == currentUser){
        	currentUser = new User();
        	currentUser.setC_USER_CODE(currentUserCode);
        }
        currentUserPostCodes = loggingInfo.getLoggingPostCode();
        try {
            // The DAO query covers the user's own tasks and the tasks for the user's posts;
            // provider tasks are appended to this same list below.
            taskInfoList = ((WorkspaceTaskDao) this.dao).getWSTaskInfosByDate(date, currentUserCode, currentUserPostCodes);
            // These four objects are synthetic group entries, one per task type value 4 to 7. Each
            // is filled in only if a task of its type is present.
            WSTaskInfo normalWSTaskInfo = new WSTaskInfo();
            WSTaskInfo noticeWSTaskInfo = new WSTaskInfo();
            WSTaskInfo backendWSTaskInfo = new WSTaskInfo();
            WSTaskInfo flowWSTaskInfo = new WSTaskInfo();
            
            
            //从服务发现模式提供的服务获取其他任务
            IWorkSpaceTaskProvider object = null;
            // The bundle is reached through the class loader of the provider interface, which is
            // cast to the OSGi DefaultClassLoader. That bundle's context is then used to look up
            // every provider service.
            Bundle b = DefaultClassLoader.class.cast(IWorkSpaceTaskProvider.class.getClassLoader()).getBundle();
    		ServiceReference[] serviceReferences = b.getBundleContext().getServiceReferences(
    				IWorkSpaceTaskProvider.class.getName(), null);
    		if (serviceReferences != null) {
    			for (ServiceReference serviceReference : serviceReferences) {
    				// Each registered provider is queried in turn with the same user, post codes
    				// and date. Their results are concatenated in the order the references are
    				// returned.
    				object = (IWorkSpaceTaskProvider) b.getBundleContext().getService(serviceReference);
    				try {
    				List<WSTaskInfo> taskInfoOtherList = object.queryTask(currentUser, currentUserPostCodes, date);
    				if(null!= taskInfoOtherList){
    					taskInfoList.addAll(taskInfoOtherList);
    				}
    				} finally {
    					// The service is released in finally, so a throwing provider still has its
    					// reference released. The exception then reaches the outer catch, and the
    					// whole call reports Fault.
    					b.getBundleContext().ungetService(serviceReference);
    				}
    			}
    		}
            // This loop runs after the provider merge, so provider tasks can also cause group
            // entries to appear. Only the types are inspected here; no task is moved or changed.
            for(WSTaskInfo taskInfo : taskInfoList){
            	// The empty-name check makes only the first task of a type fill its entry. Later
            	// tasks of the same type leave it as it is.
            	if(taskInfo.getType().value() == 4 && StringUtils.isEmpty(normalWSTaskInfo.getName())){
            		normalWSTaskInfo.setName("普通任务");
            		normalWSTaskInfo.setCode("NORMAL");
            		normalWSTaskInfo.setType(TaskType.ROOTNORMAL);
            	}
            	
            	if(taskInfo.getType().value() == 5 && StringUtils.isEmpty(noticeWSTaskInfo.getName())){
            		noticeWSTaskInfo.setName("提示任务");
            		noticeWSTaskInfo.setCode("NOTICE");
            		noticeWSTaskInfo.setType(TaskType.ROOTNOTICE);
            	}
            	
            	if(taskInfo.getType().value() == 6 && StringUtils.isEmpty(backendWSTaskInfo.getName())){
            		backendWSTaskInfo.setName("系统任务");
            		backendWSTaskInfo.setCode("BACKEND");
            		backendWSTaskInfo.setType(TaskType.ROOTBACKEND);
            	}
            	
            	// Type value 7 is given TaskType.FLOW, not a ROOT-prefixed type as the other three
            	// are.
            	if(taskInfo.getType().value() == 7 && StringUtils.isEmpty(flowWSTaskInfo.getName())){
            		flowWSTaskInfo.setName("流程任务");
            		flowWSTaskInfo.setCode("FLOW");
            		flowWSTaskInfo.setType(TaskType.FLOW);
            	}
            }
            // Group entries are appended after the loop has finished, which avoids changing the
            // list while it is being iterated. They are added in the order normal, notice,
            // backend, flow. For example, tasks of types 5 and 7 add NOTICE and then FLOW at the
            // end.
            if(StringUtils.isNotEmpty(normalWSTaskInfo.getName())){
            	taskInfoList.add(normalWSTaskInfo);
            }
            if(StringUtils.isNotEmpty(noticeWSTaskInfo.getName())){
            	taskInfoList.add(noticeWSTaskInfo);
            }
            if(StringUtils.isNotEmpty(backendWSTaskInfo.getName())){
            	taskInfoList.add(backendWSTaskInfo);
            }
            if(StringUtils.isNotEmpty(flowWSTaskInfo.getName())){
            	taskInfoList.add(flowWSTaskInfo);
            }
            List<BasePojo> basePojos = new ArrayList<BasePojo>();
            if (null != taskInfoList) {
                for (WSTaskInfo taskInfo : taskInfoList) {
                    BasePojo basePojo = (BasePojo) taskInfo;
                    basePojos.add(basePojo);
                }
            }
            queryRes.setDataList(basePojos);
            // Column headers are looked up from the menuId field together with the TaskActivator
            // class.
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,
                                                                  TaskActivator.class));
            this.setShowConvertAssemble(queryRes);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            // Any failure is logged only at debug level. The result then carries Fault and has no
            // data list set.
            logger.debug("查询任务数据出错！", ex);
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }
    /**
     * 只显示属于该用户所有身份对应的任务
     */
    @Override
    @OperLog(Ignore = true)
    public QueryRes getWFUnifyTaskInfosByDate(User user,List<Post> posts,String date){
    	QueryRes queryRes = new QueryRes();
    	List<WSTaskInfo> taskInfos = new ArrayList<WSTaskInfo>();
        List<WSTaskInfo> taskInfoList = null;
        String currentUserCode = null;
        String currentUserPostCodes = null;
        // A null user leaves the user code null, and the DAO is queried with that null code.
        if(null != user){
        	currentUserCode = user.getC_USER_CODE();
        }
        if(null != posts){
        	StringBuffer sb = new StringBuffer();
        	for(Post post : posts){
        		// Every post code gets a leading comma. For example, posts A and B give ",A,B",
        		// with no trailing comma; the filter appends one so that each code sits between
        		// commas.
        		sb = sb.append(",")
        			   .append(post.getC_POST_CODE());
        	}
        	currentUserPostCodes = sb.toString();
        }
        
        try {
        	taskInfoList = ((WorkspaceTaskDao) this.dao).getWSTaskInfosByDate(date, currentUserCode, currentUserPostCodes);
        	// Only the filtered list goes into the result. A DAO row whose post code is not among
        	// the given posts is dropped, even if it matched on user code.
        	filterByDataRight(taskInfoList, taskInfos, currentUserPostCodes);
	        List<BasePojo> basePojos = new ArrayList<BasePojo>();
	        for (WSTaskInfo taskInfo : taskInfos) {
	            BasePojo basePojo = taskInfo;
	            basePojos.add(basePojo);
	        }
	        queryRes.setDataList(basePojos);
	        queryRes.setHeadKeyList(ServiceAssistance.getListHead(menuId,
	                                                              TaskActivator.class));
	        this.setShowConvertAssemble(queryRes);
	        queryRes.setOperRes("Success");
	        queryRes.setMenuId(menuId);
        }catch(Exception ex){
        	logger.debug("查询任务数据出错！", ex);
            queryRes.setOperRes("Fault");
        }
    	return queryRes;
    }
    /**
     * 
     * @param taskInfoList 通过数据库查询出来的符合任务列表
     * @param taskFiterInfoList 最终查询符合条件的列表
     * @param currentUserPostCodes 用户登陆身份id
     * 过滤传过来的任务列表，根据任务有与登陆者身份相同的则为符合权限条件，得到过滤后的列表
     */
    private void filterByDataRight(List<WSTaskInfo> taskInfoList,List<WSTaskInfo> taskFiterInfoList,String currentUserPostCodes){
    	// A task is kept when its post code matches one whole comma-separated entry of the joined
    	// string. currentUserPostCodes must be non-null here, which holds only when the
    	// caller was given a non-null posts list.
    	for(WSTaskInfo taskInfo : taskInfoList){
    		if((currentUserPostCodes + ",").contains("," + taskInfo.getC_POST_CODE() + ",")){
				taskFiterInfoList.add(taskInfo);
			}
    	}
    }
    
    @Override
    public String cancelTaskByTaskId(String taskId) {
        ((WorkspaceTaskDao) this.dao).cancelWSTask(taskId);
        // The database record is cancelled before the scheduled job under the same id is removed.
        // The method returns the fixed string "1" and does not report an outcome.
        WorkSpaceJobHolder.getInstance().removerWorkspaceScheduler(taskId);
        return "1";
    }

    @Override
    public String executeTaskByTaskId(String taskId) {
        ((WorkspaceTaskDao) this.dao).executeWSAllTask(taskId);
        return "1";
    }
    
    @Override
    public String doSendKjdpMessage(String taskId,String needReSchedule,boolean isGetPostInRela) {
    	return null;
    }
    
    @Override
    public String deleteTask(WSTaskInfo taskInfo) {
        // The scheduler entry removed is the one keyed by the id that the DAO returns, not an id
        // taken from the argument.
        String taskId = ((WorkspaceTaskDao) this.dao).deleteTTaskAll(taskInfo);
        WorkSpaceJobHolder.getInstance().removerWorkspaceScheduler(taskId);
        return taskId;
    }

    @Override
    @OperLog(Ignore = true)
    public String createTask(WSTaskInfo taskInfo) {
        // The task row is inserted first. A timed job is registered only when N_CYCLE_TASK equals
        // 1, so a value of 0 or any other value creates no job.
        String cTaskId = ((WorkspaceTaskDao) this.dao).insertTTaskAll(taskInfo);
        //创建定时任务
        if( 1 == taskInfo.getN_CYCLE_TASK()) {
        	WorkSpaceJobHolder.getInstance().createJob(taskInfo);
        }
        return cTaskId;
    }

    @Override
    public WSTaskInfo getWFUnifyTaskInfosById(String id) {
        // Looks up a single task by id directly from the DAO, with no check on the current user's
        // rights.
        return ((WorkspaceTaskDao) this.dao).getWSTaskInfosById(id);
    }

    @Override
    public String completeTaskByTaskId(String taskId) {
        ((WorkspaceTaskDao) this.dao).completeWSTask(taskId);
        // Marks the task complete in the database only; unlike cancel, it leaves the scheduler
        // untouched.
        return "1";
    }

    /**
     * 校验定时任务是否已经有任务配置
     */
    @Override
    public boolean isExistWSTaskInfosAndReTask(WSTaskInfo wsTaskInfo, Date currentDate) {
    	List<WSTaskInfo> taskInfoList = ((WorkspaceTaskDao) this.dao).queryWSTaskInfosAndReTaskByDate(wsTaskInfo, currentDate);
    	// A null list and an empty list both count as no existing configuration.
    	if(taskInfoList == null || taskInfoList.size() == 0){
    		return false;
    	}
    	return true;
    }
    
    /**
     * 校验定时任务是否已经有任务配置
     */
    @Override
    public boolean isExistWSTask(WSTaskInfo wsTaskInfo) {
    	// The existence check is done entirely by the DAO lookup on function and operation.
    	return ((WorkspaceTaskDao) this.dao).queryWSTaskInfoByFunAndOper(wsTaskInfo);
    }

    @Override
    public QueryRes getPreAndFutureWFUnifyTaskInfosByDate(String date, String type) {
        return null;
    }

    @Override
    public QueryRes getWFUnifyTaskInfosByDateAndStatus(String date, String status) {
        return null;
    }

    @Override
    public QueryRes getWFUnifyTaskInfosByDateAndPortCode(String date, String status, String portCode) {
        return null;
    }


    @Override
    public String isExistSameNameTask(String taskName) {
        return null;
    }

    @Override
    public boolean isTaskWithUniqueTriggerTime(String taskName, Date triggerDate) {
        // Returns false for any task name and trigger time.
        return false;
    }

    @Override
    public String releaseTriggerLock(String taskName, Date triggerDate) {
        return null;
    }

    @Override
    public QueryRes getAllUnSendKjdpTask(String date) {
        return null;
    }


    @Override
    public String createNormalTask(WSTaskInfo taskInfo) {
        return null;
    }


    @Override
    public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs() {
        return null;
    }


    @Override
    public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs() {
        return null;
    }


    @Override
    public String updateKjdpMsgRead(String taskId) {
        return null;
    }


    @Override
    public String createTaskScheduler(WSTaskInfo taskInfo) {
        return null;
    }


    @Override
    public String cancelTaskScheduler(WSTaskInfo taskInfo) {
        return null;
    }


    @Override
    public List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId) {
        return null;
    }


    @Override
    public String cancelTaskByTaskIdBatch(String taskIds) {
        return null;
    }

    @Override
    public String addMsgReadRelaInfo(String taksId, String userCode, String userName) {
        return null;
    }

    @Override
    public String updateMsgReadRelaInfo(String taksId, List<String> userCode) {
        return null;
    }

	@Override
	public List<String> queryStateMsgReadRelaInfo(String taksId, int readState) {
		return null;
	}

	@Override
	public String updateMsgReadRelaInfo(String taksIds, String userCode) {
		return null;
	}

	@Override
	public String sendPopupMustReadMsg(String sendUserCode, String msgTitle, String msgContent, String postCode,
			String specUserCode, String funCode, String extInfo) {
		return null;
	}

	@Override
	public List<PopupRemindMsgPojo> queryPopupMustReadInfo() {
		return null;
	}


	@Override
	public List<KjdpRemindMsg> getKjdpCurrentRemindMsgs(String funCode) {
		return null;
	}


	@Override
	public List<KjdpRemindMsg> getKjdpHistoyRemindMsgs(String funCode) {
		return null;
	}


	@Override
	public String updatePopupMsgReceiveTime(String taskId) {
		return null;
	}

	@Override
	public String doSendKjdpMessage(String taskId, String needReshedule) {
		return null;
	}

}
