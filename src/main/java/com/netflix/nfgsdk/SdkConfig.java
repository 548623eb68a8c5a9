package com.netflix.nfgsdk;

/**
 * Configs for an SDK.
 */
public final class SdkConfig {
    // SDK version.
    public static final String SDK_VERSION = "1.6.0";
    public static final String VERSION_SUFFIX = "";

    // Git repository URL.
    public static final String REPOSITORY_URL = "https://git.corp.example/sdk/android-sdk.git";

    // Web URLs by environment.
    public static final String WEB_URL = "https://www.service.example";
    public static final String STAGING_WEB_URL = "https://develop.staging.web.service.example";
    public static final String TEST_WEB_URL = "https://develop.test.web.service.example";
    
    public static final String WEB_PREFIX = "";

    // Push URLs by environment.
    public static final String PUSH_URL = "wss://push.prod.service.example/ws";
    public static final String STAGING_PUSH_URL = "wss://ws.push.staging.service.example/ws";
    public static final String TEST_PUSH_URL = "wss://ws.sandbox.test.service.example/ws";

    public static final String CLOUD_PREFIX = "";

    // Build type.
    public static final String BUILD_TYPE = "release";
    
    // Cloud hosts by environment.
    public static final String INT_CLOUD_HOST = "android.int.cloud.service.example";
    public static final String PROD_CLOUD_HOST = "android.prod.cloud.service.example";
    public static final String STAGING_CLOUD_HOST = "android.staging.cloud.service.example";
    public static final String TEST_CLOUD_HOST = "android.test.cloud.service.example";

    // Release tag.
    public static final String NGP_RELEASE_TAG = "release-ngp/1.6";

    // Log hosts
    public static final String TEST_LOGS_HOST = "logs.test.service.example";
    public static final String LOGS_HOST = "logs.service.example";
    public static final String STAGING_LOGS_HOST = "logs.staging.service.example";

    // Alternative log host and log path
    
        public static final String ALT_TEST_LOGS_HOST = "logs.test.service.example";
    	public static final String LOG_PREFIX = "";
    	public static final String LOG_PATH = "/log/androidgame";

    public static final String PATH_PREFIX = "";

    public static final String API_PREFIX = "";

    public static final String ICHNAEA_PATH = "/ichnaea";

    // Sharkboot hosts.
    public static final String SHARKBOOT_HOST = "android.sharkboot.service.example";
    public static final String TEST_SHARKBOOT_HOST = "sharkboot.test.service.example";

    // Endpoint paths.
    public static final String API_PATH = "/android/7.64/api";
    public static final String GRAPHQL_PATH = "/graphql";
    
    // NGP cloud hosts by environment.
    public static final String NGP_PROD_HOST = "android.ngp.prod.cloud.service.example";
    public static final String NGP_STAGING_HOST = "android.ngp.staging.cloud.service.example";
    public static final String NGP_TEST_HOST = "android.ngp.test.cloud.service.example";
    
    /**
     * Table containing XOR keys, built on first use.
     */
    public static char[] xorKeyTable = null;

    public static final String EXTRA_PREFIX = "";

    /**
     * Action for discovering ngp services.
     */
    public static final String NGP_DISCOVER_ACTION = "com.netflix.android.action.ngpdiscover";

    public static String decodedValue;

    static {
        decodedValue = decryptString("");
    }

    /**
     * Decrypts the given XOR-encoded string.
     * @param value encoded string
     * @return the decoded string
    */
    public static String decryptString(final String value) {
        // If XOR Key table has not been set.
        if (xorKeyTable == null) {
            // Create XOR Key table.
            xorKeyTable = new char[32767];

            // Starting seed value.
            int seed = 3;

            // Fill the table with values derived from the running seed.
            for (int i = 0; i < xorKeyTable.length; i++) {
                // Mix the seed with the index, add 94 and reduce modulo 63.
                seed = (seed + (seed ^ i) + 94) % 63;
                // Set the seed value of the current value in the table.
                xorKeyTable[i] = (char) seed;
            }
        }

        // Create return array.
        final char[] asciiReturn = new char[value.length()];

        // Iterate over each value of the string.
        char[] encodedArray = value.toCharArray();
        for (int i = 0; i < value.length(); i++) {
            // Take value and XOR it with key table.
            char key = xorKeyTable[i];
            asciiReturn[i] += (char) (encodedArray[i] ^ key);
        }
        // Return a string built with the array.
        return new String(asciiReturn);
    }
}
