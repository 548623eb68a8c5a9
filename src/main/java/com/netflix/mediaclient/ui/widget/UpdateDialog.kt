package com.netflix.mediaclient.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.netflix.nfgsdk.R

/** The screens' alert dialog. */
class UpdateDialog private constructor() {
    /** Builds the dialog in the screens' alert dialog style. */
    class Builder(context: Context) : AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
}
