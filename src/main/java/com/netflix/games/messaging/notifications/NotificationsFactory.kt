/*
 * Assembles the notifications components: the public notifications API, the push registrar, and
 * the registration delegate that wraps a registrar. Both the API and the registrar get automatic
 * push consent unless the onboarding flag disables it. The API also gets a preference-backed token
 * store and a login-state source built on the platform.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.fcm.MessagingOnboardingFlags
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.push.NotificationSettings
import com.netflix.games.messaging.api.NotificationsService as PushRegistrar
import com.netflix.games.messaging.client.NotificationRegisterer as RegistrationDelegate
import com.netflix.games.messaging.client.NotificationsClientImpl as NotificationsApiImpl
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
        // The platform is started before LoginStateListener registers its agent-ready listener
        // with it.
        platform.onCreate()
        return NotificationsApiImpl(
            NotificationsStoreImpl(context, logger),
            impl,
            registrar,
            settings,
            !MessagingOnboardingFlags.isAutoPushConsentDisabled(),
            LoginStateListener(platform),
            logger
        )
    }

    /**
     * The registrar reads the same flag as create, so the two stay consistent when both are built
     * from this factory.
     */
    @JvmStatic
    fun createRegistrar(
        context: Context,
        clLogger: ClLogger,
        logger: Logger
    ): PushRegistrar = NotificationsServiceImpl(
        context,
        clLogger,
        logger,
        isEnabled = !MessagingOnboardingFlags.isAutoPushConsentDisabled()
    )

    @JvmStatic
    fun createDelegate(
        registrar: PushRegistrar,
        logger: Logger
    )= RegistrationDelegate(registrar, logger)
}
