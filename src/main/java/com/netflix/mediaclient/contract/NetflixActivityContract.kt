package com.netflix.mediaclient.contract

/** Marks the SDK's activities (NetflixActivity and the screens built on it). */
interface NetflixActivityContract
