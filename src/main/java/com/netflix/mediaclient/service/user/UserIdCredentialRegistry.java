/*
 * Identifies a user to MSL by id alone: getUserId returns the id given at construction, and
 * getUserAuthData always returns null.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

class UserIdCredentialRegistry implements MSLUserCredentialRegistry {
   final String userId;

   UserIdCredentialRegistry(String userId) {
      this.userId = userId;
   }

   @Override
   public com.netflix.msl.j.UserAuthenticationData getUserAuthData() {
      return null;
   }

   @Override
   public String getUserId() {
      return this.userId;
   }
}
