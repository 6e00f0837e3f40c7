/*
 * Replacement (not app code) for ksoap2-android's SoapPrimitive: an element that holds text only.
 */
package org.ksoap2.serialization;

/**
 * equals is identity here; ksoap2's SoapPrimitive compares name, namespace and value.
 */
public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
