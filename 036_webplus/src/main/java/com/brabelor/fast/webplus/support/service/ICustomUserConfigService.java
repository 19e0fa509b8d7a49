/*
 * Per-user configuration service opened to the REST layer by @RestfulSupported, and it inherits
 * the whole IBaseService contract. Lookups take a user code, a function code or both. Print and
 * export settings come back as Strings.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface ICustomUserConfigService extends IBaseService {
   
    public BasePojo getUserConfigByUserCode(String userCode);

    public void insertOrUpdate(BasePojo pojo);
    
    public String queryUserConfig(String userCode,String funCode,String confType);
    
    public BasePojo queryDefualtSetting(String funCode);
    
    public String queryPrintSetting(String userCode,String funCode);
    
    public String queryExportSetting(String userCode,String funCode);
}
