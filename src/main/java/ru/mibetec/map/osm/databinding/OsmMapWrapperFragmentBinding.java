/*
 * Inflates or wraps the OSM map-wrapper layout, looks up its attribution text, container and map
 * view by id, and exposes them as fields. bind fails with the resource name of the first view it
 * cannot find, so a layout that lacks one of them is reported when it is bound, not when the field
 * is first used.
 */
package ru.mibetec.map.osm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.map.osm.OsmMapView;

import my.delivery.R;

/**
 * Holds the views of R.layout.osm_map_wrapper_fragment.
 */
public final class OsmMapWrapperFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final OsmMapView map;

  private OsmMapWrapperFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView attribution, @NonNull FrameLayout container, @NonNull OsmMapView map) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.container = container;
    this.map = map;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsmMapWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsmMapWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.osm_map_wrapper_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsmMapWrapperFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the missing
    // view's id for the message below.
    missingId: {
      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.map;
      OsmMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Reached only when all three lookups found their view.
      return new OsmMapWrapperFragmentBinding((FrameLayout) rootView, attribution, container, map);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
