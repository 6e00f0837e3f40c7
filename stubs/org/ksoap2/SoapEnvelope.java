/*
 * Replacement (not app code) for ksoap2-android's SoapEnvelope: the SOAP 1.1 envelope that the
 * violation-query client writes and reads. Only the members the app calls.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    /** What goes into the Body. */
    public Object bodyOut;
    /** The Body's first element of the reply (a SoapObject, or a SoapFault). */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request as SOAP 1.1 XML. */
    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        // Declares only v and i and writes no id, c:root or i:type; ksoap2 by default also
        // declares d and c and writes those.
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\">");
        sb.append("<v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject o = (SoapObject) bodyOut;
            sb.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(o.getNamespace()).append("\">");
            o.writeProperties(sb);
            sb.append("</n0:").append(o.getName()).append('>');
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }
}
