/*
 * Defines the SOAP contract shared by the client proxy and the endpoint implementation: five
 * operations in one namespace. Four of them return lists of DataRight and queryDataDimensions
 * returns a list of DataDimension. There are no Java overloads; the forms that take codes have
 * their own names, query1 and queryByDimension1, so every operation has a distinct wire name. Each
 * method names its request and response wrapper classes and uses the element names arg0, arg1,
 * arg2 and return in an empty namespace. Renaming a Java parameter therefore changes nothing on
 * the wire, but changing these annotation values breaks agreement with the other side.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://webservice.right.right.fast.brabelor.com/", name = "IFastDataRightWebServicePortType")
@XmlSeeAlso({ObjectFactory.class, net.java.dev.jaxb.array.ObjectFactory.class})
public interface IFastDataRightWebServicePortType {

    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns java.util.List<com.brabelor.right.pojo.DataRight>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "queryByDimension", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryByDimension")
    @ResponseWrapper(localName = "queryByDimensionResponse", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryByDimensionResponse")
    public List<DataRight> queryByDimension(
            @WebParam(name = "arg0", targetNamespace = "")
            String arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            String arg1
    );

    /**
     * 
     * @param arg1
     * @param arg0
     * @return
     *     returns java.util.List<com.brabelor.right.pojo.DataRight>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "query1", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.Query1")
    @ResponseWrapper(localName = "query1Response", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.Query1Response")
    public List<DataRight> query1(
            @WebParam(name = "arg0", targetNamespace = "")
            String arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            List<String> arg1
    );

    /**
     * 
     * @param arg0
     * @return
     *     returns java.util.List<com.brabelor.right.pojo.DataDimension>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "queryDataDimensions", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryDataDimensions")
    @ResponseWrapper(localName = "queryDataDimensionsResponse", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryDataDimensionsResponse")
    public List<DataDimension> queryDataDimensions(
            @WebParam(name = "arg0", targetNamespace = "")
            String arg0
    );

    /**
     * 
     * @param arg1
     * @param arg2
     * @param arg0
     * @return
     *     returns java.util.List<com.brabelor.right.pojo.DataRight>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "queryByDimension1", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryByDimension1")
    @ResponseWrapper(localName = "queryByDimension1Response", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryByDimension1Response")
    public List<DataRight> queryByDimension1(
            @WebParam(name = "arg0", targetNamespace = "")
            String arg0,
            @WebParam(name = "arg1", targetNamespace = "")
            String arg1,
            @WebParam(name = "arg2", targetNamespace = "")
            List<String> arg2
    );

    /**
     * 
     * @param arg0
     * @return
     *     returns java.util.List<com.brabelor.right.pojo.DataRight>
     */
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "query", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.Query")
    @ResponseWrapper(localName = "queryResponse", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", className = "com.brabelor.fast.right.right.service.webservice.client.QueryResponse")
    public List<DataRight> query(
            @WebParam(name = "arg0", targetNamespace = "")
            String arg0
    );
}
