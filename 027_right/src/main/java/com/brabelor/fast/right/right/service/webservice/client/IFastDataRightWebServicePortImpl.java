/*
 * Serves the same service contract on the endpoint side and answers every operation with fixed
 * data. Each of the five methods logs its operation name, builds a new list holding one object
 * filled with literal values, and returns it. None of them reads its arguments, so results never
 * vary with input. The @WebService annotation binds the class to the service name, port name and
 * namespace that the client classes use, with IFastDataRightWebServicePortType as the endpoint
 * contract.
 */
package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(serviceName = "IFastDataRightWebService", portName = "IFastDataRightWebServicePort", targetNamespace = "http://webservice.right.right.fast.brabelor.com/", wsdlLocation = "http://127.0.0.1:8088/YSSUCOBRIDGE/ws/com/brabelor/fast/right/right/webservice/IFastDataRightWebService?wsdl", endpointInterface = "com.brabelor.fast.right.right.service.webservice.client.IFastDataRightWebServicePortType")
public class IFastDataRightWebServicePortImpl implements IFastDataRightWebServicePortType {

    /**
     * Uses java.util.logging, unlike the framework logger in the proxy class; both the call trace
     * and caught exception messages go out at INFO.
     */
    private static final Logger LOG = Logger.getLogger(IFastDataRightWebServicePortImpl.class.getName());

    /**
     * Both arguments are ignored; every call returns a list of exactly one DataRight with the same
     * six field values.
     */
    @Override
    public List<DataRight> queryByDimension(java.lang.String arg0, java.lang.String arg1) {
        LOG.info("Executing operation queryByDimension");
        try {
            // A new ArrayList is built per call, so changes a caller makes to one result never
            // show up in later results.
            List<DataRight> _return = new ArrayList<>();

            DataRight _returnVal1 = new DataRight();
            _returnVal1.setId("Id899856547");
            _returnVal1.setAuditState(-1215063019);
            _returnVal1.setC_DATA_CODE("CDATACODE-607026560");
            _returnVal1.setC_DATA_CODE_P("CDATACODEP-609584468");
            _returnVal1.setC_DATA_NAME("CDATANAME-1113497352");
            _returnVal1.setC_DATA_TYPE("CDATATYPE-1017133475");
            _return.add(_returnVal1);
            return _return;
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    @Override
    public List<DataRight> query1(java.lang.String arg0, List<String> arg1) {
        LOG.info("Executing operation query1");
        try {
            List<DataRight> _return = new ArrayList<>();

            DataRight _returnVal1 = new DataRight();
            _returnVal1.setId("Id-1875139156");
            _returnVal1.setAuditState(-33899274);
            _returnVal1.setC_DATA_CODE("CDATACODE-1960015824");
            _returnVal1.setC_DATA_CODE_P("CDATACODEP-1683850670");
            _returnVal1.setC_DATA_NAME("CDATANAME1723959402");
            _returnVal1.setC_DATA_TYPE("CDATATYPE-473683139");
            _return.add(_returnVal1);
            return _return;
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    @Override
    public List<DataDimension> queryDataDimensions(java.lang.String arg0) {
        LOG.info("Executing operation queryDataDimensions");
        try {
            List<DataDimension> _return = new ArrayList<>();
            DataDimension _returnVal1 = new DataDimension();
            _returnVal1.setCode("Code894668406");
            _returnVal1.setName("Name-1626941883");
            _return.add(_returnVal1);
            return _return;
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    @Override
    public List<DataRight> queryByDimension1(java.lang.String arg0, java.lang.String arg1, List<String> arg2) {
        LOG.info("Executing operation queryByDimension1");
        try {
            List<DataRight> _return = new ArrayList<>();

            DataRight _returnVal1 = new DataRight();
            _returnVal1.setId("Id17354350");
            _returnVal1.setAuditState(1259136191);
            _returnVal1.setC_DATA_CODE("CDATACODE-138600248");
            _returnVal1.setC_DATA_CODE_P("CDATACODEP-1795452020");
            _returnVal1.setC_DATA_NAME("CDATANAME262001704");
            _returnVal1.setC_DATA_TYPE("CDATATYPE1629213281");
            _return.add(_returnVal1);
            return _return;
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    @Override
    public List<DataRight> query(java.lang.String arg0) {
        LOG.info("Executing operation query");
        try {
            List<DataRight> _return = new ArrayList<>();
            DataRight _returnVal1 = new DataRight();
            _returnVal1.setId("Id-780071974");
            _returnVal1.setAuditState(-1508202087);
            _returnVal1.setC_DATA_CODE("CDATACODE-519563702");
            _returnVal1.setC_DATA_CODE_P("CDATACODEP-388410909");
            _returnVal1.setC_DATA_NAME("CDATANAME-1575888583");
            _returnVal1.setC_DATA_TYPE("CDATATYPE-1543532985");
            _return.add(_returnVal1);
            return _return;
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

}
