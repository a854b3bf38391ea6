/*
 * Static checks on login input, plus a helper that pulls the "token" string out of a JSON payload.
 * None of them keep state.
 */
package app.auth;

import android.util.Patterns;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.json.JSONObject;
import timber.log.Timber;

public final class AuthValidator {
   public static final boolean matchesRegex(String regex, String userId) {
      Intrinsics.checkNotNullParameter(regex, "regex");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // An empty pattern returns false without compiling a Regex. Otherwise the whole userId must
      // match, not just a substring: "\d+" matches "123" but not "a123".
      return regex.length() != 0 && (new Regex(regex)).matches((CharSequence)userId);
   }

   public static final boolean isEmptyUserId(String userId) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      return userId.length() == 0;
   }

   public static final boolean isValidEmail(String email) {
      Intrinsics.checkNotNullParameter(email, "email");
      boolean hasText;
      if (email.length() > 0) {
         hasText = true;
      } else {
         hasText = false;
      }

      // The length test short-circuits, so the empty string never reaches the platform email
      // pattern.
      return hasText && Patterns.EMAIL_ADDRESS.matcher((CharSequence)email).matches();
   }

   public static final boolean isValidPassword(String password) {
      Intrinsics.checkNotNullParameter(password, "password");
      // Any non-empty string passes, and no other rule is applied.
      return password.length() > 0;
   }

   public static final String extractToken(String data) {
      Intrinsics.checkNotNullParameter(data, "data");
      String tokenValue = null;

      try {
         // second parameter left at its default value
         JSONObject json = CoreUtilsKt.toJsonObject$default(data, null, 1, null);
         // getString throws when the key is missing, and a malformed payload throws during
         // parsing. Both cases are logged below and end as "".
         tokenValue = json.getString("token");
      } catch (Exception e) {
         Timber.e(e.toString());
      }

      return tokenValue == null ? "" : tokenValue;
   }
}
