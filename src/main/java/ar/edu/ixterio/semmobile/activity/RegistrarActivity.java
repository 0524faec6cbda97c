/*
 * Sign-up screen built on BaseActivity's form and progress switch. getCarries hides the form and
 * starts the carriers task with the municipio's urlSem. A successful answer is stored in
 * SharedPreference and the form fragment reloads its spinner from there; any other result goes to
 * BaseActivity, which shows the message and brings the form back. verificarRecaptcha calls
 * attemptRegistrar only after the token arrives, so tokenReCaptcha is already set when it runs.
 */
package ar.edu.ixterio.semmobile.activity;

import android.os.Bundle;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.fragment.registracion.RegistracionTelmFragment;
import ar.edu.ixterio.semmobile.model.ResponseHttp;
import ar.edu.ixterio.semmobile.tasks.Task;

import com.google.android.gms.safetynet.SafetyNet;

import java.util.HashMap;

/**
 * Sign-up by cellphone: hosts RegistracionTelmFragment.
 */
public class RegistrarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniciar(R.layout.activity_registrar, new RegistracionTelmFragment());
    }

    /**
     * Fetches the carriers from the SEM server; onPostExecute stores them and fills the spinner.
     */
    public void getCarries() {
        // Layout 0 shows the progress view; onPostExecute switches back to 1 on every path.
        setLayout(0);
        HashMap<String, Object> varsMap = new HashMap<>();
        // Needs a stored municipio: with none saved, getMunicipio returns null and this call
        // throws.
        varsMap.put("urlSem", getMunicipio().getUrlSem());
        // The key must be "urlSem", the name GetCarriersTask reads.
        getmTaskFragment().start(Task.GET_CARRIERS_TASK, varsMap);
    }

    /**
     * Gets a reCAPTCHA token, keeps it for getTokenReCaptcha() and then tries the sign-up.
     */
    public void verificarRecaptcha() {
        SafetyNet.getClient(this).verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(this, response -> {
                    // The listener is registered with this activity, so it runs on the main thread
                    // and is dropped once the activity stops.
                    tokenReCaptcha = response.getTokenResult();
                    getFormulario().attemptRegistrar();
                });
    }

    @Override
    public void onPostExecute(Task task, ResponseHttp response) {
        // Only a carriers answer with status 200 is handled here. A failed fetch (status 0 when
        // the server is unreachable) falls to the base dialog, and cargarCarriers is not called.
        if (task == Task.GET_CARRIERS_TASK && response.isOk()) {
            // The body is stored as raw JSON and parsed later by getCarriers.
            getPreference().guardarCarriers(response.getRespuesta());
            getFormulario().cargarCarriers();
            setLayout(1);
        } else {
            super.onPostExecute(task, response);
        }
    }

    private RegistracionTelmFragment getFormulario() {
        return (RegistracionTelmFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
