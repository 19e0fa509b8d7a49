/*
 * A command-line client that picks a WSDL location from its first argument, or else from the
 * built-in location, and then creates the web service and obtains its port. It then builds local
 * argument values for five operations in separate blocks and exits with status 0.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public final class IFastDataRightWebServicePortType_IFastDataRightWebServicePort_Client {

    /**
     * The namespace and local name must match the service element in the WSDL, or the service
     * cannot be created from it.
     */
    private static final QName SERVICE_NAME = new QName("http://webservice.right.right.fast.brabelor.com/", "IFastDataRightWebService");

    /**
     * The private constructor keeps the class from being instantiated; only the static main is
     * used.
     */
    private IFastDataRightWebServicePortType_IFastDataRightWebServicePort_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // args[0] 可指定 WSDL 文件路径或地址
        URL wsdlURL = IFastDataRightWebService.WSDL_LOCATION;
        // If the argument names an existing file, that file is used; otherwise the argument is
        // parsed as a URL. A malformed URL prints a stack trace and leaves the default location in
        // place.
        if (args.length > 0 && args[0] != null && !"".equalsIgnoreCase(args[0])) { 
            File wsdlFile = new File(args[0]); 
            try { 
                if (wsdlFile.exists()) { 
                    wsdlURL = wsdlFile.toURI().toURL(); 
                } else { 
                    wsdlURL = new URL(args[0]); 
                } 
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } 
        }
      
        IFastDataRightWebService ss = new IFastDataRightWebService(wsdlURL, SERVICE_NAME);
        ss.getIFastDataRightWebServicePort();  
        
        {
        java.lang.String _queryByDimension_arg0 = "_queryByDimension_arg0-1686756385";
        java.lang.String _queryByDimension_arg1 = "_queryByDimension_arg1-777086345";

        }
        {
        java.lang.String _query1_arg0 = "_query1_arg01674546341";
        List<java.lang.String> _query1_arg1 = new ArrayList<java.lang.String>();
        java.lang.String _query1_arg1Val1 = "_query1_arg1Val707946595";
        _query1_arg1.add(_query1_arg1Val1);

        }
        {
        java.lang.String _queryDataDimensions_arg0 = "_queryDataDimensions_arg0-1284143898";

        }
        {
        java.lang.String _queryByDimension1_arg0 = "_queryByDimension1_arg01879199539";
        java.lang.String _queryByDimension1_arg1 = "_queryByDimension1_arg1-646308263";
        List<java.lang.String> _queryByDimension1_arg2 = new ArrayList<java.lang.String>();
        java.lang.String _queryByDimension1_arg2Val1 = "_queryByDimension1_arg2Val818773162";
        _queryByDimension1_arg2.add(_queryByDimension1_arg2Val1);

        }
        {
        java.lang.String _query_arg0 = "_query_arg0-1867845930";

        }

        // This ends the JVM with status 0 once the blocks above have run.
        System.exit(0);
    }

}
