/*
 * Click handler for the profile settings screen whose action is fixed at construction. Action 0
 * asks the view model which kinds of change the current form holds. It then saves the edited
 * profile through a LiveData coroutine, opens the change-phone dialog, or navigates up when
 * nothing changed. Any other action validates the gender field as F against the collected form
 * values. The fragment's binding must be initialised before a click, since every field read throws
 * on a null binding.
 */
package app.profile.settings;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import ru.torrodex.dataevent.core.DataEvent;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.view.View;
import android.widget.RadioButton;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import app.cart.UiEventObserver;
import ru.torrodex.mobileapp.databinding.FragmentProfileSettingsBinding;
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.SettingsProfileViewModel;

public final class ProfileSaveClickListener implements View.OnClickListener {
    public final ProfileSettingsFragment fragment;
    /**
     * 0 selects the save flow, and any other value selects the gender check.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // The gender code defaults to M and is switched to F below when the man radio button is
        // not checked.
        String str = "M";
        switch (action) {
            case 0:
                ProfileSettingsFragment fragment = this.fragment;
                int flag = ProfileSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The flags from computeChanges choose the branch in a fixed order: otherChange is
                // tested before changePhone, and both being false means navigating up.
                ChangeFlags changes = fragment.getSettingsViewModel().computeChanges(fragment.collectParams());
                if (changes.otherChange) {
                    // Save the edited profile, then let the observer handle the phone change
                    FragmentProfileSettingsBinding profileSettingsBinding = fragment.binding;
                    if (profileSettingsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Each field read fetches fragment.binding again and checks it for null before
                    // use.
                    String string = String.valueOf(((TextInputEditText) profileSettingsBinding.editFirstNameTextTl).getText());
                    FragmentProfileSettingsBinding profileSettingsBinding2 = fragment.binding;
                    if (profileSettingsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string2 = String.valueOf(((TextInputEditText) profileSettingsBinding2.editLastNameTextTl).getText());
                    FragmentProfileSettingsBinding profileSettingsBinding3 = fragment.binding;
                    if (profileSettingsBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string3 = String.valueOf(((TextInputEditText) profileSettingsBinding3.editEmailTextTl).getText());
                    FragmentProfileSettingsBinding profileSettingsBinding4 = fragment.binding;
                    if (profileSettingsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (!((RadioButton) profileSettingsBinding4.manRb).isChecked()) {
                        str = "F";
                    }
                    FragmentProfileSettingsBinding profileSettingsBinding5 = fragment.binding;
                    if (profileSettingsBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Birthday is passed as null when the field has no Editable, unlike the other
                    // text fields, which go through String.valueOf.
                    Editable text = ((TextInputEditText) profileSettingsBinding5.editDateBTextTl).getText();
                    EditUserParams editUserParams = new EditUserParams(string, string2, string3, str, text != null ? text.toString() : null);
                    SettingsProfileViewModel viewModel = fragment.getSettingsViewModel();
                    Objects.requireNonNull(viewModel);
                    // liveData runs changeSetting in a coroutine that is cancelled only after 5000
                    // ms with no active observers. The result is observed with the view lifecycle
                    // owner by a UiEventObserver that gets the same changes flags and action 3.
                    CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (LiveDataScope<DataEvent<Object>> scope, Continuation<? super Unit> continuation) -> SettingsChangeJobKt.changeSetting(scope, viewModel, editUserParams, continuation)).observe(fragment.getViewLifecycleOwner(), new UiEventObserver(fragment, changes, 3));
                    break;
                } else if (changes.changePhone) {
                    fragment.openChangePhoneDialog();
                    break;
                } else {
                    // Nothing changed, so the screen simply closes by navigating up.
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                    navController.navigateUp();
                    break;
                }
            default:
                ProfileSettingsFragment fragment2 = this.fragment;
                int flag2 = ProfileSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                UserProfileParams params = fragment2.collectParams();
                // This path only validates and does not save. It hands the current form snapshot
                // and a gender change to F to validateField.
                fragment2.getSettingsViewModel().validateField(new FieldChange("gender", "F"), params);
                break;
        }
    }

    public ProfileSaveClickListener(ProfileSettingsFragment profileSettingsFragment, int i) {
        this.action = i;
        this.fragment = profileSettingsFragment;
    }
}
