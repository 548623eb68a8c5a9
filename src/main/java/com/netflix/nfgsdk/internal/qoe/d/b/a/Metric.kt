package com.netflix.nfgsdk.internal.qoe.d.b.a

/** A metric that accumulates samples into summary statistics. */
interface Metric
