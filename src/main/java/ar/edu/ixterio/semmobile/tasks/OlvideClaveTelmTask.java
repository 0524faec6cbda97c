/*
 * Run by the task runner: takes urlSem, celular and tokenReCaptcha from the task map and asks the
 * SEM server for a new password for that cellphone. A missing key reaches the request as null.
 */
package ar.edu.ixterio.semmobile.tasks;

import android.content.Context;

import ar.edu.ixterio.semmobile.http.WebServiceClient;
import ar.edu.ixterio.semmobile.model.ResponseHttp;

import java.util.HashMap;

public class OlvideClaveTelmTask implements FunctionTask {

    @Override
    public ResponseHttp execute(HashMap paramIn, Context baseContext) {
        String urlSem = (String) paramIn.get("urlSem");
        String celular = (String) paramIn.get("celular");
        String tokenReCaptcha = (String) paramIn.get("tokenReCaptcha");
        WebServiceClient webServiceClient = new WebServiceClient(baseContext);
        return webServiceClient.olvideClaveTelm(urlSem, celular, tokenReCaptcha);
    }

}
