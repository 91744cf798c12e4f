/**
 * Places this package's JAXB-bound types in the service's XML namespace.
 */
@XmlSchema(namespace = "http://server.webservice.template.com/")
package com.template.webservice.client.hello.wsimport;

import javax.xml.bind.annotation.XmlSchema;
