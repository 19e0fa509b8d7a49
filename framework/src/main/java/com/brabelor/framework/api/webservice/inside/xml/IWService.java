package com.brabelor.framework.api.webservice.inside.xml;

/** A web service the platform knows. */
public interface IWService {
}
