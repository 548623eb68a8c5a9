package com.netflix.mediaclient.service.deviceauth

/** The API stacks, by name (the automation "stack" param): the ordinals of [AuthEnvironment]. */
object ApiStacks {
    const val UNSUPPORTED = -1

    @JvmStatic
    fun fromName(name: String): Int = AuthEnvironment.entries.firstOrNull { it.name == name }?.ordinal ?: UNSUPPORTED

    @JvmStatic
    fun isSupported(stack: Int): Boolean = stack in AuthEnvironment.entries.indices
}
