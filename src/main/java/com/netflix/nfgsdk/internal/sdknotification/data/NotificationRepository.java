/*
 * Repository for SDK notifications. createView, dismiss and remove take a string argument and a
 * Kotlin Continuation. createView produces a NotificationsView. observeNotifications returns a
 * Flow of Unit signals. showPopup takes no Continuation.
 */
package com.netflix.nfgsdk.internal.sdknotification.data;

import android.content.Context;

import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface NotificationRepository {
    Object createView(Context context, String str, Continuation<? super NotificationsView> continuation);

    Object dismiss(String str, Continuation<? super Unit> continuation);

    Flow<Unit> observeNotifications();

    Object remove(String str, Continuation<? super Unit> continuation);

    void showPopup(Context context, String str);
}
