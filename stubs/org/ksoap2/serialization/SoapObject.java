/*
 * Replacement (not app code) for ksoap2-android's SoapObject: a complex SOAP element with ordered,
 * named properties (other SoapObjects, SoapPrimitives, KvmSerializables or plain values).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Unlike ksoap2's SoapObject, this one does not implement KvmSerializable, so code that casts a
 * reply object to KvmSerializable fails.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        // A null value gets type null here; ksoap2 sets PropertyInfo.OBJECT_CLASS.
        info.type = value == null ? null : value.getClass();
        return addProperty(info);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    public Object getProperty(String name) {
        PropertyInfo info = find(name);
        if (info == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return info.value;
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo info : properties) {
            if (name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    /** Writes the properties as child elements (no namespace prefix, as ksoap2 does for arguments). */
    public void writeProperties(StringBuilder sb) {
        for (PropertyInfo info : properties) {
            write(sb, info.name, info.value);
        }
    }

    static void write(StringBuilder sb, String name, Object value) {
        if (value == null) {
            sb.append('<').append(name).append(" i:nil=\"true\" />");
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof SoapObject) {
            ((SoapObject) value).writeProperties(sb);
        } else if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, new Hashtable<>(), info);
                write(sb, info.name, kvm.getProperty(i));
            }
        } else {
            escape(sb, String.valueOf(value));
        }
        sb.append("</").append(name).append('>');
    }

    private static void escape(StringBuilder sb, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            default:
                // '%', '+' and characters past '~' become numeric references here, where ksoap2's
                // UTF-8 XML writer emits them as they are.
                if (c < 0x20 || c == '%' || c == '+' || c > 0x7e) {
                    sb.append("&#").append((int) c).append(';');
                } else {
                    sb.append(c);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo info : properties) {
            sb.append(info.name).append('=').append(info.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
