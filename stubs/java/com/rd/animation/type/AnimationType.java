package com.rd.animation.type;

/** Stand-in for PageIndicatorView's animation types (com.romandanylyk:pageindicatorview, not served). */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
