// Stand-in for org.ksoap2 (see org.ksoap2.SoapEnvelope): writes the request envelope and reads the answer's body.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Parameters in the operation's namespace (as .NET services read them), else in none. */
    public boolean dotNet;
    private SoapObject request;
    private Element response;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** The request as a SOAP 1.1 envelope. */
    public String write() {
        StringBuilder xml = new StringBuilder("<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>");
        xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            xml.append('<').append(p.name).append(dotNet ? ">" : " xmlns=\"\">")
                    .append(escape(String.valueOf(p.value))).append("</").append(p.name).append('>');
        }
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads the answer's envelope; a SOAP Fault ends in an IOException. */
    public void read(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
            response = firstElement(body);
        } catch (Exception e) {
            throw new IOException("unreadable SOAP answer", e);
        }
        if ("Fault".equals(response.getLocalName())) {
            throw new IOException("SOAP Fault: " + response.getTextContent().trim());
        }
    }

    /** The value inside the response element, as text. */
    public Object getResponse() {
        return firstElement(response).getTextContent();
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (!(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
