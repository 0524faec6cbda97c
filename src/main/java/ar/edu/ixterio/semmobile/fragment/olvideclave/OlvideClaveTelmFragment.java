/*
 * Collects a phone number for the forgotten-password flow of OlvideClaveActivity and hands it to
 * that activity's task fragment. onCreateView inflates the form, registers it with the activity,
 * reads the stored Municipio and wires the button to attemptOlvideClave. When Ciudadanos360 is
 * enabled, it shows a warning dialog each time the view is created. attemptOlvideClave checks only
 * that the number is non-empty, then starts Task.OLVIDE_CLAVE_TELM with the activity's URL, the
 * number and its reCAPTCHA token.
 */
package ar.edu.ixterio.semmobile.fragment.olvideclave;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.activity.OlvideClaveActivity;
import ar.edu.ixterio.semmobile.data.SharedPreference;
import ar.edu.ixterio.semmobile.model.Municipio;
import ar.edu.ixterio.semmobile.tasks.Task;
import ar.edu.ixterio.semmobile.util.DialogUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class OlvideClaveTelmFragment extends Fragment{
    private Municipio municipio;
    SharedPreference preference;
    private TextInputLayout mLayout;
    private TextInputEditText mEditText;

    public OlvideClaveTelmFragment() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_olvide_clave_telm, container, false);
        ((OlvideClaveActivity)getActivity()).setmFormView(rootView.findViewById(R.id.form));
        preference = new SharedPreference(getActivity());
        mLayout = rootView.findViewById(R.id.cel_input_layout);
        mEditText = rootView.findViewById(R.id.cel_edit_text);

        // Used only for the Ciudadanos360 check below; the request URL comes from the activity's
        // Municipio instead.
        municipio = preference.getMunicipio();

        Button btnOlvideClave = rootView.findViewById(R.id.olvide_clave_button);
        btnOlvideClave.setOnClickListener(v -> attemptOlvideClave());

        if(municipio.getCiudadanos360Enabled()){
            DialogUtils.crearDialogo(getString(R.string.advertencia), getString(R.string.disclaimer_reset), getActivity()).show();
        }

        return rootView;
    }

    public void attemptOlvideClave(){
        // A tap while a request is in flight is ignored, so only one task is started at a time.
        if (((OlvideClaveActivity)getActivity()).getmTaskFragment().isRunning())
            return;

        // Reset errors.
        mLayout.setError(null);
        mLayout.setErrorEnabled(false);

        String cel = mEditText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // check cel
        if (TextUtils.isEmpty(cel)) {
            mLayout.setError(getString(R.string.error_field_required));
            focusView = mEditText;
            cancel = true;
        }

        // Only the empty check sets cancel, and it also sets focusView, so requestFocus never runs
        // on null.
        if (cancel) {
            // There was an error; don't attempt recuperarPass and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            Log.e("TELM", "attemptOlvideClave");
            ((OlvideClaveActivity)getActivity()).setLayout(0);
            HashMap<String, Object> varsMap = new HashMap<>();
            varsMap.put("urlSem", ((OlvideClaveActivity)getActivity()).getMunicipio().getUrlSem());
            varsMap.put("celular", cel);
            // The token is read from the activity at submission; this fragment never obtains it
            // itself.
            varsMap.put("tokenReCaptcha", ((OlvideClaveActivity)getActivity()).getTokenReCaptcha());
            ((OlvideClaveActivity)getActivity()).getmTaskFragment().start(Task.OLVIDE_CLAVE_TELM, varsMap);
        }
    }


    //Setters & Getters------------------------------------------------------------------------------

    public TextInputEditText getmEditText() {
        return mEditText;
    }

    public TextInputLayout getmLayout() {
        return mLayout;
    }

    public void setmEditText(TextInputEditText mEditText) {
        this.mEditText = mEditText;
    }

    public void setmLayout(TextInputLayout mLayout) {
        this.mLayout = mLayout;
    }
}
