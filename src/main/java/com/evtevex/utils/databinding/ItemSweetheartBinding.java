/*
 * Binds one item_sweetheart row. inflate builds the layout unattached, adds it to the parent if
 * asked, and the constructor stores each named child so the adapter can read them as fields. There
 * is no bind entry point, so a binding exists only for a view this class inflated itself.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.evtevex.utils.R;

/** Binding for item_sweetheart (SweetheartAdapter): one sweetheart row. */
public final class ItemSweetheartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView imgVipSign;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvTuhao;

  @NonNull
  public final View tvOnline;

  @NonNull
  public final TextView tvOnlineDes;

  @NonNull
  public final TextView tvQmd;

  @NonNull
  public final TextView tvLift;

  /**
   * item and rootView are the same view. Each child is fetched with findViewById without a check,
   * so an id missing from the layout leaves its field null instead of throwing.
   */
  private ItemSweetheartBinding(@NonNull LinearLayout root) {
    this.rootView = root;
    this.item = root;
    this.img = root.findViewById(R.id.img);
    this.tvName = root.findViewById(R.id.tv_name);
    this.imgVipSign = root.findViewById(R.id.img_vip_sign);
    this.tvAge = root.findViewById(R.id.tv_age);
    this.tvTuhao = root.findViewById(R.id.tv_tuhao);
    this.tvOnline = root.findViewById(R.id.tv_online);
    this.tvOnlineDes = root.findViewById(R.id.tv_online_des);
    this.tvQmd = root.findViewById(R.id.tv_qmd);
    this.tvLift = root.findViewById(R.id.tv_lift);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSweetheartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sweetheart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return new ItemSweetheartBinding((LinearLayout) root);
  }
}
