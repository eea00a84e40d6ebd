/*
 * Holds references to the views of a courier delivery screen layout. The constructor receives the
 * views by position and stores them in public final fields, so callers read them straight off the
 * binding; there are no methods, no inflation and no null checks here.
 */
package app.databinding;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import ru.torrodex.mobileapp.presentation.components.GoodsSetView;

public final class CourierDeliveryBinding {

  public final Button backButton;

  public final ConstraintLayout bottomPanel;

  public final ChipGroup chipGroup;

  public final MaterialToolbar toolbar;

  /**
   * deliveryList is passed as the 24th argument, between emptyGroup and chipGroup.
   */
  public final RecyclerView deliveryList;

  /**
   * Arguments are matched by position only, and several share a type: the RecyclerViews for
   * addresses, suggestions, pickups, deliveries, cart, products and recommendations, or the two
   * ViewPager2 and two TabLayout slots. Swapping two of the same type compiles but wires the wrong
   * view.
   */
  public CourierDeliveryBinding(CoordinatorLayout coordinator, RecyclerView addressesList,
      AppBarLayout appBarLayout, ViewPager2 pager, Button confirmButton,
      ConstraintLayout bottomPanel, TextView titleText, TextView subtitleText,
      ImageView searchIcon, NestedScrollView nestedScrollView, TabLayout pickupTabs,
      RecyclerView suggestionsList, Group group, RecyclerView pickupList, TextView emptyText,
      Guideline startGuideline, Guideline endGuideline, Button saveButton, ImageView mapIcon,
      ConstraintLayout contentContainer, Group progressGroup, TextView addressLabel,
      Group emptyGroup, RecyclerView deliveryList, ChipGroup chipGroup,
      HorizontalScrollView timeScroll, Button backButton,
      GoodsSetView goodsSetFirst, GoodsSetView goodsSetSecond, GoodsSetView goodsSetThird,
      RecyclerView cartList, RecyclerView productList, ImageView closeIcon, TextView textView,
      TextView dateText, MaterialToolbar toolbar, TabLayout tabs, RelativeLayout relativeLayout,
      ViewPager2 mapPager, ImageView markerIcon, Group loadingGroup,
      RecyclerView recommendationList, TextView priceText) {
    // The coordinator argument becomes rootView, the layout's root.
    this.rootView = coordinator;
    this.addressesList = addressesList;
    this.pager = pager;
    this.confirmButton = confirmButton;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.suggestionsList = suggestionsList;
    this.pickupList = pickupList;
    this.emptyText = emptyText;
    this.searchIcon = searchIcon;
    this.progressGroup = progressGroup;
    this.addressLabel = addressLabel;
    this.emptyGroup = emptyGroup;
    this.deliveryList = deliveryList;
    this.chipGroup = chipGroup;
    this.timeScroll = timeScroll;
    this.saveButton = saveButton;
    this.goodsSetFirst = goodsSetFirst;
    this.goodsSetSecond = goodsSetSecond;
    this.goodsSetThird = goodsSetThird;
    this.cartList = cartList;
    this.productList = productList;
    this.dateText = dateText;
    this.toolbar = toolbar;
    this.pickupTabs = pickupTabs;
    this.loadingGroup = loadingGroup;
    this.recommendationList = recommendationList;
    this.priceText = priceText;
    this.mapIcon = mapIcon;
    this.tabs = tabs;
    this.closeIcon = closeIcon;
    this.mapPager = mapPager;
    this.markerIcon = markerIcon;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
  }

  public final RecyclerView recommendationList;

  public final ImageView mapIcon;

  public final TabLayout tabs;

  public final ViewPager2 mapPager;

  public final ImageView markerIcon;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references at once, as
   * with emptyGroup and loadingGroup.
   */
  public final Group progressGroup;

  public final Button confirmButton;

  public final ImageView searchIcon;

  public final RecyclerView cartList;

  public final Button saveButton;

  public final ConstraintLayout contentContainer;

  public final TextView addressLabel;

  public final RecyclerView pickupList;

  public final RecyclerView suggestionsList;

  public final TextView titleText;

  /**
   * Three GoodsSetView slots, goodsSetFirst to goodsSetThird, each passed as a separate argument
   * in that order.
   */
  public final GoodsSetView goodsSetSecond;

  public final GoodsSetView goodsSetFirst;

  public final TextView priceText;

  /**
   * Address RecyclerView, the second constructor argument, right after the root.
   */
  public final RecyclerView addressesList;

  public final Group loadingGroup;

  public final TextView emptyText;

  public final GoodsSetView goodsSetThird;

  public final TextView dateText;

  public final Group emptyGroup;

  public final TextView subtitleText;

  /**
   * pickupTabs and tabs are both TabLayout; pickupTabs is passed early and tabs late, so their
   * order matters.
   */
  public final TabLayout pickupTabs;

  public final RecyclerView productList;

  /**
   * pager and mapPager are both ViewPager2; pager is the fourth argument and mapPager comes near
   * the end.
   */
  public final ViewPager2 pager;

  public final HorizontalScrollView timeScroll;

  /**
   * Root CoordinatorLayout; a null passed in stays null, since nothing is checked.
   */
  public final CoordinatorLayout rootView;

  public final ImageView closeIcon;
}
