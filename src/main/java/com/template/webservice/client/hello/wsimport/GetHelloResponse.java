package com.template.webservice.client.hello.wsimport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for getHello; the field is bound as element "return", since return is a Java
 * keyword.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getHelloResponse", propOrder = {
    "_return"
})
public class GetHelloResponse {

    @XmlElement(name = "return")
    protected String _return;

    /**
     * 
     * @return
     *     returns String
     */
    public String getReturn() {
        return this._return;
    }

    /**
     * 
     * @param value
     *     the value for the _return property
     * 
     */
    public void setReturn(String value) {
        this._return = value;
    }

}
