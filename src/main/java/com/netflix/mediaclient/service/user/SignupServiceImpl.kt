/*
 * A concrete signup service. Its constructor passes the service context, MSL client and logger to
 * SignupServiceBase. It declares no members beyond an empty companion object.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslClient2

class SignupServiceImpl(
    handler: Handler,
    serviceContext: ServiceContext,
    mslClient2: MslClient2,
    clLogger: ClLogger
) : SignupServiceBase(serviceContext, mslClient2, clLogger) {

    companion object
}
