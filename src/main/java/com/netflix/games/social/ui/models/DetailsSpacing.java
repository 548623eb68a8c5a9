/*
 * Base class holding a label that subclasses set once through the constructor and never change.
 */
package com.netflix.games.social.ui.models;

public abstract class DetailsSpacing {
    private final String label;

    public DetailsSpacing(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
