package app.shared.base.common.network;

/**
 * Stand-in for the bot-protection SDK's token source (not available here): the SDK would hand out
 * the token that protected requests carry (X-D-Token, and pages through the bridge). Nothing is
 * protected here, so there is no token. Called members only.
 */
public final class RequestSender {
    private RequestSender() {
    }

    public static String distilToken() {
        return null;
    }
}
