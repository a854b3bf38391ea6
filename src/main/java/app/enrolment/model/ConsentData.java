/*
 * Holds seven nullable consent answers, with getters, setters and value equality over all seven.
 * It can be built with all values, with none (all null), or through the mask constructor, which
 * nulls chosen arguments. Parcelling works by position: CREATOR reads the strings in the order
 * writeToParcel writes them and passes them to the full constructor in that order.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The member's consent answers sent with an enrolment request (serialised with the rest of
 * EnrollUserObject). Each value is the text sent to the server; unanswered ones stay null.
 */
public final class ConsentData implements Parcelable {

    /**
     * Adding a field means changing this reader, writeToParcel and the full constructor together,
     * or values will land in the wrong fields.
     */
    public static final Parcelable.Creator<ConsentData> CREATOR = new Parcelable.Creator<ConsentData>() {
        @Override
        public ConsentData createFromParcel(Parcel in) {
            // Positions map in this order: terms, privacy, e-mail, SMS, phone, post, data sharing.
            return new ConsentData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public ConsentData[] newArray(int size) {
            return new ConsentData[size];
        }
    };

    /**
     * All fields can change after construction. Changing one changes equals and hashCode, so an
     * instance stored in a hash set or map key is no longer found after a setter call.
     */
    private String termsAndConditions;
    private String privacyPolicy;
    private String marketingEmail;
    private String marketingSms;
    private String marketingPhone;
    private String marketingPost;
    private String dataSharing;

    public ConsentData(String termsAndConditions, String privacyPolicy, String marketingEmail, String marketingSms,
                       String marketingPhone, String marketingPost, String dataSharing) {
        this.termsAndConditions = termsAndConditions;
        this.privacyPolicy = privacyPolicy;
        this.marketingEmail = marketingEmail;
        this.marketingSms = marketingSms;
        this.marketingPhone = marketingPhone;
        this.marketingPost = marketingPost;
        this.dataSharing = dataSharing;
    }

    /** Constructor with defaults: each set bit of mask leaves that argument (0-based) null. */
    public ConsentData(String termsAndConditions, String privacyPolicy, String marketingEmail, String marketingSms,
                       String marketingPhone, String marketingPost, String dataSharing, int mask, DefaultConstructorMarker marker) {
        // Bit n nulls argument n. For example, mask 5 (1 + 4) nulls termsAndConditions and
        // marketingEmail and keeps the other five. Bits above 64 have no effect, and marker is not
        // read.
        this((mask & 1) != 0 ? null : termsAndConditions, (mask & 2) != 0 ? null : privacyPolicy,
                (mask & 4) != 0 ? null : marketingEmail, (mask & 8) != 0 ? null : marketingSms,
                (mask & 16) != 0 ? null : marketingPhone, (mask & 32) != 0 ? null : marketingPost,
                (mask & 64) != 0 ? null : dataSharing);
    }

    /**
     * Same result as the mask constructor with mask 127.
     */
    public ConsentData() {
        this(null, null, null, null, null, null, null);
    }

    public final String getTermsAndConditions() { return termsAndConditions; }
    public final void setTermsAndConditions(String value) { this.termsAndConditions = value; }
    public final String getPrivacyPolicy() { return privacyPolicy; }
    public final void setPrivacyPolicy(String value) { this.privacyPolicy = value; }
    public final String getMarketingEmail() { return marketingEmail; }
    public final void setMarketingEmail(String value) { this.marketingEmail = value; }
    public final String getMarketingSms() { return marketingSms; }
    public final void setMarketingSms(String value) { this.marketingSms = value; }
    public final String getMarketingPhone() { return marketingPhone; }
    public final void setMarketingPhone(String value) { this.marketingPhone = value; }
    public final String getMarketingPost() { return marketingPost; }
    public final void setMarketingPost(String value) { this.marketingPost = value; }
    public final String getDataSharing() { return dataSharing; }
    public final void setDataSharing(String value) { this.dataSharing = value; }

    @Override
    public int describeContents() {
        return 0;
    }

    // Same order as CREATOR reads.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as the constructor's parameters.
        parcel.writeString(termsAndConditions);
        parcel.writeString(privacyPolicy);
        parcel.writeString(marketingEmail);
        parcel.writeString(marketingSms);
        parcel.writeString(marketingPhone);
        parcel.writeString(marketingPost);
        parcel.writeString(dataSharing);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Also returns false for null. The class is final, so no subclass can break symmetry.
        if (!(o instanceof ConsentData)) return false;
        ConsentData c = (ConsentData) o;
        // Objects.equals counts two nulls as equal, so two instances from the no-argument
        // constructor are equal.
        return Objects.equals(termsAndConditions, c.termsAndConditions) && Objects.equals(privacyPolicy, c.privacyPolicy)
                && Objects.equals(marketingEmail, c.marketingEmail) && Objects.equals(marketingSms, c.marketingSms)
                && Objects.equals(marketingPhone, c.marketingPhone) && Objects.equals(marketingPost, c.marketingPost)
                && Objects.equals(dataSharing, c.dataSharing);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances have equal hashes.
        return Objects.hash(termsAndConditions, privacyPolicy, marketingEmail, marketingSms, marketingPhone, marketingPost, dataSharing);
    }
}
