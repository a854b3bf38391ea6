/*
 * Kotlin one-argument function that takes a chosen index, unboxes it and passes it to
 * ActionSheetFragment.onItemChosen, which sends the result and dismisses the sheet.
 */
package com.dalrotia.mdp.enroll.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemSelectionHandler extends Lambda implements Function1 {
    final ActionSheetFragment fragment;

    public final void selectItem(int newSelection) {
        ActionSheetFragment.onItemChosen(this.fragment, newSelection);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number; null or any other type fails at the cast.
        this.selectItem(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    ItemSelectionHandler(ActionSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
