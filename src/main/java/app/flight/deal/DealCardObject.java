/*
 * Carries one deal card: display texts, an image URL, a priority and a position, an optional
 * nested DealObject, a card id, display start and end times as longs, and a custom link. It
 * implements Parcelable. writeToParcel writes the fields in a fixed order, and
 * DealCardCreator.createFromParcel reads them back in that same order. The nested DealObject is
 * preceded by an int flag that says whether it is present. equals and hashCode cover all fourteen
 * fields. toString labels its output "DHPCustomCardObject" rather than the class name.
 */
package app.flight.deal;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suppresses Android lint's ParcelCreator check for this class. The static CREATOR field is
 * declared at the end of the class.
 */
@SuppressLint("ParcelCreator")
public final class DealCardObject implements Parcelable {
  private String cardId;
  private String cardTitle;
  private String dealAction;
  private String dealActionText;
  private String dealCustomLink;
  private String dealDescription;
  /**
   * May be null. In a parcel it is preceded by a 1 or 0 flag, so the reader knows whether to
   * decode it.
   */
  private DealObject dealObject;
  private String dealTitle;
  /**
   * Written to and read from parcels as a raw long. Defaults to 0 when built through the mask
   * constructor.
   */
  private long displayEndTime;
  private long displayStartTime;
  private String dismissActionText;
  private String imageUrl;
  /**
   * position and priority both default to 0 and take part in equals and hashCode.
   */
  private int position;
  private int priority;

  public String toString() {
    return "DHPCustomCardObject(imageUrl=" + this.imageUrl + ", dealTitle=" + this.dealTitle + ", dealDescription=" + this.dealDescription + ", dealActionText=" + this.dealActionText + ", dismissActionText=" + this.dismissActionText + ", cardTitle=" + this.cardTitle + ", priority=" + this.priority + ", dealAction=" + this.dealAction + ", dealObject=" + this.dealObject + ", cardId=" + this.cardId + ", displayStartTime=" + this.displayStartTime + ", displayEndTime=" + this.displayEndTime + ", dealCustomLink=" + this.dealCustomLink + ", position=" + this.position + ")";
  }

  /**
   * Builds the hash by the usual multiply-by-31 fold over all fourteen fields, in the order equals
   * uses. A null reference adds 0. The nested dealObject adds its own hashCode, so the card's hash
   * depends on DealObject's implementation.
   */
  public int hashCode() {
    String imageUrl = this.imageUrl;
    int cardIdHash = 0;
    int result = (imageUrl != null ? imageUrl.hashCode() : 0) * 31;
    String dealTitle = this.dealTitle;
    int result2 = (result + (dealTitle != null ? dealTitle.hashCode() : 0)) * 31;
    String dealDescription = this.dealDescription;
    int result3 = (result2 + (dealDescription != null ? dealDescription.hashCode() : 0)) * 31;
    String dealActionText = this.dealActionText;
    int result4 = (result3 + (dealActionText != null ? dealActionText.hashCode() : 0)) * 31;
    String dismissActionText = this.dismissActionText;
    int result5 = (result4 + (dismissActionText != null ? dismissActionText.hashCode() : 0)) * 31;
    String cardTitle = this.cardTitle;
    String dealAction = this.dealAction;
    int result6 = ((((result5 + (cardTitle != null ? cardTitle.hashCode() : 0)) * 31) + this.priority) * 31) + (dealAction != null ? dealAction.hashCode() : 0);
    DealObject dealObject = this.dealObject;
    int result7 = ((result6 * 31) + (dealObject != null ? dealObject.hashCode() : 0)) * 31;
    String cardId = this.cardId;
    if (cardId != null) {
      cardIdHash = cardId.hashCode();
    }
    long displayStartTime = this.displayStartTime;
    long displayEndTime = this.displayEndTime;
    String dealCustomLink = this.dealCustomLink;
    // Each long is folded to an int as (int)(v ^ (v >>> 32)), mixing its high and low halves. For
    // example, v = 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, and the int cast keeps only the low 32
    // bits, which gives 0.
    return (((((((result7 + cardIdHash) * 31) + ((int) (displayStartTime ^ (displayStartTime >>> 32)))) * 31) + ((int) (displayEndTime ^ (displayEndTime >>> 32)))) * 31) + (dealCustomLink != null ? dealCustomLink.hashCode() : 0)) * 31 + this.position;
  }

