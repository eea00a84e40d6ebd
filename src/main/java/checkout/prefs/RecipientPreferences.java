/*
 * Wraps one SharedPreferences store holding the alternative-recipient contact, a saved city,
 * delivery information and catalog-mode flags. Reads go straight to the preferences. Writes go
 * through a single editor created in the constructor and applied after each group of puts. City
 * data is parsed with Gson and delivery information with a Moshi adapter, and RecipientPersonData
 * is the value type the recipient fields are read into and written from.
 */
package checkout.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class RecipientPreferences {
    public final String cityChangedKey;
    public final String deliveryTypesKey;
    public final JsonAdapter<CheckoutDeliveryShortInfo> deliveryInfoAdapter;
    /**
     * Created once and reused for every write. Each save method ends with apply, so readers of
     * this store see the changes before the disk write completes.
     */
    public SharedPreferences.Editor editor;
    public final String isActiveKey;
    public final String isCatalogModeKey;
    public final String isCatalogModeTestKey;
    public final String isGreetingsShownKey;
    public final String nameKey;
    public final String phoneKey;
    public final JsonAdapter<PickUpFilterFragment.PickupFilters> pickUpFilterAdapter;
    public final String pickUpFilterKey;
    public final String previousGreetingsMessageKey;
    public final SharedPreferences sharedPreferences;
    public final String shopServicesFiltersKey;
    public final String surnameKey;

    public RecipientPreferences(SharedPreferences sharedPreferences, Moshi moshi) {
        this.sharedPreferences = sharedPreferences;
        this.phoneKey = "ANOTHER_PERSON_PHONE";
        this.nameKey = "ANOTHER_PERSON_NAME";
        this.surnameKey = "ANOTHER_PERSON_SURNAME";
        this.isActiveKey = "ANOTHER_PERSON_IS_ACTIVE";
        this.pickUpFilterKey = "PICK_UP_FILTER";
        this.deliveryTypesKey = "DELIVERY_TYPES";
        this.shopServicesFiltersKey = "SHOP_SERVICES_FILTERS";
        this.cityChangedKey = "CITY_CHANGED";
        this.isCatalogModeKey = "IS_CATALOG_MODE";
        this.isCatalogModeTestKey = "IS_CATALOG_MODE_TEST";
        this.isGreetingsShownKey = "IS_GREETINGS_SHOWN";
        this.previousGreetingsMessageKey = "PREVIOUS_GREETINGS_MESSAGE";
        // Built once here, so each load reuses the adapter instead of asking Moshi again.
        this.pickUpFilterAdapter = moshi.adapter(PickUpFilterFragment.PickupFilters.class);
        this.deliveryInfoAdapter = moshi.adapter(CheckoutDeliveryShortInfo.class);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        this.editor = edit;
    }

    public final RecipientPersonData getRecipientPersonData() {
        SharedPreferences sharedPreferences = this.sharedPreferences;
        // Missing keys give false for the active flag and null for each text field.
        return new RecipientPersonData(sharedPreferences.getBoolean(this.isActiveKey, false), sharedPreferences.getString(this.phoneKey, null), sharedPreferences.getString(this.nameKey, null), sharedPreferences.getString(this.surnameKey, null));
    }

    public final City loadCity() {
        // A missing city key falls back to the empty default, and malformed JSON is caught and
        // returned as null.
        try {
            return new Gson().fromJson(this.sharedPreferences.getString(this.cityChangedKey, ""), City.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public final CheckoutDeliveryShortInfo loadDeliveryInfo() {
        String string = this.sharedPreferences.getString(this.deliveryTypesKey, "");
        // Absent or empty stored text returns null without calling the adapter.
        if (string == null || string.length() == 0) {
            return null;
        }
        try {
            return this.deliveryInfoAdapter.fromJson(string);
        } catch (IOException e) {
            // Moshi's checked exception reaches the caller unchecked.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Both catalog-mode flags default to false when never stored.
     */
    public final boolean isCatalogMode() {
        return this.sharedPreferences.getBoolean(this.isCatalogModeKey, false);
    }

    public final boolean isCatalogModeTest() {
        return this.sharedPreferences.getBoolean(this.isCatalogModeTestKey, false);
    }

    public final void saveRecipientPersonData(RecipientPersonData recipientPersonData) {
        // Null strings are written too; SharedPreferences treats putString with null as removing
        // that key.
        this.editor.putString(this.phoneKey, recipientPersonData.phone);
        this.editor.putString(this.nameKey, recipientPersonData.name);
        this.editor.putString(this.surnameKey, recipientPersonData.surname);
        this.editor.putBoolean(this.isActiveKey, recipientPersonData.isAnotherPersonActivated);
        this.editor.apply();
    }

    /**
     * Unlike saveRecipientPersonData, a null isActive leaves the stored flag as it was, while the
     * three text fields are always overwritten.
     */
    public final void updateRecipientPerson(Boolean isActive, String phone, String name, String surname) {
        this.editor.putString(this.phoneKey, phone);
        this.editor.putString(this.nameKey, name);
        this.editor.putString(this.surnameKey, surname);
        if (isActive != null) {
            this.editor.putBoolean(this.isActiveKey, isActive.booleanValue());
        }
        this.editor.apply();
    }

    /**
     * Plain value holder for the recipient fields; equals, hashCode and toString cover all four.
     */
    public static final class RecipientPersonData {
        public final boolean isAnotherPersonActivated;
        public final String name;
        public final String phone;
        public final String surname;

        /**
         * Argument order is active flag, phone, name, surname, matching the read in
         * getRecipientPersonData.
         */
        public RecipientPersonData(boolean isAnotherPersonActivated, String phone, String name, String surname) {
            this.isAnotherPersonActivated = isAnotherPersonActivated;
            this.phone = phone;
            this.name = name;
            this.surname = surname;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecipientPersonData)) {
                return false;
            }
            RecipientPersonData recipientPersonData = (RecipientPersonData) obj;
            if (this.isAnotherPersonActivated != recipientPersonData.isAnotherPersonActivated) {
                return false;
            }
            if (!Objects.equals(this.phone, recipientPersonData.phone)) {
                return false;
            }
            if (!Objects.equals(this.name, recipientPersonData.name)) {
                return false;
            }
            if (!Objects.equals(this.surname, recipientPersonData.surname)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiply-by-31 pattern, with nulls counting as 0.
            // Activated true with all strings null gives ((1*31+0)*31+0)*31+0 = 29791.
            int activated = this.isAnotherPersonActivated ? 1 : 0;
            int result = activated * 31;
            String phone = this.phone;
            int hashCode = (result + (phone == null ? 0 : phone.hashCode())) * 31;
            String name = this.name;
            int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
            String surname = this.surname;
            return hashCode2 + (surname != null ? surname.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Includes the phone and names verbatim, so logging it writes them out in full.
            return "RecipientPersonData(isAnotherPersonActivated=" + this.isAnotherPersonActivated + ", phone=" + this.phone + ", name=" + this.name + ", surname=" + this.surname + ")";
        }
    }
}
