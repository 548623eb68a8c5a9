/*
 * Holds one ObjectType for NGPSignupFlowState, exposed three ways: type(), the type property and
 * set.getMetric(). All three return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class SignInFailed {

    companion object {

        private val metric = ObjectType.Builder("NGPSignupFlowState").build()

        fun type(): ObjectType = metric
      val type get() = metric
    }
    object set { fun getMetric() = metric }
}
