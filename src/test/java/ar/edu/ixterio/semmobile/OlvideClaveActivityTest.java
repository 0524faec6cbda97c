/*
 * Tests the forgot-password screen against the SEM test server. The test types a cellphone, taps
 * the button and waits for the task runner, then reads the dialog message and the password the
 * server holds. A municipio with ciudadanos360Enabled shows a warning dialog as soon as the screen
 * opens.
 */
package ar.edu.ixterio.semmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import ar.edu.ixterio.semmobile.activity.OlvideClaveActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OlvideClaveActivityTest extends SemTest {

    @Before
    public void registrar() {
        // Each test starts with 3415551234 registered with clave1, so a changed password proves
        // the reset happened.
        registrarUsuario("3415551234", "clave1");
    }

    private OlvideClaveActivity pedirClave(String celular) throws InterruptedException {
        OlvideClaveActivity activity = Robolectric.buildActivity(OlvideClaveActivity.class).setup().get();
        escribir(activity, R.id.cel_edit_text, celular);
        activity.findViewById(R.id.olvide_clave_button).performClick();
        esperar(activity);
        return activity;
    }

    @Test
    public void usuarioRegistradoRecibeUnaClaveNueva() throws Exception {
        guardarMunicipio("ciudadanos360Enabled:false");
        OlvideClaveActivity activity = pedirClave("3415551234");

        assertEquals("Se envió una nueva clave al celular 3415551234", mensajeMostrado());
        // The server replaced clave1, so the password really changed rather than only a message
        // being shown.
        assertNotEquals("clave1", server.getUsuario("3415551234").get("pass").getAsString());
        // BaseActivity.onPostExecute sets layout 1, so the form is visible again after the answer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.form).getVisibility());
    }

    @Test
    public void celularDesconocidoOVacioNoCambiaNinguna() throws Exception {
        guardarMunicipio("ciudadanos360Enabled:false");
        pedirClave("3410000000");
        assertEquals("No hay un usuario registrado con el celular 3410000000", mensajeMostrado());

        OlvideClaveActivity activity = pedirClave("");
        // The form's check stops an empty cellphone: no task starts and the field shows the
        // required-field error.
        assertFalse(activity.getmTaskFragment().isRunning());
        assertEquals(activity.getString(R.string.error_field_required),
                ((TextInputLayout) activity.findViewById(R.id.cel_input_layout)).getError().toString());
        // Neither the unknown cellphone nor the empty one changed the registered user's password.
        assertEquals("clave1", server.getUsuario("3415551234").get("pass").getAsString());
    }

    @Test
    public void conCiudadanos360AdvierteAlAbrir() {
        guardarMunicipio("ciudadanos360Enabled:true");
        OlvideClaveActivity activity = Robolectric.buildActivity(OlvideClaveActivity.class).setup().get();
        assertEquals(activity.getString(R.string.disclaimer_reset), mensajeMostrado());
    }
}
