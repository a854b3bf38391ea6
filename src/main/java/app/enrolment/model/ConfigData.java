/*
 * Bundles five lists of model objects and carries them through an Android Parcel. Each list is
 * written as a presence flag, a size and then its elements in order, and ConfigDataCreator reads
 * the lists back in the same sequence using each element type's CREATOR. Any list may be null, and
 * a null list and an empty list come back differently. The setters replace whole lists, and equals
 * and hashCode compare list contents.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConfigData implements Parcelable {


    /**
     * Mask 31 has all five low bits set, so the no-argument constructor leaves every list null
     * rather than empty.
     */
    public ConfigData() {
        this(/* country= */ null, /* gender= */ null, /* nationality= */ null,
                /* countryCode= */ null, /* titles= */ null, 31, null);
    }

    private ArrayList<Country> country;
    private ArrayList<GenderDataObject> gender;
    private ArrayList<NationalityDataObject> nationality;
    private ArrayList<CountryCode> countryCode;
    private ArrayList<CabinItem> titles;

    /**
     * Unlike the element classes, this constructor has no null checks, so any list field may be
     * null. Each list is stored by reference and is not copied.
     */
    public ConfigData(ArrayList<Country> country, ArrayList<GenderDataObject> gender, ArrayList<NationalityDataObject> nationality, ArrayList<CountryCode> countryCode, ArrayList<CabinItem> titles) {
        super();
        this.country = country;
        this.gender = gender;
        this.nationality = nationality;
        this.countryCode = countryCode;
        this.titles = titles;
    }

    public final ArrayList<Country> getCountry() {
        return this.country;
    }

    public final ArrayList<CountryCode> getCountryCode() {
        return this.countryCode;
    }

    public final ArrayList<GenderDataObject> getGender() {
        return this.gender;
    }

    public final ArrayList<NationalityDataObject> getNationality() {
        return this.nationality;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching list with null.
    public ConfigData(ArrayList<Country> country, ArrayList<GenderDataObject> gender, ArrayList<NationalityDataObject> nationality, ArrayList<CountryCode> countryCode, ArrayList<CabinItem> titles, int mask, DefaultConstructorMarker marker) {
        this((1 & mask) != 0 ? null : country,
                (mask & 2) != 0 ? null : gender,
                (4 & mask) != 0 ? null : nationality,
                (mask & 8) != 0 ? null : countryCode,
                (mask & 16) != 0 ? null : titles);
    }

    public final ArrayList<CabinItem> getTitles() {
        return this.titles;
    }

    /**
     * The setter stores the caller's own list, so later changes to that list show through
     * getCountry, equals, hashCode and the parcel output.
     */
    public final void setCountry(ArrayList<Country> array) {
        this.country = array;
    }

    public final void setCountryCode(ArrayList<CountryCode> array) {
        this.countryCode = array;
    }

    public final void setGender(ArrayList<GenderDataObject> array) {
        this.gender = array;
    }

    public final void setNationality(ArrayList<NationalityDataObject> array) {
        this.nationality = array;
    }

    public final void setTitles(ArrayList<CabinItem> array) {
        this.titles = array;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // country
        if (country != null) {
            // Each list is laid out as int 1, then int size, then each element's own fields, or as
            // a single int 0 when it is null. Two countries write 1, 2 and then both elements. An
            // empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(1);
            parcel.writeInt(country.size());

            for (Country item : country) {
                // writeToParcel is called on each element with flags 0, so the list must not
                // contain null elements.
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // Order matters: gender follows country, then nationality, countryCode and titles follow,
        // and the creator reads the lists in exactly this order.
        if (gender != null) {
            parcel.writeInt(1);
            parcel.writeInt(gender.size());
            for (GenderDataObject item : gender) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        if (nationality != null) {
            parcel.writeInt(1);
            parcel.writeInt(nationality.size());
            for (NationalityDataObject item : nationality) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        if (countryCode != null) {
            parcel.writeInt(1);
            parcel.writeInt(countryCode.size());
            for (CountryCode item : countryCode) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        if (titles != null) {
            parcel.writeInt(1);
            parcel.writeInt(titles.size());
            for (CabinItem item : titles) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigData)) {
            return false;
        }
        ConfigData other = (ConfigData) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses ArrayList.equals, which
        // compares the elements pairwise in order.
        return Intrinsics.areEqual(this.country, other.country) && Intrinsics.areEqual(this.gender, other.gender)
                && Intrinsics.areEqual(this.nationality, other.nationality)
                && Intrinsics.areEqual(this.countryCode, other.countryCode)
                && Intrinsics.areEqual(this.titles, other.titles);
    }

    @Override
    public int hashCode() {
        // Folds the five list hashes with multiplier 31 in field order and uses 0 for a null list,
        // so an all-null instance hashes to 0.
        int result = this.country != null ? this.country.hashCode() : 0;
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.nationality != null ? this.nationality.hashCode() : 0);
        result = result * 31 + (this.countryCode != null ? this.countryCode.hashCode() : 0);
        result = result * 31 + (this.titles != null ? this.titles.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConfigDataObject(country=" + this.country + ", gender=" + this.gender + ", nationality=" + this.nationality
                + ", countryCode=" + this.countryCode + ", titles=" + this.titles + ")";
    }

    public static final class ConfigDataCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");

            ArrayList countryArrayList = null;
            // A flag of 0 means the list was null when written, so the variable stays null and
            // nothing more is read for it.
            if (parcel.readInt() != 0) {
                int countryLength = parcel.readInt();
                // The size read here sets the initial capacity and also serves as a countdown, so
                // the loop reads exactly that many elements. A size of 0 gives an empty list.
                countryArrayList = new ArrayList(countryLength);

                for (; countryLength != 0; --countryLength) {
                    // Country.CREATOR is a raw Parcelable.Creator that returns Object, so the raw
                    // ArrayList accepts the result without a cast.
                    countryArrayList.add(Country.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList genderArrayList = null;
            if (parcel.readInt() != 0) {
                int genderLength = parcel.readInt();
                genderArrayList = new ArrayList(genderLength);

                for (; genderLength != 0; --genderLength) {
                    genderArrayList.add(GenderDataObject.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList nationalityArrayList = null;
            if (parcel.readInt() != 0) {
                int nationalityLength = parcel.readInt();
                nationalityArrayList = new ArrayList(nationalityLength);

                for (; nationalityLength != 0; --nationalityLength) {
                    nationalityArrayList.add(NationalityDataObject.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList countryCodeArrayList = null;
            if (parcel.readInt() != 0) {
                int countryCodeArrayListLength = parcel.readInt();
                countryCodeArrayList = new ArrayList(countryCodeArrayListLength);

                for (; countryCodeArrayListLength != 0; --countryCodeArrayListLength) {
                    countryCodeArrayList.add(CountryCode.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList titleArrayList = null;
            if (parcel.readInt() != 0) {
                int titleArrayListLength = parcel.readInt();
                titleArrayList = new ArrayList(titleArrayListLength);

                for (; titleArrayListLength != 0; --titleArrayListLength) {
                    titleArrayList.add(CabinItem.CREATOR.createFromParcel(parcel));
                }
            }

            // Uses the plain five-list constructor, so each list whose flag was 0 becomes a null
            // field, just as it was when written.
            return new ConfigData(countryArrayList, genderArrayList, nationalityArrayList, countryCodeArrayList, titleArrayList);
        }

        public final Object[] newArray(int size) {
            return new ConfigData[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new ConfigDataCreator();
}
