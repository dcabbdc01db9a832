/*
 * Holds the error number and message of a service fault, and only Factory.parse fills them. parse
 * builds an element tree from the reader and reads the errorNumber and message children in the xsd
 * namespace. A missing child throws NullPointerException, and a non-numeric errorNumber throws
 * NumberFormatException.
 */
package com.zallarix.service.client.remote.authority;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;

/**
 * 接口异常 (http://common.service.zallarix.com/xsd)
 */
public class ServiceException {

	private long errorNumber;

	private String message;

	public long getErrorNumber() {
		return errorNumber;
	}

	public String getMessage() {
		return message;
	}

	public static class Factory {

		public static ServiceException parse(XMLStreamReader reader) {
			String ns = "http://common.service.zallarix.com/xsd";
			OMElement ele = OMXMLBuilderFactory.createStAXOMBuilder(reader).getDocumentElement();
			ServiceException object = new ServiceException();
			object.errorNumber = Long.parseLong(ele.getFirstChildWithName(new QName(ns, "errorNumber")).getText());
			object.message = ele.getFirstChildWithName(new QName(ns, "message")).getText();
			return object;
		}
	}
}
