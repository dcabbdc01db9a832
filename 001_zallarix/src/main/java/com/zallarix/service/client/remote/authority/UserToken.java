/*
 * Holds the token id returned by authenticate. Factory.parse builds an element from the reader and
 * takes the text of its id child in the xsd namespace; nothing else sets id.
 */
package com.zallarix.service.client.remote.authority;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMXMLBuilderFactory;

/**
 * TOKEN (http://common.service.zallarix.com/xsd)
 */
public class UserToken {

	private String id;

	public String getId() {
		return id;
	}

	public static class Factory {

		public static UserToken parse(XMLStreamReader reader) {
			UserToken object = new UserToken();
			object.id = OMXMLBuilderFactory.createStAXOMBuilder(reader).getDocumentElement()
					.getFirstChildWithName(new QName("http://common.service.zallarix.com/xsd", "id")).getText();
			return object;
		}
	}
}
