package com.brabelor.framework.api.commonInfo.service;

public interface IFastHolidayService {
}
