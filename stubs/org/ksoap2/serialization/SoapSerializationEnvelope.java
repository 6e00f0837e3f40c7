/*
 * Replacement (not app code) for ksoap2-android's SoapSerializationEnvelope: writes SoapObject /
 * KvmSerializable bodies and reads a reply body back into SoapObjects and SoapPrimitives.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the reply's body element (the "return" value), or null. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        // Only the first property comes back, however many there are; ksoap2 returns a Vector of
        // all of them when there are several.
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /** Sets bodyIn from the Body element of a parsed reply. */
    public void parseBody(Element body) {
        Element first = firstChild(body);
        if (first == null) {
            bodyIn = null;
        } else if ("Fault".equals(localName(first))) {
            bodyIn = new SoapFault(text(first, "faultcode"), text(first, "faultstring"));
        } else {
            bodyIn = read(first);
        }
    }

    /** An element with child elements or with nothing becomes a SoapObject, one with text a SoapPrimitive. */
    static Object read(Element element) {
        String ns = element.getNamespaceURI();
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        if (firstChild(element) == null && !element.getTextContent().isEmpty()) {
            return new SoapPrimitive(ns, localName(element), element.getTextContent());
        }
        SoapObject object = new SoapObject(ns, localName(element));
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(localName(n), read((Element) n));
            }
        }
        return object;
    }

    private static Element firstChild(Element element) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static String text(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(localName(n))) {
                return n.getTextContent();
            }
        }
        return null;
    }
}
