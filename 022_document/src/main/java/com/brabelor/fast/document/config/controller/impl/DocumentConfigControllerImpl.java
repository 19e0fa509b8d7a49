/*
 * REST controller for document configuration: each method gets the service from the base
 * controller and forwards to it. For the calls that take a value object, the controller unpacks
 * that object into separate arguments. It adds no state, checks or defaults of its own, so any
 * results, empty lists and nulls are whatever the service returns.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IDocumentConfigController;
import com.brabelor.fast.document.support.config.pojo.DocumentConfig;
import com.brabelor.fast.document.support.config.service.IDocumentConfigService;
import com.brabelor.fast.document.support.config.vo.CheckRepeatVirtualPathVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryConfigExtByCondVo;
import com.brabelor.fast.document.support.config.vo.QueryExistsConfigVo;
import com.brabelor.framework.api.commonInfo.pojo.FastDttdMode;
import com.brabelor.framework.api.commonInfo.pojo.FastMkt;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文档基础信息
 */
public class DocumentConfigControllerImpl
        extends AbstractBaseServiceBusController<DocumentConfig, IDocumentConfigService>
        implements IDocumentConfigController {

  @Override
  public String isExistsDocumentConfig(QueryExistsConfigVo queryConfigVo) {
    // A null value object throws NullPointerException here, before the service is reached; the
    // pojo and the operation status are sent as two arguments.
    return this.getService().isExistsDocumentConfig(queryConfigVo.getPojo(), 
            queryConfigVo.getOperStatus());
  }

  @Override
  public List<String> getDocumentConfigExtByRelationId(String relationId) {
    return this.getService().getDocumentConfigExtByRelationId(relationId);
  }

  @Override
  public List<String> getDocumentConfigExtByFunCode(String funCode) {
    return this.getService().getDocumentConfigExtByFunCode(funCode);
  }

  @Override
  public DocumentConfig getDocumentConfigByFunCodeAndPortCode(String funCode, String portCode) {
    return this.getService().getDocumentConfigByFunCodeAndPortCode(funCode, portCode);
  }

  @Override
  public DocumentConfig getDocumentConfigByCond(QueryConfigByCondVo queryConfigVo) {
    // The value object is split into function code, port code and business conditions, in that
    // order, to match the service signature.
    return this.getService().getDocumentConfigByCond(
            queryConfigVo.getFunCode(), queryConfigVo.getPortCode(), queryConfigVo.getBuzConds());
  }

  @Override
  public DocumentConfig getDefaultDocumentConfigByFunCode(
          String funCode, String newCreate, String userCode) {
    // The newCreate flag and user code are forwarded unchanged; the controller does not check
    // them.
    return this.getService().getDefaultDocumentConfigByFunCode(funCode, newCreate, userCode);
  }

  @Override
  public List<DocumentConfig> getDocumentConfigsByFunCodes(String funCodes) {
    // The function codes arrive as one string and are passed on as is, with no splitting in the
    // controller.
    return this.getService().getDocumentConfigsByFunCodes(funCodes);
  }

  @Override
  public HashMap<String, DocumentConfig> getDocumentConfigMapByFunCodes(String funCodes) {
    // Same input as the list lookup above, but the service returns a map keyed by its own rules
    // instead of a list.
    return this.getService().getDocumentConfigMapByFunCodes(funCodes);
  }

  @Override
  public List<String> getFunCodesOfHasSubConfig(String relatedFuncs) {
    return this.getService().getFunCodesOfHasSubConfig(relatedFuncs);
  }

  @Override
  public Map<String, List<String>> checkRepeatVirtualPath(CheckRepeatVirtualPathVo vo) {
    // Unpacks the paths, function code and replacement word from the value object, in the order
    // the service expects.
    return this.getService().checkRepeatVirtualPath(
            vo.getVirtualPaths(), vo.getFunCode(), vo.getReplaceWord());
  }

  @Override
  public List<FastDttdMode> getDtTdModesByFun(String funCode) {
    return this.getService().getDtTdModesByFun(funCode);
  }

  @Override
  public List<String> getDocumentConfigExtByCond(QueryConfigExtByCondVo vo) {
    // Unlike getDocumentConfigByCond, this variant takes no port code, only function code and
    // business conditions.
    return this.getService().getDocumentConfigExtByCond(vo.getFunCode(), vo.getBuzConds());
  }

  @Override
  public List<FastMkt> getMkts() {
    return this.getService().getMkts();
  }
}
