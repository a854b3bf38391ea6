/*
 * Contract for a claims screen. It exposes the screen's text views, layouts, buttons, page header,
 * list, progress bar and expiring-miles box. It also supplies the passenger form model, a
 * ClaimPresenter and a LoadingDialog, so that presentation code can update the screen without
 * knowing its concrete class.
 */
package app.claim.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.claim.presenter.ClaimPresenter;
import c.a.a.F.constants.LoadingDialog;
import app.miles.model.PassengerObject;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public interface ClaimView {
   TextView getAmountText();

   ConstraintLayout getFooterLayout();

   TextView getFooterText();

   ConstraintLayout getRootLayout();

   TextView getTotalText();

   ProgressBar getProgressBar();

   TextView getCaptionText();

   ActionButton getSecondaryButton();

   TextView getTitleText();

   TextView getSubtitleText();

   PageHeader getPageHeader();

   PassengerObject getFormModel();

   /**
    * The presenter whose callbacks drive these views.
    */
   ClaimPresenter getPresenter();

   ActionButton getPrimaryButton();

   TextView getDateText();

   TextView getInfoText();

   RecyclerView getRecyclerView();

   TextView getNoteText();

   TextView getLabelText();

   ConstraintLayout getSummaryLayout();

   TextView getHintText();

   TextView getStatusText();

   ExpiringMilesBox getExpiringMilesBox();

   TextView getErrorText();

   LoadingDialog getDataSource();
}
