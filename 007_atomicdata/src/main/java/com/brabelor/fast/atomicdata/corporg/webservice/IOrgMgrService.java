/*
 * Declares the department maintenance operations: creating, updating and deleting departments by
 * code, listing or fetching departments, and looking up authority organizations and their trees,
 * each returning its outcome inside a RightResult.
 */
package com.brabelor.fast.atomicdata.corporg.webservice;

import com.brabelor.framework.api.common.co.AuthCorpOrg;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.right.pojo.RightResult;

public interface IOrgMgrService {
    
    
    
    public RightResult<CorpOrg> create(CorpOrg corpOrg);
    
    public RightResult<CorpOrg> update(CorpOrg corpOrg);
    
    public RightResult<CorpOrg> delete(String orgCode);
    
    public RightResult<CorpOrg> queryAll();
    
    public RightResult<CorpOrg> query(String orgCode);
    
    public RightResult<AuthCorpOrg> queryByAuth(String authOrgCode);
    
    public RightResult<AuthOrg> querySubByAuth(String authOrgCode);
    
    public RightResult<AuthOrg> queryAuthByCode(String authOrgCode);
}
