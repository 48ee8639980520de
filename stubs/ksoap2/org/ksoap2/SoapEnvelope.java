// Stand-in for the SOAP client library the app calls (org.ksoap2, not served by any registry here):
// only what CallSoap uses, written from its calls. Requests go out as SOAP 1.1.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
