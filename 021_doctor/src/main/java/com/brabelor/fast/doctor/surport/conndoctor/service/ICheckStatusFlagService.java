package com.brabelor.fast.doctor.surport.conndoctor.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/**
 * 转换值信息存取服务
 */
public interface ICheckStatusFlagService extends IKeyConvertDataService
{
    
    
}
