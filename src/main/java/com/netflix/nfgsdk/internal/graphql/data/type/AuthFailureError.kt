/*
 * Declares the Apollo interface type AlertDialogAction, which lists no parent interfaces of its
 * own.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.InterfaceType

class AuthFailureError {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("AlertDialogAction").build()
  }
}
