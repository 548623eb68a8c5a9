/*
 * Describes the account-level fields read alongside a profile list: a non-null ownerGuid, nullable
 * isNonMember and membershipStatus, and the profiles themselves, whose fields come from
 * ProfileSelections through a Profile fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.ProfileSelections
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.Profile
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

/**
 * Profile field selections.
 */
object ProfileFieldSelections {
    /**
     * __typename is selected beside the fragment so each element can be matched against the
     * Profile condition.
     */
    private val profileSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Profile", possibleTypes = listOf("Profile")).selections(ProfileSelections.selections()).build(),
        )

    /**
     * profiles is typed as a non-null list of non-null Profile entries, so an empty list is valid
     * but a null list or a null element does not match the declared type.
     */
    @JvmStatic
    val profileFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "ownerGuid", type = IdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "isNonMember", type = BooleanScalar.type).build(),
            CompiledField.Builder(name = "profiles", type = Profile.type.notNull().list().notNull()).selections(profileSelections).build(),
            CompiledField.Builder(name = "membershipStatus", type = MembershipStatus.type).build(),
        )
}
