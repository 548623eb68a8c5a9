/*
 * A FrameLayout that inflates the profile_view layout into itself and exposes its avatar, pin
 * lock, handle, handle icon, handle container and name views as properties. Each property reads a
 * Lazy delegate, so its child lookup runs on first access, after the init block has inflated the
 * layout. The view reports itself to accessibility services as a button.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netflix.games.util.ViewBinder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * ProfileView displays an Avatar, handle, name, and a pinlock (if pin locked)
 * @param context the view's context
 * @param attrs optional XML attributes
 * @param defStyleAttr optional default style attribute
 */
class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Held as Lazy values so the public properties below can delegate to them, with the lookup by
     * id deferred until first use.
     */
    private val profileNameDelegate: Lazy<NetflixTextView> =
        with(ViewBinder) { bindView(R.id.profile_name) }
    private val profileHandleDelegate: Lazy<NetflixTextView> =
        with(ViewBinder) { bindView(R.id.profile_handle) }
    private val profileHandleContainerDelegate: Lazy<LinearLayout> =
        with(ViewBinder) { bindView(R.id.profile_handle_container) }
    private val avatarDelegate: Lazy<NetflixImageView> =
        with(ViewBinder) { bindView(R.id.avatar) }
    private val pinLockDelegate: Lazy<NetflixImageView> =
        with(ViewBinder) { bindView(R.id.avatar_pin_lock) }
    private val profileHandleIconDelegate: Lazy<NetflixImageView> =
        with(ViewBinder) { bindView(R.id.icon_handle) }

    /**
     * Passing this as the root attaches the inflated children directly to this FrameLayout, which
     * the id lookups rely on.
     */
    init{
        //Inflating the profile view layout
        LayoutInflater.from(context).inflate(R.layout.profile_view, this)
    }

    val avatar by avatarDelegate

    val pinLock by pinLockDelegate

    val profileHandle by profileHandleDelegate

    val profileHandleContainer by profileHandleContainerDelegate

    val profileName by profileNameDelegate

    val profileHandleIcon by profileHandleIconDelegate

    /**
     * Setting "Button" class for accessibility
     */
    override fun getAccessibilityClassName(): CharSequence {
       // Returning the Button class name makes screen readers announce each profile as an
       // actionable button.
       return Button::class.java.name
    }
}
