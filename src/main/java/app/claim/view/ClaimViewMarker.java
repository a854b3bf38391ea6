/*
 * Empty marker interface that declares no members.
 */
package app.claim.view;

public interface ClaimViewMarker {}
