/*
 * Mutable holder that pairs a font's name and typeface with an integer size, returned by the style
 * lookup for a text style. Name and typeface are rejected with an exception when null, both at
 * construction and in their setters, so both fields stay non-null. Equality and hashing both cover
 * all three fields.
 */
package app.font.model;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Holds the name, typeface and size of a text style's font
 */
public final class FontObject {

    private String name;
    private String typeface;
    private int size;

    public FontObject(String name, String typeface, int size) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(typeface, "typeface");
        this.name = name;
        this.typeface = typeface;
        this.size = size;
    }

    /**
     * Defaults to an empty name and typeface with size 0, going through the checking constructor.
     */
    public FontObject() {
        this("", "", 0);
    }

    public final String getName() {
        return name;
    }

    public final int getSize() {
        return size;
    }

    public final String getTypeface() {
        return typeface;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setTypeface(String typeface) {
        Intrinsics.checkParameterIsNotNull(typeface, "<set-?>");
        this.typeface = typeface;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FontObject) {
                FontObject other = (FontObject) o;
                // Equal only when name, typeface and size all match; null or another class gives
                // false.
                if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(typeface, other.typeface)
                        && size == other.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (name != null ? name.hashCode() : 0) * 31;
        // The hash works out to 961·h(name) + 31·h(typeface) + size in wrapping int arithmetic,
        // built from the same fields as equals, so it changes whenever a setter changes a field.
        return (result + (typeface != null ? typeface.hashCode() : 0)) * 31 + size;
    }

    @Override
    public String toString() {
        return "FontObject(name=" + name + ", typeface=" + typeface + ", size=" + size + ")";
    }
}
