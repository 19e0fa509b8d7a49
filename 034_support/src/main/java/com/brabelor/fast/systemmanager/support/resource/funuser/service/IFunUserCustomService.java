package com.brabelor.fast.systemmanager.support.resource.funuser.service;

import com.brabelor.fast.systemmanager.support.resource.funuser.vo.AddCustomFunUserVo;
import com.brabelor.framework.api.common.co.FunUserCustom;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *个人模块设置服务接口类
 */
@RestfulSupported
public interface IFunUserCustomService extends IServiceBus
{
    /**
     * 获取自定义配置的数据
     * @param map 查询条件
     * @return 自定义模块的数据
     * @throws ServiceException 异常信息的封装
     */
    public String getShowType(HashMap<String,String> map) throws ServiceException;

    /**
     * 获取自定模块的功能ID
     * @return ArrayList<String> 功能ID的集合
     * @throws ServiceException 异常信息的封装
     */
    public ArrayList<String> getFunCustomType() throws ServiceException;

    /**
     * 批量插入个人模块设置的数据
     * @param list FunUserCustom的集合
     * @param type 类型
     * @return boolean 标记位
     * @throws ServiceException 异常信息的封装
     */
	@LinkControllerMethod(value = "insertCustomFunUser", arguTypes = { AddCustomFunUserVo.class })
    public boolean insertCustomFunUser(@LinkControllerMethodArgu("list") List<FunUserCustom> list, 
    		@LinkControllerMethodArgu("type") String type)
            throws ServiceException;
}
