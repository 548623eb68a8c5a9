/*
 * Gives a line count as a range with optional maximum, or a fixed count defaulting to 3.
 */
package com.netflix.hawkins.consumer.component.input

sealed class InputLines {
    class Range(val minLines: Int, val maxLines: Int?) : InputLines()

    class Fixed(val lines: Int = 3) : InputLines()


    override fun toString(): String = javaClass.simpleName

}
