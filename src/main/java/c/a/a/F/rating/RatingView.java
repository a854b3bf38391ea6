/*
 * Declares no methods; RatingDialogFragment implements it as a type marker.
 */
package c.a.a.F.rating;

public interface RatingView {}
