package com.netflix.mediaclient.service.nrts.api

/**
 * Holds a topic's name and its parameters. Two topics are equal only when both match, so the same
 * name with other parameters is a different topic. The hash follows the same rule: 31 times the
 * name's hash, plus the parameters' hash.
 */
class NrtsTopic(private val nameValue: String, private val parametersValue: NrtsParameters) {
    fun name(): String {
        return nameValue
    }

    fun parameters(): NrtsParameters {
        return parametersValue
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NrtsTopic) return false
        if (nameValue != o.nameValue) return false
        if (parametersValue != o.parametersValue) return false
        return true
    }

    override fun hashCode(): Int {
        var result = nameValue.hashCode()
        result = 31 * result + parametersValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "NrtsTopic(name=$nameValue, parameters=$parametersValue)"
    }
}
