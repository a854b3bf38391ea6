/*
 * Holds a token response read by Gson, with each field filled from the snake_case JSON key named
 * in its @SerializedName and marked with @Expose. Only the access token, its expiry value, the
 * refresh token and that token's lifetime have getters. The rest are reached only through equals,
 * hashCode and toString, which each cover all eleven fields. The no-argument constructor builds an
 * all-null instance by passing a full mask to the masked constructor, which then delegates to the
 * plain one.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthData {
   @SerializedName("access_token")
   @Expose
   private final String accessToken;
   @SerializedName("id_token")
   @Expose
   private final String idToken;
   @SerializedName("token_type")
   @Expose
   private final String tokenType;
   /**
    * The time fields are boxed Integers, so a key missing from the JSON leaves null rather than
    * zero, and callers of the getters must handle null.
    */
   @SerializedName("not_before")
   @Expose
   private final Integer notBefore;
   @SerializedName("expires_in")
   @Expose
   private final Integer expiresIn;
   @SerializedName("expires_on")
   @Expose
   private final Integer expiresOn;
   @SerializedName("resource")
   @Expose
   private final String resource;
   @SerializedName("id_token_expires_in")
   @Expose
   private final Integer idTokenExpiresIn;
   @SerializedName("profile_info")
   @Expose
   private final String profileInfo;
   @SerializedName("refresh_token")
   @Expose
   private final String refreshToken;
   @SerializedName("refresh_token_expires_in")
   @Expose
   private final Integer refreshTokenExpiresIn;

   public final String getAccessToken() {
      return this.accessToken;
   }

   public final Integer getExpiresOn() {
      return this.expiresOn;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final Integer getRefreshTokenExpiresIn() {
      return this.refreshTokenExpiresIn;
   }

   /**
    * Stores every argument exactly as given, and null is allowed for each one.
    */
   public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken, Integer refreshTokenExpiresIn) {
      this.accessToken = accessToken;
      this.idToken = idToken;
      this.tokenType = tokenType;
      this.notBefore = notBefore;
      this.expiresIn = expiresIn;
      this.expiresOn = expiresOn;
      this.resource = resource;
      this.idTokenExpiresIn = idTokenExpiresIn;
      this.profileInfo = profileInfo;
      this.refreshToken = refreshToken;
      this.refreshTokenExpiresIn = refreshTokenExpiresIn;
   }

   // Each set bit in the mask leaves the matching field at its default (null).
   public AuthData(String accessToken, String idToken, String tokenType, Integer notBefore, Integer expiresIn, Integer expiresOn, String resource, Integer idTokenExpiresIn, String profileInfo, String refreshToken, Integer refreshTokenExpiresIn, int mask, DefaultConstructorMarker marker) {
      // Bit n of the mask clears the n-th parameter in declaration order. For example, mask 512
      // (bit 9) nulls only refreshToken, and 1024 nulls only refreshTokenExpiresIn. The last test
      // is written with == 0 and swapped branches, but it has the same effect as the others.
      this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : idToken, (mask & 4) != 0 ? null : tokenType, (mask & 8) != 0 ? null : notBefore,
            (mask & 16) != 0 ? null : expiresIn, (mask & 32) != 0 ? null : expiresOn, (mask & 64) != 0 ? null : resource,
            (mask & 128) != 0 ? null : idTokenExpiresIn, (mask & 256) != 0 ? null : profileInfo, (mask & 512) != 0 ? null : refreshToken,
            (mask & 1024) == 0 ? refreshTokenExpiresIn : null);
   }

   public AuthData() {
      // 2047 is 2^11 − 1, so all eleven low bits are set and every field ends up null.
      this((String)null, (String)null, (String)null, (Integer)null, (Integer)null, (Integer)null, (String)null, (Integer)null, (String)null, (String)null, (Integer)null, 2047, (DefaultConstructorMarker)null);
   }

   @Override
   public boolean equals(Object other) {
      // The identity case returns true first. Otherwise the object must be an AuthData whose
      // fields all match pairwise. Intrinsics.areEqual counts two nulls as equal, so two default
      // instances are equal.
      if (this != other) {
         if (other instanceof AuthData) {
            AuthData that = (AuthData)other;
            if (Intrinsics.areEqual(this.accessToken, that.accessToken) && Intrinsics.areEqual(this.idToken, that.idToken) && Intrinsics.areEqual(this.tokenType, that.tokenType) && Intrinsics.areEqual(this.notBefore, that.notBefore) && Intrinsics.areEqual(this.expiresIn, that.expiresIn) && Intrinsics.areEqual(this.expiresOn, that.expiresOn) && Intrinsics.areEqual(this.resource, that.resource) && Intrinsics.areEqual(this.idTokenExpiresIn, that.idTokenExpiresIn) && Intrinsics.areEqual(this.profileInfo, that.profileInfo) && Intrinsics.areEqual(this.refreshToken, that.refreshToken) && Intrinsics.areEqual(this.refreshTokenExpiresIn, that.refreshTokenExpiresIn)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String text = this.accessToken;
      int last = 0;
      // Uses the usual 31-multiplier fold: each field's hash, with 0 for null, is added and the
      // sum is multiplied by 31. The last field is added without a final multiply. An all-null
      // instance hashes to 0. With only refreshTokenExpiresIn = 5 the result is 5. With only
      // accessToken set, its hash h becomes h·31^10, and int overflow wraps silently.
      int result = (text != null ? text.hashCode() : 0) * 31;
      text = this.idToken;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.tokenType;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      Integer number = this.notBefore;
      result = (result + (number != null ? number.hashCode() : 0)) * 31;
      number = this.expiresIn;
      result = (result + (number != null ? number.hashCode() : 0)) * 31;
      number = this.expiresOn;
      result = (result + (number != null ? number.hashCode() : 0)) * 31;
      text = this.resource;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      number = this.idTokenExpiresIn;
      result = (result + (number != null ? number.hashCode() : 0)) * 31;
      text = this.profileInfo;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.refreshToken;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      number = this.refreshTokenExpiresIn;
      if (number != null) {
         last = number.hashCode();
      }

      return result + last;
   }

   @Override
   public String toString() {
      // Prints every field in declaration order, including the token strings themselves.
      return "AuthData(accessToken=" + this.accessToken + ", idToken=" + this.idToken + ", tokenType=" + this.tokenType + ", notBefore=" + this.notBefore + ", expiresIn=" + this.expiresIn + ", expiresOn=" + this.expiresOn + ", resource=" + this.resource + ", idTokenExpiresIn=" + this.idTokenExpiresIn + ", profileInfo=" + this.profileInfo + ", refreshToken=" + this.refreshToken + ", refreshTokenExpiresIn=" + this.refreshTokenExpiresIn + ")";
   }
}
