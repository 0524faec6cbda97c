/*
 * Runs the voluntary-payment task directly through the task runner of an OlvideClaveActivity,
 * against the SEM test server. Each test builds the task map by hand, checks that the runner
 * reports running right after start, and waits. It then checks the payments the server recorded
 * and the dialog message that BaseActivity shows.
 */
package ar.edu.ixterio.semmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ar.edu.ixterio.semmobile.activity.OlvideClaveActivity;
import ar.edu.ixterio.semmobile.model.Usuario;
import ar.edu.ixterio.semmobile.tasks.Task;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;

/** The task started through the task runner of a screen, as a screen of fines would start it. */
public class IniciarPagoVoluntarioBancardTaskTest extends SemTest {
    private OlvideClaveActivity activity;

    @Before
    public void registrarYAbrir() {
        // Registers 3415551234 with clave1, so the first test's password matches and the second's
        // does not.
        registrarUsuario("3415551234", "clave1");
        guardarMunicipio("ciudadanos360Enabled:false");
        activity = Robolectric.buildActivity(OlvideClaveActivity.class).setup().get();
    }

    private void iniciarPago(String password) throws InterruptedException {
        HashMap<String, Object> varsMap = new HashMap<>();
        varsMap.put("usuario", new Usuario("3415551234", password));
        varsMap.put("urlSem", server.getUrl());
        varsMap.put("idMulta", "M-77");
        activity.getmTaskFragment().start(Task.INICIAR_PAGO_VOLUNTARIO_BANCARD, varsMap);
        // start sets running before it starts its thread, so this holds even if the request
        // finishes quickly.
        assertTrue(activity.getmTaskFragment().isRunning());
        esperar(activity);
    }

    @Test
    public void cadaInicioDaSuProcesoSinPagar() throws Exception {
        iniciarPago("clave1");
        iniciarPago("clave1");

        List<JsonObject> pagos = server.getPagos();
        assertEquals(2, pagos.size());
        String primero = pagos.get(0).get("idProceso").getAsString();
        String segundo = pagos.get(1).get("idProceso").getAsString();
        // Two starts for the same fine give two different process ids, so an earlier process is
        // never reused.
        assertNotEquals(primero, segundo);
        assertEquals("PENDIENTE", pagos.get(1).get("estado").getAsString());
        assertEquals("M-77", pagos.get(1).get("idMulta").getAsString());
        // The dialog holds the second answer's message, which names the second process id.
        assertEquals("Pago de la multa M-77 iniciado, proceso " + segundo, mensajeMostrado());
    }

    @Test
    public void claveIncorrectaEsRechazada() throws Exception {
        iniciarPago("otra");
        assertEquals("Usuario o clave incorrectos", mensajeMostrado());
        // A wrong password leaves no payment recorded.
        assertTrue(server.getPagos().isEmpty());
    }
}
