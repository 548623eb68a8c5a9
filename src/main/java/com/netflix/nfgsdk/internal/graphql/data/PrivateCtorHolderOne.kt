/*
 * A class with no members whose private constructor stops outside code from creating instances.
 */
package com.netflix.nfgsdk.internal.graphql.data

class PrivateCtorHolderOne private constructor()
