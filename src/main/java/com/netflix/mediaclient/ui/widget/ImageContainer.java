package com.netflix.mediaclient.ui.widget;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Handle for one image request. It holds the bitmap once it is known and the listener to notify,
 * and it works on request maps shared with its creator.
 */
public class ImageContainer {

    public static final int UNDEFINED_INT = -1;
    /**
     * The most relevant bitmap for the container.
     */
    public Bitmap mBitmap;

    public final ImageLoader.ImageListener mListener;

    /** The cache key that was associated with the request */
    private final String cacheKey;

    /** The request URL that was specified */
    private final String requestUrl;

    /** Requests in flight and batched requests, by cache key */
    private final HashMap<String, BatchedImageRequest> inFlightRequests;
    private final HashMap<String, BatchedImageRequest> batchedRequests;

    /**
     * Constructs an ImageContainer object.
     * @param bitmap The final bitmap (if it exists).
     * @param requestUrl The requested URL for this container.
     * @param cacheKey The cache key that identifies the requested URL for this container.
     */
    public ImageContainer(
            Bitmap bitmap,
            String requestUrl,
            String cacheKey,
            ImageLoader.ImageListener listener,
            HashMap<String, BatchedImageRequest> inFlightRequests,
            HashMap<String, BatchedImageRequest> batchedRequests) {
        mBitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        mListener = listener;
        // Stores the caller's maps, not copies, so removals in cancelRequest change the caller's
        // maps as well.
        this.inFlightRequests = inFlightRequests;
        this.batchedRequests = batchedRequests;
    }

    /**
     * Releases interest in the in-flight request (and cancels it if no one else is listening).
     */
    public void cancelRequest() {
        // A container without a listener returns here and changes neither map.
        if (mListener == null) {
            return;
        }

        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (request != null) {
            // The in-flight entry is removed only when the request reports that it was cancelled.
            // A request that other containers still wait on stays in the map.
            boolean canceled = request.removeContainerAndCancelIfNecessary(this);
            if (canceled) {
                inFlightRequests.remove(cacheKey);
            }
        } else {
            // check to see if it is batched or not.
            request = batchedRequests.get(cacheKey);
            if (request != null) {
                request.removeContainerAndCancelIfNecessary(this);
                // A batched entry is dropped once no containers remain, whatever
                // removeContainerAndCancelIfNecessary returned.
                if (request.mContainers.size() == 0) {
                    batchedRequests.remove(cacheKey);
                }
            }
        }
    }

    /**
     * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Returns the requested URL for this container.
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        // With no bitmap, width, height and byte count all print as UNDEFINED_INT (-1).
        int x = mBitmap == null ? UNDEFINED_INT : mBitmap.getWidth();
        int y = mBitmap == null ? UNDEFINED_INT : mBitmap.getHeight();
        int byteCount = mBitmap == null ? UNDEFINED_INT : mBitmap.getAllocationByteCount();
        return "ImageContainer [mBitmap=" + mBitmap + ", x=" + x + ", y=" + y + ", byteCount="
                + byteCount + ", mCacheKey=" + cacheKey
                + ", mRequestUrl=" + requestUrl + "]";
    }
}
