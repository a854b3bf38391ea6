package app.miles.state;

import app.miles.model.MilesDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Loyalty slice of the profile: isSuccess while a claim request runs, the parsed claims (a list of
 * app.miles.model.PassengerObject, kept as a plain List so that readers take it as their list
 * type), the expiring-miles text and the miles statement grouped by month.
 */
public final class ClaimState {
    private final boolean success;
    private final List claims;
    private final String errorMessage;
    private final MilesDataObject claimsData;

    public ClaimState() {
        this(false, new ArrayList(), null, new MilesDataObject(null));
    }

    public ClaimState(boolean success, List claims, String errorMessage, MilesDataObject claimsData) {
        this.success = success;
        this.claims = claims;
        this.errorMessage = errorMessage;
        this.claimsData = claimsData;
    }

    public boolean isSuccess() {
        return success;
    }

    public List getClaims() {
        return claims;
    }

    public boolean hasClaims() {
        return !claims.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MilesDataObject getClaimsData() {
        return claimsData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClaimState)) {
            return false;
        }
        ClaimState that = (ClaimState) other;
        return success == that.success && claims.equals(that.claims)
                && Objects.equals(errorMessage, that.errorMessage) && Objects.equals(claimsData, that.claimsData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(success, claims, errorMessage, claimsData);
    }

    @Override
    public String toString() {
        return "ClaimState(isSuccess=" + success + ", claims=" + claims + ", errorMessage=" + errorMessage + ")";
    }
}
