/*
 * Wraps TextModel in an Epoxy model with chainable setters for text, string id, click handling,
 * link clickability and stickiness, each of which calls onMutation before handing the value to the
 * base class. It also keeps four optional lifecycle listeners. The bound listener runs after
 * binding, the unbound listener after unbinding, and the two visibility listeners before the base
 * handler. Equality and hashing compare the display values but only whether each listener or click
 * handler is set, not which one. Set everything before addTo, because pre-bind and post-bind
 * validation compares the model's state against its state when it was added.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class TextModel_ extends TextModel implements GeneratedModel<TextModel.Holder>, TextModelBuilder {
  /**
   * Optional callback invoked from handlePostBind with the model, holder and adapter position;
   * null means no callback, and only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<TextModel_, TextModel.Holder> boundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TextModel_, TextModel.Holder> unboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so that the later validateStateHasNotChangedSinceAdded
    // calls have something to compare against, which is why hashCode must cover every bound
    // property.
    addWithDebugValidation(controller);
  }

  @Override
  protected TextModel.Holder createNewHolder(ViewParent parent) {
    return new TextModel.Holder();
  }

  @Override
  public TextModel_ linksClickable(boolean linksClickable) {
    // onMutation runs before the base setter, so Epoxy sees the change attempt while the model
    // still holds its old value.
    onMutation();
    super.setLinksClickable(linksClickable);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextModel_ onBind(OnModelBoundListener<TextModel_, TextModel.Holder> onModelBoundListener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextModel_ onUnbind(
      OnModelUnboundListener<TextModel_, TextModel.Holder> onModelUnboundListener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TextModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener is notified before the base class handles the new state.
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TextModel.Holder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TextModel_ text(CharSequence text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public TextModel_ stringId(int stringId) {
    onMutation();
    super.setStringId(stringId);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public TextModel_ onClick(OnModelClickListener<TextModel_, TextModel.Holder> onModelClickListener) {
    onMutation();
    // A null listener clears the click handler. Otherwise the model-aware listener is wrapped into
    // a View.OnClickListener, so the base class stores a single click type whichever onClick
    // overload was used.
    if (onModelClickListener == null) {
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener<>(onModelClickListener));
    }
    return this;
  }

  @Override
  public TextModel_ isSticky(boolean isSticky) {
    onMutation();
    super.setSticky(isSticky);
    return this;
  }

  @Override
  public void unbind(TextModel.Holder holder) {
    // The base class unbinds the holder first, so the listener sees the holder after the model has
    // released it.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public TextModel_ reset() {
    // Returns the model to its defaults: no listeners or click handler, null text, stringId 0,
    // links not clickable and not sticky. This keeps a reused model from carrying old values into
    // the next build.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    super.setOnClick(null);
    super.setText(null);
    super.setStringId(0);
    super.setLinksClickable(false);
    super.setSticky(false);
    super.reset();
    return this;
  }

  @Override
  public void handlePostBind(final TextModel.Holder object, int position) {
    if (boundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check, so if it mutates the model, the change is
      // reported with the "during the bind call" message.
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TextModel.Holder object,
      final int position) {
    // Catches changes made after addTo but before binding, such as a setter called on a model
    // already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TextModel_ onClick(View.OnClickListener onClickListener) {
    onMutation();
    super.setOnClick(onClickListener);
    return this;
  }

  @Override
  public boolean isSticky() {
    return super.isSticky();
  }

  /**
   * The id, layout, show and spanSizeOverride overloads only narrow the return type to TextModel_,
   * so chained calls keep access to this class's setters.
   */
  @Override
  public TextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public boolean linksClickable() {
    return super.getLinksClickable();
  }

  @Override
  public TextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CharSequence text() {
    return super.getText();
  }

  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  public int stringId() {
    return super.getStringId();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Rejects any object that is not a TextModel_, even another TextModel subclass with the same
    // fields.
    if (!(o instanceof TextModel_)) {
      return false;
    }
    // The base class's equality is checked first, and the fields added here are compared only if
    // it passes.
    if (!super.equals(o)) {
      return false;
    }
    TextModel_ that = (TextModel_) o;
    // Listeners are compared by presence alone. Two models whose listeners are different lambdas
    // still count as equal, so replacing a callback does not make Epoxy rebind the view.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((getOnClick() == null) != (that.getOnClick() == null)) {
      return false;
    }
    // Null-safe text comparison: two null texts match, while null against "" does not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getStringId() != that.getStringId()) {
      return false;
    }
    if (getLinksClickable() != that.getLinksClickable()) {
      return false;
    }
    return isSticky() == that.isSticky();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when absent, mirroring the presence-only check in
    // equals. For example, a model with only a bound listener differs from one with none by 31 to
    // the eighth power times 1, wrapped in int arithmetic.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    // A null text contributes 0, which matches equals treating two null texts as equal.
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + getStringId();
    result = 31 * result + (getLinksClickable() ? 1 : 0);
    result = 31 * result + (isSticky() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the click handler and the display values; the four lifecycle listeners are left
    // out, and the base class's string is appended at the end.
    return "TextModel_{"
        + "onClick=" + getOnClick()
        + ", text=" + getText()
        + ", stringId=" + getStringId()
        + ", linksClickable=" + getLinksClickable()
        + ", isSticky=" + isSticky()
        + "}"
        + super.toString();
  }
}
