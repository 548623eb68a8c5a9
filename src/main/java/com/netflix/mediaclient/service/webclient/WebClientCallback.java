/*
 * Empty marker interface; it is the type HttpsVolleyRequest.setCallback accepts.
 */
package com.netflix.mediaclient.service.webclient;

public interface WebClientCallback
{
}
