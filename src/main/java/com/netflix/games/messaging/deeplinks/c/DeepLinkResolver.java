/*
 * Suspending resolution of three strings into either a deep-link URL or a DeepLinkContext, each
 * wrapped in an SdkResult.
 */
package com.netflix.games.messaging.deeplinks.c;

import com.netflix.games.SdkResult;
import com.netflix.games.messaging.deeplinks.DeepLinkContext;

import java.net.URL;

import kotlin.coroutines.Continuation;

public interface DeepLinkResolver {
    Object resolveContext(String str, String str2, String str3, Continuation<? super SdkResult<DeepLinkContext>> continuation);

    Object resolveUrl(String str, String str2, String str3, Continuation<? super SdkResult<URL>> continuation);
}
