package com.brabelor.fast.task.support.automatic;

/**
 * 
 * taskparams中的参数对象
 * 
 */
public enum ParamConstants {

	/**
	 * name() returns each constant exactly as written, mixed case included, so a rename changes
	 * any string derived from it. Ordinals follow declaration order: inserting a constant shifts
	 * every later ordinal, while appending at the end does not.
	 */
	ProcBusiDate,// 业务日期
	ExecUser,// 执行用户
	AutoExecUser,// 自动执行用户
	ExecUserPost,// 执行用户岗位编码
	ProcessCode,// 流程编码
	Date,// 执行日
	EndDate, // 结束日
	HDAY,// 节假日
	ProcessInstanceId,
	TaskInstanceId,
	TaskSchedulerDate,
	InputBeginDate,
	InputEndDate,
	Exec_Type,
	Datas,
	Asset,
	BussiOper,
	Group,
	EXECUTE_CODE,// 单元别
	C_ITEM,// 子项
	
	relaProcess,// 关联流程
	relaTask,// 关联任务 
	relaMutiTask, //多关联任务
	ChildrenTask,//子任务
			
	completeStatus, //完成状态
	C_TASK_ID,
	
	RE_EXECUTE_FLAG,	// 是否是重新执行
	
	TaskCode, 
	
	AUTO_MSG,		// 说明
	TaskName,
	
	Auto_Config_Param, // 流程中自定义参数
	C_BATCH_ID, // 批量ID
	N_BATCH_COUNT, // 当前批量任务的剩余数
	
	TaskObject,  //任务对象的名称
	
	//-------------------------------------------------
	frmCheckDType ,//日期类型 
	frmCheckCount, // 对帐日期 
	frmCheckFreq, // freq 对帐频率 
	frmCheckResult, // isCheckPass 对帐结果 
	frmCheckPortType, // portType 投资经理下组合类型
	
	//-------------------------------------------------
	//产品成立日、生效日、清算日
	custom_productCreateDate,custom_productCloseDate,custom_productClearDate,custom_productCloceAccDate,
	
	//-------------------------------------------------------
	//上次交易日
	exeDateFrom, exeDateFromOffset, parentTaskInstId,parentProcInstId,mainProcInstId,procInstName,
	pathCatalog,MonitorType,excludeInterface,
	filePathMatchType,//文件路径精确模糊标识
	specifyPath,//指定路径
	relaTypeInfo,//关联类型别名
	dblink,      //数据源
	startUpDateType,
	startUpDateOffset,
	//时长校验参数
	runDuringTime, 
	beginTime_DuringTime, 
	endTime_DuringTime, 
	checkFrequence_DuringTime,
	
	notStartSourceKey, //不启动人工触发参数
	DependTaskExeFlag, //选中依赖任务当天执行标识（前端传值）
	
	jsbh,
	
}
