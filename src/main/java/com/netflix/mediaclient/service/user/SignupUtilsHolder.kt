package com.netflix.mediaclient.service.user

import kotlin.jvm.internal.DefaultConstructorMarker

class SignupUtilsHolder private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
