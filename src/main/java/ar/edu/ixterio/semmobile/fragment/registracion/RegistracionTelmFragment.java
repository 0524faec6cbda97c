/*
 * Builds the phone-based registration form for RegistrarActivity, validates it and starts the
 * registration task through the activity's task fragment. onCreateView reads the stored Municipio,
 * which decides whether the DNI and birth-date sections (Ciudadanos360) and the password section
 * are shown. It fills the carrier spinner from stored carriers or else asks the activity to fetch
 * them. The register button and the Done action on the password-confirm field call the activity's
 * verificarRecaptcha, not attemptRegistrar. attemptRegistrar clears old errors, runs each check,
 * and either focuses a failing field or saves the number and sends the values with the carrier id
 * and reCAPTCHA token.
 */
package ar.edu.ixterio.semmobile.fragment.registracion;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.activity.RegistrarActivity;
import ar.edu.ixterio.semmobile.data.SharedPreference;
import ar.edu.ixterio.semmobile.fragment.datePicker.DatePickerFragment;
import ar.edu.ixterio.semmobile.model.Carrier;
import ar.edu.ixterio.semmobile.model.Municipio;
import ar.edu.ixterio.semmobile.tasks.Task;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class RegistracionTelmFragment extends Fragment {
    SharedPreference preference;
    private Municipio municipio;
    private TextInputLayout mCelularLayout;
    private TextInputEditText mCelularEditText;

    private TextInputLayout mEmailLayout;
    private TextInputEditText mEmailEditText;
    private TextInputLayout mEmailConfirmarLayout;
    private TextInputEditText mEmailConfirmarEditText;

    private TextInputEditText mDniEditText;
    private TextInputLayout mDniLayout;
    private LinearLayout mDniContainer;

    private ImageView mElegirFechaNacimiento;
    private TextInputLayout mFechaNacimientoLayout;
    private TextInputEditText mFechaNacimientoEditText;
    private LinearLayout mFechaNacimientoContainer;


    private TextInputLayout mPassLayout;
    private TextInputEditText mPassEditText;
    private TextInputLayout mPassConfirmarLayout;
    private TextInputEditText mPassConfirmarEditText;
    private LinearLayout mPassContainer;

    /**
     * Holds Carrier objects; its adapter is set only by cargarCarriers.
     */
    private Spinner mComboCarries;

    public RegistracionTelmFragment() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preference = new SharedPreference(getActivity());
        municipio = preference.getMunicipio();
        View rootView = inflater.inflate(R.layout.fragment_registracion_telm, container, false);
        ((RegistrarActivity)getActivity()).setmFormView(rootView.findViewById(R.id.form));


        mCelularLayout = rootView.findViewById(R.id.celular_input_layout);
        mCelularEditText = rootView.findViewById(R.id.celular_edit_text);

        mComboCarries = rootView.findViewById(R.id.listCarriers);

        // With no stored carriers the spinner gets no adapter here and the activity's getCarries
        // is called instead; otherwise the stored list fills it at once.
        if(((RegistrarActivity)getActivity()).getPreference().getCarriers().isEmpty()){
            ((RegistrarActivity)getActivity()).getCarries();
        }else{
            cargarCarriers();
        }


        mEmailLayout = rootView.findViewById(R.id.email_input_layout);
        mEmailEditText = rootView.findViewById(R.id.email_edit_text);

        mEmailConfirmarLayout = rootView.findViewById(R.id.email_repetir_input_layout);
        mEmailConfirmarEditText = rootView.findViewById(R.id.email_repetir_edit_text);

        mDniContainer = rootView.findViewById(R.id.dni_container);
        // GONE hides the section without reserving space; attemptRegistrar checks DNI and birth
        // date only when this same flag is true.
        mDniContainer.setVisibility(municipio.getCiudadanos360Enabled() ? View.VISIBLE : View.GONE);

        mDniLayout = rootView.findViewById(R.id.dni_input_layout);
        mDniEditText = rootView.findViewById(R.id.dni_edit_text);

        mFechaNacimientoContainer = rootView.findViewById(R.id.container_fecha_nacimiento);
        mFechaNacimientoContainer.setVisibility(municipio.getCiudadanos360Enabled() ? View.VISIBLE : View.GONE);

        mElegirFechaNacimiento = rootView.findViewById(R.id.boton_elegir_fecha_nacimiento);
        mElegirFechaNacimiento.setOnClickListener(v -> elegirFechaNacimiento(v));

        mFechaNacimientoLayout = rootView.findViewById(R.id.fecha_nacimiento_input_layout);
        mFechaNacimientoEditText = rootView.findViewById(R.id.fecha_nacimiento_edit_text);

        mPassContainer = rootView.findViewById(R.id.pass_container);
        // When this section is hidden, attemptRegistrar skips the password checks and sends an
        // empty pass.
        mPassContainer.setVisibility(municipio.requirePasswordOnRegistration() ? View.VISIBLE : View.GONE);

        mPassLayout = rootView.findViewById(R.id.pass_input_layout);
        mPassEditText = rootView.findViewById(R.id.pass_edit_text);

        mPassConfirmarLayout = rootView.findViewById(R.id.pass_repetir_input_layout);
        mPassConfirmarEditText = rootView.findViewById(R.id.pass_repetir_edit_text);
        // Done, or IME_NULL as sent for a hardware Enter key, submits like the button; returning
        // true consumes the action, and other action ids fall through to default handling.
        mPassConfirmarEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    ((RegistrarActivity)getActivity()).verificarRecaptcha();
                    return true;
                }
                return false;
            }
        });

        Button mRegistrarButton = rootView.findViewById(R.id.registrar_button);
        // attemptRegistrar is not called here; when it does run, it reads the token from the
        // activity.
        mRegistrarButton.setOnClickListener(v -> ((RegistrarActivity)getActivity()).verificarRecaptcha());

        return rootView;
    }

    public void cargarCarriers(){
        // ArrayAdapter shows each Carrier through toString(), and the items stay Carrier objects,
        // which attemptRegistrar casts back when building the request.
        ArrayAdapter<Carrier> data = new ArrayAdapter<Carrier>(getActivity(), android.R.layout.simple_spinner_item, ((RegistrarActivity)getActivity()).getPreference().getCarriers());
        data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mComboCarries.setAdapter(data);
    }


    public void elegirFechaNacimiento(View view) {
        final DialogFragment newFragment = new DatePickerFragment(false, true);
        // Not cancelable, so back presses and outside taps do not dismiss the picker; it lives in
        // the child fragment manager under the tag "datePicker".
        newFragment.setCancelable(false);
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    public void attemptRegistrar() {
        // Returns at once while a task runs, so repeated submissions cannot start a second
        // registration.
        if (((RegistrarActivity)getActivity()).getmTaskFragment().isRunning())
            return;

        final Boolean requirePass = municipio.requirePasswordOnRegistration();
        final Boolean ciudadanos360Enabled = municipio.getCiudadanos360Enabled();

        // Reset errors.
        mCelularLayout.setError(null);
        mCelularLayout.setErrorEnabled(false);
        mEmailLayout.setError(null);
        mEmailLayout.setErrorEnabled(false);
        mEmailConfirmarLayout.setError(null);
        mEmailConfirmarLayout.setErrorEnabled(false);

        mPassLayout.setError(null);
        mPassLayout.setErrorEnabled(false);
        mPassConfirmarLayout.setError(null);
        mPassConfirmarLayout.setErrorEnabled(false);
        mPassConfirmarLayout.setError(null);
        mPassConfirmarLayout.setErrorEnabled(false);

        mDniLayout.setError(null);
        mDniLayout.setErrorEnabled(false);

        mFechaNacimientoLayout.setError(null);
        mFechaNacimientoLayout.setErrorEnabled(false);

        // Store values at the time of the registration attempt.
        final String cel = mCelularEditText.getText().toString();
        final String email = mEmailEditText.getText().toString();
        final String emailConfirmar = mEmailConfirmarEditText.getText().toString();
        final String pass = mPassEditText.getText().toString();
        final String passConfirmar = mPassConfirmarEditText.getText().toString();
        final String dni = mDniEditText.getText().toString();
        final String fechaNacimiento = mFechaNacimientoEditText.getText().toString();

        boolean cancel = false;
        // Every failing check below overwrites focusView, so the field that gets focus is the last
        // failing one in check order: email, email confirmation, password, DNI, birth date, then
        // phone number.
        View focusView = null;

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            mEmailLayout.setError(getString(R.string.error_field_required));
            focusView = mEmailEditText;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEmailLayout.setError(getString(R.string.error_field_email));
            focusView = mEmailEditText;
            cancel = true;
        }

        // Check for a valid repeat email address.
        if (TextUtils.isEmpty(emailConfirmar)) {
            mEmailConfirmarLayout.setError(getString(R.string.error_field_required));
            focusView = mEmailConfirmarEditText;
            cancel = true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailConfirmar).matches()) {
            mEmailConfirmarLayout.setError(getString(R.string.error_field_email));
            focusView = mEmailConfirmarEditText;
            cancel = true;
        } else if (!emailConfirmar.equals(email)) {
            mEmailConfirmarLayout.setError(getString(R.string.error_email_registro_no_coincide));
            focusView = mEmailConfirmarEditText;
            cancel = true;
        }

        // Check for a valid password when the municipio requires one.
        if (requirePass) {
            final boolean passEmpty = TextUtils.isEmpty(pass);
            final boolean passConfirmarEmpty = TextUtils.isEmpty(passConfirmar);
            // The mismatch is computed up front but reported only when pass is non-empty and the
            // confirmation is too; an empty confirmation gets the required-field message instead.
            final boolean passConfirmarNoCoincide = !passConfirmar.equals(pass);
            if (passEmpty) {
                mPassLayout.setError(getString(R.string.error_field_required));
                focusView = mPassEditText;
                cancel = true;
            } else if (passConfirmarEmpty || passConfirmarNoCoincide) {
                mPassConfirmarLayout.setError(passConfirmarEmpty ? getString(R.string.error_field_required) : getString(R.string.error_pass_registro_no_coincide));
                focusView = mPassConfirmarEditText;
                cancel = true;
            }
        }

        if(ciudadanos360Enabled){
            if(TextUtils.isEmpty(dni)){
                mDniLayout.setError(getString(R.string.error_field_required));
                focusView = mDniEditText;
                cancel = true;
            }

            // This check runs even after the empty check above; for an empty DNI that the regex
            // also rejects, the regex message replaces the required one. String.matches needs the
            // whole value to match.
            if (municipio.getRegexDni() != null && !dni.matches(municipio.getRegexDni())) {
                mDniLayout.setError(municipio.getRegexDniMensajeError());
                focusView = mDniEditText;
                cancel = true;
            }

            if(TextUtils.isEmpty(fechaNacimiento)){
                // This error goes on the EditText itself, not on its TextInputLayout, so the
                // layout resets at the top of the method do not clear it.
                mFechaNacimientoEditText.setError(getString(R.string.error_field_required));
                focusView = mFechaNacimientoEditText;
                cancel = true;
            }
        }

        // Check for a valid cel.
        if (TextUtils.isEmpty(cel)) {
            mCelularLayout.setError(getString(R.string.error_field_required));
            focusView = mCelularEditText;
            cancel = true;
        }
        // The regex also runs on an empty number; when it rejects it, its custom message replaces
        // the required-field one.
        if (municipio.getRegexUsuario() != null && !cel.matches(municipio.getRegexUsuario())) {
            mCelularLayout.setError(municipio.getRegexUsuarioMensajeError());
            focusView = mCelularEditText;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt registracion and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The number is saved before the request is started, whatever the request's outcome.
            preference.guardarCelularRegistracion(cel);
            // Kick off a background task to perform the user registracion attempt.
            ((RegistrarActivity)getActivity()).setLayout(0);
            HashMap<String, Object> varsMap = new HashMap<>();
            varsMap.put("urlSem", ((RegistrarActivity)getActivity()).getMunicipio().getUrlSem());
            varsMap.put("celular", cel);
            // The key is always present; with no password section it carries an empty string.
            varsMap.put("pass", requirePass ? pass : "");
            varsMap.put("email", email);
            // Birth date and DNI are always sent; with Ciudadanos360 off their hidden fields go
            // unchecked and are sent as the fields hold them.
            varsMap.put("fechaNacimiento", fechaNacimiento);
            varsMap.put("numeroDocumento", dni);
            // The id of the selected Carrier is what the server receives; with no carriers in the
            // spinner (not stored, or the fetch failed) none is sent.
            Carrier carrier = (Carrier) mComboCarries.getItemAtPosition(mComboCarries.getSelectedItemPosition());
            varsMap.put("idCarrier", carrier == null ? null : carrier.getId());
            varsMap.put("tokenReCaptcha", ((RegistrarActivity)getActivity()).getTokenReCaptcha());
            ((RegistrarActivity)getActivity()).getmTaskFragment().start(Task.REGISTRAR_USUARIO_TELM_TASK, varsMap);
        }
    }

    //Setters & Getters------------------------------------------------------------------------------

    public TextInputEditText getmCelularEditText() {
        return mCelularEditText;
    }

    public TextInputLayout getmCelularLayout() {
        return mCelularLayout;
    }

    public TextInputEditText getmDniEditText() {
        return mDniEditText;
    }

    public TextInputEditText getmEmailEditText() {
        return mEmailEditText;
    }

    public TextInputLayout getmEmailLayout() {
        return mEmailLayout;
    }

    public TextInputEditText getmFechaNacimientoEditText() {
        return mFechaNacimientoEditText;
    }

    public TextInputEditText getmPassEditText() {
        return mPassEditText;
    }

    public TextInputLayout getmPassLayout() {
        return mPassLayout;
    }


    /**
     * Replacing a widget here changes which view attemptRegistrar reads and marks, while the
     * listeners set in onCreateView stay on the inflated views.
     */
    public void setmCelularEditText(TextInputEditText mCelularEditText) {
        this.mCelularEditText = mCelularEditText;
    }

    public void setmCelularLayout(TextInputLayout mCelularLayout) {
        this.mCelularLayout = mCelularLayout;
    }

    public void setmDniEditText(TextInputEditText mDniEditText) {
        this.mDniEditText = mDniEditText;
    }

    public void setmEmailEditText(TextInputEditText mEmailEditText) {
        this.mEmailEditText = mEmailEditText;
    }

    public void setmEmailLayout(TextInputLayout mEmailLayout) {
        this.mEmailLayout = mEmailLayout;
    }

    public void setmFechaNacimientoEditText(TextInputEditText mFechaNacimientoEditText) {
        this.mFechaNacimientoEditText = mFechaNacimientoEditText;
    }

    public void setmPassEditText(TextInputEditText mPassEditText) {
        this.mPassEditText = mPassEditText;
    }

    public void setmPassLayout(TextInputLayout mPassLayout) {
        this.mPassLayout = mPassLayout;
    }
}
