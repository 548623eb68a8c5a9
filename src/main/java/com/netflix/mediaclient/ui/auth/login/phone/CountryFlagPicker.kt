/*
 * A small horizontal widget that shows a country flag, loaded with Glide from a URL built from the
 * country code. Accessibility services treat it as a button with a fixed description.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.netflix.nfgsdk.databinding.ViewBindings
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

class CountryFlagPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val flagImage: Lazy<NetflixImageView>

    /**
     * Reporting the Button class lets accessibility services announce this layout as something
     * that can be pressed.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    fun updateFlag(countryCode: String) {
        // Each call starts a new load into the same image view.
        Glide.with(getContext()).load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode)).into(flagImage.value)
    }

    init {
        // This is a lazy lookup; it is first read in updateFlag, after inflation.
        flagImage = ViewBindings.bindView(this, R.id.flagImage)
        LayoutInflater.from(context).inflate(R.layout.widget_country_flag_picker, this)
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.setContentDescription(context.getString(R.string.accessibility_country_code))
    }
}
