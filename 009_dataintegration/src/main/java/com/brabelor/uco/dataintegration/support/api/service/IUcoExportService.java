package com.brabelor.uco.dataintegration.support.api.service;

public interface IUcoExportService {

}
