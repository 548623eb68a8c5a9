/*
 * Either a success value or an error; Nothing plus covariance lets each case fit any Outcome.
 */
package com.netflix.games

sealed interface Outcome<out Value : Any, out Error : Any> {
  data class Success<out Value : Any>(val value: Value) : Outcome<Value, Nothing>

  data class Failure<out Error : Any>(val error: Error) : Outcome<Nothing, Error>
}
