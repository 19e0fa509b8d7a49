package com.brabelor.uco.dataintegration.support.trep.deploy.service;

public interface IExportPathExtService {

}
