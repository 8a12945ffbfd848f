/*
 * Shows a non-cancelable yes/no dialog, keeping it in the static Builder.dialog, and calls back
 * true on either answer. The builder's tag, policy and publisher setters have no effect, and the
 * ad request never varies with the answer.
 */
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Plain stand-in of the consent service, with the members the app calls: it asks in a dialog and
 * reports once the user answers.
 */
public class ConsentSDK {

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL",
            "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

    private final Context context;

    private ConsentSDK(Context context) {
        this.context = context;
    }

    public interface ConsentCallback {
        void onResult(boolean isConsentResultObtained);
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return EEA.contains(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public void checkConsent(final ConsentCallback callback) {
        DialogInterface.OnClickListener answered = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onResult(true);
            }
        };
        Builder.dialog = new AlertDialog.Builder(context)
                .setMessage("May this app show ads chosen for you?")
                .setPositiveButton("Yes", answered)
                .setNegativeButton("No", answered)
                .setCancelable(false)
                .create();
        Builder.dialog.show();
    }

    public static class Builder {
        public static AlertDialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String link) {
            return this;
        }

        public Builder addPublisherId(String id) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context);
        }
    }
}
