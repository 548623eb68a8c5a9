/*
 * Binds the sign-up form's view tree, rooted at a LinearLayout, to eighteen typed child fields:
 * back button, title and subtitle, email and password containers, input layouts, edit texts and
 * error labels, the password toggle, country picker, consent container, legal text, learn-more
 * link and two buttons. bind resolves every child by id in field order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first id not found.
 * All fields are final, and RegisterLayoutBinding builds one of these from its nested form view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the register_form layout file: the sign-up form: its title, email and password fields with their errors, country picker, consents, legal text and buttons.
 */
public final class RegisterFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout emailContainer;

  /**
   * TextInputLayout is the Material wrapper type and TextInputEditText the editable field type;
   * the binding keeps both for the email entry, plus a separate TextView for its error, and the
   * password entry repeats the same trio.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final NetflixTextButton passwordToggle;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final CountryFlagPicker countryFlagPicker;

  @NonNull
  public final LinearLayout consentContainer;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView learnMoreLink;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button continueButton;

  /**
   * Only bind calls this private constructor, after every lookup succeeded, which is why each
   * parameter can carry NonNull.
   */
  private RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout emailContainer, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInput, @NonNull TextView emailError, @NonNull LinearLayout passwordContainer, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInput, @NonNull NetflixTextButton passwordToggle, @NonNull TextView passwordError, @NonNull CountryFlagPicker countryFlagPicker, @NonNull LinearLayout consentContainer, @NonNull TextView legalText, @NonNull TextView learnMoreLink, @NonNull Button helpButton, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailContainer = emailContainer;
    this.emailInputLayout = emailInputLayout;
    this.emailInput = emailInput;
    this.emailError = emailError;
    this.passwordContainer = passwordContainer;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.passwordError = passwordError;
    this.countryFlagPicker = countryFlagPicker;
    this.consentContainer = consentContainer;
    this.legalText = legalText;
    this.learnMoreLink = learnMoreLink;
    this.helpButton = helpButton;
    this.continueButton = continueButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Eighteen lookups, each followed by a null check that breaks out of the labelled block; a
   * missing view stops the scan there, so the lookups after it never run.
   */
  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each typed lookup is checked at the assignment, so a view with this id but of an unrelated
      // class throws ClassCastException instead of reaching the null check.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Containers are required as well: a layout lacking email_container fails here even when the
      // email inputs themselves exist.
      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.password_container;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      NetflixTextButton passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.password_error;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.country_flag_picker;
      CountryFlagPicker countryFlagPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagPicker == null) {
        break missingId;
      }

      id = R.id.consent_container;
      LinearLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.learn_more_link;
      TextView learnMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLink == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root cast assumes the form's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after all eighteen children resolved.
      return new RegisterFormBinding((LinearLayout) rootView, backButton, titleText, subtitleText, emailContainer, emailInputLayout, emailInput, emailError, passwordContainer, passwordInputLayout, passwordInput, passwordToggle, passwordError, countryFlagPicker, consentContainer, legalText, learnMoreLink, helpButton, continueButton);
    }
    // Only a break reaches this point, so id is the failed lookup's id; for example, with only the
    // password toggle absent, the scan passes ten lookups, stops at the eleventh and the message
    // ends in id/password_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    // Every binding in this package throws the same exception type with the same message prefix
    // for an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
