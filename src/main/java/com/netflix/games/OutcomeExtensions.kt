/*
 * Combines lists of outcomes and unwraps single outcomes. sequence folds a list into all its
 * values in order or a failure. getOrNull maps any failure to null. The toApiSet extensions chain
 * the two, so a list of outcomes becomes either all its values or an empty list.
 */
package com.netflix.games

internal fun <A : Any, X : Any> sequence(list: List<Outcome<A, X>>): Outcome<List<A>, X> {
  var accumulator: Outcome<List<A>, X> = Outcome.Success<List<A>>(emptyList())
  if (list.isNotEmpty()) {
    // Folding from the back keeps the failure nearest the front, so [S(1), F(a), F(b)] gives F(a).
    // An empty list stays Success(empty).
    for (index in list.indices.reversed()) {
      when (val res = list[index]) {
        is Outcome.Success -> {
          when (accumulator) {
            is Outcome.Success -> accumulator = Outcome.Success(listOf(res.value) + accumulator.value)
            is Outcome.Failure -> accumulator = Outcome.Failure(accumulator.error)
          }
        }
        is Outcome.Failure -> {
          accumulator = Outcome.Failure(res.error)
        }
      }
    }
  }
  return accumulator
}

internal fun <A : Any, X : Any> getOrNull(result: Outcome<A, X>): A? {
  val mapErrorF: (X) -> A? = { null }
  return when (result) {
    is Outcome.Success -> result.value
    is Outcome.Failure -> mapErrorF(result.error)
  }
}

/**
 * [sequence] as an extension: all values, or the first failure.
 */
internal fun <A : Any, X : Any> List<Outcome<A, X>>.toApiSet(): Outcome<List<A>, X> = sequence(this)

/**
 * The values of a sequenced outcome, or none when it failed ([getOrNull]).
 */
internal fun <A : Any, X : Any> Outcome<List<A>, X>.toApiSet(): List<A> = getOrNull(this).orEmpty()
