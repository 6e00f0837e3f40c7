/*
 * Replacement (not app code) for ksoap2-android's SoapFault: a SOAP Fault reply, thrown as an
 * IOException.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // getMessage is "faultcode: faultstring" here; ksoap2's gives faultstring alone.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
