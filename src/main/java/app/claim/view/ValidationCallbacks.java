/*
 * Validates one field value and reports a Boolean and a String to block.
 */
package app.claim.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ValidationCallbacks {
   void validateField(String value, Function2<? super Boolean, ? super String, Unit> block);
}
