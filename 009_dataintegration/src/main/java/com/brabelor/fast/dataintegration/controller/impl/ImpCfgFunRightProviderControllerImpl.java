/*
 * Serves function-right data for import configurations: function lists, with or without
 * parameters, and a table of function rights. Each call goes unchanged to the
 * IImpCfgFunRightProvider from getService(), and the class holds no state.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IImpCfgFunRightProviderController;
import com.brabelor.uco.dataintegration.support.right.IImpCfgFunRightProvider;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ImpCfgFunRightProviderControllerImpl extends AbstractBaseServiceBusController<SysFun, IImpCfgFunRightProvider> implements IImpCfgFunRightProviderController {

    public List<SysFun> query() {
        return this.getService().query();
    }

   @SuppressWarnings("unchecked")
    public List<SysFun> query(HashMap<String, String> params){
       return this.getService().query(params);
   }

   /**
    * The Hashtable returned by the service is passed back as is, with no copy made here.
    */
   public Hashtable<String, List<String>> getFunRightTable(){
       return this.getService().getFunRightTable();
   }
}
