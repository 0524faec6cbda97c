/*
 * Stand-in for Google Play services' SafetyNet reCAPTCHA client, which no served package gives:
 * only the members that the app calls.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
