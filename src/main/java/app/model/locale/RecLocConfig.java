/*
 * Holds an int length together with a list of Integer lengths. The list is kept non-null by the
 * constructor and its setter. equals compares the int and the list, and ArrayList compares its
 * elements in order. The getter returns the stored list itself, so changing that list also changes
 * this object's equality and hash.
 */
package app.model.locale;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RecLocConfig {
  private int recLocLength;
  private ArrayList<Integer> recLocLengthList;

  public String toString() {
    return "RecLocConfig(recLocLength=" + this.recLocLength + ", recLocLengthList=" + this.recLocLengthList + ")";
  }

  /**
   * Computes recLocLength * 31 + listHash. For example, length 6 with an empty list, whose List
   * hash is 1, gives 6 * 31 + 1 = 187.
   */
  public int hashCode() {
    int lengthHash = this.recLocLength * 31;
    ArrayList<Integer> recLocLengthList = this.recLocLengthList;
    return lengthHash + (recLocLengthList != null ? recLocLengthList.hashCode() : 0);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof RecLocConfig) {
        RecLocConfig recLocConfig = (RecLocConfig) obj;
        if (this.recLocLength != recLocConfig.recLocLength || !Intrinsics.areEqual(this.recLocLengthList, recLocConfig.recLocLengthList)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Throws if the list is null. The list is stored without copying, so later changes by the caller
   * show through this object.
   */
  public RecLocConfig(int recLocLength, ArrayList<Integer> recLocLengthList) {
    Intrinsics.checkParameterIsNotNull(recLocLengthList, "recLocLengthList");
    this.recLocLength = recLocLength;
    this.recLocLengthList = recLocLengthList;
  }

  public final int getRecLocLength() {
    return this.recLocLength;
  }

  public final ArrayList<Integer> getRecLocLengthList() {
    return this.recLocLengthList;
  }

  public final void setRecLocLength(int recLocLength) {
    this.recLocLength = recLocLength;
  }

  /**
   * Rejects null, keeping the list non-null after construction.
   */
  public final void setRecLocLengthList(ArrayList<Integer> recLocLengthList) {
    Intrinsics.checkParameterIsNotNull(recLocLengthList, "<set-?>");
    this.recLocLengthList = recLocLengthList;
  }
}
