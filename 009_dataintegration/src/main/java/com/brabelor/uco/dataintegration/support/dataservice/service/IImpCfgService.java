package com.brabelor.uco.dataintegration.support.dataservice.service;

public interface IImpCfgService {

}
