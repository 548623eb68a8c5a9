/*
 * Reacts to an entity auth rate-limit error by recording whether a master token and its crypto
 * context are stored, plus the free space on the device data directory, and sending them as string
 * metadata on an error event from the client's latest diff.
 */
package com.netflix.msl.client.error;

import android.os.Environment;
import android.os.StatFs;

import com.netflix.msl.client.MslClient;
import com.netflix.msl.MslError;
import com.netflix.msl.f.MasterToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * MSL <b>204055</b> entity auth rate limit trip handler.
 *
 * @see ErrorHandler
 */
final class RateLimitErrorHandler extends MslErrorHandler
{

    /**
     * Both the factory and the base constructor compare against this value, so it chooses and
     * validates which errors this handler accepts.
     */
    static int ERROR_CODE = 204055;

    /**
     * @param error   the MSL exception information.
     * @param client  the MSL client.
     */
    RateLimitErrorHandler(MslError error, MslClient client)
    {
        super(error, client);
    }

    @Override
    final int errorCode()
    {
        return ERROR_CODE;
    }

    @Override
    public final void handle()
    {
        MasterToken masterToken = client.getTokenStore().getMasterToken();
        boolean masterTokenExists = (masterToken != null);
        // The `&&` short-circuits, so no crypto context is looked up for a null master token, and
        // the flag stays false.
        boolean cryptoContextExists = (masterTokenExists && client.getTokenStore().getCryptoContext(
                masterToken) != null);
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        // Free bytes are available blocks times block size; for example, 1000 blocks of 4096 bytes
        // give 4096000.
        long availableFileSystem = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();

        Map<String, String> metaData = new HashMap<String, String>();
        metaData.put("masterTokenExist", String.valueOf(masterTokenExists));
        metaData.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        metaData.put("availableFileSystem", String.valueOf(availableFileSystem));
        client.getLatestDiffAndReset().onError("MSL error 204055: Entity auth rate limit tripped.", null,
                metaData);

    }

}
