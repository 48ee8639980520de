// Stand-in for org.ksoap2 (see org.ksoap2.SoapEnvelope): the operation of a SOAP request and its parameters.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(PropertyInfo property) {
        properties.add(property);
    }
}
