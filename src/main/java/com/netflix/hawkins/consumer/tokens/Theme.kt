package com.netflix.hawkins.consumer.tokens

/** The two themes that every colour token gives a bucket for. */
enum class Theme { Light, Dark }
