/*
 * Serves function permissions by forwarding each call unchanged to one FastFunRightAdmin created
 * in the constructor: registering function metadata for an application, looking up SysFun entries
 * by application codes or types, and reading the permission table and metadata.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.fast.right.right.admin.FastFunRightAdmin;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.right.pojo.FunRightMeta;
import com.brabelor.right.service.IFastFunRightService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * 功能权限服务类
 */
public class FastFunRightService extends ServiceBus<FastFunRightService>
    implements IFastFunRightService {

    /**
     * Owned by this service and set in the constructor, so every method can delegate without a
     * null check.
     */
    private FastFunRightAdmin fastFunRightAdmin = null;

    public FastFunRightService(){
        fastFunRightAdmin = new FastFunRightAdmin();
    }

    @Override
    public String register(List<FunRightMeta> funRightMetas, String appCode ) {
        return fastFunRightAdmin.register(funRightMetas, appCode);
    }

    @Override
    public List<SysFun> queryByAppCodes(String[] appCodes) {
        return fastFunRightAdmin.queryByAppCodes(appCodes);
    }

    /**
     * Same lookup as the one-argument overload, with extra parameters passed through untouched.
     */
    @Override
    public List<SysFun> queryByAppCodes(String[] appCodes,HashMap<String, String> params) {
        return fastFunRightAdmin.queryByAppCodes(appCodes,params);
    }

    @Override
    public List<SysFun> queryByTypes(String[] types) {
        return fastFunRightAdmin.queryByTypes(types);
    }

    @Override
    public Hashtable<String, List<String>> getFunRightTable() {
        return fastFunRightAdmin.getFunRightTable();
    }

    @Override
    public List<FunRightMeta> queryFunRightMetas() {
        return fastFunRightAdmin.queryFunRightMetas();
    }

}
