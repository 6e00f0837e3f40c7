/*
 * Replacement (not app code) for ksoap2-android's HttpTransportSE: posts the envelope as SOAP 1.1
 * XML over HTTP and parses the reply into the envelope's bodyIn.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    private final String url;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        String xml = envelope.toXml();
        if (debug) {
            requestDump = xml;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(out);
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        byte[] reply = in == null ? new byte[0] : readAll(in);
        conn.disconnect();
        if (debug) {
            responseDump = new String(reply, StandardCharsets.UTF_8);
        }
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
        } catch (Exception e) {
            throw new XmlPullParserException("HTTP " + code + ", not a SOAP reply: " + e.getMessage());
        }
        // A plain SoapEnvelope fails the cast to SoapSerializationEnvelope below; ksoap2 lets any
        // SoapEnvelope parse its reply.
        NodeList bodies = doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
        if (bodies.getLength() == 0) {
            throw new XmlPullParserException("HTTP " + code + ", no SOAP Body");
        }
        ((SoapSerializationEnvelope) envelope).parseBody((Element) bodies.item(0));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
