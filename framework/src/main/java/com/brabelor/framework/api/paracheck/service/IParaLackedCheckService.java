package com.brabelor.framework.api.paracheck.service;

/** The para lacked check service. */
public interface IParaLackedCheckService {
}
