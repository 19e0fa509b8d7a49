package com.brabelor.fast.right.support.right.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.service.IDataRightProvider;

/**
 * 产品数据权限提供者
 */
@RestfulSupported
public interface IRightDataRightProviderCP extends IDataRightProvider {
}
