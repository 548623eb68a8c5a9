/*
 * Stores named metric text supplied lazily. Each value-taking default wraps its string in a
 * lambda, mapping putValue to putLazy, setValue to setLazy and addValue to appendLazy.
 */
package com.netflix.games.util

interface MetricSink {
  fun setLazy(name: String, text: () -> String)

  fun putLazy(name: String, text: () -> String)

  fun putValue(name: String, text: String): Unit = putLazy(name) { text }

  fun replaceLazy(name: String, text: () -> String)

  fun appendLazy(name: String, text: () -> String)

  fun setValue(name: String, text: String): Unit = setLazy(name) { text }

  fun addValue(name: String, text: String): Unit = appendLazy(name) { text }
}
