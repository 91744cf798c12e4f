/*
 * Endpoint that returns the name prefixed by "Hello ", so "world" gives "Hello world".
 */
package com.template.webservice.server;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public class Hello implements HelloInterface {

	@Override
	@WebMethod
	public String getHello(String name) {
		return "Hello " + name;
	}

}
