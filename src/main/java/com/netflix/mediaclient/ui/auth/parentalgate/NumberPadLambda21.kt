/*
 * Packs the ten arguments of one NumberPadButton call into a function object. Given a Composer and
 * an Int, it draws that button with the stored arguments.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens

/**
 * Field order mirrors NumberPadButton's parameters, so the positional call in invoke stays correct
 * only while both lists match.
 */
internal class NumberPadLambda21(private val modifier: Modifier, private val size: Float, private val text: String, private val type: HawkinsButtonType, private val enabled: Boolean, private val theme: Theme, private val onClick: () -> Unit, private val colors: ButtonColors, private val label: String, private val token: Tokens.Token) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        NumberPadButton(modifier, size, text, type, enabled, theme, onClick, colors, label, token, composer, int);
    }
}
