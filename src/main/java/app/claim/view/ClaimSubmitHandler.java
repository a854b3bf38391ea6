/*
 * Submits a claim and reports the result to block as a Boolean and a String.
 */
package app.claim.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ClaimSubmitHandler {
   void submitClaim(String reasonID, String type, String memberID, Function2<? super Boolean, ? super String, Unit> block);
}
