/*
 * Run by the task runner: unpacks the sign-up values from the task map under the same key names
 * the server body uses, and posts them through WebServiceClient. The answer is returned unchanged,
 * so the screen decides what to show.
 */
package ar.edu.ixterio.semmobile.tasks;

import android.content.Context;

import ar.edu.ixterio.semmobile.http.WebServiceClient;
import ar.edu.ixterio.semmobile.model.ResponseHttp;

import java.util.HashMap;

public class RegistrarUsuarioTelmTask implements FunctionTask {

    @Override
    public ResponseHttp execute(HashMap paramIn, Context baseContext) {
        String urlSem = (String) paramIn.get("urlSem");
        String celular = (String) paramIn.get("celular");
        String pass = (String) paramIn.get("pass");
        String email = (String) paramIn.get("email");
        String fechaNacimiento = (String) paramIn.get("fechaNacimiento");
        String numeroDocumento = (String) paramIn.get("numeroDocumento");
        // idCarrier must be an Integer or null. Any other type fails this cast with a
        // ClassCastException, which the task runner does not catch.
        Integer idCarrier = (Integer) paramIn.get("idCarrier");
        String tokenReCaptcha = (String) paramIn.get("tokenReCaptcha");
        WebServiceClient webServiceClient = new WebServiceClient(baseContext);
        return webServiceClient.registrarUsuarioTelm(urlSem, celular, pass, email, fechaNacimiento,
                numeroDocumento, idCarrier, tokenReCaptcha);
    }

}
