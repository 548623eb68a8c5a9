/*
 * Holds every argument NumberPadContent takes except the Composer and Int. As a two-argument
 * function, it calls NumberPadContent with those stored values plus whatever Composer and Int it
 * receives. The text state and focus requesters are stored as references, so each call sees their
 * current contents.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * The constructor parameters must stay in the same order as NumberPadContent's parameters because
 * invoke passes them by position; swapping two FocusRequesters would still compile but would tie
 * focus to the wrong key.
 */
internal class NumberPadLambda0(private val modifier: Modifier, private val focusRequester1: FocusRequester, private val focusRequester2: FocusRequester, private val onValueChange: (String) -> Unit, private val spacing: Float, private val focusRequester3: FocusRequester, private val focusRequester4: FocusRequester, private val focusRequester5: FocusRequester, private val state: MutableState<String>, private val focusRequester6: FocusRequester, private val focusRequester7: FocusRequester, private val focusRequester8: FocusRequester, private val focusRequester9: FocusRequester, private val focusRequester10: FocusRequester, private val focusRequester11: FocusRequester, private val focusRequester12: FocusRequester, private val focusRequester13: FocusRequester) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // The Int is forwarded unchanged as the last argument.
        NumberPadContent(modifier, focusRequester1, focusRequester2, onValueChange, spacing, focusRequester3, focusRequester4, focusRequester5, state, focusRequester6, focusRequester7, focusRequester8, focusRequester9, focusRequester10, focusRequester11, focusRequester12, focusRequester13, composer, int);
    }
}
