/*
 * Typed navigation arguments for a simple information dialog, which carries a text and a title.
 * fromBundle reads both from a Bundle and requires each to be present and non-null. equals,
 * hashCode and toString let two argument sets be compared and logged by value.
 */
package app.catalog;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

import navargs.BundleArgChecker;

public final class SimpleInformationDialogArgs implements NavArgs {
    public final String text;
    public final String title;

    public SimpleInformationDialogArgs(String text, String title) {
        this.text = text;
        this.title = title;
    }

    /**
     * Both keys are required and have no defaults. A key that is missing or holds a null string
     * throws IllegalArgumentException. "text" is checked through BundleArgChecker and "title"
     * through Bundle.containsKey.
     */
    public static final SimpleInformationDialogArgs fromBundle(Bundle bundle) {
        if (!BundleArgChecker.hasArgument(bundle, "bundle", SimpleInformationDialogArgs.class, "text")) {
            throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
        }
        String text = bundle.getString("text");
        if (text == null) {
            throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        return new SimpleInformationDialogArgs(text, title);
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal exactly when their text values match and their title values
        // match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleInformationDialogArgs)) {
            return false;
        }
        SimpleInformationDialogArgs simpleInformationDialogArgs = (SimpleInformationDialogArgs) obj;
        return Objects.equals(this.text, simpleInformationDialogArgs.text) && Objects.equals(this.title, simpleInformationDialogArgs.title);
    }

    @Override
    public int hashCode() {
        // Combines the fields as text.hashCode() * 31 + title.hashCode(), so equal text and title
        // always give equal hashes, which keeps it consistent with equals.
        return this.title.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "SimpleInformationDialogFragmentArgs(text=" + this.text + ", title=" + this.title + ")";
    }
}
