/*
 * Makes a SOAP 1.1 call with plain HttpURLConnection and DOM. It fetches the WSDL only to read its
 * targetNamespace, builds the request envelope by string concatenation, POSTs it to the WSDL
 * address without its ?wsdl suffix, and collects the text of every return element in the answer.
 * Both requests use the same timeout, and parse serves both the WSDL and the answer.
 */
package com.brabelor.framework.protocol.webService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Calls an operation of a SOAP 1.1 web service described by its WSDL address. */
public class WebServiceFactory {

	/** Calls the operation with the parameters as arg0, arg1 …; the answer's return values as text. */
	public Object[] invokeForObject(String wsdlUrl, Object[] params, String method, String timeout) throws Exception {
		// A timeout that is not a whole number throws NumberFormatException before any request is
		// made.
		int millis = Integer.parseInt(timeout);
		String namespace = parse(open(wsdlUrl, millis).getInputStream()).getDocumentElement().getAttribute("targetNamespace");
		StringBuilder body = new StringBuilder("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"")
				.append(escape(namespace)).append("\"><soapenv:Body><ns:").append(method).append('>');
		for (int i = 0; params != null && i < params.length; i++) {
			// Each parameter is sent as its toString text: params {"a", null} give
			// <arg0>a</arg0><arg1></arg1>, and a null array sends the operation element empty.
			body.append("<arg").append(i).append('>').append(params[i] == null ? "" : escape(params[i].toString())).append("</arg").append(i).append('>');
		}
		body.append("</ns:").append(method).append("></soapenv:Body></soapenv:Envelope>");
		// Strips a trailing ?wsdl in any case, so "…/svc?WSDL" becomes "…/svc"; an address without
		// the suffix is used as is.
		String endpoint = wsdlUrl.replaceFirst("(?i)\\?wsdl$", "");
		HttpURLConnection conn = open(endpoint, millis);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
		conn.setRequestProperty("SOAPAction", "");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// From status 400 on, the body is read from the error stream, which is where a SOAP fault
		// arrives.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		Document response = parse(in);
		if (conn.getResponseCode() >= 400) {
			NodeList faults = response.getElementsByTagNameNS("*", "Fault");
			throw new Exception("SOAP call failed with HTTP " + conn.getResponseCode()
					+ (faults.getLength() > 0 ? ": " + faults.item(0).getTextContent().trim() : ""));
		}
		// Elements named return are matched in any namespace and in document order; each yields
		// its full text content, and finding none gives an empty array.
		NodeList nodes = response.getElementsByTagNameNS("*", "return");
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			result.add(node.getTextContent());
		}
		return result.toArray();
	}

	private static HttpURLConnection open(String url, int millis) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(millis);
		conn.setReadTimeout(millis);
		return conn;
	}

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Needed for the getElementsByTagNameNS lookups with the "*" namespace.
		factory.setNamespaceAware(true);
		// External entities and the external DTD are not loaded.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		try (InputStream stream = new ByteArrayInputStream(in.readAllBytes())) {
			return factory.newDocumentBuilder().parse(stream);
		}
	}

	private static String escape(String text) {
		// The ampersand is replaced first so the entities added after it are not escaped twice:
		// "a<b&c" becomes "a&lt;b&amp;c".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
