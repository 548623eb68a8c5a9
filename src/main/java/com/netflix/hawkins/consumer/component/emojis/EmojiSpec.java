/*
 * Immutable emoji description storing a name, an EmojiKind and minimum and maximum width and
 * height, plus a Companion created once in the static initializer.
 */
package com.netflix.hawkins.consumer.component.emojis;

public abstract class EmojiSpec {
    public static final EmojiSpecCompanion Companion;
    private final int maxHeight;
    private final int maxWidth;
    private final int minHeight;
    private final int minWidth;
    private final String name;
    private final EmojiKind kind;

    static {
        Companion = new EmojiSpecCompanion(null);
    }

    /**
     * Values are stored as given; the constructor does not check that each minimum stays at or
     * below its maximum.
     */
    public EmojiSpec(String name, EmojiKind kind, int minWidth, int maxWidth, int minHeight, int maxHeight) {
        this.name = name;
        this.kind = kind;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }
}
