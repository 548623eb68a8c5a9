package com.netflix.msl.io;

/**
 * Base class for lookahead-based sources.
 */
public abstract class LookaheadSource {
    /** True if the close method has been called. */
    private boolean closed = false;

    /** Unused flag. */
    private boolean initialized = false;

    /**
     * Value fetched by {@code hasNext()} and cached so
     * {@code takeNext()} can return it.
     */
    private build pending = null;

    /**
     * Returns true if another value is available.
     */
    public final boolean hasNext() throws MslEncoderException {
        if (this.closed)
            return false;
        // A value cached by an earlier call is kept, so repeated hasNext() calls consume nothing.
        if (this.pending != null)
            return true;
        // Attempt to get the next pending.
        this.pending = takeNext();
        // A null from computeNext() means the source is exhausted, and it is not cached.
        return pending != null;
    }

    protected abstract build computeNext() throws MslEncoderException;

    /** Marks the source as closed. */
    public final void close() throws MslEncoderException {
        closed = true;
    }

    /**
     * Returns the next output value from {@code computeNext}.
     */
    public final build takeNext() throws MslEncoderException {
        if (this.closed)
            return null;
        // If there's already a pending, return it.
        if (this.pending != null) {
            build out = this.pending;
            // This is cleared so the next call computes a fresh value instead of returning this
            // one again.
            this.pending = null;
            return out;
        }
        // No pending so compute the next.
        return computeNext();
    }
}
