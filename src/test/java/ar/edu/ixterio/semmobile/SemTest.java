package ar.edu.ixterio.semmobile;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import ar.edu.ixterio.semmobile.activity.BaseActivity;
import ar.edu.ixterio.semmobile.data.SharedPreference;
import ar.edu.ixterio.semmobile.http.WebServiceClient;
import ar.edu.ixterio.semmobile.model.Municipio;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import semserver.SemServer;

/**
 * Runs the SEM server stand-in for each test and stores the municipio that an earlier screen of the
 * app would store, pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SemTest {
    protected SemServer server;

    @Before
    public void iniciarServidor() throws Exception {
        server = new SemServer();
    }

    @After
    public void pararServidor() {
        server.stop();
    }

    /** @param flags the municipio's other fields, as JSON members */
    protected void guardarMunicipio(String flags) {
        Municipio municipio = new Gson().fromJson("{urlSem:'" + server.getUrl() + "'," + flags + "}", Municipio.class);
        new SharedPreference(RuntimeEnvironment.getApplication()).guardarMunicipio(municipio);
    }

    /** Signs a user up on the server, as the sign-up screen would. */
    protected void registrarUsuario(String celular, String clave) {
        new WebServiceClient(RuntimeEnvironment.getApplication()).registrarUsuarioTelm(server.getUrl(),
                celular, clave, "ana@mail.com", "", "", 1, "token");
    }

    /** Waits until the task runner has handed its answer to the activity. */
    protected static void esperar(BaseActivity activity) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.getmTaskFragment().isRunning(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.getmTaskFragment().isRunning());
    }

    protected static String mensajeMostrado() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void escribir(BaseActivity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }
}
