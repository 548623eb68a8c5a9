package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

/** The Android part of the SDK config. */
typealias SdkSettings = NgpSdkConfigQuery.AndroidSdkConfig

/** The features this account is entitled to. */
typealias SdkFeatures = NgpSdkConfigQuery.NgpFeatureEntitlements

/** A whole SDK config, as fetched, to apply in place of the current one. */
typealias SdkConfigUpdate = NgpSdkConfigQuery.Data
