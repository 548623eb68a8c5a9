package com.netflix.mediaclient.net

/** The kinds of request an MSL request says it is (MSLVolleyRequest.getRequestType()). */
object RequestType {
    const val BROWSE = "browse"
}
