/*
 * Picks between the primary and secondary link colour tokens in MetricText.
 */
package com.netflix.hawkins.consumer.component.o

enum class Variant {
    Primary, Secondary
}
