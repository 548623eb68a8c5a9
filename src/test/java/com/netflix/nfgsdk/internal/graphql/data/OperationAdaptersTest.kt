package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.MapJsonWriter
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.parseResponse
import com.apollographql.apollo.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.rawData
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The operations that the jobs send: their variables as the server reads them, and their answers
 * parsed by the operations' own adapters.
 */
@RunWith(RobolectricTestRunner::class)
class OperationAdaptersTest {
    private fun <D : Operation.Data> Operation<D>.parse(json: String) =
        parseResponse(Buffer().writeUtf8(json).jsonReader())

    private fun Operation<*>.variableMap() = MapJsonWriter().apply {
        beginObject(); serializeVariables(this, CustomScalarAdapters.Empty, true); endObject()
    }.root()

    @Test
    fun cloudSaveSaveSlotSendsItsVariablesAndReadsSuccessAndConflict() {
        val mutation = NgpProgressSaveSlotMutation("slot-1", null, "ZGF0YQ==", "crc9")
        assertEquals(
            mapOf("slotName" to "slot-1", "snapShotId" to null, "base64Data" to "ZGF0YQ==", "crc" to "crc9"),
            mutation.variableMap()
        )

        val success = mutation.parse("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess",
            "slot":{"slotClientId":"slot-1","currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"s2","createTimestamp":"2024-01-02T00:00:00Z"}}}}}""")
        val saved = success.dataAssertNoErrors.ngpProgress_saveSlot!!
        assertEquals("s2", saved.onSaveSlotSuccess!!.slot.currentSnapshot.slotSnapshotFragment.id)
        assertNull(saved.onSlotConflictError)

        val conflict = mutation.parse("""{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError",
            "currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"s1","createTimestamp":"t","directDownload":{"base64Data":"b2xk"}}}}}""")
        val theirs = conflict.dataAssertNoErrors.ngpProgress_saveSlot!!.onSlotConflictError!!.currentSnapshot!!
        assertEquals("b2xk", theirs.conflictSnapshotFragment.directDownload.base64Data)
    }

    @Test
    fun cloudSaveReadSlotReadsTheSnapshotOrTheValidationError() {
        val query = NgpProgressReadSlotQuery("slot-1")
        assertEquals(mapOf("slotName" to "slot-1"), query.variableMap())
        val slot = query.parse("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"slot-1",
            "currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"s1","createTimestamp":"t","directDownload":{"base64Data":"ZGF0YQ=="}}}}}""")
        assertEquals("ZGF0YQ==", slot.dataAssertNoErrors.ngpProgress_slot!!.onNGPProgress_Slot!!.currentSnapshot.snapshot.directDownload.base64Data)

        val invalid = query.parse("""{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_ValidationError","description":"bad name"}}}""")
        val result = invalid.dataAssertNoErrors.ngpProgress_slot!!
        assertNull(result.onNGPProgress_Slot)
        assertEquals("bad name", result.onNGPProgress_ValidationError!!.description)
    }

    @Test
    fun publicUsersSendsTheIdsAndReadsEachOutcome() {
        val query = NgpPublicUsersQuery(listOf("p1", "p2"))
        assertEquals(mapOf("userIds" to listOf("p1", "p2")), query.variableMap())
        val users = query.parse("""{"data":{"ngpPublicUsers":[
            {"__typename":"NGPPublicUser","id":"p1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"rex#1"}}},
            {"__typename":"NGPPublicUserNotFoundError","userId":"p2","localizedDescription":{"value":"gone"}}]}}""")
            .dataAssertNoErrors.ngpPublicUsers!!
        assertEquals("rex#1", users[0].onNGPPublicUser!!.publicIdentity!!.handle!!.fullHandle)
        assertEquals("p2", users[1].onNGPPublicUserNotFoundError!!.userId)
        assertNull(users[1].onNGPPublicUser)
    }

    @Test
    fun authorizationCodeIsReadAndWrittenBackAsTheServerSentIt() {
        val response = NgpVendPlayerAuthorizationCodeMutation().parse(
            """{"data":{"ngpVendPlayerAuthorizationCode":{"__typename":"NGPVendPlayerAuthorizationCodeSuccess","code":"abc"}}}""")
        assertEquals("abc", response.dataAssertNoErrors.ngpVendPlayerAuthorizationCode.success!!.code)
        assertNull(response.errorCode())
        assertTrue(response.rawData().contains("\"code\":\"abc\""))
    }

    @Test
    fun checkAccessReadsTheGrantedLimitsOrTheDenialWithItsEnforcement() {
        val check = SystemMetricsLoggerDelegate("play-token", null, "session-1")
        assertEquals(mapOf("ngpToken" to "play-token", "gamerAccessToken" to null, "gameplaySessionId" to "session-1"), check.variableMap())

        val granted = check.parse("""{"data":{"ngpCheckAccess":{"__typename":"NGPAccess","ngpTokenExpirationEpoch":1.7E9,
            "renewedAccessToken":{"token":"renewed"},"limits":{"__typename":"NGPLimits","ngpToken":"play-token-2"}}}}""")
            .dataAssertNoErrors.ngpCheckAccess!!
        assertEquals("renewed", granted.access!!.renewedAccessToken!!.token)
        assertEquals("play-token-2", granted.access!!.limits.limits!!.ngpToken)
        assertNull(granted.accessDeniedError)

        val denied = check.parse("""{"data":{"ngpCheckAccess":{"__typename":"NGPAccessDeniedError","action":"FORCE_LOGOUT",
            "localizedString":{"value":"no"},"player":{"activeEnforcement":{"__typename":"NGPEnforcement_Suspension",
            "enforcementId":"e1","restrictedUntil":"2030-01-01T00:00:00Z"}}}}}""").dataAssertNoErrors.ngpCheckAccess!!
        val enforcement = denied.accessDeniedError!!.player!!.activeEnforcement!!
        assertEquals("FORCE_LOGOUT", denied.accessDeniedError!!.action.rawValue)
        assertEquals("2030-01-01T00:00:00Z", enforcement.suspension!!.restrictedUntil)
        assertNull(enforcement.ban)
    }

    @Test
    fun pushConsentRegistrationSendsTheDeviceSettings() {
        val register = RegisterPushConsentMutation("fcm-token", "1.2", "7.0", false, true, true, false, true)
        assertEquals(
            mapOf("pushDeviceToken" to "fcm-token", "appVersion" to "1.2", "sdkVersion" to "7.0", "isEasyModeEnabled" to false,
                "isAlertEnabled" to true, "isBadgeEnabled" to true, "isSoundEnabled" to false, "isVibrateEnabled" to true),
            register.variableMap()
        )
    }

    @Test
    fun statsSubmissionSendsEachValueAndReadsEachOutcome() {
        val submit = SubmitStatsBatchMutation(listOf(
            com.netflix.nfgsdk.internal.graphql.data.type.Presentation("wins", 3, "k1"),
            com.netflix.nfgsdk.internal.graphql.data.type.Presentation("gone", 1, "k2")))
        assertEquals(
            mapOf("statsArray" to listOf(
                mapOf("statDefinitionName" to "wins", "statValue" to 3, "idempotentKey" to "k1"),
                mapOf("statDefinitionName" to "gone", "statValue" to 1, "idempotentKey" to "k2"))),
            submit.variableMap()
        )
        val outcomes = submit.parse("""{"data":{"ngpStat_submitStatValuesAsInts":[
            {"__typename":"NGPStat_SubmitStatValueAsIntSuccess","statDefinitionName":"wins","statValue":3,"aggregatedStatValue":12},
            {"__typename":"NGPStat_UnknownStatDefinitionError"}]}}""").dataAssertNoErrors.values
        assertEquals(12, outcomes[0].fragment.ngpstatSubmitstatvalueasintsuccess!!.aggregatedStatValue)
        assertEquals("NGPStat_UnknownStatDefinitionError", outcomes[1].typename)
        assertNull(outcomes[1].fragment.ngpstatSubmitstatvalueasintsuccess)
    }

    @Test
    fun aMissingRequiredFieldFailsTheParse() {
        val response = NgpVendPlayerAuthorizationCodeMutation().parse(
            """{"data":{"ngpVendPlayerAuthorizationCode":{"__typename":"NGPVendPlayerAuthorizationCodeSuccess"}}}""")
        assertNull(response.data)
        assertTrue(response.exception is ApolloException)
        assertEquals(-1, response.errorCode())
    }

    @Test
    fun aPermissionDeniedErrorReadsAsNoProfileSelected() {
        val response = ResetPreferredLanguageMutation().parse(
            """{"data":null,"errors":[{"message":"no profile","extensions":{"errorType":"PERMISSION_DENIED"}}]}""")
        assertEquals(-3, response.errorCode())
    }

    @Test
    fun signUpRegistrationConfigurationSendsItsOptionsAndItsModeFieldsRead() {
        val mutation = NgpRegistrationConfigurationMutation(
            com.netflix.nfgsdk.internal.graphql.data.type.StatEventCompleted(locale = com.apollographql.apollo.api.Optional.present("en-US")), "en-US")
        assertEquals(mapOf("options" to mapOf("locale" to "en-US"), "locale" to "en-US"), mutation.variableMap())

        // The flow state's own adapter names its error field by a hidden string (not decoded here);
        // the mode it holds is read by the modeFields fragment's adapter.
        val mode = com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFieldsResponseAdapter.ModeFieldsAdapter.obj(true).fromJson(
            Buffer().writeUtf8("""{"__typename":"NGPSignupRegistrationMode","title":{"__typename":"NGPLocalizedString","value":"Create your account"},
            "email":{"__typename":"AcquisitionTextInputConfiguration","label":{"value":"Email"},"validationPattern":".+@.+","masked":false,"minLength":5,"maxLength":50,"value":null},
            "consents":[{"__typename":"AcquisitionConsent","consentKey":"terms","required":true,"label":{"__typename":"NGPLocalizedString","value":"I agree"},"isPreChecked":false}],
            "submit":{"label":{"__typename":"NGPLocalizedString","value":"Next"}},"privacyStatementURL":"https://example.invalid/privacy"}""").jsonReader(),
            CustomScalarAdapters.Empty)
        val registration = mode.registrationMode!!
        assertEquals("Create your account", registration.title!!.textFields.text)
        assertEquals(".+@.+", registration.email!!.inputFields.validationPattern)
        assertEquals("I agree", registration.consents!!.single().consentFields.label!!.textFields.text)
        assertEquals("Next", registration.submit!!.label!!.textFields.text)
        assertNull(mode.copyLinkMode)
    }

    @Test
    fun loginSendsTheCredentialsAndReadsTheAccountWithItsProfiles() {
        val mutation = NgpLoginMutation(
            com.netflix.nfgsdk.internal.graphql.data.type.Exclusive("ann@example.invalid", "secret", com.apollographql.apollo.api.Optional.Absent),
            null, com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize.SIZE_320, "en-US")
        assertEquals(
            mapOf("credentials" to mapOf("userLoginId" to "ann@example.invalid", "password" to "secret"), "recaptchaResult" to null,
                "profileIconSize" to "SIZE_320", "locale" to "en-US"),
            mutation.variableMap()
        )

        val success = mutation.parse("""{"data":{"ngpLogin":{"__typename":"LoginSuccess","account":{"__typename":"Account","ownerGuid":"owner-1",
            "isNonMember":false,"membershipStatus":"CURRENT_MEMBER","profiles":[{"__typename":"Profile","guid":"p-1","userId":"u-1","name":"Ann",
            "isAccountOwner":true,"isKids":false,"isPinLocked":false,"primaryLanguage":"en","icon":{"image":{"url":"https://example.invalid/i.png"}},
            "publicIdentity":{"handle":{"fullHandle":"ann#1"}},"publicIdentityConfiguration":null,
            "ngpPlayer":{"preferredLanguageForGame":"en","defaultLanguageForGame":"en"}}]}}}}""")
        val account = success.dataAssertNoErrors.ngpLogin!!.onLoginSuccess!!.account.accountFields
        assertEquals("owner-1", account.ownerGuid)
        val profile = account.profiles.single().profileFields
        assertEquals("ann#1", profile.publicIdentity!!.handle!!.fullHandle)
        assertEquals("https://example.invalid/i.png", profile.icon!!.image!!.url)
        assertNull(success.dataAssertNoErrors.ngpLogin!!.onLoginFailure)
    }

    @Test
    fun leaderboardPagesSendTheirCursorsAndReadTheEntriesAndPageInfo() {
        assertEquals(mapOf("leaderboardName" to "weekly", "first" to 5, "after" to "c2"),
            LeaderboardMoreEntriesForwardQuery("weekly", 5, "c2").variableMap())
        assertEquals(mapOf("leaderboardName" to "weekly", "last" to 5, "before" to "c1"),
            LeaderboardMoreEntriesBackwardPrevOccurrenceQuery("weekly", 5, "c1").variableMap())

        val entry = """{"__typename":"NGPLeaderboard_Entry","position":1,"rank":2,"statValueAsInt":900,
            "player":{"__typename":"NGPPlayer","id":"u-1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}}}"""
        val page = LeaderboardPlayerCenteredEntriesQuery("weekly", 5).parse("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"weekly",
            "playerCentricEntries":{"__typename":"NGPLeaderboard_EntriesConnection","pageInfo":{"__typename":"PageInfo","hasNextPage":true,
            "hasPreviousPage":false,"startCursor":"c1","endCursor":"c2"},"edges":[{"node":$entry}]}}}}""")
            .dataAssertNoErrors.ngpLeaderboard!!.onNGPLeaderboard!!.playerCentricEntries!!.leaderboardEntries!!
        assertEquals("c2", page.pageInfo.pageInfo.endCursor)
        val read = page.edges!!.single()!!.node!!.leaderboardEntry
        assertEquals(900, read.statValueAsInt)
        assertEquals("ann#1", read.player.publicUser.publicIdentity!!.handle!!.fullHandle)

        val mine = LeaderboardCurrentPlayerEntryPrevOccurrenceQuery("weekly").parse("""{"data":{"ngpLeaderboard_previousOccurrence":
            {"__typename":"NGPLeaderboard","name":"weekly","currentPlayerEntry":$entry}}}""")
        assertEquals(2, mine.dataAssertNoErrors.ngpLeaderboard_previousOccurrence!!.onNGPLeaderboard!!.currentPlayerEntry!!.leaderboardEntry!!.rank)
        val missing = LeaderboardTopEntriesQuery("weekly", 5).parse("""{"data":{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}}""")
        assertNull(missing.dataAssertNoErrors.ngpLeaderboard!!.onNGPLeaderboard)
    }

    @Test
    fun handleCheckAndLanguageSaveSendTheirValuesAndReadEachOutcome() {
        val check = UpiHandleAvailabilityQuery("ann")
        assertEquals(mapOf("handle" to "ann"), check.variableMap())
        val free = check.parse("""{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable",
            "localizedDescription":{"__typename":"NGPLocalizedString","value":"Looks good"}}}}""").dataAssertNoErrors.upiHandleAvailability!!
        assertEquals("Looks good", free.onUPIHandleAvailable!!.localizedDescription!!.localizedStringFields.value)
        assertNull(free.onUPIHandleUnavailableError)
        // The alert itself is read by the alertFields adapter, whose field names are hidden strings
        // (not decoded here), so the unavailable branch is read with no alert.
        val taken = check.parse("""{"data":{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":null}}}""")
            .dataAssertNoErrors.upiHandleAvailability!!
        assertNull(taken.onUPIHandleUnavailableError!!.alert)
        assertNull(taken.onUPIHandleAvailable)

        val save = NetworkError("fr")
        assertEquals(mapOf("preferredLanguage" to "fr"), save.variableMap())
        val saved = save.parse("""{"data":{"ngpPlayer_savePreferredLanguage":{"__typename":"NGPPlayer_SavePreferredLanguageSuccess",
            "preferredLanguageForGame":"fr"}}}""").dataAssertNoErrors.savePreferredLanguage!!
        assertEquals("fr", saved.onSuccess!!.preferredLanguageForGame)
        assertNull(saved.onInvalidError)
    }

    @Test
    fun aggregatedStatSendsItsNameAndReadsTheValueOrTheMissingStat() {
        val query = GetAggregatedStatValueQuery("coins")
        assertEquals(mapOf("aggregatedStatName" to "coins"), query.variableMap())
        val found = query.parse("""{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess",
            "statDefinitionName":"coins","aggregatedStatValueAsInt":42}}}""").dataAssertNoErrors.ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
        assertEquals(42, found.onNGPStat_StatValueSuccess!!.aggregatedStatValueAsInt)
        assertNull(found.onNGPStat_StatValueNotFoundError)
        val missing = query.parse("""{"data":{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueNotFoundError"}}}""")
            .dataAssertNoErrors.ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
        assertNull(missing.onNGPStat_StatValueSuccess)
        assertEquals("NGPStat_StatValueNotFoundError", missing.onNGPStat_StatValueNotFoundError!!.__typename)
    }

    @Test
    fun claimGuestSendsTheGuestAndReadsTheOutcomeItsTypenameNames() {
        val mutation = NgpPlayerClaimGuestMutation(com.netflix.nfgsdk.internal.graphql.data.type.AchievementNotificationSelected("guest-1"))
        assertEquals(mapOf("input" to mapOf("guestPlayerId" to "guest-1")), mutation.variableMap())
        val claimed = mutation.parse("""{"data":{"ngpplayer_claimGuest":{"__typename":"NGPPlayer_ClaimGuestSuccess","message":"ok"}}}""")
            .dataAssertNoErrors.ngpplayer_claimGuest!!
        assertEquals("ok", claimed.onClaimGuestSuccess!!.message)
        assertNull(claimed.onGuestPlayerNotFound)
        val missing = mutation.parse("""{"data":{"ngpplayer_claimGuest":{"__typename":"NGPPlayer_GuestPlayerNotFound","message":"no guest"}}}""")
            .dataAssertNoErrors.ngpplayer_claimGuest!!
        assertEquals("no guest", missing.onGuestPlayerNotFound!!.message)
        assertNull(missing.onClaimGuestSuccess)
    }

    @Test
    fun oAuth2LoginSendsTheCodeAndStateAndReadsTheAccount() {
        val mutation = OAuth2LoginMutation("code-1", "state-1", com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize.SIZE_320)
        assertEquals(mapOf("authorizationCode" to "code-1", "state" to "state-1", "profileIconSize" to "SIZE_320"), mutation.variableMap())
        val login = mutation.parse("""{"data":{"oAuth2Login":{"__typename":"OAuth2LoginOutcome","account":{"__typename":"Account",
            "ownerGuid":"owner-2","isNonMember":false,"membershipStatus":"CURRENT_MEMBER","profiles":[]}}}}""").dataAssertNoErrors.oAuth2Login
        assertEquals("owner-2", login.onOAuth2LoginOutcome.account.accountFields.ownerGuid)
    }

    @Test
    fun gameDetailPageSendsTheGameAndReadsEachFragmentOfTheGameFromOneObject() {
        val params = com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams()
        val query = PinotGameDetailPageQuery(7, params, params, params, params)
        assertEquals(
            mapOf("gameId" to 7, "imageParamsForGamesIcon" to emptyMap<String, Any?>(),
                "imageParamsForGamesBillboardBackground" to emptyMap<String, Any?>(),
                "imageParamsForLandscapeGamesBillboardBackground" to emptyMap<String, Any?>(),
                "imageParamsForGamesTrailerStillImage" to emptyMap<String, Any?>()),
            query.variableMap()
        )
        val game = query.parse("""{"data":{"games":[{"__typename":"Game","unifiedEntityId":"g7","gameId":7,"title":"Rex",
            "tags":[{"displayName":"Arcade"}],"contentAdvisory":{"boardName":"PEGI","reasons":[{"iconId":3,"text":"mild"}]},
            "subGame":{"displaySubtitle":"sub"},"developer":{"name":"Studio"},"similarGames":[],
            "promoVideo":{"video":{"__typename":"Supplemental","videoId":11}},"heroImageAsset":{"url":"hero","key":"h"},
            "recommendedTrailer":{"video":{"__typename":"Supplemental","videoId":12,"runtimeSec":30,"artwork":{"url":"still","key":"s"}}},
            "androidInstallation":{"packageName":"com.rex","minSdkVersion":24},"artwork":{"key":"k","url":"icon"}}]}}""")
            .dataAssertNoErrors.games!!.single()!!
        val onGame = game.onGame
        assertEquals("g7", game.unifiedEntityId)
        assertEquals("Studio", onGame.gameDetails.developer!!.name)
        assertEquals("Rex", onGame.gameSummary.title)
        assertEquals("mild", onGame.gameSummary.gameContentAdvisory.metrics!!.reasons!!.single()!!.text)
        assertEquals("sub", onGame.gameSummary.subGameInfo.subGame!!.displaySubtitle)
        assertEquals(11, onGame.gameBillboard.promoVideo!!.video!!.videoId)
        assertEquals("hero", onGame.gameBillboard.heroImageAsset!!.url)
        assertEquals(30, onGame.gameTrailer.recommendedTrailer!!.video!!.onViewable!!.runtimeSec)
        assertEquals("com.rex", onGame.gameInstallationInfo.androidInstallation!!.packageName)
        assertEquals("icon", onGame.gameArtwork.artwork!!.url)
    }

    @Test
    fun discoveryMenuPageSendsItsPagingAndReadsSectionsEntitiesAndActions() {
        val params = com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams()
        val query = PinotGamesSdkMenuPageNewQuery(null, "c0", params, params)
        assertEquals(
            mapOf("options" to null, "rows" to 10, "cols" to 10, "rowCursor" to "c0", "entityCursor" to null,
                "pageVersion" to null, "sectionVersion" to null, "imageParamsForBoxart" to emptyMap<String, Any?>(),
                "imageParamsForAppIcon" to emptyMap<String, Any?>()),
            query.variableMap()
        )
        val data = query.parse("""{"data":{"pinotGamesSdkHomePage":{"__typename":"PinotDefaultGamesSdkHomePage","id":"p1",
            "displayString":"Games","trackingInfo":{"__typename":"PinotGamesSdkPageTrackingInfo","requestId":"r1","gameId":"7"},
            "sections":{"totalCount":2,"edges":[
             {"__typename":"PinotSectionEdge","id":"e1","cursor":"c1","node":{"__typename":"PinotCarouselSection","id":"s1",
              "sectionId":"sec1","loggingData":{"trackId":5},"displayString":"Top",
              "sectionTreatment":{"__typename":"PinotMultiHeadlineSectionTreatment","id":"t1","headline":"H",
               "orientationMetadata":[{"orientation":"PORTRAIT","showGradient":true}],"banner":{"artwork":{"url":"b"}}},
              "entities":{"__typename":"PinotEntityConnection","totalCount":1,"edges":[{"cursor":"ec1","node":{
               "__typename":"PinotAppIconEntityTreatment","unifiedEntity":{"__typename":"Game","gameId":7,
               "detailsPageType":"GameDetailsPage","unifiedEntityId":"g7","title":"Rex","subGame":{"displaySubtitle":"sub"}},
               "onPress":{"__typename":"PinotStartGameAction","id":"a1"},
               "contextualArtwork":{"icon":{"__typename":"Image","key":"k","url":"icon"}}}}],
               "pageInfo":{"hasNextPage":false,"hasPreviousPage":false}}}},
             {"__typename":"PinotSectionEdge","id":"e2","cursor":"c2","node":{"__typename":"PinotSingleItemSection","id":"s2",
              "sectionId":"sec2","entity":{"__typename":"PinotPlayGameBillboardEntityTreatment","displayString":"Play",
               "loggingData":{"impressionToken":"imp"},"buttons":[{"__typename":"PinotHawkinsButton","displayString":"Go",
               "onPress":{"__typename":"PinotNavigateToAppStoreAction","id":"a2","packageName":"com.rex"}}]}}}],
            "pageInfo":{"endCursor":"c2","hasNextPage":true,"hasPreviousPage":false}}},
            "globalAssets":[{"unifiedEntityId":"80148069","artwork":{"url":"logo"}}]}}""").dataAssertNoErrors
        val page = data.pinotGamesSdkHomePage!!.pinotSectionListPage!!
        assertEquals("r1", page.pinotSectionListPageSummary.trackingInfo!!.requestId)
        assertEquals("c2", page.sections!!.pageInfo.endCursor)
        val (carousel, single) = page.sections!!.edges!!.map { it.pinotSectionEdge.pinotInnerSection!!.pinotInnerSection!! }
        assertEquals("H", carousel.sectionTreatment!!.pinotMultiHeadlineSectionTreatment!!.headline)
        val appIcon = carousel.pinotCarouselSection!!.entities!!.connection.edges!!.single().node!!.pinotUIEntity.pinotAppIconEntityTreatment!!
        assertEquals("Rex", appIcon.unifiedEntity!!.onGame!!.title)
        assertEquals("sub", appIcon.unifiedEntity!!.subGameInfo!!.subGame!!.displaySubtitle)
        assertEquals("a1", appIcon.onPress!!.anyAction.onPinotStartGameAction!!.id)
        assertEquals("icon", appIcon.contextualArtwork!!.icon!!.basicImage.url)
        assertNull(carousel.pinotListSection)
        val billboard = single.pinotSingleItemSection!!.entity!!.pinotUIEntity.pinotPlayGameBillboardEntityTreatment!!
        val button = billboard.buttons!!.single().pinotButton.pinotHawkinsButton!!
        assertEquals("Go", button.displayString)
        assertEquals("com.rex", button.onPress.anyAction.onPinotNavigateToAppStoreAction!!.packageName)
        assertEquals("logo", data.globalAssets!!.single().artwork!!.url)
    }

    @Test
    fun anAppIconGameWithANullTagIsReadWithThatTagNullAndItsOtherTags() {
        val game = com.netflix.nfgsdk.internal.graphql.data.fragment.NextFragmentAdapters.GameCardAdapter.obj().fromJson(
            Buffer().writeUtf8("""{"gameId":7,"detailsPageType":"GameDetailsPage","unifiedEntityId":"g7","title":"Rex",
            "tags":[null,{"displayName":"Puzzle"}]}""").jsonReader(), CustomScalarAdapters.Empty)
        assertEquals("Rex", game.title)
        assertEquals(listOf(null, com.netflix.nfgsdk.internal.graphql.data.fragment.PinotAppIconEntityTreatment.Tag(null, "Puzzle", null)), game.tags)
    }

    @Test
    fun kidsBillboardSendsItsImageParamsAndReadsTheCurrentGamesHeroImage() {
        val query = CurrentGameBillboardQuery(com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams())
        assertEquals(mapOf("imageParamsForAnimatedGameBillboard" to emptyMap<String, Any?>()), query.variableMap())
        val data = query.parse("""{"data":{"ngpCurrentPlatformGame":{"game":{"gameId":7,"unifiedEntityId":"g7",
            "heroImageAsset":{"url":"hero","key":"h"}}},"gatewayRequestDetails":{"__typename":"GatewayRequestDetails","requestId":"r1"}}}""")
            .dataAssertNoErrors
        assertEquals("hero", data.ngpCurrentPlatformGame!!.game!!.heroImageAsset!!.url)
        assertEquals("r1", data.gatewayRequestDetails!!.requestId)
    }

    @Test
    fun onlineVisibilityIsReadAndSetThroughThePrivacySettingOperations() {
        val scope = com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart.FRIENDS
        val read = NpgPrivacySettingQuery().parse("""{"data":{"ngpCurrentPlayer":{"privacySettings":{"settings":[
            {"id":"ONLINE_VISIBILITY","scope":"FRIENDS"}]}}}}""").dataAssertNoErrors
        assertEquals(scope, read.ngpCurrentPlayer!!.privacySettings.settings!!.single()!!.scope)

        val update = NpgPrivacySettingUpdateMutation(com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated("ONLINE_VISIBILITY", scope))
        assertEquals(mapOf("input" to mapOf("setting" to "ONLINE_VISIBILITY", "scope" to "FRIENDS")), update.variableMap())
        val set = update.parse("""{"data":{"ngpPlayerPrivacy_updatePrivacySetting":{"__typename":"NGPPlayerPrivacy_UpdatePrivacySettingSuccess",
            "setting":"ONLINE_VISIBILITY"}}}""").dataAssertNoErrors.ngpPlayerPrivacy_updatePrivacySetting
        assertEquals("ONLINE_VISIBILITY", set.onUpdatePrivacySettingSuccess!!.setting)
        val refused = update.parse("""{"data":{"ngpPlayerPrivacy_updatePrivacySetting":{"__typename":"NGPPlayerPrivacy_UpdatePrivacySettingError",
            "description":"no"}}}""").dataAssertNoErrors.ngpPlayerPrivacy_updatePrivacySetting
        assertEquals("no", refused.onUpdatePrivacySettingError!!.description)
        assertNull(refused.onUpdatePrivacySettingSuccess)
    }

    @Test
    fun blockAndUnblockSendThePlayerAndReadEachOutcomeByItsType() {
        val block = AddPlayerBlockMutation(com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd("p2"))
        assertEquals(mapOf("input" to mapOf("playerId" to "p2")), block.variableMap())
        val blocked = block.parse("""{"data":{"ngpPlayerPrivacy_addPlayerBlock":{"__typename":"NGPPlayerPrivacy_AddPlayerBlockSuccess",
            "blockedId":"p2"}}}""").dataAssertNoErrors.addPlayerBlock
        assertEquals("p2", blocked.addPlayerBlockSuccess!!.blockedId)
        val twice = block.parse("""{"data":{"ngpPlayerPrivacy_addPlayerBlock":{"__typename":"NGPPlayerPrivacy_DuplicatePlayerBlockError",
            "description":"blocked"}}}""").dataAssertNoErrors.addPlayerBlock
        assertEquals("blocked", twice.duplicatePlayerBlockError!!.description)
        assertNull(twice.addPlayerBlockSuccess)

        val unblock = NgpPlayerPrivacyRemoveBlockMutation(com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented("p2"))
        assertEquals(mapOf("input" to mapOf("playerId" to "p2")), unblock.variableMap())
        val notBlocked = unblock.parse("""{"data":{"ngpPlayerPrivacy_removePlayerBlock":{"__typename":"NGPPlayerPrivacy_PlayerBlockNotFoundError",
            "description":"not blocked"}}}""").dataAssertNoErrors.ngpPlayerPrivacyRemovePlayerBlock
        assertEquals("not blocked", notBlocked.onNGPPlayerPrivacy_PlayerBlockNotFoundError!!.description)
        assertNull(notBlocked.onNGPPlayerPrivacy_RemovePlayerBlockSuccess)
    }

    @Test
    fun enforcementAcknowledgementSendsTheIdAndReadsTheAcknowledgedEnforcement() {
        val mutation = NgpPlayerAcknowledgeEnforcementMutation("e1")
        assertEquals(mapOf("enforcementId" to "e1"), mutation.variableMap())
        val ok = mutation.parse("""{"data":{"ngpPlayer_acknowledgeEnforcement":{"__typename":"NGPPlayer_AcknowledgeEnforcementSuccess",
            "acknowledgedEnforcement":{"enforcementId":"e1"}}}}""").dataAssertNoErrors.ngpPlayer_acknowledgeEnforcement
        assertEquals("e1", ok.onNGPPlayer_AcknowledgeEnforcementSuccess!!.acknowledgedEnforcement!!.enforcementId)
        assertNull(ok.onNGPPlayer_AcknowledgeEnforcementError)
    }

    @Test
    fun playerByHandleSendsTheHandleAndReadsNotFound() {
        val query = NgpPlayerByHandleQuery(com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd(
            handle = com.apollographql.apollo.api.Optional.present("rex_1")))
        assertEquals(mapOf("handle" to mapOf("handle" to "rex_1")), query.variableMap())
        val missing = query.parse("""{"data":{"ngpPlayer":{"__typename":"NGPPlayerNotFoundError","playerId":"rex_1",
            "localizedDescription":{"value":"No player"}}}}""").dataAssertNoErrors.ngpPlayer!!
        assertEquals("No player", missing.onNGPPlayerNotFoundError!!.localizedDescription!!.value)
        assertNull(missing.onNGPPlayer)
    }

    @Test
    fun invitationAcknowledgementSendsEachPlayerAndReadsSuccessOrTheErrorMessage() {
        val mutation = AcknowledgeInvitationMutation(listOf(
            com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived("p1", com.apollographql.apollo.api.Optional.Present("2024-01-02T00:00:00Z")),
            com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived("p2", com.apollographql.apollo.api.Optional.Absent)))
        assertEquals(
            mapOf("input" to listOf(mapOf("playerId" to "p1", "readAt" to "2024-01-02T00:00:00Z"), mapOf("playerId" to "p2"))),
            mutation.variableMap()
        )
        val ok = mutation.parse("""{"data":{"ngpSocial_acknowledgeInvitation":{"__typename":"NGPSocial_AcknowledgeNotificationSuccess",
            "notifications":[{"readAt":"2024-01-02T00:00:00Z"}],"ngpCurrentPlayer":{"id":"me"}}}}""").dataAssertNoErrors.ngpSocial_acknowledgeInvitation
        assertEquals("me", ok.onNGPSocial_AcknowledgeNotificationSuccess!!.ngpCurrentPlayer!!.id)
        assertNull(ok.onNGPSocial_ErrorOutcome)
        val failed = mutation.parse("""{"data":{"ngpSocial_acknowledgeInvitation":{"__typename":"NGPSocial_AcknowledgeNotificationError",
            "developerMessage":"not invited"}}}""").dataAssertNoErrors.ngpSocial_acknowledgeInvitation
        assertEquals("not invited", failed.onNGPSocial_AcknowledgeNotificationError!!.developerMessage)
    }

    @Test
    fun achievementsListReadsEachDefinitionAndItsUnlockedOrLockedStatus() {
        val list = AchievementsQuery().parse("""{"data":{"ngpAchievements":[
            {"__typename":"NGPAchievement","name":"a1","definition":{"__typename":"NGPAchievement_Definition","title":"First",
             "lockedDescription":"Win","lockedIconUrl":null,"unlockedDescription":"Won","unlockedIconUrl":null,"createdAt":"2024-01-01T00:00:00Z",
             "lockedSortOrder":1},"status":{"__typename":"NGPAchievement_Unlocked","unlockedAt":"2024-01-02T00:00:00Z","markedReadAt":null}},
            {"__typename":"NGPAchievement","name":"a2","definition":null,"status":{"__typename":"NGPAchievement_Locked","isHidden":true}}]}}""")
            .dataAssertNoErrors.ngpAchievements.map { it.achievement }
        assertEquals("First", list[0].definition!!.achievementDefinition.title)
        assertEquals("2024-01-02T00:00:00Z", list[0].status.achievementStatus.onNGPAchievementUnlocked!!.unlockedAt)
        assertNull(list[0].status.achievementStatus.onNGPAchievementLocked)
        assertTrue(list[1].status.achievementStatus.onNGPAchievementLocked!!.isHidden)
        assertNull(list[1].definition)
    }

    @Test
    fun achievementsMarkAsReadSendsEachAchievementAndReadsEachResultByItsType() {
        val mutation = SystemMetricsLogger(listOf(com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType("a1", "k1")))
        assertEquals(mapOf("input" to listOf(mapOf("achievementName" to "a1", "idempotentKey" to "k1"))), mutation.variableMap())
        val results = mutation.parse("""{"data":{"ngpAchievement_unlockedMarkAsRead":[
            {"__typename":"NGPAchievement_MarkAsReadSuccess","achievementName":"a1","idempotentKey":"k1","readAt":"2024-01-02T00:00:00Z"},
            {"__typename":"NGPAchievement_AchievementLockedError","achievementName":"a2","message":"locked"}]}}""")
            .dataAssertNoErrors.ngpAchievement_unlockedMarkAsRead
        assertEquals("2024-01-02T00:00:00Z", results[0].onMarkAsReadSuccess!!.readAt)
        assertNull(results[0].onAchievementLockedError)
        assertEquals("locked", results[1].onAchievementLockedError!!.message)
        assertNull(results[1].onMarkAsReadSuccess)
    }

    @Test
    fun helpUrlSendsTheSupportInputWithANullContextAndReadsTheUrl() {
        val t = com.netflix.nfgsdk.internal.graphql.data.type.GrowthSupportMetadataKey.NETWORK_TYPE
        val mutation = GrowthPlayerSupportUrlMutation(com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput(
            7, com.apollographql.apollo.api.Optional.Present("2.0"), com.apollographql.apollo.api.Optional.Absent,
            com.apollographql.apollo.api.Optional.Present(listOf(com.netflix.nfgsdk.internal.graphql.data.type.addPendingContexts(t, "WIFI")))))
        assertEquals(
            mapOf("contextInput" to null, "input" to mapOf("gameId" to 7, "appVersion" to "2.0",
                "metadata" to listOf(mapOf("key" to "NETWORK_TYPE", "value" to "WIFI")))),
            mutation.variableMap()
        )
        val url = mutation.parse("""{"data":{"growthPlayerSupportUrl":{"url":"https://help.example/7"}}}""")
            .dataAssertNoErrors.growthPlayerSupportUrl!!.url
        assertEquals("https://help.example/7", url)
    }
}
