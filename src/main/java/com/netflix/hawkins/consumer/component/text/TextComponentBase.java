/*
 * Empty abstract base class; text components share this common supertype.
 */
package com.netflix.hawkins.consumer.component.text;

public abstract class TextComponentBase {
}
