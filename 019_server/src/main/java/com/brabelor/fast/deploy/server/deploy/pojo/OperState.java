/*
 * Lists four operation kinds (single or batch, start or restart). Each carries a Chinese label
 * that toString returns instead of the constant name.
 */
package com.brabelor.fast.deploy.server.deploy.pojo;

/**
 * 操作类型
 */
public enum OperState {
  BATCH_START("批量启动"), BATCH_RESTART("批量重启"), SINGLE_START("单个启动"), SINGLE_RESTART("单个重启");
  OperState(String value){
      this.value = value;
  }
  String value;
  @Override
  public String toString() {
      return value.toString();
  }
}
