package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * The returned BasePojo is documented as a FileTrans.
 */
@RestfulSupported
public interface IPrintService {
    /**
     * @Description 打印
     * @param service 业务实现
     * @param parameter 参数
     * @param fileConfigCode 文件代码
     * @return 返回文件形式(FileTrans)对象
     */
    BasePojo print(IBaseService service, Parameter parameter, String fileConfigCode) throws Exception;
}
