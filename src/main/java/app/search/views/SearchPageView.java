/*
 * Contract through which a search page hands out its layout widgets and, through getPageState, the
 * HomePagePresenter it holds.
 */
package app.search.views;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.home.presenter.HomePagePresenter;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public interface SearchPageView {

    LinearLayout getContainerLayout();

    PageHeader getPageHeader();

    TextView getSubtitleText();

    TextView getMessageText();

    ScrollView getScrollView();

    HomePagePresenter getPageState();
}
