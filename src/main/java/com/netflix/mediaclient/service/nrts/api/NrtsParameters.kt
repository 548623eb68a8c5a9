package com.netflix.mediaclient.service.nrts.api

/** A topic's parameters (a JSON object or a plain string), compared by value. */
interface NrtsParameters
