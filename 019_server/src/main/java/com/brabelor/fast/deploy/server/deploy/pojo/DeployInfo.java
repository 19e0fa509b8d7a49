/*
 * Extends ServerInfo with details of one deployed part, all held as strings: real code, state,
 * group, deploy type, product line, context, registration status and deploy mode. Two of these
 * start with defaults, so a fresh instance is already marked unregistered and in normal mode.
 */
package com.brabelor.fast.deploy.server.deploy.pojo;

import com.brabelor.fast.deploy.server.server.pojo.ServerInfo;

/**
 * 部署部件信息
 */
public class DeployInfo extends ServerInfo {
  /**
   * Fixed serialVersionUID, so serialized forms stay compatible while this value is unchanged.
   */
  private static final long serialVersionUID = 1L;
  private String c_REAL_CODE;
  private String c_STATE;
  private String c_GROUP_PD;
  private String deployType;
  private String c_PD_LINE;
  /**
   * The overriding accessors below read and write only this field, not anything held by
   * ServerInfo.
   */
  private String c_CONTEXT;
  /**
   * Starts as the unregistered text until setZkStatus replaces it.
   */
  private String zkStatus = "未注册";
  /** 部署方式，默认为普通部署normal */
  private String deployMode = "normal";

  @Override
  public String getC_CONTEXT() {
    return c_CONTEXT;
  }

  /**
   * Stores the value in this class's own c_CONTEXT field.
   */
  @Override
  public void setC_CONTEXT(String c_CONTEXT) {
    this.c_CONTEXT = c_CONTEXT;
  }

  public String getC_STATE() {
    return c_STATE;
  }

  public void setC_STATE(String c_STATE) {
    this.c_STATE = c_STATE;
  }

  public String getC_GROUP_PD() {
    return c_GROUP_PD;
  }

  public void setC_GROUP_PD(String c_GROUP_PD) {
    this.c_GROUP_PD = c_GROUP_PD;
  }

  public String getDeployType() {
    return deployType;
  }

  public void setDeployType(String deployType) {
    this.deployType = deployType;
  }

  public String getC_PD_LINE() {
    return c_PD_LINE;
  }

  public void setC_PD_LINE(String c_PD_LINE) {
    this.c_PD_LINE = c_PD_LINE;
  }

  public String getC_REAL_CODE() {
    return c_REAL_CODE;
  }
  
  public void setC_REAL_CODE(String c_REAL_CODE) {
      this.c_REAL_CODE = c_REAL_CODE;
  }

  public String getZkStatus() {
      return zkStatus;
  }

  public void setZkStatus(String zkStatus) {
      this.zkStatus = zkStatus;
  }

  public String getDeployMode() {
      return deployMode;
  }

  /**
   * Passing null here replaces the normal default, and getDeployMode then returns null.
   */
  public void setDeployMode(String deployMode) {
      this.deployMode = deployMode;
  }

}
