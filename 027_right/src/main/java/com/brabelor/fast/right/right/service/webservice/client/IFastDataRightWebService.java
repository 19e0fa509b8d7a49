/*
 * Acts as the JAX-WS client entry point for the data-right service and hands out typed port
 * proxies. A static initializer parses a hardcoded default WSDL URL once, and the no-arg
 * constructor uses it. The other constructors take a location from the caller, which is how
 * DataRightProviderPortTypeProxy points calls at its configured host. Ports come from
 * Service.getPort with the port QName and IFastDataRightWebServicePortType, optionally with
 * WebServiceFeature settings.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "IFastDataRightWebService", wsdlLocation = "http://127.0.0.1:8088/YSSUCOBRIDGE/ws/com/brabelor/fast/right/right/webservice/IFastDataRightWebService?wsdl", targetNamespace = "http://webservice.right.right.fast.brabelor.com/")
public class IFastDataRightWebService extends Service {

    /**
     * Null when the default URL cannot be parsed. That failure is only logged at INFO, so the
     * no-arg constructor then passes a null location.
     */
    public static final URL WSDL_LOCATION;

    public static final QName SERVICE = new QName("http://webservice.right.right.fast.brabelor.com/", "IFastDataRightWebService");
    public static final QName IFastDataRightWebServicePort = new QName("http://webservice.right.right.fast.brabelor.com/", "IFastDataRightWebServicePort");
    static {
        URL url = null;
        try {
            url = new URL("http://127.0.0.1:8088/YSSUCOBRIDGE/ws/com/brabelor/fast/right/right/webservice/IFastDataRightWebService?wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(IFastDataRightWebService.class.getName()).log(Level.INFO,
                "Can not initialize the default wsdl from {0}", "http://127.0.0.1:8088/YSSUCOBRIDGE/ws/com/brabelor/fast/right/right/webservice/IFastDataRightWebService?wsdl");
        }
        // Assigned once, after the try, so the final field is set on both the success and the
        // failure path.
        WSDL_LOCATION = url;
    }

    public IFastDataRightWebService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Called by the proxy class with an equal QName; the name must match a service in the WSDL at
     * wsdlLocation.
     */
    public IFastDataRightWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public IFastDataRightWebService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns IFastDataRightWebServicePortType
     */
    @WebEndpoint(name = "IFastDataRightWebServicePort")
    public IFastDataRightWebServicePortType getIFastDataRightWebServicePort() {
        // Returns a dynamic proxy whose method calls become SOAP requests to the port named
        // IFastDataRightWebServicePort.
        return super.getPort(IFastDataRightWebServicePort, IFastDataRightWebServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IFastDataRightWebServicePortType
     */
    @WebEndpoint(name = "IFastDataRightWebServicePort")
    public IFastDataRightWebServicePortType getIFastDataRightWebServicePort(WebServiceFeature... features) {
        return super.getPort(IFastDataRightWebServicePort, IFastDataRightWebServicePortType.class, features);
    }

}
