package com.netflix.mediaclient.service.logging.event

/**
 * A source outside the logger that may ask for a flush through its [ExternalTrigger]; nothing in
 * this program asks.
 */
class TriggerSource
