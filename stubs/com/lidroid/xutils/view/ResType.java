// Replacement for the xUtils 2 library (not app code): the kinds of resource that @ResInject loads.
package com.lidroid.xutils.view;

public enum ResType {
    Animation, Color, DimensionPixelSize, Drawable, String, StringArray
}
