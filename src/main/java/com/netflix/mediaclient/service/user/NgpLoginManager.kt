/*
 * Adds no behavior to SignupServiceBase; it forwards the service context, MSL client and logger to
 * that base.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslClient2

class NgpLoginManager(
    handler: Handler,
    serviceContext: ServiceContext,
    mslClient: MslClient2,
    clLogger: ClLogger
) : SignupServiceBase(serviceContext, mslClient, clLogger) {

    companion object
}
