package com.netflix.mediaclient.service.msl;

/**
 * A data request that goes out over MSL: the MSL agent prepares and sends it.
 */
public interface MSLRequest {
}
