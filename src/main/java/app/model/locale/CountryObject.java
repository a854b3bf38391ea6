/*
 * Holds a country as four non-null strings: a code, a name, a number code and an object type. It
 * implements Parcelable for passing between Android components. Both constructors, copy and the
 * two setters reject null, and the mask constructor replaces omitted values with empty strings.
 * copy$default fills any field selected by its mask from an existing object and then calls copy,
 * which builds a new instance. writeToParcel and CountryCreator.createFromParcel handle the four
 * strings in the same order.
 */
package app.model.locale;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CountryObject implements Parcelable {
  private String countryCode;
  private String countryName;
  private String countryNumberCode;
  private String countryObjectType;

  public String toString() {
    return "CountryObject(countryCode=" + this.countryCode + ", countryName=" + this.countryName + ", countryNumberCode=" + this.countryNumberCode + ", countryObjectType=" + this.countryObjectType + ")";
  }

  /**
   * Folds the four string hashes as ((code * 31 + name) * 31 + number) * 31 + type, and a null
   * adds 0. For example, if every field hashed to 1, the result is ((31 + 1) * 31 + 1) * 31 + 1 =
   * 30784.
   */
  public int hashCode() {
    String countryCode = this.countryCode;
    int typeHash = 0;
    int codeHash = (countryCode != null ? countryCode.hashCode() : 0) * 31;
    String countryName = this.countryName;
    int nameHash = (codeHash + (countryName != null ? countryName.hashCode() : 0)) * 31;
    String countryNumberCode = this.countryNumberCode;
    int numberHash = (nameHash + (countryNumberCode != null ? countryNumberCode.hashCode() : 0)) * 31;
    String countryObjectType = this.countryObjectType;
    if (countryObjectType != null) {
      typeHash = countryObjectType.hashCode();
    }
    return numberHash + typeHash;
  }

  /**
   * The identity check comes first, then a type check, then a null-safe comparison of each of the
   * four strings.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CountryObject) {
        CountryObject countryObject = (CountryObject) obj;
        if (!Intrinsics.areEqual(this.countryCode, countryObject.countryCode) || !Intrinsics.areEqual(this.countryName, countryObject.countryName) || !Intrinsics.areEqual(this.countryNumberCode, countryObject.countryNumberCode) || !Intrinsics.areEqual(this.countryObjectType, countryObject.countryObjectType)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Throws on any null argument, so a constructed object never holds a null field.
   */
  public CountryObject(String countryCode, String countryName, String countryNumberCode, String countryObjectType) {
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    Intrinsics.checkParameterIsNotNull(countryName, "countryName");
    Intrinsics.checkParameterIsNotNull(countryNumberCode, "countryNumberCode");
    Intrinsics.checkParameterIsNotNull(countryObjectType, "countryObjectType");
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.countryNumberCode = countryNumberCode;
    this.countryObjectType = countryObjectType;
  }

  public final String getCountryCode() {
    return this.countryCode;
  }

  public final String getCountryName() {
    return this.countryName;
  }

  // Each set bit in mask replaces the matching argument with an empty string.
  public CountryObject(String countryCode, String countryName, String countryNumberCode, String countryObjectType, int mask, DefaultConstructorMarker marker) {
    // Bits 0 to 3 map to the four parameters in order. The empty-string substitution runs before
    // the main constructor's null checks, so an omitted argument may be passed as null.
    this((mask & 1) != 0 ? "" : countryCode, (mask & 2) != 0 ? "" : countryName, (mask & 4) != 0 ? "" : countryNumberCode, (mask & 8) != 0 ? "" : countryObjectType);
  }

  public final void setCountryCode(String countryCode) {
    Intrinsics.checkParameterIsNotNull(countryCode, "<set-?>");
    this.countryCode = countryCode;
  }

  public final void setCountryName(String countryName) {
    Intrinsics.checkParameterIsNotNull(countryName, "<set-?>");
    this.countryName = countryName;
  }

  public CountryObject() {
    // 15 sets all four bits, so every field becomes an empty string and the nulls passed here
    // never reach the checks.
    this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
  }

  // Each set bit in mask keeps the matching value of the given object.
  public static CountryObject copy$default(CountryObject countryObject, String countryCode, String countryName, String countryNumberCode, String countryObjectType, int mask, Object marker) {
    if ((mask & 1) != 0) {
      countryCode = countryObject.countryCode;
    }
    if ((mask & 2) != 0) {
      countryName = countryObject.countryName;
    }
    if ((mask & 4) != 0) {
      countryNumberCode = countryObject.countryNumberCode;
    }
    if ((mask & 8) != 0) {
      countryObjectType = countryObject.countryObjectType;
    }
    return countryObject.copy(countryCode, countryName, countryNumberCode, countryObjectType);
  }

  /**
   * Returns a new instance and leaves this one unchanged. Each argument is checked for null both
   * here and again in the constructor.
   */
  public final CountryObject copy(String countryCode, String countryName, String countryNumberCode, String countryObjectType) {
    Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
    Intrinsics.checkParameterIsNotNull(countryName, "countryName");
    Intrinsics.checkParameterIsNotNull(countryNumberCode, "countryNumberCode");
    Intrinsics.checkParameterIsNotNull(countryObjectType, "countryObjectType");
    return new CountryObject(countryCode, countryName, countryNumberCode, countryObjectType);
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The four strings are written in field order, and CountryCreator reads them back in that same
   * order.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.countryCode);
    parcel.writeString(this.countryName);
    parcel.writeString(this.countryNumberCode);
    parcel.writeString(this.countryObjectType);
  }

  public static final class CountryCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "in");
      // If readString yields null at any of the four positions, the constructor's null check
      // throws.
      return new CountryObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public final Object[] newArray(int size) {
      return new CountryObject[size];
    }
  }

  /**
   * Android finds this static CREATOR field by name when it rebuilds a CountryObject from a
   * Parcel.
   */
  public static final Parcelable.Creator CREATOR = new CountryCreator();
}
