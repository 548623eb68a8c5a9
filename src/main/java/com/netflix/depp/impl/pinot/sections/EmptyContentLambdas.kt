/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.runtime.Composable

object EmptyContentLambdas {

    val content: @Composable () -> Unit = {}
}
