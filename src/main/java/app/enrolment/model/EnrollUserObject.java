/*
 * Holds one enrolment applicant's personal details, contact lists and consent, and carries them
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order:
 * seven strings, then four optional lists each behind a presence flag and a size, then four more
 * strings and the ConsentData. EnrollUserCreator.createFromParcel reads them back in exactly that
 * order, so any change to one side must be made to the other. The no-argument constructor goes
 * through the mask constructor to give every field its default. equals and hashCode cover the same
 * sixteen fields, so equal objects always hash equally.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnrollUserObject implements Parcelable {
    /**
     * Android requires this static field to rebuild instances from a Parcel. It is a raw
     * Parcelable.Creator, so createFromParcel returns Object and callers must cast the result.
     */
    public static final Parcelable.Creator CREATOR = new EnrollUserCreator();
    /**
     * The four lists are the only fields that the constructor and setters leave nullable. A null
     * list comes back from a parcel as null, and an empty list comes back empty, because the
     * presence flag keeps the two cases apart.
     */
    private ArrayList<EmailData> emails;
    private ArrayList<PhoneData> phones;
    private ArrayList<UserAddressObject> address;
    private ArrayList<SimpleContentData> simpleContent;
    /**
     * Every one of these strings is checked for null by the main constructor, and by its setter
     * where one exists. When a mask bit is set, the mask constructor supplies an empty string or a
     * fixed code instead.
     */
    private String id, title, name, surname, birthDate, gender, nationality, actionType, memberType, commLanguage, sourceCode;
    /**
     * Must be non-null: the constructor rejects null, there is no setter, and writeToParcel calls
     * consent.writeToParcel without a null check.
     */
    private ConsentData consent;

    /**
     * Runs every null check before assigning any field, so a failing check throws and no
     * half-built object escapes.
     */
    public EnrollUserObject(String id, String title, String name, String surname, String birthDate, String gender,
                            String nationality, ArrayList<EmailData> emails, ArrayList<PhoneData> phones,
                            ArrayList<UserAddressObject> address, ArrayList<SimpleContentData> simpleContent,
                            String actionType, String memberType, String commLanguage, String sourceCode, ConsentData consent) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(surname, "surname");
        Intrinsics.checkParameterIsNotNull(birthDate, "birthDate");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        Intrinsics.checkParameterIsNotNull(nationality, "nationality");
        Intrinsics.checkParameterIsNotNull(actionType, "actionType");
        Intrinsics.checkParameterIsNotNull(memberType, "memberType");
        Intrinsics.checkParameterIsNotNull(commLanguage, "commLanguage");
        Intrinsics.checkParameterIsNotNull(sourceCode, "sourceCode");
        Intrinsics.checkParameterIsNotNull(consent, "consent");
        this.id = id;
        this.title = title;
        this.name = name;
        this.surname = surname;
        this.birthDate = birthDate;
        this.gender = gender;
        this.nationality = nationality;
        // The lists are stored by reference with no copy, so later changes to a caller's list show
        // through this object and through its equals and hashCode.
        this.emails = emails;
        this.phones = phones;
        this.address = address;
        this.simpleContent = simpleContent;
        this.actionType = actionType;
        this.memberType = memberType;
        this.commLanguage = commLanguage;
        this.sourceCode = sourceCode;
        this.consent = consent;
    }

    /**
     * Builds an all-default object. 65535 is 1 + 2 + ... + 32768, one bit per parameter, so the
     * mask constructor discards every null passed here and substitutes its defaults.
     */
    public EnrollUserObject() {
        this(null, null, null, null, null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                65535, null);
    }

    /**
     * Parcels are positional, so reading one field out of writeToParcel's order would shift every
     * later read onto the wrong field.
     */
    public static final class EnrollUserCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // If any string reads back as null, the constructor's non-null check throws instead of
            // returning an object.
            String id = in.readString();
            String title = in.readString();
            String name = in.readString();
            String surname = in.readString();
            String birthDate = in.readString();
            String gender = in.readString();
            String nationality = in.readString();
            ArrayList<EmailData> emails;
            // A non-zero flag means a size and that many EmailData records follow. For a
            // two-element list, the parcel holds 1, 2 and then the two records.
            if (in.readInt() != 0) {
                int count = in.readInt();
                // The size serves as both the initial capacity and a countdown. A negative size
                // would make the ArrayList constructor throw.
                emails = new ArrayList<>(count);
                while (count != 0) {
                    emails.add(EmailData.CREATOR.createFromParcel(in));
                    count--;
                }
            } else {
                emails = null;
            }
            ArrayList<PhoneData> phones;
            if (in.readInt() != 0) {
                int count = in.readInt();
                phones = new ArrayList<>(count);
                while (count != 0) {
                    phones.add(PhoneData.CREATOR.createFromParcel(in));
                    count--;
                }
            } else {
                phones = null;
            }
            ArrayList<UserAddressObject> address;
            if (in.readInt() != 0) {
                int count = in.readInt();
                address = new ArrayList<>(count);
                while (count != 0) {
                    // The cast is needed because UserAddressObject.CREATOR is a raw Creator whose
                    // createFromParcel returns Object.
                    address.add((UserAddressObject) UserAddressObject.CREATOR.createFromParcel(in));
                    count--;
                }
            } else {
                address = null;
            }
            // Unlike the three lists above, this one starts as null and simply stays null when the
            // flag is zero; the outcome is the same.
            ArrayList<SimpleContentData> simpleContent = null;
            if (in.readInt() != 0) {
                int count = in.readInt();
                simpleContent = new ArrayList<>(count);
                while (count != 0) {
                    simpleContent.add(SimpleContentData.CREATOR.createFromParcel(in));
                    count--;
                }
            }
            String actionType = in.readString();
            String memberType = in.readString();
            String commLanguage = in.readString();
            String sourceCode = in.readString();
            // ConsentData is read with no presence flag because writeToParcel always writes it.
            ConsentData consent = ConsentData.CREATOR.createFromParcel(in);
            return new EnrollUserObject(id, title, name, surname, birthDate, gender, nationality, emails, phones, address, simpleContent, actionType, memberType, commLanguage, sourceCode, consent);
        }

        /**
         * Lets Android allocate a typed array when arrays of this class are parceled; every slot
         * starts null.
         */
        public final Object[] newArray(int size) {
            return new EnrollUserObject[size];
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Setters for the string fields reject null just as the constructor does, so the non-null rule
     * still holds after construction.
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this object directly.
     */
    public final ArrayList<EmailData> getEmails() {
        return this.emails;
    }

    /**
     * The list setters accept null, which writeToParcel encodes as a single 0 flag.
     */
    public final void setEmails(ArrayList<EmailData> emails) {
        this.emails = emails;
    }

    public final ArrayList<PhoneData> getPhones() {
        return this.phones;
    }

    public final void setPhones(ArrayList<PhoneData> phones) {
        this.phones = phones;
    }

    public final ArrayList<UserAddressObject> getAddress() {
        return this.address;
    }

    public final void setAddress(ArrayList<UserAddressObject> address) {
        this.address = address;
    }

    public final void setSimpleContent(ArrayList<SimpleContentData> simpleContent) {
        this.simpleContent = simpleContent;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String surname) {
        Intrinsics.checkParameterIsNotNull(surname, "<set-?>");
        this.surname = surname;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final void setBirthDate(String birthDate) {
        Intrinsics.checkParameterIsNotNull(birthDate, "<set-?>");
        this.birthDate = birthDate;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final void setNationality(String nationality) {
        Intrinsics.checkParameterIsNotNull(nationality, "<set-?>");
        this.nationality = nationality;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        Intrinsics.checkParameterIsNotNull(gender, "<set-?>");
        this.gender = gender;
    }

    /**
     * Checks identity first, then type, then all sixteen fields with Intrinsics.areEqual, which
     * counts two nulls as equal. Lists compare with ArrayList.equals: element by element, in
     * order.
     */
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o instanceof EnrollUserObject) {
                EnrollUserObject enrollUserObject = (EnrollUserObject) o;
                if (Intrinsics.areEqual((Object) this.id, (Object) enrollUserObject.id) && Intrinsics.areEqual((Object) this.title, (Object) enrollUserObject.title) && Intrinsics.areEqual((Object) this.name, (Object) enrollUserObject.name) && Intrinsics.areEqual((Object) this.surname, (Object) enrollUserObject.surname) && Intrinsics.areEqual((Object) this.birthDate, (Object) enrollUserObject.birthDate) && Intrinsics.areEqual((Object) this.gender, (Object) enrollUserObject.gender) && Intrinsics.areEqual((Object) this.nationality, (Object) enrollUserObject.nationality) && Intrinsics.areEqual((Object) this.emails, (Object) enrollUserObject.emails) && Intrinsics.areEqual((Object) this.phones, (Object) enrollUserObject.phones) && Intrinsics.areEqual((Object) this.address, (Object) enrollUserObject.address) && Intrinsics.areEqual((Object) this.simpleContent, (Object) enrollUserObject.simpleContent) && Intrinsics.areEqual((Object) this.actionType, (Object) enrollUserObject.actionType) && Intrinsics.areEqual((Object) this.memberType, (Object) enrollUserObject.memberType) && Intrinsics.areEqual((Object) this.commLanguage, (Object) enrollUserObject.commLanguage) && Intrinsics.areEqual((Object) this.sourceCode, (Object) enrollUserObject.sourceCode) && Intrinsics.areEqual((Object) this.consent, (Object) enrollUserObject.consent)) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    /**
     * Returns 0, so this object declares no special contents flags to the parcel framework.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all sixteen fields; lists print through their elements' toString, and null lists print
     * as null.
     */
    public String toString() {
        return "EnrollUserObject(id=" + this.id + ", title=" + this.title + ", name=" + this.name + ", surname=" + this.surname + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", nationality=" + this.nationality + ", emails=" + this.emails + ", phones=" + this.phones + ", address=" + this.address + ", simpleContent=" + this.simpleContent + ", actionType=" + this.actionType + ", memberType=" + this.memberType + ", commLanguage=" + this.commLanguage + ", sourceCode=" + this.sourceCode + ", consent=" + this.consent + ")";
    }

    /**
     * Folds the same fields that equals compares as running = (running + fieldHash) * 31, with
     * null counting as 0. Each field's hash is multiplied by 31 once for every field after it, so
     * id's hash is scaled by 31^15. int overflow wraps silently.
     */
    public int hashCode() {
        int idHash;
        int titleHash;
        int nameHash;
        int surnameHash;
        int birthDateHash;
        int genderHash;
        int nationalityHash;
        int emailsHash;
        int phonesHash;
        int addressHash;
        int simpleContentHash;
        int actionTypeHash;
        int memberTypeHash;
        int commLanguageHash;
        int sourceCodeHash;
        int consentHash;
        String id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }
        int afterId = idHash * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        } else {
            titleHash = 0;
        }
        int afterTitle = (afterId + titleHash) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        int afterName = (afterTitle + nameHash) * 31;
        String surname = this.surname;
        if (surname != null) {
            surnameHash = surname.hashCode();
        } else {
            surnameHash = 0;
        }
        int afterSurname = (afterName + surnameHash) * 31;
        String birthDate = this.birthDate;
        if (birthDate != null) {
            birthDateHash = birthDate.hashCode();
        } else {
            birthDateHash = 0;
        }
        int afterBirthDate = (afterSurname + birthDateHash) * 31;
        String gender = this.gender;
        if (gender != null) {
            genderHash = gender.hashCode();
        } else {
            genderHash = 0;
        }
        int afterGender = (afterBirthDate + genderHash) * 31;
        String nationality = this.nationality;
        if (nationality != null) {
            nationalityHash = nationality.hashCode();
        } else {
            nationalityHash = 0;
        }
        int afterNationality = (afterGender + nationalityHash) * 31;
        ArrayList<EmailData> emails = this.emails;
        if (emails != null) {
            emailsHash = emails.hashCode();
        } else {
            emailsHash = 0;
        }
        int afterEmails = (afterNationality + emailsHash) * 31;
        ArrayList<PhoneData> phones = this.phones;
        if (phones != null) {
            phonesHash = phones.hashCode();
        } else {
            phonesHash = 0;
        }
        int afterPhones = (afterEmails + phonesHash) * 31;
        ArrayList<UserAddressObject> address = this.address;
        if (address != null) {
            addressHash = address.hashCode();
        } else {
            addressHash = 0;
        }
        int afterAddress = (afterPhones + addressHash) * 31;
        ArrayList<SimpleContentData> simpleContent = this.simpleContent;
        if (simpleContent != null) {
            simpleContentHash = simpleContent.hashCode();
        } else {
            simpleContentHash = 0;
        }
        int afterSimpleContent = (afterAddress + simpleContentHash) * 31;
        String actionType = this.actionType;
        if (actionType != null) {
            actionTypeHash = actionType.hashCode();
        } else {
            actionTypeHash = 0;
        }
        int afterActionType = (afterSimpleContent + actionTypeHash) * 31;
        String memberType = this.memberType;
        if (memberType != null) {
            memberTypeHash = memberType.hashCode();
        } else {
            memberTypeHash = 0;
        }
        int afterMemberType = (afterActionType + memberTypeHash) * 31;
        String commLanguage = this.commLanguage;
        if (commLanguage != null) {
            commLanguageHash = commLanguage.hashCode();
        } else {
            commLanguageHash = 0;
        }
        int afterCommLanguage = (afterMemberType + commLanguageHash) * 31;
        String sourceCode = this.sourceCode;
        if (sourceCode != null) {
            sourceCodeHash = sourceCode.hashCode();
        } else {
            sourceCodeHash = 0;
        }
        int afterSourceCode = (afterCommLanguage + sourceCodeHash) * 31;
        ConsentData consentData = this.consent;
        if (consentData != null) {
            consentHash = consentData.hashCode();
        } else {
            consentHash = 0;
        }
        // The last field, consent, is added without the trailing multiply by 31.
        int result = afterSourceCode + consentHash;
        return result;
    }

    /**
     * Writes fields in the exact order createFromParcel reads them. Nested records always receive
     * flags 0, whatever flags this call was given.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.name);
        parcel.writeString(this.surname);
        parcel.writeString(this.birthDate);
        parcel.writeString(this.gender);
        parcel.writeString(this.nationality);
        // each list is preceded by 1 when present (then its size) or 0 when null
        Collection<EmailData> emailList = this.emails;
        if (emailList != null) {
            parcel.writeInt(1);
            // The size comes before the elements so that the reader knows how many EmailData
            // records to consume.
            parcel.writeInt(emailList.size());
            for (EmailData emailData : emailList) {
                emailData.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Collection<PhoneData> phoneList = this.phones;
        if (phoneList != null) {
            parcel.writeInt(1);
            parcel.writeInt(phoneList.size());
            for (PhoneData phoneData : phoneList) {
                phoneData.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Collection<UserAddressObject> addressList = this.address;
        if (addressList != null) {
            parcel.writeInt(1);
            parcel.writeInt(addressList.size());
            for (UserAddressObject userAddressObject : addressList) {
                userAddressObject.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Collection<SimpleContentData> contentList = this.simpleContent;
        if (contentList != null) {
            parcel.writeInt(1);
            parcel.writeInt(contentList.size());
            for (SimpleContentData simpleContentData : contentList) {
                simpleContentData.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.actionType);
        parcel.writeString(this.memberType);
        parcel.writeString(this.commLanguage);
        parcel.writeString(this.sourceCode);
        // Consent is written last and with no presence flag. This works because the constructor
        // already guarantees it is non-null.
        this.consent.writeToParcel(parcel, 0);
    }

    // Every argument whose bit is set in mask is replaced by its default value.
    public EnrollUserObject(String id, String title, String name, String surname, String birthDate, String gender, String nationality, ArrayList emails, ArrayList phones, ArrayList address, ArrayList simpleContent, String actionType, String memberType, String commLanguage, String sourceCode, ConsentData consent, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6144 (2048 + 4096) keeps every passed value except actionType and
        // memberType, which become QUICK_ENROLMENT and IN. Arguments whose bit is clear still pass
        // through the main constructor's null checks, and a set bit 32768 builds a fresh
        // ConsentData on every call.
        this((mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? "" : surname,
                (mask & 16) != 0 ? "" : birthDate,
                (mask & 32) != 0 ? "" : gender,
                (mask & 64) != 0 ? "" : nationality,
                (mask & 128) != 0 ? null : emails,
                (mask & 256) != 0 ? null : phones,
                (mask & 512) != 0 ? null : address,
                (mask & 1024) != 0 ? null : simpleContent,
                (mask & 2048) != 0 ? "QUICK_ENROLMENT" : actionType,
                (mask & 4096) != 0 ? "IN" : memberType,
                (mask & 8192) != 0 ? "EN" : commLanguage,
                (mask & 16384) != 0 ? "INTERNET" : sourceCode,
                (mask & 32768) != 0 ? new ConsentData(null, null, null, null, null, null, null, 127, null) : consent);
    }
}
