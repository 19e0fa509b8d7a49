package com.brabelor.uco.workflow.support.wf.bpm.service.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.activiti.bpmn.model.ActivitiListener;
import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.delegate.DelegateTask;
import org.activiti.engine.delegate.ExecutionListener;
import org.activiti.engine.delegate.TaskListener;
import org.activiti.engine.impl.bpmn.parser.factory.DefaultListenerFactory;
import org.activiti.engine.impl.context.Context;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

/**
 * A task or execution listener that a process file names by class
 * ({@code <activiti:taskListener event="create" class="..."/>}) and that is a YssCustomListener is
 * loaded through the bundle that exports its package and called with a YSSDelegateTask or
 * YSSDelegateExecution; any other class is left to the engine.
 */
public class YssListenerFactory extends DefaultListenerFactory {

	private static final Logger logger = LogManager.getLogger(YssListenerFactory.class);

	@Override
	public TaskListener createClassDelegateTaskListener(ActivitiListener listener) {
		Class<?> type = custom(listener.getImplementation());
		return type == null ? super.createClassDelegateTaskListener(listener) : new Bridge(type);
	}

	@Override
	public ExecutionListener createClassDelegateExecutionListener(ActivitiListener listener) {
		Class<?> type = custom(listener.getImplementation());
		return type == null ? super.createClassDelegateExecutionListener(listener) : new Bridge(type);
	}

	private static Class<?> custom(String className) {
		try {
			Class<?> type = loadClass(className);
			return YssCustomListener.class.isAssignableFrom(type) ? type : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** The class through the bundle that exports its package, else through the class path. */
	static Class<?> loadClass(String className) throws ClassNotFoundException {
		BundleContext context = YssContextFactory.getInstance().getOsgiContext();
		if (context != null && className.lastIndexOf('.') > 0) {
			Pattern exported = Pattern.compile("(^|,)\\s*" + Pattern.quote(className.substring(0, className.lastIndexOf('.'))) + "\\s*(;|,|$)");
			for (Bundle bundle : context.getBundles()) {
				Object header = bundle.getHeaders().get("Export-Package");
				if (header != null && exported.matcher(header.toString()).find()) {
					try {
						return bundle.loadClass(className);
					} catch (ClassNotFoundException e) {
						// a bundle that names the package in a uses clause: try the next
					}
				}
			}
		}
		return Class.forName(className);
	}

	/** Calls a new YssCustomListener of the class once the engine's transaction is committed. */
	static class Bridge implements TaskListener, ExecutionListener {

		private static final long serialVersionUID = 1L;

		private final Class<?> type;

		Bridge(Class<?> type) {
			this.type = type;
		}

		@Override
		public void notify(DelegateTask delegateTask) {
			YSSDelegateTask task = new YSSDelegateTask() {
				/** The listener's assignee is written when it sets it, before it hands the task to the executor that completes it. */
				@Override
				public void setAssignee(String assignee) {
					if (Context.getCommandContext() == null && assignee != null && !assignee.equals(getAssignee())
							&& WorkflowEngine.get().getTaskService().createTaskQuery().taskId(getId()).count() > 0) {
						WorkflowEngine.get().getTaskService().setAssignee(getId(), assignee);
					}
					super.setAssignee(assignee);
				}
			};
			task.setId(delegateTask.getId());
			task.setName(delegateTask.getName());
			task.setEventName(delegateTask.getEventName());
			task.setProcessInstanceId(delegateTask.getProcessInstanceId());
			task.setProcessDefinitionId(delegateTask.getProcessDefinitionId());
			task.setTaskDefinitionKey(delegateTask.getTaskDefinitionKey());
			task.setAssignee(delegateTask.getAssignee());
			task.setVariables(new HashMap<String, Object>(delegateTask.getVariables()));
			WorkflowEngine.afterCommit(() -> {
				try {
					((YssCustomListener) type.getDeclaredConstructor().newInstance()).notify(task);
				} catch (Exception e) {
					logger.error("流程监听器执行失败: " + type.getName() + " 任务 " + task.getId(), e);
				}
			});
		}

		@Override
		public void notify(DelegateExecution delegateExecution) {
			Execution execution = new Execution(delegateExecution);
			WorkflowEngine.afterCommit(() -> {
				try {
					((YssCustomListener) type.getDeclaredConstructor().newInstance()).notify(execution);
				} catch (Exception e) {
					logger.error("流程监听器执行失败: " + type.getName() + " 实例 " + execution.getProcessInstanceId(), e);
				}
			});
		}
	}

	/** The execution as it was at the event: its ids and variables. */
	static class Execution implements YSSDelegateExecution {

		private final String id;
		private final String eventName;
		private final String processInstanceId;
		private final Map<String, Object> variables;

		Execution(DelegateExecution execution) {
			this.id = execution.getId();
			this.eventName = execution.getEventName();
			this.processInstanceId = execution.getProcessInstanceId();
			this.variables = new HashMap<String, Object>(execution.getVariables());
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getEventName() {
			return eventName;
		}

		@Override
		public String getProcessInstanceId() {
			return processInstanceId;
		}

		@Override
		public Object getVariable(String name) {
			return variables.get(name);
		}

		@Override
		public Set<String> getVariableNames() {
			return variables.keySet();
		}

		@Override
		public Map<String, Object> getVariables() {
			return variables;
		}

		/** Removes the variable from the running execution too. */
		@Override
		public void removeVariable(String name) {
			variables.remove(name);
			if (WorkflowEngine.get().getRuntimeService().createExecutionQuery().executionId(id).count() > 0) {
				WorkflowEngine.get().getRuntimeService().removeVariable(id, name);
			}
		}
	}
}
