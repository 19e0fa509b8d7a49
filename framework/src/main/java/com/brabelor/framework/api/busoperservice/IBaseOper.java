package com.brabelor.framework.api.busoperservice;

/** A business-operation service of the older architecture (run through an IBizControlService). */
public interface IBaseOper {
}
