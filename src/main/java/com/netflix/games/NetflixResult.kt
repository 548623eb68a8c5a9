package com.netflix.games

/**
 * The outcome of an SDK call: [data] on success, [error] on failure.
 */
class NetflixResult<out T>(val data: T?, val error: Error?) {

  override fun toString(): String = "NetflixResult(data=$data, error=$error)"

  companion object {
    @JvmStatic
    fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data, null)

    @JvmStatic
    fun <T> withError(error: Error): NetflixResult<T> = NetflixResult(null, error)

    @JvmStatic
    @JvmOverloads
    fun <T> withError(code: Int, message: String? = null): NetflixResult<T> = NetflixResult(null, Error(code, message))
  }
}
