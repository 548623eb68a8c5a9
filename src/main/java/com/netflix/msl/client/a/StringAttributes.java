/*
 * Title, value and label strings, each with its own getter and setter.
 */
package com.netflix.msl.client.a;

public interface StringAttributes {
    String getTitle();

    void setTitle(String title);

    String getValue();

    void setValue(String value);

    String getLabel();

    void setLabel(String label);
}
