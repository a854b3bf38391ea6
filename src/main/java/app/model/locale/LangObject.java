/*
 * Mutable pair of a language code and a language name, either of which may be null. equals and
 * hashCode use both fields, and the no-argument constructor leaves both null through mask 3.
 */
package app.model.locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LangObject {
  private String langCode;
  private String langName;

  public String toString() {
    return "LangObject(langCode=" + this.langCode + ", langName=" + this.langName + ")";
  }

  /**
   * Computes codeHash * 31 + nameHash, with 0 for a null field. For example, hashes 2 and 5 give 2
   * * 31 + 5 = 67.
   */
  public int hashCode() {
    String langCode = this.langCode;
    int nameHash = 0;
    int codeHash = (langCode != null ? langCode.hashCode() : 0) * 31;
    String langName = this.langName;
    if (langName != null) {
      nameHash = langName.hashCode();
    }
    return codeHash + nameHash;
  }

  /**
   * Equal when both the code and the name match under a null-safe comparison. Two objects with
   * both fields null are equal.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof LangObject) {
        LangObject langObject = (LangObject) obj;
        if (!Intrinsics.areEqual(this.langCode, langObject.langCode) || !Intrinsics.areEqual(this.langName, langObject.langName)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public LangObject(String langCode, String langName) {
    this.langCode = langCode;
    this.langName = langName;
  }

  public final String getLangCode() {
    return this.langCode;
  }

  public final String getLangName() {
    return this.langName;
  }

  // Each set bit in mask replaces the matching argument with null.
  public LangObject(String langCode, String langName, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : langCode, (mask & 2) != 0 ? null : langName);
  }

  public final void setLangCode(String langCode) {
    this.langCode = langCode;
  }

  public final void setLangName(String langName) {
    this.langName = langName;
  }

  public LangObject() {
    // Mask 3 sets both bits, so both fields become null.
    this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
  }
}
