package com.travel.platform.notifications.wear.sender;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's "apps notification" SDK (not available here), which forwards the
 * trip list with the current screen to its notification service. It keeps what it is given in
 * memory. Called members only.
 */
public final class NotificationSender {
    public static final NotificationSender INSTANCE = new NotificationSender();

    private final List<String[]> sent = new ArrayList<>();

    private NotificationSender() {
    }

    public synchronized void sendTripList(String tripList, String currentScreen) {
        sent.add(new String[]{tripList, currentScreen});
    }

    /** Each trip list given, with the screen it was given on. */
    public synchronized List<String[]> sent() {
        return new ArrayList<>(sent);
    }
}
