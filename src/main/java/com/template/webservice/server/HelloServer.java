package com.template.webservice.server;

import javax.xml.ws.Endpoint;

/**
 * Publishes Hello at the URL given as the first argument, or http://localhost:8080/template/hello.
 */
public class HelloServer {

	public static void main(String[] args) {
		String url = args.length > 0 ? args[0] : "http://localhost:8080/template/hello";
		Endpoint.publish(url, new Hello());
		System.out.println("Hello service published at " + url);
	}

}
