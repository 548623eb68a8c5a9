/*
 * Shows a disclaimer that starts as a single tappable button and, once tapped and past the player
 * gate, turns into the full disclosure text. Setup runs in init: the view lookups are created as
 * lazies, the layout is inflated, and outside the layout editor the button gets its text and a
 * click listener with no expand callback. A later call to setupRecaptchaListener or setupLearnMore
 * can install a real FragmentManager and callback. Expanding is one-way, because the click
 * listener is removed once the text is shown.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.netflix.nfgsdk.databinding.ViewBindings
import com.netflix.mediaclient.extensions.stripLinkUnderline
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.HtmlUtils
import com.netflix.nfgsdk.R

class RecaptchaDisclaimer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val recaptchaInfo: Lazy<NetflixTextView>
    private val notBotButton: Lazy<NetflixTextButton>

    fun setupLearnMore(fragmentManager: FragmentManager?, onExpandListener: () -> Unit) {
        // The button label is the two strings joined by a single space and parsed as HTML, so
        // markup in either string is rendered.
        notBotButton.value.setText(HtmlUtils.fromHtml(context.getString(R.string.tou_recaptcha_notbot_v2) + " " + context.getString(R.string.tou_recaptcha_learnmore)))
        recaptchaInfo.value.visibility = View.GONE
        notBotButton.value.visibility = View.VISIBLE
        setupRecaptchaListener(fragmentManager, onExpandListener)
    }

    fun setupRecaptchaListener(fragmentManager: FragmentManager?, onExpandListener: () -> Unit) {
        // This replaces any earlier listener, so a caller's FragmentManager and callback take the
        // place of the null manager and noOp set up in init.
        notBotButton.value.setOnClickListener { showLearnMoreDialog(fragmentManager, this@RecaptchaDisclaimer, onExpandListener, it) }
    }

    companion object {
        /**
         * Default expand callback used by init before any caller has supplied its own.
         */
        private fun noOp() {
        }

        private fun showLearnMoreDialog(manager: FragmentManager?, disclaimer: RecaptchaDisclaimer, onExpand: () -> Unit, view: View) {
            // The gate's result code is ignored; any result expands the disclaimer text.
            PlayerGateDialog.showIfConfigured(manager, PlayerGateLocation.LEARN_MORE_PAGE) { disclaimer.showLearnMoreText(onExpand) }
        }

        private fun RecaptchaDisclaimer.showLearnMoreText(onExpand: () -> Unit) {
            recaptchaInfo.value.visibility = View.VISIBLE
            notBotButton.value.visibility = View.GONE
            onExpand.invoke()
            // Clearing the listener makes the expansion happen once: the button is now hidden and
            // can no longer reopen the gate.
            notBotButton.value.setOnClickListener(null)
        }
    }

    init {
        // Only lazies are created here; their values are first read in setupLearnMore, after the
        // layout has been inflated below.
        recaptchaInfo = ViewBindings.bindView(this, R.id.recaptcha_info)
        notBotButton = ViewBindings.bindView(this, R.id.recaptcha_notbot)
        LayoutInflater.from(context).inflate(R.layout.recaptcha_disclaimer, this)
        orientation = LinearLayout.VERTICAL
        // In the layout editor, no text or listeners are set up.
        if (!isInEditMode) {
            setupLearnMore(fragmentManager = null, onExpandListener = Companion::noOp)
            recaptchaInfo.value.stripLinkUnderline(HtmlUtils.fromHtml(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable)
            // LinkMovementMethod makes the links in the disclosure text respond to taps.
            recaptchaInfo.value.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
