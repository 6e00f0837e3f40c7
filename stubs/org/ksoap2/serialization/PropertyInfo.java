/*
 * Replacement (not app code) for ksoap2-android's PropertyInfo: the name, type and value of one
 * SOAP property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public String namespace;
    public Object type;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
