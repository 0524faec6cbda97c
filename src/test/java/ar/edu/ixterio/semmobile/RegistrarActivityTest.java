/*
 * Tests the sign-up screen through its views. Each test stores a municipio, opens
 * RegistrarActivity, waits for the carriers fetch, fills the form by view id and taps the sign-up
 * button. The tests check which sections the municipio's flags show, what reaches the SEM test
 * server, each validation message and the date picker's result. CON_TODO turns on every optional
 * section, with a ten-digit cellphone rule and a seven-to-eight-digit DNI rule.
 */
package ar.edu.ixterio.semmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import ar.edu.ixterio.semmobile.activity.RegistrarActivity;
import ar.edu.ixterio.semmobile.fragment.datePicker.DatePickerFragment;
import ar.edu.ixterio.semmobile.fragment.registracion.RegistracionTelmFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegistrarActivityTest extends SemTest {
    /**
     * The error texts here are the ones the validation test expects, which shows the form uses the
     * municipio's own messages.
     */
    private static final String CON_TODO = "ciudadanos360Enabled:true,requirePasswordOnRegistration:true,"
            + "regexUsuario:'\\\\d{10}',regexUsuarioMensajeError:'Celular inválido',"
            + "regexDni:'\\\\d{7,8}',regexDniMensajeError:'DNI inválido'";

    private RegistrarActivity abrir() throws InterruptedException {
        RegistrarActivity activity = Robolectric.buildActivity(RegistrarActivity.class).setup().get();
        // Waits for the carriers fetch made as the screen opens, so the spinner is filled, or the
        // failure dialog is up, before the test goes on.
        esperar(activity);
        return activity;
    }

    private static void llenar(RegistrarActivity a, String cel, String email, String email2, String pass,
            String pass2, String dni, String fecha) {
        escribir(a, R.id.celular_edit_text, cel);
        escribir(a, R.id.email_edit_text, email);
        escribir(a, R.id.email_repetir_edit_text, email2);
        escribir(a, R.id.pass_edit_text, pass);
        escribir(a, R.id.pass_repetir_edit_text, pass2);
        escribir(a, R.id.dni_edit_text, dni);
        escribir(a, R.id.fecha_nacimiento_edit_text, fecha);
    }

    /**
     * Returns null when the layout shows no error, so assertNull can confirm that a field passed.
     */
    private static String error(RegistrarActivity a, int layout) {
        CharSequence error = ((TextInputLayout) a.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void formularioMuestraLasSeccionesQueElMunicipioPide() throws Exception {
        guardarMunicipio(CON_TODO);
        RegistrarActivity activity = abrir();
        // With both flags true all three sections show; with both false all three are gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dni_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_fecha_nacimiento).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pass_container).getVisibility());

        // A new activity picks up the newly stored municipio, because BaseActivity reads it in
        // iniciar.
        guardarMunicipio("ciudadanos360Enabled:false,requirePasswordOnRegistration:false");
        activity = abrir();
        assertEquals(View.GONE, activity.findViewById(R.id.dni_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_fecha_nacimiento).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pass_container).getVisibility());
    }

    @Test
    public void registroConCarrierDelServidorLlegaAlServidor() throws Exception {
        guardarMunicipio("ciudadanos360Enabled:true,requirePasswordOnRegistration:false");
        RegistrarActivity activity = abrir();
        Spinner carriers = activity.findViewById(R.id.listCarriers);
        // The test server answers three carriers, and both the spinner and the stored list hold
        // all three, so the answer was saved and the spinner reloaded from it.
        assertEquals(3, carriers.getCount());
        assertEquals(3, activity.getPreference().getCarriers().size());
        // Position 1 is the second carrier, whose id 2 the server records below.
        carriers.setSelection(1);

        // The password fields are filled, but requirePasswordOnRegistration is false and the
        // server records an empty pass.
        llenar(activity, "3415551234", "ana@mail.com", "ana@mail.com", "oculta", "oculta", "30111222", "17/05/1990");
        activity.findViewById(R.id.registrar_button).performClick();
        // Running right after the tap shows validation let the sign-up task start.
        assertTrue(activity.getmTaskFragment().isRunning());
        esperar(activity);

        JsonObject usuario = server.getUsuario("3415551234");
        assertEquals("ana@mail.com", usuario.get("email").getAsString());
        assertEquals(2, usuario.get("idCarrier").getAsInt());
        assertEquals("30111222", usuario.get("numeroDocumento").getAsString());
        assertEquals("17/05/1990", usuario.get("fechaNacimiento").getAsString());
        assertEquals("", usuario.get("pass").getAsString());
        assertEquals("Usuario registrado con el celular 3415551234", mensajeMostrado());
    }

    @Test
    public void sinCarriersElRegistroSeIntentaIgual() throws Exception {
        guardarMunicipio("ciudadanos360Enabled:false,requirePasswordOnRegistration:false");
        // With the server stopped the carriers fetch fails, so the spinner stays empty.
        server.stop();
        RegistrarActivity activity = abrir();
        assertEquals(0, ((Spinner) activity.findViewById(R.id.listCarriers)).getCount());

        // An empty DNI, birth date and password do not block the request, because this municipio
        // hides those sections.
        llenar(activity, "3415551234", "ana@mail.com", "ana@mail.com", "", "", "", "");
        activity.findViewById(R.id.registrar_button).performClick();
        assertTrue(activity.getmTaskFragment().isRunning());
        esperar(activity);
        // The sign-up post also fails with status 0, so the user sees the connection-error text
        // rather than a server message.
        assertEquals(activity.getString(R.string.error_conexion), mensajeMostrado());
        // The form is back after the failure, ready for another try.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.form).getVisibility());
    }

    @Test
    public void celularYaRegistradoEsRechazadoYVuelveElFormulario() throws Exception {
        guardarMunicipio("ciudadanos360Enabled:false,requirePasswordOnRegistration:true");
        RegistrarActivity activity = abrir();
        llenar(activity, "3415551234", "ana@mail.com", "ana@mail.com", "clave1", "clave1", "", "");
        activity.findViewById(R.id.registrar_button).performClick();
        esperar(activity);

        // Only the email changes, so the second sign-up reuses an already registered cellphone.
        escribir(activity, R.id.email_edit_text, "otra@mail.com");
        escribir(activity, R.id.email_repetir_edit_text, "otra@mail.com");
        activity.findViewById(R.id.registrar_button).performClick();
        esperar(activity);

        assertEquals("El celular 3415551234 ya está registrado", mensajeMostrado());
        // The first email is still stored, so the refused sign-up changed nothing on the server.
        assertEquals("ana@mail.com", server.getUsuario("3415551234").get("email").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.form).getVisibility());
        // The typed cellphone is still in its field after the dialog.
        assertEquals("3415551234", ((TextView) activity.findViewById(R.id.celular_edit_text)).getText().toString());
    }

    @Test
    public void cadaReglaDelFormularioFrenaElPedidoConSuMensaje() throws Exception {
        guardarMunicipio(CON_TODO);
        RegistrarActivity a = abrir();
        String requerido = a.getString(R.string.error_field_required);

        // Each step fills every field validly except one and checks that field's error. All fields
        // are refilled each time, so only the one broken rule applies.
        llenar(a, "3415551234", "", "ana@mail.com", "c", "c", "30111222", "17/05/1990");
        intentar(a);
        assertEquals(requerido, error(a, R.id.email_input_layout));

        // The repeat matches here, so this fails on the email format alone.
        llenar(a, "3415551234", "ana@", "ana@", "c", "c", "30111222", "17/05/1990");
        intentar(a);
        assertEquals(a.getString(R.string.error_field_email), error(a, R.id.email_input_layout));

        llenar(a, "3415551234", "ana@mail.com", "eva@mail.com", "c", "c", "30111222", "17/05/1990");
        intentar(a);
        // The email error from the step before is gone once the email is valid, so errors are
        // cleared on each try.
        assertNull(error(a, R.id.email_input_layout));
        assertEquals(a.getString(R.string.error_email_registro_no_coincide), error(a, R.id.email_repetir_input_layout));

        // With requirePasswordOnRegistration on, an empty password counts as a missing field.
        llenar(a, "3415551234", "ana@mail.com", "ana@mail.com", "", "", "30111222", "17/05/1990");
        intentar(a);
        assertEquals(requerido, error(a, R.id.pass_input_layout));

        llenar(a, "3415551234", "ana@mail.com", "ana@mail.com", "c", "d", "30111222", "17/05/1990");
        intentar(a);
        assertEquals(a.getString(R.string.error_pass_registro_no_coincide), error(a, R.id.pass_repetir_input_layout));

        // 30ab fails the municipio's DNI rule and gets its own message.
        llenar(a, "3415551234", "ana@mail.com", "ana@mail.com", "c", "c", "30ab", "17/05/1990");
        intentar(a);
        assertEquals("DNI inválido", error(a, R.id.dni_input_layout));

        // The birth-date error sits on the EditText itself, not on a TextInputLayout.
        llenar(a, "3415551234", "ana@mail.com", "ana@mail.com", "c", "c", "30111222", "");
        intentar(a);
        assertEquals(requerido, ((TextView) a.findViewById(R.id.fecha_nacimiento_edit_text)).getError().toString());

        // 341 has three digits, so it fails the ten-digit cellphone rule, and focus moves to the
        // cellphone field.
        llenar(a, "341", "ana@mail.com", "ana@mail.com", "c", "c", "30111222", "17/05/1990");
        intentar(a);
        assertEquals("Celular inválido", error(a, R.id.celular_input_layout));
        assertTrue(a.findViewById(R.id.celular_edit_text).isFocused());
    }

    /** Taps the button; a blocked request starts no task and reaches no server. */
    private void intentar(RegistrarActivity a) {
        a.findViewById(R.id.registrar_button).performClick();
        assertFalse(a.getmTaskFragment().isRunning());
        // Both cellphones typed above are checked, since the last step uses 341.
        assertNull(server.getUsuario("3415551234"));
        assertNull(server.getUsuario("341"));
    }

    @Test
    public void fechaElegidaLlenaLaFechaDeNacimiento() throws Exception {
        guardarMunicipio(CON_TODO);
        RegistrarActivity activity = abrir();
        activity.findViewById(R.id.boton_elegir_fecha_nacimiento).performClick();
        // Idles the main looper so the transaction that shows the picker runs.
        shadowOf(Looper.getMainLooper()).idle();

        RegistracionTelmFragment form = (RegistracionTelmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The picker is looked up by the tag datePicker in the form's child fragment manager,
        // where DatePickerFragment expects to find its parent.
        DatePickerFragment picker = (DatePickerFragment) form.getChildFragmentManager().findFragmentByTag("datePicker");
        assertFalse(picker.isCancelable());
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // A max date within a minute of now shows the picker was built to block future days, so no
        // birth date after today can be picked.
        assertTrue(Math.abs(System.currentTimeMillis() - dialog.getDatePicker().getMaxDate()) < 60_000);
        // Months count from 0, so 4 is May; onDateSet adds 1 and writes 17/05/1990.
        dialog.updateDate(1990, 4, 17);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("17/05/1990", form.getmFechaNacimientoEditText().getText().toString());
    }
}
