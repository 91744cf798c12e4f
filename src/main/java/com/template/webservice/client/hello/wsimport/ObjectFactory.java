package com.template.webservice.client.hello.wsimport;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the JAXB types of this package; named in @XmlSeeAlso on the Hello client interface.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create an instance of {@link GetHello }
     * 
     */
    public GetHello createGetHello() {
        return new GetHello();
    }

    /**
     * Create an instance of {@link GetHelloResponse }
     * 
     */
    public GetHelloResponse createGetHelloResponse() {
        return new GetHelloResponse();
    }

}
