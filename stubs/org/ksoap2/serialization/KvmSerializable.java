/*
 * Replacement (not app code) for ksoap2-android's KvmSerializable: an object that exposes its
 * values as indexed SOAP properties.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

    String getInnerText();

    void setInnerText(String text);
}
