/*
 * Sends a user id and password to a SOAP login operation and returns the service's reply as text.
 * MyLoginServices builds a request with two named string properties, wraps it in a SOAP 1.0
 * envelope with the .NET flag set, and posts it over HTTP. It then converts the response body to a
 * string. Any exception along the way yields a fixed error text instead.
 */
package com.example.sooo.splitactionbarexample;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CallSoap {
    /**
     * Returns the response's string form, or "Error!..." when building, sending or reading the
     * call throws. The login screen compares this result with "true" and "false".
     */
    public String MyLoginServices(String userid,String password)
    {
        final String SOAP_ACTION		="http://service.example/ws/MyLoginServices";
        final String OPERATION_NAME		="MyLoginServices";
        final String WSDL_TARGET_NAMESPACE	="http://service.example/ws/";
        // The soap.address system property overrides the endpoint; without it the built-in default
        // address is used.
        final String SOAP_ADDRESS		=System.getProperty("soap.address", "https://service.example/ws/wsandro.asmx");
        //Create Request
        SoapObject request		= new SoapObject(WSDL_TARGET_NAMESPACE,OPERATION_NAME);

        PropertyInfo useridProperty	= new PropertyInfo();
        useridProperty.setName("userid");
        useridProperty.setValue(userid);
        useridProperty.setType(String.class);
        request.addProperty(useridProperty);
        PropertyInfo passwordProperty = new PropertyInfo();
        passwordProperty.setName("password");
        passwordProperty.setValue(password);
        passwordProperty.setType(String.class);
        request.addProperty(passwordProperty);
        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        // Set for compatibility with .NET-style service encoding; the envelope carries the request
        // object built above.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Preset so that the method still returns a non-null string when the call fails.
        String response = "Error!...";
        try
        {
            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.debug=true;
            //this is the actual part that will call the webservice

            httpTransport.call(SOAP_ACTION, envelope);


            // Get the SoapResult from the envelope body.
            response=envelope.getResponse().toString();
        }
        catch(Exception e)
        {
            // on failure the default error response is returned
        }

        return response;
    }
}
