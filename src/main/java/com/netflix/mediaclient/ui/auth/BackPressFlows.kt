package com.netflix.mediaclient.ui.auth

/** Where back leads from the sign-in form; passed by name in the form's arguments. */
enum class LoginBackPressFlow {
    NONE,
    BACK_TO_DISMISS,
    BACK_TO_FINISH,
    BACK_TO_WELCOME_GUEST,
}

/** Where back leads from the sign-up form; passed by name in the form's arguments. */
enum class RegisterBackPressFlow {
    BACK_TO_LOGIN,
    BACK_TO_FINISH,
}
