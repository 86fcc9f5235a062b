/*
 * Declares the chained setters for DataSaverComponentModel_, which carries no data of its own:
 * only ids, the four lifecycle listeners and a span size callback. The dataSaverComponent
 * extension applies a block typed on this interface to a new model and then adds it. A block that
 * calls nothing but id(...) is enough to place the row.
 */
package co.cytetor.auth.account.components;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link DataSaverComponentModel_}.
 * Each setter returns the builder, so calls can be chained. It carries no @EpoxyBuildScope, so
 * a model block keeps the enclosing controller's members in reach.
 */
public interface DataSaverComponentModelBuilder {
  /**
   * Each id overload sets the model's single id, which Epoxy diffs by.
   */
  DataSaverComponentModelBuilder id(long id);
  DataSaverComponentModelBuilder id(long id1, long id2);
  DataSaverComponentModelBuilder id(CharSequence key);
  DataSaverComponentModelBuilder id(CharSequence key, long id);
  DataSaverComponentModelBuilder id(CharSequence key1, CharSequence... otherKeys);
  DataSaverComponentModelBuilder id(Number... ids);

  /**
   * The listener types are parameterized by the model and view classes, so a callback receives a
   * DataSaverComponentModel_ and a DataSaverComponent without casts.
   */
  DataSaverComponentModelBuilder onBind(
      OnModelBoundListener<DataSaverComponentModel_, DataSaverComponent> listener);
  DataSaverComponentModelBuilder onUnbind(
      OnModelUnboundListener<DataSaverComponentModel_, DataSaverComponent> listener);
  DataSaverComponentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DataSaverComponentModel_, DataSaverComponent> listener);
  DataSaverComponentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DataSaverComponentModel_, DataSaverComponent> listener);

  DataSaverComponentModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
