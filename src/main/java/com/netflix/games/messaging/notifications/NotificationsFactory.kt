package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.fcm.FcmProvider
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.push.NotificationSettings
import com.netflix.games.messaging.push.NotificationsApiImpl
import com.netflix.games.messaging.push.PushRegistrar
import com.netflix.games.messaging.push.RegistrationDelegate
import com.netflix.mediaclient.service.NetflixPlatform

internal object NotificationsFactory {
    @JvmStatic
    fun create(
        context: Context,
        logger: Logger,
        impl: RegistrationDelegate,
        registrar: PushRegistrar,
        settings: NotificationSettings,
        platform: NetflixPlatform
    ): NotificationsApi {
        // Initialised before LoginStateListener registers its user-agent callback on this
        // platform.
        platform.initialize()
        return NotificationsApiImpl(
            NotificationsStoreImpl(context, logger),
            impl,
            registrar,
            settings,
            FcmProvider.get(),
            LoginStateListener(platform),
            logger
        )
    }

    @JvmStatic
    fun createRegistrar(
        context: Context,
        clLogger: ClLogger,
        logger: Logger
    ): PushRegistrar = PushRegistrarImpl(
        context,
        clLogger,
        logger,
        fcm = FcmProvider.get()
    )

    /**
     * Build the delegate on the same registrar that is passed to create, so both share it.
     */
    @JvmStatic
    fun createDelegate(
        registrar: PushRegistrar,
        logger: Logger
    )= RegistrationDelegate(registrar, logger)
}
