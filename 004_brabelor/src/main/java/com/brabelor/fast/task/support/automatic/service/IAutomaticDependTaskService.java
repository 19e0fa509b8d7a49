package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * [任务依赖执行表] 数据库操作接口
 */
@RestfulSupported
public interface IAutomaticDependTaskService {
	/**
	 * 批量保存任务依赖
	 * 
	 * @param depTaskInfoList
	 */
	public String saveDepandTaskDepandInfos(List<AutoDependTaskInfoVo> depTaskInfoList);
	/**查询被依赖的任务列表信息
	 * @param procCode 流程CODE
	 * @param taskCode  任务CODE
	 * @param depTaskType 任务类型
	 * @param dependIntanceType 执行类型--主、子实例
	 * @return
	 */
	public List<AutoDependTaskInfoVo> queryDependTaskInfoList(String procCode ,String taskCode ,String depTaskType ,String dependIntanceType );
	/**批量删除任务依赖列表
	 * @param delInfo 待删除的数据--组合拼接用  ,分隔
	 * @return
	 */
	public String delDependInfoList(String delInfo);
	/**
	 * 功能说明：查询被依赖的任务
	 * @return
	 */
	public List<AutoDependTaskInfoVo> queryRelaDependVoInfoList(String dependId);
    /**
	 * 功能说明：查询依赖键
	 * @return
	 */
	public List<AutoDependTaskInfoVo> queryAllResourceKeyDependInfos();
	
}
