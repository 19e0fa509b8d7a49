/*
 * Wraps the five remote data-right operations in plain Java methods that all reach the service
 * through one configured URL string. Every call parses remoteURLString, builds a new
 * IFastDataRightWebService from that URL and SERVICE_NAME, gets a port proxy and forwards its
 * arguments, so no service or proxy is kept between calls. The URL string, set at construction, is
 * the only shared state. A URL that fails to parse ends the call before any remote work.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class DataRightProviderPortTypeProxy {
    protected Logger logger = LogManager.getLogger(this.getClass());
    /**
     * Equal to IFastDataRightWebService.SERVICE; JAX-WS looks this name up in the fetched WSDL
     * when the service is built.
     */
    private final static QName SERVICE_NAME = new QName("http://webservice.right.right.fast.brabelor.com/", "IFastDataRightWebService");

    /**
     * The no-arg constructor keeps this empty. new URL("") throws MalformedURLException; the
     * exception is logged, and the call fails with an IllegalStateException.
     */
    private String remoteURLString = "";

    public DataRightProviderPortTypeProxy() {
    }

    /**
     * The string is not checked here; a bad value only shows up on the first query call.
     */
    public DataRightProviderPortTypeProxy(String remoteURLString) {
        this.remoteURLString = remoteURLString;
    }


    /**
     * Only URL parse errors are caught; exceptions raised by the remote call reach the caller
     * unchanged.
     */
    public List<DataRight> query(String type) {
        URL wsdlURL = null;
        List<DataRight> _query__return = null;
        IFastDataRightWebServicePortType port;
        try {
            wsdlURL = new URL(remoteURLString);
        } catch (MalformedURLException e) {
            logger.log("查询异常：", e);
            // Keeps the cause and names the bad URL, so callers get an unchecked exception.
            throw new IllegalStateException("Invalid WSDL URL: " + remoteURLString, e);
        }
        // Building the service reads the WSDL at wsdlURL, so every call contacts the remote host
        // already at this step.
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        port = ss.getIFastDataRightWebServicePort();
        _query__return = port.query(type);
        return _query__return;
    }


    /**
     * Same steps as query, forwarding both strings to the queryByDimension operation.
     */
    public List<DataRight> queryByDimension(String type, String dimensionType) {
        URL wsdlURL = null;
        List<DataRight> _query__return = null;
        IFastDataRightWebServicePortType port;
        try {
            wsdlURL = new URL(remoteURLString);
        } catch (MalformedURLException e) {
            logger.log("查询异常：", e);
            throw new IllegalStateException("Invalid WSDL URL: " + remoteURLString, e);
        }
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        port = ss.getIFastDataRightWebServicePort();
        _query__return = port.queryByDimension(type, dimensionType);
        return _query__return;
    }


    /**
     * Returns DataDimension lists instead of rights; otherwise the same steps as query.
     */
    public List<DataDimension> queryDataDimensions(String type) {
        URL wsdlURL = null;
        List<DataDimension> _queryDataDimensions__return = null;
        IFastDataRightWebServicePortType port;
        try {
            wsdlURL = new URL(remoteURLString);
        } catch (MalformedURLException e) {
            logger.log("查询异常：", e);
            throw new IllegalStateException("Invalid WSDL URL: " + remoteURLString, e);
        }
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        port = ss.getIFastDataRightWebServicePort();
        _queryDataDimensions__return = port.queryDataDimensions(type);
        return _queryDataDimensions__return;
    }


    /**
     * This overload maps to the remote operation query1, the interface's name for the form that
     * takes codes.
     */
    public List<DataRight> query(String type, String[] codes) {
        URL wsdlURL = null;
        List<DataRight> _query__return = null;
        IFastDataRightWebServicePortType port;
        try {
            wsdlURL = new URL(remoteURLString);
        } catch (MalformedURLException e) {
            logger.log("查询异常：", e);
            throw new IllegalStateException("Invalid WSDL URL: " + remoteURLString, e);
        }
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        port = ss.getIFastDataRightWebServicePort();
        // A null or empty array becomes a one-element list holding an empty string, so the request
        // always carries at least one code. For example, null gives [""], while {"A","B"} gives
        // ["A","B"] as a list view over the caller's array.
        _query__return = port.query1(type, codes == null || codes.length == 0 ? Arrays.asList("") : Arrays.asList(codes));
        return _query__return;
    }


    public List<DataRight> queryByDimension(String type, String dimensionType, String[] codes) {
        URL wsdlURL = null;
        List<DataRight> _query__return = null;
        IFastDataRightWebServicePortType port;
        try {
            wsdlURL = new URL(remoteURLString);
        } catch (MalformedURLException e) {
            logger.log("查询异常：", e);
            throw new IllegalStateException("Invalid WSDL URL: " + remoteURLString, e);
        }
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        port = ss.getIFastDataRightWebServicePort();
        // Uses the same null-or-empty substitution as the codes overload of query, then sends to
        // queryByDimension1.
        _query__return = port.queryByDimension1(type, dimensionType, codes == null || codes.length == 0 ? Arrays.asList("") : Arrays.asList(codes));
        return _query__return;
    }


}
