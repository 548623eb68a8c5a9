package com.netflix.msl.client;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.netflix.mediaclient.runtime.ReflectionCache;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.lang.reflect.Constructor;

/**
 * The client factory is used to instantiate the MSL client.
 */
public final class ClientFactory {
    /**
     * Create the MSL client through a reflectively resolved constructor.
     *
     * @param clientProperties holds client initialization parameters
     * @param securityContext security context
     * @return the instantiated MSL client
     * @throws MslCryptoException
     * @throws com.netflix.msl.MslEntityAuthException
     * @throws com.netflix.msl.EsnMigrationFailedNoNetworkException
     * @throws com.netflix.msl.client.error.KeyRequestFailedException
     * @throws com.netflix.msl.client.error.RestoreKeyFailedException
     */
    public static MslClient createClient(com.netflix.msl.client.a.ClientContext clientProperties, com.netflix.msl.client.a.ClientCallbacks securityContext)
            throws MslCryptoException, MslEntityAuthException, EsnMigrationFailedNoNetworkException, KeyRequestFailedException, RestoreKeyFailedException {

        // The inner try unwraps reflective failures, and the outer one rethrows any Throwable
        // unchecked. Checked exceptions from the constructor therefore reach callers without being
        // wrapped.
        try {
            try {
                // The order must match the parameter types given to resolve: properties at index
                // 0, the security context at index 1.
                Object[] args = new Object[2];
                args[1] = securityContext;
                args[0] = clientProperties;
                // use the cached constructor if present, otherwise resolve it
                Object cached = ReflectionCache.getCached(363945776);
                return (MslClient) ((Constructor) (cached == null
                        ? ReflectionCache.resolve((char) ((ViewConfiguration.getEdgeSlop() >> 16)
                        + 59858), 44 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41, 665177781, false, null,
                        new Class[]{com.netflix.msl.client.a.ClientContext.class, com.netflix.msl.client.a.ClientCallbacks.class})
                        : cached)).newInstance(args);
            } catch (Throwable e) {
                // rethrow the underlying cause of a failed reflective call
                Throwable cause = e.getCause();
                // A reflective call wraps what the constructor threw, so the cause is the real
                // error. With no cause, the original throwable is rethrown.
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to an inferred type parameter is unchecked, so any Throwable escapes without being
     * declared. The return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T)t;
    }
}
