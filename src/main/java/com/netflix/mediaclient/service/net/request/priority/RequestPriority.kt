package com.netflix.mediaclient.service.net.request.priority

/** Priority of a request in the queue; its name is sent in the request's priority header. */
enum class RequestPriority {
    NORMAL,
}
