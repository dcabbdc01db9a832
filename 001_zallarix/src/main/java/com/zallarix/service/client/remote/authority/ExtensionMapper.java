/*
 * Turns an XML element's schema type into an object. For the common service namespace, the
 * UserToken and ServiceException type names go to their own Factory.parse with the reader. Any
 * other pair throws ADBException naming both.
 */
package com.zallarix.service.client.remote.authority;

import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.databinding.ADBException;

/**
 * ExtensionMapper class
 */

public class ExtensionMapper {

	public static Object getTypeObject(String namespaceURI, String typeName,
			XMLStreamReader reader) throws Exception {

		if ("http://common.service.zallarix.com/xsd".equals(namespaceURI)
				&& "UserToken".equals(typeName)) {

			return UserToken.Factory.parse(reader);

		}

		if ("http://common.service.zallarix.com/xsd".equals(namespaceURI)
				&& "ServiceException".equals(typeName)) {

			return ServiceException.Factory.parse(reader);

		}

		throw new ADBException("Unsupported type "
				+ namespaceURI + " " + typeName);
	}

}
