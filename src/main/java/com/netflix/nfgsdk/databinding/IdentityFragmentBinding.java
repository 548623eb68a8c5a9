/*
 * Inflates a handle-entry screen and resolves its toolbar, title, description, input field, helper
 * text, counter, buttons and progress bars into one binding. inflate walks the required ids in a
 * fixed order, keeping the current id in a local so the first null ends the walk and is named in a
 * NullPointerException. Two views, the creation button container and loadingView, are looked up
 * without touching that id and may be null, so layouts lacking them still bind. The root
 * NestedScrollView is also stored as scrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the identity_fragment layout file. Makes the UI elements easily findable.
 */
public final class IdentityFragmentBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * This button is required, while the FrameLayout that may wrap it is optional, so the button
     * can exist without its container.
     */
    @NonNull
    public final NetflixTextButton handleCreationButton;

    /**
     * Null when the inflated layout has no handle_creation_button_container; the binding does not
     * fail on it.
     */
    @Nullable
    private FrameLayout handleCreationButtonContainer;

    @NonNull
    public final NetflixTextView handleDesc;

    @NonNull
    public final LinearLayout handleEntryContainer;

    @NonNull
    public final NetflixTextView handleHelperText;

    @NonNull
    private LinearLayout handleHelperTextContainer;

    @NonNull
    private NetflixImageView handleImage;

    @NonNull
    public final TextInputEditText handleInputField;

    @NonNull
    public final NetflixTextView handleTextCounter;

    @NonNull
    public final TextInputLayout handleTextInputLayout;

    @NonNull
    public final NetflixTextView handleTitle;

    @NonNull
    public final Toolbar handleToolbar;

    @NonNull
    public final NetflixTextButton learnMoreButton;

    @NonNull
    public final ProgressBar loadingIndicator;

    @Nullable
    public final ProgressBar loadingView;

    /**
     * Same object as rootView, since both come from the single cast of the inflated root.
     */
    @NonNull
    private NestedScrollView scrollView;

    @NonNull
    public final AppCompatImageButton suggestHandleButton;

    private IdentityFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull NetflixTextButton handleCreationButton,
            @Nullable FrameLayout handleCreationButtonContainer, @NonNull NetflixTextView handleDesc,
            @NonNull LinearLayout handleEntryContainer, @NonNull NetflixTextView handleHelperText,
            @NonNull LinearLayout handleHelperTextContainer, @NonNull NetflixImageView handleImage,
            @NonNull TextInputEditText handleInputField, @NonNull NetflixTextView handleTextCounter,
            @NonNull TextInputLayout handleTextInputLayout, @NonNull NetflixTextView handleTitle,
            @NonNull Toolbar handleToolbar, @NonNull NetflixTextButton learnMoreButton,
            @NonNull ProgressBar loadingIndicator, @Nullable ProgressBar loadingView,
            @NonNull NestedScrollView scrollView,
            @NonNull AppCompatImageButton suggestHandleButton) {
        this.rootView = rootView;
        this.handleCreationButton = handleCreationButton;
        this.handleCreationButtonContainer = handleCreationButtonContainer;
        this.handleDesc = handleDesc;
        this.handleEntryContainer = handleEntryContainer;
        this.handleHelperText = handleHelperText;
        this.handleHelperTextContainer = handleHelperTextContainer;
        this.handleImage = handleImage;
        this.handleInputField = handleInputField;
        this.handleTextCounter = handleTextCounter;
        this.handleTextInputLayout = handleTextInputLayout;
        this.handleTitle = handleTitle;
        this.handleToolbar = handleToolbar;
        this.learnMoreButton = learnMoreButton;
        this.loadingIndicator = loadingIndicator;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.suggestHandleButton = suggestHandleButton;
    }

    @NonNull
    public final NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * parent is used only for layout parameters because attachToRoot is false, and a null parent
     * leaves the root without them. The returned root is detached, so the caller attaches
     * getRoot().
     */
    @NonNull
    public static IdentityFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.identity_fragment, parent, false);
        // id holds the view looked up last, so the error names the missing one.
        int id;
        // Each required lookup assigns id before searching. break leaves the block with id still
        // naming the view that was not found, and control falls through to the throw.
        missingId: {
            id = R.id.handle_creation_button;
            NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(rootView, id);
            if (handleCreationButton == null) {
                break missingId;
            }

            // Optional view: may be absent from the layout.
            FrameLayout handleCreationButtonContainer = ViewBindings.findChildViewById(rootView,
                    R.id.handle_creation_button_container);

            // The optional lookup above left id untouched, so a failure from here on reports a
            // required view, never handle_creation_button_container.
            id = R.id.handle_desc;
            NetflixTextView handleDesc = ViewBindings.findChildViewById(rootView, id);
            if (handleDesc == null) {
                break missingId;
            }

            id = R.id.handle_entry_container;
            LinearLayout handleEntryContainer = ViewBindings.findChildViewById(rootView, id);
            if (handleEntryContainer == null) {
                break missingId;
            }

            id = R.id.handle_helper_text;
            NetflixTextView handleHelperText = ViewBindings.findChildViewById(rootView, id);
            if (handleHelperText == null) {
                break missingId;
            }

            id = R.id.handle_helper_text_container;
            LinearLayout handleHelperTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (handleHelperTextContainer == null) {
                break missingId;
            }

            // Example: if handle_image is absent, id is R.id.handle_image at the break, and the
            // message reads "Missing required view with ID: " followed by that id's full resource
            // name.
            id = R.id.handle_image;
            NetflixImageView handleImage = ViewBindings.findChildViewById(rootView, id);
            if (handleImage == null) {
                break missingId;
            }

            id = R.id.handle_input_field;
            TextInputEditText handleInputField = ViewBindings.findChildViewById(rootView, id);
            if (handleInputField == null) {
                break missingId;
            }

            id = R.id.handle_text_counter;
            NetflixTextView handleTextCounter = ViewBindings.findChildViewById(rootView, id);
            if (handleTextCounter == null) {
                break missingId;
            }

            // handle_text_input_layout and handle_input_field are separate lookups; both must be
            // found somewhere under the root, but the code does not check that one contains the
            // other.
            id = R.id.handle_text_input_layout;
            TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (handleTextInputLayout == null) {
                break missingId;
            }

            id = R.id.handle_title;
            NetflixTextView handleTitle = ViewBindings.findChildViewById(rootView, id);
            if (handleTitle == null) {
                break missingId;
            }

            id = R.id.handle_toolbar;
            Toolbar handleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (handleToolbar == null) {
                break missingId;
            }

            id = R.id.learn_more_button;
            NetflixTextButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // Optional view: may be absent from the layout.
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);

            // The cast comes after thirteen required lookups. A root that is not a ViewGroup fails
            // earlier, on handle_creation_button, because findChildViewById returns null for it.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // suggest_handle_button is checked after the cast, so with a wrong root type a
            // ClassCastException appears before any missing suggest button is reported.
            id = R.id.suggest_handle_button;
            AppCompatImageButton suggestHandleButton = ViewBindings.findChildViewById(rootView, id);
            if (suggestHandleButton == null) {
                break missingId;
            }

            // scrollView is passed twice, as rootView and as scrollView, so getRoot() returns the
            // same object as the private scrollView field.
            return new IdentityFragmentBinding(scrollView, handleCreationButton,
                    handleCreationButtonContainer, handleDesc, handleEntryContainer,
                    handleHelperText, handleHelperTextContainer, handleImage, handleInputField,
                    handleTextCounter, handleTextInputLayout, handleTitle, handleToolbar,
                    learnMoreButton, loadingIndicator, loadingView, scrollView,
                    suggestHandleButton);
        }
        // Reaching this line means a required lookup returned null, since break is the only way
        // out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
