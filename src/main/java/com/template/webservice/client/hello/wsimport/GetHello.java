/*
 * JAXB request wrapper for the Hello service's getHello call; field access maps the single arg0
 * property to an element, in the order given by propOrder.
 */
package com.template.webservice.client.hello.wsimport;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getHello", propOrder = {
    "arg0"
})
public class GetHello {

    protected String arg0;

    /**
     * 
     * @return
     *     returns String
     */
    public String getArg0() {
        return this.arg0;
    }

    /**
     * 
     * @param value
     *     the value for the arg0 property
     * 
     */
    public void setArg0(String value) {
        this.arg0 = value;
    }

}
