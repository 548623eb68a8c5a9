/*
 * Gives a component a logger, under the sink name, and a tag.
 */
package com.netflix.games.logging

interface LogSupport {
  val sink: LogSink

  val tag: String
}
