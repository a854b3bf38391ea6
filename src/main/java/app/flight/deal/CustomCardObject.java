/*
 * Holds the content of one custom card in a mutable object: an image given as a URL, an int
 * drawable and a drawable name, plus text fields, a card id, an action and action URL, a flow type
 * and two int colors. equals and hashCode both use all thirteen fields in the same order, so two
 * cards with equal content are treated as the same key in hashed collections. The no-argument
 * constructor passes mask 8191 to the mask constructor, so every field gets its default: null
 * strings, 0 ints, and an empty drawable name. The drawable name is kept non-null by the
 * constructor and its setter.
 */
package app.flight.deal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomCardObject {
  private String action;
  private String actionUrl;
  private String cardId;
  /**
   * Plain int with no validation; it is 0 when the mask constructor applies defaults.
   */
  private int customCardImageDrawable;
  /**
   * Never null after construction, because both the constructor and setCustomCardImageDrawableName
   * reject null. A default-built card holds an empty string here.
   */
  private String customCardImageDrawableName;
  private String customCardImageUrl;
  private String customCardTitle;
  private String customCardHeading;
  private String customCardActionText;
  private String customCardDescription;
  private String flowType;
  /**
   * Like titleBackgroundColor below, this is stored as a raw int and defaults to 0.
   */
  private int primaryButtonColor;
  private int titleBackgroundColor;

  public String toString() {
    // Fields are printed in constructor parameter order, not in declaration order, so the output
    // lines up with the argument list.
    return "CustomCardObject(customCardImageUrl=" + this.customCardImageUrl + ", customCardImageDrawable=" + this.customCardImageDrawable + ", customCardImageDrawableName=" + this.customCardImageDrawableName + ", customCardHeading=" + this.customCardHeading + ", customCardDescription=" + this.customCardDescription + ", customCardActionText=" + this.customCardActionText + ", customCardTitle=" + this.customCardTitle + ", cardId=" + this.cardId + ", action=" + this.action + ", actionUrl=" + this.actionUrl + ", flowType=" + this.flowType + ", titleBackgroundColor=" + this.titleBackgroundColor + ", primaryButtonColor=" + this.primaryButtonColor + ")";
  }

  /**
   * Builds the hash by the usual multiply-by-31 fold over the same thirteen fields, in the same
   * order equals compares them. A null string adds 0, and int fields are added as they are. The
   * intermediate results below split the running products across statements, so each trailing "*
   * 31" belongs to the next field.
   */
  public int hashCode() {
    String imageUrl = this.customCardImageUrl;
    int flowTypeHash = 0;
    String drawableName = this.customCardImageDrawableName;
    // The first three fields combine as (urlHash * 31 + drawable) * 31 + nameHash. For example,
    // urlHash 2, drawable 3 and nameHash 4 give (62 + 3) * 31 + 4 = 2019.
    int result = ((((imageUrl != null ? imageUrl.hashCode() : 0) * 31) + this.customCardImageDrawable) * 31) + (drawableName != null ? drawableName.hashCode() : 0);
    String heading = this.customCardHeading;
    int result2 = ((result * 31) + (heading != null ? heading.hashCode() : 0)) * 31;
    String description = this.customCardDescription;
    String actionText = this.customCardActionText;
    int result3 = ((result2 + (description != null ? description.hashCode() : 0)) * 31) + (actionText != null ? actionText.hashCode() : 0);
    String title = this.customCardTitle;
    int result4 = (result3 * 31) + (title != null ? title.hashCode() : 0);
    String cardId = this.cardId;
    int result5 = ((result4 * 31) + (cardId != null ? cardId.hashCode() : 0)) * 31;
    String action = this.action;
    String actionUrl = this.actionUrl;
    int result6 = ((result5 + (action != null ? action.hashCode() : 0)) * 31) + (actionUrl != null ? actionUrl.hashCode() : 0);
    String flowType = this.flowType;
    if (flowType != null) {
      flowTypeHash = flowType.hashCode();
    }
    // The last three fields are folded in. int overflow wraps silently here, which only spreads
    // the hash and does not throw.
    return (((((result6 * 31) + flowTypeHash) * 31) + this.titleBackgroundColor) * 31) + this.primaryButtonColor;
  }

  /**
   * The identity check returns true at once. A different type or null returns false. Otherwise
   * each field is compared, strings through the null-safe Intrinsics.areEqual and ints with !=.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CustomCardObject) {
        CustomCardObject customCardObject = (CustomCardObject) obj;
        // The check stops at the first field that differs. Any field added to the class must be
        // added here and to hashCode, or equal objects could hash differently.
        if (!Intrinsics.areEqual(this.customCardImageUrl, customCardObject.customCardImageUrl) || this.customCardImageDrawable != customCardObject.customCardImageDrawable || !Intrinsics.areEqual(this.customCardImageDrawableName, customCardObject.customCardImageDrawableName) || !Intrinsics.areEqual(this.customCardHeading, customCardObject.customCardHeading) || !Intrinsics.areEqual(this.customCardDescription, customCardObject.customCardDescription) || !Intrinsics.areEqual(this.customCardActionText, customCardObject.customCardActionText) || !Intrinsics.areEqual(this.customCardTitle, customCardObject.customCardTitle) || !Intrinsics.areEqual(this.cardId, customCardObject.cardId) || !Intrinsics.areEqual(this.action, customCardObject.action) || !Intrinsics.areEqual(this.actionUrl, customCardObject.actionUrl) || !Intrinsics.areEqual(this.flowType, customCardObject.flowType) || this.titleBackgroundColor != customCardObject.titleBackgroundColor || this.primaryButtonColor != customCardObject.primaryButtonColor) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public CustomCardObject(String customCardImageUrl, int customCardImageDrawable, String customCardImageDrawableName, String customCardHeading, String customCardDescription, String customCardActionText, String customCardTitle, String cardId, String action, String actionUrl, String flowType, int titleBackgroundColor, int primaryButtonColor) {
    // Of the string parameters, only the drawable name goes through Intrinsics.checkParameterIsNotNull. The rest are stored
    // unchanged, null included.
    Intrinsics.checkParameterIsNotNull(customCardImageDrawableName, "customCardImageDrawableName");
    this.customCardImageUrl = customCardImageUrl;
    this.customCardImageDrawable = customCardImageDrawable;
    this.customCardImageDrawableName = customCardImageDrawableName;
    this.customCardHeading = customCardHeading;
    this.customCardDescription = customCardDescription;
    this.customCardActionText = customCardActionText;
    this.customCardTitle = customCardTitle;
    this.cardId = cardId;
    this.action = action;
    this.actionUrl = actionUrl;
    this.flowType = flowType;
    this.titleBackgroundColor = titleBackgroundColor;
    this.primaryButtonColor = primaryButtonColor;
  }

  public final String getAction() {
    return this.action;
  }

  public final String getActionUrl() {
    return this.actionUrl;
  }

  public final String getCustomCardActionText() {
    return this.customCardActionText;
  }

  public final String getCustomCardDescription() {
    return this.customCardDescription;
  }

  public final String getCustomCardImageDrawableName() {
    return this.customCardImageDrawableName;
  }

  public final String getCustomCardTitle() {
    return this.customCardTitle;
  }

  public final String getFlowType() {
    return this.flowType;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public CustomCardObject(String customCardImageUrl, int customCardImageDrawable, String customCardImageDrawableName, String customCardHeading, String customCardDescription, String customCardActionText, String customCardTitle, String cardId, String action, String actionUrl, String flowType, int titleBackgroundColor, int primaryButtonColor, int mask, DefaultConstructorMarker marker) {
    // Bit positions follow parameter order, from bit 0 for customCardImageUrl up to bit 12 for
    // primaryButtonColor. A set bit for the drawable name substitutes an empty string, so a null
    // passed with bit 4 set never reaches the non-null check. The flowType test is written
    // inverted (== 0), but it has the same meaning as the others. The marker argument is not used.
    this((mask & 1) != 0 ? null : customCardImageUrl, (mask & 2) != 0 ? 0 : customCardImageDrawable, (mask & 4) != 0 ? "" : customCardImageDrawableName, (mask & 8) != 0 ? null : customCardHeading, (mask & 16) != 0 ? null : customCardDescription, (mask & 32) != 0 ? null : customCardActionText, (mask & 64) != 0 ? null : customCardTitle, (mask & 128) != 0 ? null : cardId, (mask & 256) != 0 ? null : action, (mask & 512) != 0 ? null : actionUrl, (mask & 1024) == 0 ? flowType : null, (mask & 2048) != 0 ? 0 : titleBackgroundColor, (mask & 4096) != 0 ? 0 : primaryButtonColor);
  }

  public final void setAction(String action) {
    this.action = action;
  }

  public final void setActionUrl(String actionUrl) {
    this.actionUrl = actionUrl;
  }

  public final void setCustomCardActionText(String customCardActionText) {
    this.customCardActionText = customCardActionText;
  }

  public final void setCustomCardDescription(String customCardDescription) {
    this.customCardDescription = customCardDescription;
  }

  public final void setCustomCardImageDrawableName(String customCardImageDrawableName) {
    // Rejects null with an exception, keeping the drawable name non-null after construction.
    Intrinsics.checkParameterIsNotNull(customCardImageDrawableName, "<set-?>");
    this.customCardImageDrawableName = customCardImageDrawableName;
  }

  public final void setCustomCardTitle(String customCardTitle) {
    this.customCardTitle = customCardTitle;
  }

  public final void setFlowType(String flowType) {
    this.flowType = flowType;
  }

  public CustomCardObject() {
    // 8191 is thirteen set bits (2^13 - 1), so all thirteen arguments are replaced by defaults.
    // This is why the null passed for the drawable name does not throw.
    this((String) null, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, 0, 8191, (DefaultConstructorMarker) null);
  }
}
