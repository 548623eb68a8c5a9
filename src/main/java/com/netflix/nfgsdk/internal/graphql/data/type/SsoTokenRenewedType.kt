/*
 * Describes the SSOTokenRenewed object type, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

/**
 * SSO Token has been renewed/refreshed.
 */
class SsoTokenRenewedType {
	companion object {
			/**
			 * Created once with the companion, and type() and objectType() return it.
			 */
			private val type: ObjectType = ObjectType.Builder("SSOTokenRenewed")
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
