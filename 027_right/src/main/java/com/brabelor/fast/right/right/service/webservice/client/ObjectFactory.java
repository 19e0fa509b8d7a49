package com.brabelor.fast.right.right.service.webservice.client;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.brabelor.fast.right.right.service.webservice.client package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions,
 * element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _QueryByDimension_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryByDimension");

    private final static QName _QueryDataDimensionsResponse_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryDataDimensionsResponse");

    private final static QName _Query_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "query");

    private final static QName _QueryByDimensionResponse_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryByDimensionResponse");

    /**
     * query1 is a separate element from query and is bound to its own class Query1.
     * queryByDimension1 is likewise separate from queryByDimension. They are distinct operations,
     * not aliases.
     */
    private final static QName _Query1_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "query1");

    private final static QName _QueryDataDimensions_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryDataDimensions");

    private final static QName _QueryByDimension1Response_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryByDimension1Response");

    private final static QName _QueryByDimension1_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryByDimension1");

    private final static QName _QueryResponse_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "queryResponse");

    private final static QName _Query1Response_QNAME = new QName("http://webservice.right.right.fast.brabelor.com/", "query1Response");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.brabelor.fast.right.right.service.webservice.client
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link QueryByDimension }
     */
    public QueryByDimension createQueryByDimension() {
        // The no-argument creators return bare instances. String fields start null, and list
        // fields stay null until their getters first run.
        return new QueryByDimension();
    }

    /**
     * Create an instance of {@link Query }
     */
    public Query createQuery() {
        return new Query();
    }

    /**
     * Create an instance of {@link QueryDataDimensionsResponse }
     */
    public QueryDataDimensionsResponse createQueryDataDimensionsResponse() {
        return new QueryDataDimensionsResponse();
    }

    /**
     * Create an instance of {@link QueryResponse }
     */
    public QueryResponse createQueryResponse() {
        return new QueryResponse();
    }

    /**
     * Create an instance of {@link Query1Response }
     */
    public Query1Response createQuery1Response() {
        return new Query1Response();
    }

    /**
     * Create an instance of {@link QueryByDimension1Response }
     */
    public QueryByDimension1Response createQueryByDimension1Response() {
        return new QueryByDimension1Response();
    }

    /**
     * Create an instance of {@link QueryDataDimensions }
     */
    public QueryDataDimensions createQueryDataDimensions() {
        return new QueryDataDimensions();
    }

    /**
     * Create an instance of {@link Query1 }
     */
    public Query1 createQuery1() {
        return new Query1();
    }

    /**
     * Create an instance of {@link QueryByDimensionResponse }
     */
    public QueryByDimensionResponse createQueryByDimensionResponse() {
        return new QueryByDimensionResponse();
    }

    /**
     * Create an instance of {@link QueryByDimension1 }
     */
    public QueryByDimension1 createQueryByDimension1() {
        return new QueryByDimension1();
    }

    /**
     * Create an instance of {@link BaseBean }
     */
    public BaseBean createBaseBean() {
        // BaseBean, DataDimension, DataRight and BasePojo live in other packages. They are listed
        // here so that a JAXBContext built from this registry also knows the types carried inside
        // the response lists.
        return new BaseBean();
    }

    /**
     * Create an instance of {@link DataDimension }
     */
    public DataDimension createDataDimension() {
        return new DataDimension();
    }

    /**
     * Create an instance of {@link DataRight }
     */
    public DataRight createDataRight() {
        return new DataRight();
    }

    /**
     * Create an instance of {@link BasePojo }
     */
    public BasePojo createBasePojo() {
        return new BasePojo();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryByDimension }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryByDimension")
    public JAXBElement<QueryByDimension> createQueryByDimension(QueryByDimension value) {
        // The one-argument overload is the one the annotation binds, so it can share the name of
        // the no-argument creator. Scope is null, which makes the element global rather than local
        // to an enclosing type.
        return new JAXBElement<QueryByDimension>(_QueryByDimension_QNAME, QueryByDimension.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryDataDimensionsResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryDataDimensionsResponse")
    public JAXBElement<QueryDataDimensionsResponse> createQueryDataDimensionsResponse(QueryDataDimensionsResponse value) {
        // Like the others, this wraps the value under its element name so it can be marshalled as
        // a root element. The class token must match the generic type.
        return new JAXBElement<QueryDataDimensionsResponse>(_QueryDataDimensionsResponse_QNAME, QueryDataDimensionsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Query }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "query")
    public JAXBElement<Query> createQuery(Query value) {
        return new JAXBElement<Query>(_Query_QNAME, Query.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryByDimensionResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryByDimensionResponse")
    public JAXBElement<QueryByDimensionResponse> createQueryByDimensionResponse(QueryByDimensionResponse value) {
        return new JAXBElement<QueryByDimensionResponse>(_QueryByDimensionResponse_QNAME, QueryByDimensionResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Query1 }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "query1")
    public JAXBElement<Query1> createQuery1(Query1 value) {
        // This method uses the query1 QName, not the query QName. Mixing them would send the
        // request under the other operation's element.
        return new JAXBElement<Query1>(_Query1_QNAME, Query1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryDataDimensions }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryDataDimensions")
    public JAXBElement<QueryDataDimensions> createQueryDataDimensions(QueryDataDimensions value) {
        return new JAXBElement<QueryDataDimensions>(_QueryDataDimensions_QNAME, QueryDataDimensions.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryByDimension1Response }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryByDimension1Response")
    public JAXBElement<QueryByDimension1Response> createQueryByDimension1Response(QueryByDimension1Response value) {
        return new JAXBElement<QueryByDimension1Response>(_QueryByDimension1Response_QNAME, QueryByDimension1Response.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryByDimension1 }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryByDimension1")
    public JAXBElement<QueryByDimension1> createQueryByDimension1(QueryByDimension1 value) {
        // This method uses the queryByDimension1 QName. Keep it paired with
        // QueryByDimension1.class, as the annotation above names the same element.
        return new JAXBElement<QueryByDimension1>(_QueryByDimension1_QNAME, QueryByDimension1.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryResponse }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "queryResponse")
    public JAXBElement<QueryResponse> createQueryResponse(QueryResponse value) {
        return new JAXBElement<QueryResponse>(_QueryResponse_QNAME, QueryResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Query1Response }{@code >}
     */
    @XmlElementDecl(namespace = "http://webservice.right.right.fast.brabelor.com/", name = "query1Response")
    public JAXBElement<Query1Response> createQuery1Response(Query1Response value) {
        return new JAXBElement<Query1Response>(_Query1Response_QNAME, Query1Response.class, null, value);
    }

}
