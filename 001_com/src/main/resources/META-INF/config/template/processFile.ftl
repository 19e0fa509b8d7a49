<?xml version="1.0" encoding="UTF-8"?>
<definitions xmlns="http://www.omg.org/spec/BPMN/20100524/MODEL" xmlns:activiti="http://activiti.org/bpmn"
    targetNamespace="http://www.activiti.org/processdef">
  <process id="${processCode?xml}" name="${(processName!processCode)?xml}" isExecutable="true">
    <extensionElements>
      <activiti:executionListener event="end" class="com.brabelor.fast.task.task.workflowlistener.TaskScheduler4WorkflowEndListener"/>
    </extensionElements>
    <startEvent id="startEvent1" name="开始"/>
<#list userTaskList as node>
    <userTask id="${node.taskId?xml}" name="${(node.taskName!node.taskId)?xml}">
      <extensionElements>
        <activiti:taskListener event="create" expression="${r"${"}task.setVariableLocal('taskItemCode', '${node.scheduleTask?js_string?xml}')}"/>
        <activiti:taskListener event="create" expression="${r"${"}task.setVariableLocal('sysId', '${(node.sysId!"")?js_string?xml}')}"/>
        <activiti:taskListener event="create" class="com.brabelor.fast.task.task.workflowlistener.TaskSchedulerListener4UserTaskListener"/>
      </extensionElements>
    </userTask>
</#list>
    <endEvent id="endEvent1" name="结束"/>
<#list sequenceList as line>
    <sequenceFlow id="${line.lineId?xml}" name="${line.lineName?xml}" sourceRef="${line.sourceRef?xml}" targetRef="${line.targetRef?xml}"/>
</#list>
  </process>
</definitions>
