package com.netflix.mediaclient.ui.sign_up

/** What the copy-URL screen asks its activity to do (SignUpCopyUrlViewModel.events). */
sealed class Event {
    data class OpenLink(val url: String) : Event()
    object SignOutClick : Event()
    object DoItLaterClick : Event()
    object MemberRegistered : Event()
}
