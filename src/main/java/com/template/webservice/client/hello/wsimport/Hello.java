/*
 * Client-side JAX-WS interface for the Hello endpoint in the server's namespace. Each getHello
 * call is sent wrapped in a GetHello element and read back from a getHelloResponse element typed
 * GetHelloResponse. XmlSeeAlso names ObjectFactory, so JAXB knows these wrapper types when it
 * builds its binding context.
 */
package com.template.webservice.client.hello.wsimport;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://server.webservice.template.com/", name = "Hello")
@XmlSeeAlso({
    ObjectFactory.class
})
public interface Hello {


    /**
     * 
     * @param arg0
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getHello", targetNamespace = "http://server.webservice.template.com/", className = "com.template.webservice.client.hello.wsimport.GetHello")
    @ResponseWrapper(localName = "getHelloResponse", targetNamespace = "http://server.webservice.template.com/", className = "com.template.webservice.client.hello.wsimport.GetHelloResponse")
    public String getHello(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0);

}
