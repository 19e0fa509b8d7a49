/*
 * Abstract export handler that keeps the export setting, the data service and the request
 * parameter map in protected fields for subclasses to use.
 */
package com.brabelor.fast.webplus.support.exp;

import com.brabelor.fast.webplus.support.service.IBaseService;

import java.util.Map;

/**
 * 导出基类：导出设置、数据服务和请求参数
 */
public abstract class BaseExport implements ExportHandlerInterface {

    protected ExportSetting setting;
    protected IBaseService service;
    protected Map<String, Object> map;

    public BaseExport(ExportSetting setting, IBaseService service, Map<String, Object> map) {
        this.setting = setting;
        this.service = service;
        this.map = map;
    }
}
