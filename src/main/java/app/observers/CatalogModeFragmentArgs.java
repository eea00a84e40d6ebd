/*
 * Carries the title, message and button text for a navigation destination as a value class.
 * fromBundle reads all three string keys and throws IllegalArgumentException when any key is
 * absent. equals, hashCode and toString treat the three fields together as the value.
 */
package app.observers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogModeFragmentArgs implements NavArgs {

    public final String message;

    public final String messageButton;

    public final String title;

    public CatalogModeFragmentArgs(String title, String message, String messageButton) {
        this.title = title;
        this.message = message;
        this.messageButton = messageButton;
    }

    public static final CatalogModeFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before any read so the bundle can unparcel its contents with the
        // app's classes.
        bundle.setClassLoader(CatalogModeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        // The check only tests whether a key is present, so a key stored with a null value gets
        // through and the field ends up null.
        String string = bundle.getString("title");
        if (!bundle.containsKey("message")) {
            throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
        }
        String string2 = bundle.getString("message");
        if (!bundle.containsKey("messageButton")) {
            throw new IllegalArgumentException("Required argument \"messageButton\" is missing and does not have an android:defaultValue");
        }
        String string3 = bundle.getString("messageButton");
        // Constructor order is title, message, messageButton, not the order used in the field
        // declarations.
        return new CatalogModeFragmentArgs(string, string2, string3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatalogModeFragmentArgs)) {
            return false;
        }
        CatalogModeFragmentArgs catalogModeFragmentArgs = (CatalogModeFragmentArgs) other;
        // Intrinsics.areEqual treats two nulls as equal, so two args with the same null fields
        // compare equal.
        return Intrinsics.areEqual(this.title, catalogModeFragmentArgs.title)
                && Intrinsics.areEqual(this.message, catalogModeFragmentArgs.message)
                && Intrinsics.areEqual(this.messageButton, catalogModeFragmentArgs.messageButton);
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // The result works out to h(title)*961 + h(message)*31 + h(messageButton), with null
        // counting as 0. For example, all fields null except messageButton "a" gives 97.
        int result = (title == null ? 0 : title.hashCode()) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        String messageButton = this.messageButton;
        return result + (messageButton != null ? messageButton.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.title;
        String str2 = this.message;
        String str3 = this.messageButton;
        // Produces text such as CatalogModeFragmentArgs(title=T, message=M, messageButton=B),
        // where a null field prints as null.
        StringBuilder builder = new StringBuilder("CatalogModeFragmentArgs(title=");
        builder.append(str);
        builder.append(", message=");
        builder.append(str2);
        builder.append(", messageButton=");
        builder.append(str3);
        builder.append(")");
        return builder.toString();
    }
}
