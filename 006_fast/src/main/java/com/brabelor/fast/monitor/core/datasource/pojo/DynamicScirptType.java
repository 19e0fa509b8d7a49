package com.brabelor.fast.monitor.core.datasource.pojo;

/**
 * @className: DynamicScirptType
 * @description:  动态脚本类型
 */
public enum DynamicScirptType {
     /**
      * Groovy is the only dynamic script type defined so far.
      */
     GROOVY
}
