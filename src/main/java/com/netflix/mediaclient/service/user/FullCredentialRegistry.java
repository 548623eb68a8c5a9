/*
 * Holds a user id and its MSL user authentication data, both fixed at construction, and hands them
 * out through the MSLUserCredentialRegistry getters.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

class FullCredentialRegistry implements MSLUserCredentialRegistry {
   final MSLUserCredentialRegistry registry;
   final String userId;
   final com.netflix.msl.j.UserAuthenticationData userAuthenticationData;

   FullCredentialRegistry(String userId, com.netflix.msl.j.UserAuthenticationData userAuthenticationData, MSLUserCredentialRegistry registry) {
      this.userId = userId;
      this.userAuthenticationData = userAuthenticationData;
      this.registry = registry;
   }

   @Override
   public com.netflix.msl.j.UserAuthenticationData getUserAuthData() {
      return this.userAuthenticationData;
   }

   @Override
   public String getUserId() {
      return this.userId;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("UserAgent$MSLUserCredentialRegistry{userId=\'").append(this.userId).append('\'').append(", userAuthenticationData=");
      // Only the simple class name of the auth data is printed, never its contents; for example,
      // userId "u1" with no data gives UserAgent$MSLUserCredentialRegistry{userId='u1',
      // userAuthenticationData=null}.
      String dataName;
      if(this.userAuthenticationData != null) {
         Class dataClass = this.userAuthenticationData.getClass();
         dataName = dataClass.getSimpleName();
      } else {
         dataName = "null";
      }

      return builder.append(dataName).append('}').toString();
   }
}
