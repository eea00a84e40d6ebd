/*
 * Keeps views as plain View fields, so code using them must know the layout from type and cast
 * each view to its real class.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several small layouts: the root and three child views in layout order. type
 * names the layout (9: the return goods header, with numberOrderTv, returnMethodTv and
 * selectReturnMethodLl).
 */
public final class MergedBinding implements ViewBinding {
  public final int type;
  public final View root;
  public final View secondView;
  public final View thirdView;
  public final View fourthView;

  public MergedBinding(View root, View secondView, View thirdView, View fourthView, int type) {
    this.type = type;
    this.root = root;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * Returns the first view passed in, whatever the type value.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
