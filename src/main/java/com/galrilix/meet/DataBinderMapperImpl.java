/*
 * Resolves data-bound layouts to their binding objects by reflection rather than by fixed tables.
 * A layout id becomes its resource name by scanning R.layout, and the name becomes a class by
 * turning snake_case into PascalCase plus "BindingImpl" and trying each package in turn. That
 * class is then built with its (DataBindingComponent, View) constructor. getLayoutId runs the same
 * chain from a root tag, and convertBrIdToString reads a small fixed table of variable names.
 */
package com.galrilix.meet;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsaren.citymet.R;

/**
 * Maps the app's data-bound layouts to their binding classes, as the data-binding build step
 * names them: layout foo_bar (root tagged "layout/foo_bar_0") is bound by FooBarBindingImpl in the
 * databinding package of the module that owns it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Searched in this order, and the first package holding a matching class wins, so two modules
   * with a layout of the same name resolve to the earlier package.
   */
  private static final String[] PACKAGES = {
      "com.galrilix.meet.databinding.",
      "com.evtevex.utils.databinding.",
      "com.tencent.qcloud.meet_tim.uikit.databinding.",
      "com.tencent.qcloud.meet_tim.tuikit.live.databinding.",
  };

  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    BR_NAMES.put(0, "_all");
    BR_NAMES.put(1, "vm");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = layoutName(layoutId);
    Class<?> binding = name == null ? null : bindingClass(name);
    if (binding == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For activity_improve_personal_information the root tag must be exactly
    // "layout/activity_improve_personal_information_0"; any other tag is rejected rather than
    // bound.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    try {
      return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot bind " + name, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No merge layouts are data-bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, e.g.
    // "layout/activity_call_records_0" gives "activity_call_records"; 0 means no data-bound
    // layout.
    String name = tag.substring("layout/".length(), tag.length() - 2);
    try {
      return bindingClass(name) == null ? 0 : R.layout.class.getField(name).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_NAMES.get(localId);
  }

  private static String layoutName(int layoutId) {
    for (java.lang.reflect.Field field : R.layout.class.getFields()) {
      try {
        if (field.getInt(null) == layoutId) {
          return field.getName();
        }
      } catch (IllegalAccessException ignored) {
        // public static final ints only
      }
    }
    return null;
  }

  private static Class<?> bindingClass(String layoutName) {
    StringBuilder simple = new StringBuilder();
    // Empty parts from leading, trailing or doubled underscores are skipped, so
    // activity_call_records becomes ActivityCallRecords.
    for (String part : layoutName.split("_")) {
      if (!part.isEmpty()) {
        simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
    }
    for (String pkg : PACKAGES) {
      try {
        return Class.forName(pkg + simple + "BindingImpl");
      } catch (ClassNotFoundException ignored) {
        // not this module's layout
      }
    }
    return null;
  }
}
