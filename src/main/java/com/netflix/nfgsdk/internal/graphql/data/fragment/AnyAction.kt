/*
 * Represents one action as an Apollo fragment payload: __typename plus six nullable branches, each
 * a small class keyed by an id string, with the app-store branch also carrying an optional
 * packageName. The constructor does not enforce that only one branch is set, so callers inspect
 * each field for null to find which action applies. All classes use value equality and hashing
 * over every property, so decoded actions can be compared or deduplicated directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class AnyAction(
  val __typename: String,
  val onPinotStartGameAction: OnPinotStartGameAction?,
  val onPinotResumeGameAction: OnPinotResumeGameAction?,
  val onPinotNavigateToAchievementsAction: OnPinotNavigateToAchievementsAction?,
  val onPinotNavigateToAppStoreAction: OnPinotNavigateToAppStoreAction?,
  val onPinotNavigateToNetflixAppAction: OnPinotNavigateToNetflixAppAction?,
  val onPinotNavigateToDisplayPageAction: OnPinotNavigateToDisplayPageAction?
) : Fragment.Data {
  /**
   * The branches are compared in declaration order and all must match; because each branch type is
   * checked with is, two different branch classes holding the same id never compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AnyAction) return false
    if (__typename != other.__typename) return false
    if (onPinotStartGameAction != other.onPinotStartGameAction) return false
    if (onPinotResumeGameAction != other.onPinotResumeGameAction) return false
    if (onPinotNavigateToAchievementsAction != other.onPinotNavigateToAchievementsAction) return false
    if (onPinotNavigateToAppStoreAction != other.onPinotNavigateToAppStoreAction) return false
    if (onPinotNavigateToNetflixAppAction != other.onPinotNavigateToNetflixAppAction) return false
    if (onPinotNavigateToDisplayPageAction != other.onPinotNavigateToDisplayPageAction) return false
    return true
  }

  /**
   * Field order matters here: moving a non-null value to a different slot changes the result,
   * because each earlier value is multiplied by 31 once more for every later field. A null branch
   * contributes 0.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onPinotStartGameAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotResumeGameAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToAchievementsAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToAppStoreAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToNetflixAppAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToDisplayPageAction?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AnyAction(__typename=$__typename, onPinotStartGameAction=$onPinotStartGameAction, onPinotResumeGameAction=$onPinotResumeGameAction, onPinotNavigateToAchievementsAction=$onPinotNavigateToAchievementsAction, onPinotNavigateToAppStoreAction=$onPinotNavigateToAppStoreAction, onPinotNavigateToNetflixAppAction=$onPinotNavigateToNetflixAppAction, onPinotNavigateToDisplayPageAction=$onPinotNavigateToDisplayPageAction)"

  /**
   * Like the other single-id branches, this one hashes to id.hashCode(), so instances of different
   * branch classes with the same id collide in hash tables but stay unequal.
   */
  class OnPinotNavigateToAchievementsAction(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotNavigateToAchievementsAction) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnPinotNavigateToAchievementsAction(id=$id)"
  }

  class OnPinotNavigateToAppStoreAction(
    val id: String,
    val packageName: String?
  ) {
    /**
     * packageName is nullable and compared with ==, so two actions that both lack a package name
     * are equal when their ids match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotNavigateToAppStoreAction) return false
      if (id != other.id) return false
      if (packageName != other.packageName) return false
      return true
    }

    /**
     * A null packageName adds 0: an id hashing to 50 with no package gives 50 * 31 + 0 = 1550.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (packageName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnPinotNavigateToAppStoreAction(id=$id, packageName=$packageName)"
  }

  class OnPinotNavigateToDisplayPageAction(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotNavigateToDisplayPageAction) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnPinotNavigateToDisplayPageAction(id=$id)"
  }

  class OnPinotNavigateToNetflixAppAction(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotNavigateToNetflixAppAction) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnPinotNavigateToNetflixAppAction(id=$id)"
  }

  class OnPinotResumeGameAction(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotResumeGameAction) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnPinotResumeGameAction(id=$id)"
  }

  /**
   * OnPinotStartGameAction and OnPinotResumeGameAction have the same shape; only the class check
   * in equals keeps them apart.
   */
  class OnPinotStartGameAction(val id: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPinotStartGameAction) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnPinotStartGameAction(id=$id)"
  }
}