  /**
   * Returns true for the same instance and false for other types or null. Otherwise it compares
   * every field.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof DealCardObject) {
        DealCardObject dealCardObject = (DealCardObject) obj;
        // dealObject is compared through Intrinsics.areEqual, which calls DealObject.equals when
        // the object is non-null. Longs and ints are compared with !=.
        if (!Intrinsics.areEqual(this.imageUrl, dealCardObject.imageUrl) || !Intrinsics.areEqual(this.dealTitle, dealCardObject.dealTitle) || !Intrinsics.areEqual(this.dealDescription, dealCardObject.dealDescription) || !Intrinsics.areEqual(this.dealActionText, dealCardObject.dealActionText) || !Intrinsics.areEqual(this.dismissActionText, dealCardObject.dismissActionText) || !Intrinsics.areEqual(this.cardTitle, dealCardObject.cardTitle) || this.priority != dealCardObject.priority || !Intrinsics.areEqual(this.dealAction, dealCardObject.dealAction) || !Intrinsics.areEqual(this.dealObject, dealCardObject.dealObject) || !Intrinsics.areEqual(this.cardId, dealCardObject.cardId) || this.displayStartTime != dealCardObject.displayStartTime || this.displayEndTime != dealCardObject.displayEndTime || !Intrinsics.areEqual(this.dealCustomLink, dealCardObject.dealCustomLink) || this.position != dealCardObject.position) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public DealCardObject(String imageUrl, String dealTitle, String dealDescription, String dealActionText, String dismissActionText, String cardTitle, int priority, String dealAction, DealObject dealObject, String cardId, long displayStartTime, long displayEndTime, String dealCustomLink, int position) {
    // dealCustomLink is the only argument passed to Intrinsics.checkParameterIsNotNull. The other references are stored as
    // given, null included.
    Intrinsics.checkParameterIsNotNull(dealCustomLink, "dealCustomLink");
    // Every argument is stored as given, without copying or range checks. Negative times or a
    // negative priority are accepted.
    this.imageUrl = imageUrl;
    this.dealTitle = dealTitle;
    this.dealDescription = dealDescription;
    this.dealActionText = dealActionText;
    this.dismissActionText = dismissActionText;
    this.cardTitle = cardTitle;
    this.priority = priority;
    this.dealAction = dealAction;
    this.dealObject = dealObject;
    this.cardId = cardId;
    this.displayStartTime = displayStartTime;
    this.displayEndTime = displayEndTime;
    this.dealCustomLink = dealCustomLink;
    this.position = position;
  }

  public final void setDealAction(String dealAction) {
    this.dealAction = dealAction;
  }

  public final String getCardTitle() {
    return this.cardTitle;
  }

  public final String getDealAction() {
    return this.dealAction;
  }

  public final String getDealCustomLink() {
    return this.dealCustomLink;
  }

  public final String getDealDescription() {
    return this.dealDescription;
  }

  public final DealObject getDealObject() {
    return this.dealObject;
  }

  public final String getDealTitle() {
    return this.dealTitle;
  }

  public final long getDisplayEndTime() {
    return this.displayEndTime;
  }

  public final long getDisplayStartTime() {
    return this.displayStartTime;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final int getPosition() {
    return this.position;
  }

  public final int getPriority() {
    return this.priority;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public DealCardObject(String imageUrl, String dealTitle, String dealDescription, String dealActionText, String dismissActionText, String cardTitle, int priority, String dealAction, DealObject dealObject, String cardId, long displayStartTime, long displayEndTime, String dealCustomLink, int position, int mask, DefaultConstructorMarker marker) {
    // Bit positions follow parameter order, from bit 0 for imageUrl to bit 13 for position.
    // Defaults are null for references, 0 for numbers and an empty string for dealCustomLink. As a
    // result, a null link with bit 12 set passes the constructor check. The tests for cardId,
    // displayEndTime and position are written inverted (== 0), but they mean the same as the
    // others.
    this((mask & 1) != 0 ? null : imageUrl, (mask & 2) != 0 ? null : dealTitle, (mask & 4) != 0 ? null : dealDescription, (mask & 8) != 0 ? null : dealActionText, (mask & 16) != 0 ? null : dismissActionText, (mask & 32) != 0 ? null : cardTitle, (mask & 64) != 0 ? 0 : priority, (mask & 128) != 0 ? null : dealAction, (mask & 256) != 0 ? null : dealObject, (mask & 512) == 0 ? cardId : null, (mask & 1024) != 0 ? 0 : displayStartTime, (mask & 2048) == 0 ? displayEndTime : 0, (mask & 4096) != 0 ? "" : dealCustomLink, (mask & 8192) == 0 ? position : 0);
  }

  public final void setDealObject(DealObject dealObject) {
    this.dealObject = dealObject;
  }

  public final void setDisplayStartTime(long displayStartTime) {
    this.displayStartTime = displayStartTime;
  }

  public final String getCardId() {
    return this.cardId;
  }

  public final void setDealCustomLink(String dealCustomLink) {
    // Rejects null, matching the constructor's rule that dealCustomLink is never null.
    Intrinsics.checkParameterIsNotNull(dealCustomLink, "<set-?>");
    this.dealCustomLink = dealCustomLink;
  }

  public final void setDisplayEndTime(long displayEndTime) {
    this.displayEndTime = displayEndTime;
  }

  public final void setPosition(int position) {
    this.position = position;
  }

  public DealCardObject() {
    // 16383 is fourteen set bits (2^14 - 1), so every argument is replaced by its default and the
    // null link does not throw.
    this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, (String) null, (DealObject) null, (String) null, 0, 0, (String) null, 0, 16383, (DefaultConstructorMarker) null);
  }

  /**
   * Returning 0 reports no special contents such as file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * The write order is the wire format. createFromParcel must read the same types in the same
   * sequence, so adding or reordering a field means changing both places together. The flags
   * argument is not used.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.imageUrl);
    parcel.writeString(this.dealTitle);
    parcel.writeString(this.dealDescription);
    parcel.writeString(this.dealActionText);
    parcel.writeString(this.dismissActionText);
    parcel.writeString(this.cardTitle);
    parcel.writeInt(this.priority);
    parcel.writeString(this.dealAction);
    DealObject dealObject = this.dealObject;
    // A leading 1 or 0 marks whether the deal object follows.
    if (dealObject != null) {
      parcel.writeInt(1);
      // The nested object is written inline right after its presence flag, with flags 0.
      dealObject.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    parcel.writeString(this.cardId);
    parcel.writeLong(this.displayStartTime);
    parcel.writeLong(this.displayEndTime);
    parcel.writeString(this.dealCustomLink);
    parcel.writeInt(this.position);
  }

  public static final class DealCardCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // Java evaluates constructor arguments left to right, so the reads run in parameter order
      // and match the write order. The presence int is read just before the nested DealObject. If
      // the data at the link position came back null, the constructor's non-null check would
      // throw.
      DealCardObject dealCardObject = new DealCardObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0 ? (DealObject) DealObject.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readInt());
      return dealCardObject;
    }

    /**
     * Returns an array of nulls with the requested length, for the Parcelable framework to fill.
     */
    public final Object[] newArray(int size) {
      return new DealCardObject[size];
    }
  }

  /**
   * Android finds this static CREATOR field by name when it rebuilds a DealCardObject from a
   * Parcel.
   */
  public static final Parcelable.Creator CREATOR = new DealCardCreator();
}
