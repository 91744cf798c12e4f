/*
 * Publishes the server's Hello service with JAX-WS on a free local port, calls it through a client
 * proxy built from its WSDL, checks the greeting for two names and stops the endpoint.
 */
package com.template.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import org.junit.jupiter.api.Test;

import com.template.webservice.client.hello.wsimport.Hello;

public class HelloServiceTest {

	@Test
	public void testGetHello() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed again so the
		// endpoint can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/template/hello";
		Endpoint endpoint = Endpoint.publish(url, new com.template.webservice.server.Hello());
		try {
			// The QName must match the namespace and service name in the published WSDL.
			Hello hello = Service.create(new URL(url + "?wsdl"), new QName("http://server.webservice.template.com/", "HelloService")).getPort(Hello.class);
			assertEquals("Hello Ann", hello.getHello("Ann"));
			assertEquals("Hello Bob", hello.getHello("Bob"));
		}
		finally {
			// Stopping in finally frees the port even when an assertion fails.
			endpoint.stop();
		}
	}

}
