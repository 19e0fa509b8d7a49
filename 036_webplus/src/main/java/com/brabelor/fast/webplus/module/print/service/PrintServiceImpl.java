package com.brabelor.fast.webplus.module.print.service;

import com.brabelor.fast.webplus.support.exp.ExportManager;
import com.brabelor.fast.webplus.support.exp.ExportSetting;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.service.IPrintService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

/**
 * A page's print: its rows (queried through the page's service, as the export queries them) as the
 * file to print, laid out as the user's print setting of the function says, else as an Excel file
 * named by the parameter "fileName".
 */
public class PrintServiceImpl implements IPrintService {

    @Override
    public BasePojo print(IBaseService service, Parameter parameter, String fileConfigCode) throws Exception {
        ExportSetting setting;
        if (StringUtil.IsNullOrEmpty(fileConfigCode)) {
            setting = new ExportSetting();
            setting.setFileType("excel");
            setting.setFileName((String) parameter.get("fileName"));
        } else {
            setting = JsonUtil.toBean(fileConfigCode, ExportSetting.class);
        }
        return new ExportManager(setting, service, parameter).export();
    }
}
