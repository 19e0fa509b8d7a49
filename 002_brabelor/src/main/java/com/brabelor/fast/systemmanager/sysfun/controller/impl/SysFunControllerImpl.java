/*
 * Exposes the function and menu service as a controller over SysFun, using the generic service-bus
 * controller for its base behavior. Every method fetches the ISysFunService with getService() and
 * forwards to the service method of the same name. Methods returning RestfulQueryResult pass the
 * service's result through queryResToT. Methods taking a Vo object unpack its fields into the
 * service's positional arguments. Write methods such as update, deleteOpera, insertOpera,
 * customUpdate and customDelete return nothing, so a caller learns of failure only through an
 * exception from the service.
 */
package com.brabelor.fast.systemmanager.sysfun.controller.impl;

import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.resource.sysfun.controller.ISysFunController;
import com.brabelor.platform.support.resource.sysfun.pojo.SysMenu;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;
import com.brabelor.platform.support.resource.sysfun.vo.GetFunByClsViaUserAndPostVo;
import com.brabelor.platform.support.resource.sysfun.vo.GetPostCodesByCondVo;
import com.brabelor.platform.support.resource.sysfun.vo.GetSysMenuByFunCodesVo;

import java.util.HashMap;
import java.util.List;

public class SysFunControllerImpl
  
  extends AbstractBaseServiceBusController<SysFun, ISysFunService>
  implements ISysFunController
{
  
  public RestfulQueryResult<SysFun> getFunByCls(HashMap<String, Object> paraMap)
  {
    // The one-argument queryResToT is used for SysFun results; getSysMenuForBatchAudit below names
    // SysMenu.class instead.
    return queryResToT(getService().getFunByCls(paraMap));
  }
  
  
  public RestfulQueryResult<SysFun> getFunByClsViaUserAndPost(GetFunByClsViaUserAndPostVo getFunByClsViaUserAndPostVo)
  {
    // Arguments are unpacked in the order paraMap, userCode, postCodes; a null Vo makes the getter
    // calls throw NullPointerException.
    return queryResToT(
      getService().getFunByClsViaUserAndPost(getFunByClsViaUserAndPostVo
      .getParaMap(), getFunByClsViaUserAndPostVo
      .getUserCode(), getFunByClsViaUserAndPostVo
      .getPostCodes()));
  }
  
  
  public RestfulQueryResult<SysFun> getInterfaceFun(HashMap<String, Object> paraMap)
  {
    return queryResToT(getService().getInterfaceFun(paraMap));
  }
  
  
  public RestfulQueryResult<SysFun> getClearInterfaceFun(HashMap<String, Object> paraMap)
  {
    return queryResToT(getService().getClearInterfaceFun(paraMap));
  }
  
  
  public RestfulQueryResult<SysFun> getReportFun(HashMap<String, Object> paraMap)
  {
    return queryResToT(getService().getReportFun(paraMap));
  }
  
  
  public RestfulQueryResult<SysFun> getFunByType(HashMap<String, Object> paraMap)
  {
    return queryResToT(getService().getFunByType(paraMap));
  }
  
  
  public void update(List<SysFun> listFun)
  {
    // The list is handed to the service whole, and the service decides how each item is handled.
    getService().update(listFun);
  }
  
  
  public void deleteDef()
  {
    // Takes no arguments, so what it deletes is decided entirely by the service.
    getService().deleteDef();
  }
  
  
  public List<SysFun> getFunByUserCodeAndPostCode(String userCode, String postCode)
  {
    return getService().getFunByUserCodeAndPostCode(userCode, postCode);
  }
  
  
  public List<SysFun> getAllFun()
  {
    return getService().getAllFun();
  }
  
  
  public String getMenuAppCode(String funCode)
  {
    return getService().getMenuAppCode(funCode);
  }
  
  
  public RestfulQueryResult<SysMenu> getSysMenuForBatchAudit(String userCode, String postCode, String appCodes, String bizCodes)
  {
    // SysMenu.class is passed because the result is typed as menu entries rather than the
    // controller's SysFun.
    return queryResToT(
      getService().getSysMenuForBatchAudit(userCode, postCode, appCodes, bizCodes), SysMenu.class);
  }
  
  
  public List<SysMenu> getSysMenuByUserCodeAndPostCode(String userCode, String postCode)
  {
    return getService().getSysMenuByUserCodeAndPostCode(userCode, postCode);
  }
  
  
  public List<SysMenu> getSysMenuByFunCodes(GetSysMenuByFunCodesVo getSysMenuByFunCodesVo)
  {
    return getService().getSysMenuByFunCodes(getSysMenuByFunCodesVo
        .getFunCodes(), getSysMenuByFunCodesVo
        .getFunPlanApp(), getSysMenuByFunCodesVo
        .getFunPlanApp());
  }
  
  
  public List<SysMenu> getCommonReport(String userCode, String postCode)
  {
    return getService().getCommonReport(userCode, postCode);
  }
  
  
  public RestfulQueryResult<SysFun> getRecycleFuns()
  {
    return queryResToT(getService().getRecycleFuns());
  }
  
  
  public RestfulQueryResult<SysFun> getNotInPostSysFun(String postCode)
  {
    return queryResToT(getService().getNotInPostSysFun(postCode));
  }
  
  
  /**
   * right is forwarded as a plain string; the result is a list of function codes, not SysFun
   * objects.
   */
  public List<String> getAllFunCodesWithRight(String right)
  {
    return getService().getAllFunCodesWithRight(right);
  }
  
  
  public List<SysFun> getFunWithOpera()
  {
    return getService().getFunWithOpera();
  }
  
  
  public void deleteOpera(List<SysFun> list)
  {
    getService().deleteOpera(list);
  }
  
  
  public void insertOpera(List<SysFun> list)
  {
    getService().insertOpera(list);
  }
  
  
  public void customUpdate(List<SysFun> list)
  {
    getService().customUpdate(list);
  }
  
  
  public void customDelete(List<SysFun> list)
  {
    getService().customDelete(list);
  }
  
  
  public List<String> getPostCodesByCond(GetPostCodesByCondVo getPostCodesByCondVo)
  {
    return getService().getPostCodesByCond(getPostCodesByCondVo
        .getFunCode(), getPostCodesByCondVo
        .getPostCodes(), getPostCodesByCondVo
        .getFunCode());
  }
  
  
  /**
   * Returns the service's answer as a String, not a boolean.
   */
  public String isOldVersion()
  {
    return getService().isOldVersion();
  }
  
  
  public List<SysFun> getWebSysMenu()
  {
    return getService().getWebSysMenu();
  }
  
  
  /**
   * Unlike most methods here, declares throws Exception, so checked failures from the service pass
   * straight to the caller.
   */
  public SysFun getFunByCode(String funCode)
    throws Exception
  {
    return getService().getFunByCode(funCode);
  }
  
  
  public void updateFunUrl(List<SysFun> sysFun)
  {
    getService().updateFunUrl(sysFun);
  }
  
  
  public List<SysFun> getAllFunMenu()
  {
    return getService().getAllFunMenu();
  }
  
  
  public List<SysFun> queryAllDisableFun()
  {
    return getService().queryAllDisableFun();
  }
  
  
  /**
   * Variant of customUpdate that returns the service's String result instead of nothing.
   */
  public String customUpdateWithReturn(List<SysFun> list)
    throws Exception
  {
    return getService().customUpdateWithReturn(list);
  }
  
  
  /**
   * Both userCode and menuId go to the service unchanged, and its String result is returned as is.
   */
  public String getNVerify(String userCode, String menuId)
    throws Exception
  {
    return getService().getNVerify(userCode, menuId);
  }
  
  
  public String getRecycle(String userCode)
    throws Exception
  {
    return getService().getRecycle(userCode);
  }
  
  
  public List<String> getAllOpersByFunCode(String funCode)
  {
    return getService().getAllOpersByFunCode(funCode);
  }
  
  
  public List<SysFun> getSysFunByType(String c_CLS_CODE)
    throws ServiceException
  {
    return getService().getSysFunByType(c_CLS_CODE);
  }
}
