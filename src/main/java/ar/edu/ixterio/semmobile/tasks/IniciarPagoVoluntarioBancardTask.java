/*
 * Starts a voluntary Bancard payment for a fine. It casts the usuario, urlSem and idMulta entries
 * of the parameter map and hands them to a new WebServiceClient, returning its response unchanged.
 */
package ar.edu.ixterio.semmobile.tasks;

import android.content.Context;

import ar.edu.ixterio.semmobile.http.WebServiceClient;
import ar.edu.ixterio.semmobile.model.ResponseHttp;
import ar.edu.ixterio.semmobile.model.Usuario;

import java.util.HashMap;

public class IniciarPagoVoluntarioBancardTask implements FunctionTask {

    @Override
    public ResponseHttp execute(HashMap paramIn, Context baseContext) {
        Usuario usu = (Usuario) paramIn.get("usuario");
        String urlSem = (String) paramIn.get("urlSem");
        String idMulta = (String) paramIn.get("idMulta");
        WebServiceClient webServiceClient = new WebServiceClient(baseContext);
        return webServiceClient.iniciarPagoVoluntarioBancard(usu, urlSem, idMulta);
    }

}
