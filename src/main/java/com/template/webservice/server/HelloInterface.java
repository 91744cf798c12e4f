/*
 * Remote interface declaring the single greeting call that the endpoint implements.
 */
package com.template.webservice.server;

import java.rmi.Remote;

public interface HelloInterface extends Remote {
	public String getHello(String name);
}
