package ar.edu.ixterio.semmobile.activity;

import android.os.Bundle;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.fragment.olvideclave.OlvideClaveTelmFragment;

import com.google.android.gms.safetynet.SafetyNet;

/**
 * Forgot password by cellphone: hosts OlvideClaveTelmFragment and gets the reCAPTCHA token that
 * its request sends when the screen starts.
 */
public class OlvideClaveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniciar(R.layout.activity_olvide_clave, new OlvideClaveTelmFragment());
        SafetyNet.getClient(this).verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(this, response -> tokenReCaptcha = response.getTokenResult());
    }
}
