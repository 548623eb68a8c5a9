/*
 * An empty holder class. The public overload ignores its DefaultConstructorMarker argument and
 * calls the private no-argument constructor.
 */
package com.netflix.mediaclient.service.user

import kotlin.jvm.internal.DefaultConstructorMarker

class SignupConstantsHolder private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
