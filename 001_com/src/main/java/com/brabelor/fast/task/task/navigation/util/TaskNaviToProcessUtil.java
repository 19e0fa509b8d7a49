/*
 * Turns a task navigation (an XML graph of task items joined by lines) into a workflow process
 * definition and deploys it through the BPM service. generateProcess parses the XML and builds
 * sequence flows from the lines, adding one flow from a start event and one into an end event. It
 * also builds a user-task node and a NodeInfo for each item, then renders all of it through a
 * FreeMarker template into the process file. generateAndDeployProcess calls it, deletes any
 * process already recorded for the same plan code, and then deploys. Node and Line carry the ids,
 * references and coordinates handed to the template.
 */
package com.brabelor.fast.task.task.navigation.util;

import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.navigation.service.ITaskNavigationService;
import com.brabelor.fast.task.task.util.FreeMarkerUtil;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskNaviToProcessUtil {
	
	/**
	 * Returns the code of the process just deployed. The code chosen for deletion comes from the
	 * navigation already stored under the same plan code when it has one, else from the generated
	 * process.
	 */
	public static String generateAndDeployProcess(TaskNavigation navi) throws Exception {
		ProcessInfo processInfo = generateProcess(navi);
		ITaskNavigationService taskNavigationService = YssServiceFactory.getInstance().createService(ITaskNavigationService.class);
		TaskNavigation naviOld = taskNavigationService.queryNavByPlanCode(navi.getC_PLAN_CODE());
		String processCode = naviOld == null || StringUtil.IsNullOrEmpty(naviOld.getC_PROCESS_CODE()) ? processInfo.getC_PROCESS_CODE() : naviOld.getC_PROCESS_CODE();
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		if(StringUtil.IsNullOrEmpty(processCode)) {
			// Fallback code is P plus 18 digits: the timestamp down to the second, then
			// milliseconds padded to four places. It is also written into processInfo so the
			// returned value matches.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
			processCode = "P"+format.format(new Date());
			processInfo.setC_PROCESS_CODE(processCode);
		}else {
			// An existing code means a process may already be deployed under it, so it is deleted
			// before deploying; processInfo keeps the code generateProcess gave it, and that is
			// what is returned.
			bpmService.deleteProcess(processCode);
		}
		bpmService.deployProcess(processInfo);
		
		return processInfo.getC_PROCESS_CODE();
	}
	
	
	
	
	
	/**
	 * Builds the ProcessInfo without deploying it. It needs a working service factory and context,
	 * because it fetches the task-to-system map and the current user.
	 */
	private static ProcessInfo generateProcess(TaskNavigation navi) throws Exception {
		TaskNavigationView naviView = new TaskNavigationView();
		// C_NAV_DATA holds the navigation XML, unmarshalled into a view whose element and
		// attribute names come from the JAXB annotations on TaskNavigationView and the classes it
		// holds.
		naviView = (TaskNavigationView)new JAXBProcessor().unMarshal(naviView, navi.getC_NAV_DATA());
		HashMap<String, Object> rootMap = new HashMap<String, Object>();
		List<Line> sequenceList = new ArrayList<Line>();
		List<Node> userTaskList = new ArrayList<Node>(); 
		// i numbers the flows from 1 and spaces them along x; after the loop it is one past the
		// line count, and the start and end flows carry on from there.
		int i=1;
		// headSet and tailSet record every key seen as a line's source or target. nodeSet keeps
		// only keys seen as a source only or as a target only.
		Set<String> headSet = new HashSet<String>();
		Set<String> tailSet = new HashSet<String>();
		Set<String> nodeSet = new HashSet<String>();
		// The line list, and the item list below, are iterated without a null check, so the XML
		// must carry its NavigationLines and Items wrappers even when they are empty.
		for(TaskNavigationLine naviLine:naviView.getNavigationLineList()) {
			Line line = new Line();
			line.setLineId("sequenceFlow" + i);
			line.setLineName("sequenceFlow" + i);
			String headKey = naviLine.getItemHeadKey();
			line.setSourceRef(headKey);
			headSet.add(headKey);
			// A key seen both as a source and as a target is removed. For A→B and
			// B→C, B drops out and nodeSet ends as {A, C}. A closed loop like A→B and B→A leaves
			// it empty, and no start or end flow is added.
			nodeSet.add(headKey);
			if(tailSet.contains(headKey)) {
				nodeSet.remove(headKey);
			}
			String tailKey = naviLine.getItemFootKey();
			tailSet.add(tailKey);
			nodeSet.add(tailKey);
			if(headSet.contains(tailKey)) {
				nodeSet.remove(tailKey);
			}
			line.setTargetRef(tailKey);
			// Lines sit 214 apart: the first at -37+214=177, the second at 391.
			line.setxPosition(-37+i*214);
			i++;
			sequenceList.add(line);
		}
		
		// With no lines at all, every item key goes into all three sets. A lone item then gets
		// both the start and end flow, and with several items each counts as a possible head and
		// tail.
		if(nodeSet.isEmpty() && naviView.getNavigationLineList().isEmpty() && !naviView.getItems().isEmpty()) {
			List<TaskNavigationItem> items = naviView.getItems();
			for(TaskNavigationItem item:items) {
				headSet.add(item.getKey());
				tailSet.add(item.getKey());
				nodeSet.add(item.getKey());
			}
		}
		if(nodeSet.size()>0) {
			// Array order follows HashSet iteration rather than XML order, so when several
			// candidates exist, the one at index 0 is not tied to document order.
			String[] headAndTailNodes = nodeSet.toArray(new String[0]);
			List<String> headNodeList = new ArrayList<String>();
			List<String> tailNodeList = new ArrayList<String>();
			// A single remaining key is wired as both entry and exit. Lines A→B, B→C, C→B leave
			// only {A}, giving startEvent1→A and A→endEvent1.
			if(nodeSet.size()==1) {
				headNodeList.add(headAndTailNodes[0]);
				tailNodeList.add(headAndTailNodes[0]);
			}else{
				// Keys seen only as a source become heads, and keys seen only as a target become
				// tails. For A→C and B→C this gives heads A and B and tail C.
				for(String hNode:headAndTailNodes) {
					if(headSet.contains(hNode)) {
						headNodeList.add(hNode);
					}
					if(tailSet.contains(hNode)) {
						tailNodeList.add(hNode);
					}
				}
			}
			// Only headNodes[0] gets a flow from startEvent1, and other head keys get no incoming
			// flow. With n lines the start flow takes id sequenceFlow(n+1) and sits at x=-37.
			if(headNodeList.size()>0) {
				String[] headNodes = headNodeList.toArray(new String[0]);
				Line line = new Line();
				line.setLineId("sequenceFlow" + i);
				line.setLineName("sequenceFlow" + i);
				line.setSourceRef("startEvent1");
				line.setTargetRef(headNodes[0]);
				line.setxPosition(-37);
				sequenceList.add(line);
			}
			if(tailNodeList.size()>0) {
				String[] tailNodes = tailNodeList.toArray(new String[0]);
				// Bumping i gives the end flow id sequenceFlow(n+2). With two lines that is
				// sequenceFlow4 at -37+4*214=819.
				i++;
				Line line = new Line();
				line.setLineId("sequenceFlow" + i);
				line.setLineName("sequenceFlow" + i);
				line.setSourceRef(tailNodes[0]);
				line.setTargetRef("endEvent1");
				line.setxPosition(-37+i*214);
				sequenceList.add(line);
			}
		}
		ProcessInfo processInfo = new ProcessInfo();
		String processName = navi.getC_NAV_TEXT();
		String processCode = null;
		if (StringUtil.IsNullOrEmpty(processCode)) {//生成流程编码
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
			processCode = "P"+format.format(new Date());
			processInfo.setC_PROCESS_CODE(processCode);
		} 
		// The modifier is the logged-in user's code when the context holds a non-empty one, else
		// the fixed name Scheduler.
		String processModifyer = "Scheduler";
		LoggingInfo logInfo = YssContextFactory.getInstance().getLogInfo();
		if (logInfo != null &&!StringUtil.IsNullOrEmptyT(logInfo.getLoggingUserCode())) {
			processModifyer = logInfo.getLoggingUserCode(); 
		}
		processInfo.setModifier(processModifyer);
		
		processInfo.setC_PROCESS_CODE(processCode);
		processInfo.setC_PROCESS_NAME(processName);
		processInfo.setN_DEPLOY_STATE(0);
		processInfo.setC_START_TYPE("LCQDSX_A");
		processInfo.setC_START_PARAM("LCQDCS_A");
		processInfo.setAuditState(1);
		List<NodeInfo> nodeInfoList = new ArrayList<NodeInfo>();
		processInfo.setNodeInfoList(nodeInfoList);
		// The map resolves each item's sysId from the part of its key after the first dash.
		IDispatchManagerService dispatchManagerService = YssServiceFactory.getInstance().createService(IDispatchManagerService.class);
		Map<String,String> taskSysIdMap= dispatchManagerService.getAllTaskSysId();
		// i restarts at 1 for node layout: nodes sit at y=307 and x=83+i*214, so 297, 511, 725 and
		// so on.
		i = 1;
		for(TaskNavigationItem item:naviView.getItems()) {
			Node node = new Node();
			node.setTaskId(item.getKey());
			node.setTaskName(item.getText());
			node.setScheduleTask(item.getKey());
			node.setxPosition(83+i*214);
			node.setyPosition(307);
			
			// An item whose key suffix has no entry in the map gets a null sysId.
			node.setSysId(taskSysIdMap.get(getSysIdFromCategoryTask(item.getKey())));
			userTaskList.add(node);
			
			// Each NodeInfo mirrors its node's id and name as a UserTask tied to this process
			// code, with an empty detail list.
			NodeInfo nodeInfo = new NodeInfo();
			nodeInfo.setC_NODE_CODE(node.getTaskId());
			nodeInfo.setC_NODE_NAME(node.getTaskName());
			nodeInfo.setC_NODE_TYPE("UserTask");
			nodeInfo.setC_PROCESS_CODE(processCode);
			nodeInfo.setNodeDetailsList(new ArrayList<>(0));
			nodeInfoList.add(nodeInfo);
			i++;
		}
		// i is now one past the item count, so the end event lands one slot right of the last
		// node; with two items that is 83+3*214=725.
		float endEventXPosition = 83+i*214;
		// These keys are the names processFile.ftl receives, so renaming one here means renaming
		// it in the template too.
		rootMap.put("naviView", naviView);
		rootMap.put("processCode", processCode);
		rootMap.put("processName",processName);
		rootMap.put("sequenceList", sequenceList);
		rootMap.put("userTaskList", userTaskList);
		rootMap.put("endEventXPosition", endEventXPosition);
		rootMap.put("planCode", navi.getC_PLAN_CODE());
		try {
			String processFile = FreeMarkerUtil.renderToString(rootMap, "processFile.ftl");
			processInfo.setC_PROCESS_FILE(processFile);
		} catch (Exception e) {
			throw e;
		}
		return processInfo;
		
	}
	
	
	
	/**
	 * Returns the text after the first dash when the dash is not at index 0, else the whole code.
	 * A-B gives B and A-B-C gives B-C, while -B and AB come back unchanged; a null code throws.
	 */
	private static String getSysIdFromCategoryTask(String categoryTaskCode) {
		int indexOfSharp =categoryTaskCode.indexOf("-");
		if(indexOfSharp>0) {
			return categoryTaskCode.substring(indexOfSharp+1);
		}
		return categoryTaskCode;
	}
	
	

	/**
	 * Holds one user task's layout and wiring for the template; the navigation item's key serves
	 * as both task id and schedule task.
	 */
	public static class Node{
		
		private  String taskName;
		
		private String taskId;
		
		private float xPosition;
		
		private float yPosition;
		
		private  String  scheduleTask;
		
		/**
		 * 业务系统ID
		 */
		private String sysId;

		private List<Node> afterNodes;
		
		private List<Node> preNodes;
		
		public String getSysId() {
			return sysId;
		}

		public void setSysId(String sysId) {
			this.sysId = sysId;
		}
		
		public String getScheduleTask() {
			return scheduleTask;
		}
		
		public void setScheduleTask(String scheduleTask) {
			this.scheduleTask = scheduleTask;
		}

		public String getTaskName() {
			return taskName;
		}

		public void setTaskName(String taskName) {
			this.taskName = taskName;
		}

		public String getTaskId() {
			return taskId;
		}

		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}

		public float getxPosition() {
			return xPosition;
		}

		public void setxPosition(float xPosition) {
			this.xPosition = xPosition;
		}

		public float getyPosition() {
			return yPosition;
		}

		public void setyPosition(float yPosition) {
			this.yPosition = yPosition;
		}

		public List<Node> getAfterNodes() {
			return afterNodes;
		}

		public void setAfterNodes(List<Node> afterNodes) {
			this.afterNodes = afterNodes;
		}

		public List<Node> getPreNodes() {
			return preNodes;
		}

		public void setPreNodes(List<Node> preNodes) {
			this.preNodes = preNodes;
		}
		
	}
	
	/**
	 * Holds one sequence flow for the template. sourceRef and targetRef hold item keys or the
	 * fixed ids startEvent1 and endEvent1, and generateProcess sets only x, not y.
	 */
	public static class Line{
		
		private  String  lineId;
		
		private  String lineName;
		
		private float xPosition;
		
		private float yPosition;

		private String sourceRef;
		
		private String targetRef;

		public String getLineId() {
			return lineId;
		}

		public void setLineId(String lineId) {
			this.lineId = lineId;
		}

		public String getLineName() {
			return lineName;
		}

		public void setLineName(String lineName) {
			this.lineName = lineName;
		}

		public float getxPosition() {
			return xPosition;
		}

		public void setxPosition(float xPosition) {
			this.xPosition = xPosition;
		}

		public float getyPosition() {
			return yPosition;
		}

		public void setyPosition(float yPosition) {
			this.yPosition = yPosition;
		}

		public String getSourceRef() {
			return sourceRef;
		}

		public void setSourceRef(String sourceRef) {
			this.sourceRef = sourceRef;
		}

		public String getTargetRef() {
			return targetRef;
		}

		public void setTargetRef(String targetRef) {
			this.targetRef = targetRef;
		}
		
		
	}
	
	private NodeInfo buildNodeInfo(Node node) {
		NodeInfo nodeInfo = new NodeInfo();
		nodeInfo.setC_NODE_CODE(node.getTaskId());
		nodeInfo.setC_NODE_NAME(node.getTaskName());
		nodeInfo.setC_NODE_TYPE("UserTask");
		
		
		return null;
	}

}
