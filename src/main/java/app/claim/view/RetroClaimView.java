/*
 * Contract for the retroactive claim screen: a content layout, a submit button, a page header, and
 * the RetroClaimMilesPresenter that holds its form state.
 */
package app.claim.view;

import android.widget.LinearLayout;

import app.claim.presenter.RetroClaimMilesPresenter;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public interface RetroClaimView {
   LinearLayout getContentLayout();

   ActionButton getSubmitButton();

   RetroClaimMilesPresenter getDatePresenter();

   PageHeader getHeader();
}
