package com.brabelor.fast.document.support.config.dataservice;

import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** 
 * 文档管理组件－文档类型 数据控制接口
 */
public interface IDocumentTypeDataService extends IKeyConvertDataService,IControlDataService{

}
