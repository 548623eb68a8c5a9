/*
 * Holds a GraphQL fragment result for a user: a required id and an optional public identity. That
 * identity carries a typename and an optional Handle, which wraps an optional full handle string.
 * Each class defines value-based equals, hashCode and toString, and the outer classes call into
 * the nested ones. Comparing two PublicUser values therefore checks id, then the identity's
 * typename, then fullHandle.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class PublicUser(

    val id: String,

    val publicIdentity: PublicIdentity?
) : Fragment.Data {

    class PublicIdentity(

        val typename: String,

        /**
         * User handle referring to a decorated user identity.
         */
        val handle: Handle?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublicIdentity) return false

            if (typename != other.typename) return false

            if (handle != other.handle) return false

            return true
        }

        /**
         * Computes 31 times the typename hash plus the handle hash, so a missing handle leaves
         * just 31 times the typename hash.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (handle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PublicIdentity(" +
            "__typename=" + typename +
            ", handle=" + handle +
            ")"
        }
    }

    class Handle(

        val fullHandle: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Handle) return false

            if (fullHandle != other.fullHandle) return false

            return true
        }

        /**
         * A Handle whose fullHandle is null hashes as 0, the same as an absent Handle one level
         * up. Those two cases collide in hashCode but still differ under equals.
         */
        override fun hashCode(): Int {
            return fullHandle?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Handle(" +
            "fullHandle=" + fullHandle +
            ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicUser) return false

        if (id != other.id) return false

        if (publicIdentity != other.publicIdentity) return false

        return true
    }

    /**
     * For example, an id hash of 7 with a null publicIdentity gives 31*7+0 = 217.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (publicIdentity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublicUser(" +
        "id=" + id +
        ", publicIdentity=" + publicIdentity +
        ")"
    }
}
