/*
 * Sends each SEM server call as an HTTP POST to urlSem plus an endpoint path, with the arguments
 * gathered in a map and written as a UTF-8 JSON body. All four calls go through the one post
 * helper, which opens the connection and wraps the status code and body in a ResponseHttp. Network
 * trouble never throws out of here: an IOException becomes status 0 with the app's
 * connection-error text, which the screens then show as the message.
 */
package ar.edu.ixterio.semmobile.http;

import android.content.Context;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.model.ResponseHttp;
import ar.edu.ixterio.semmobile.model.Usuario;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Calls to the SEM server at the municipio's urlSem: each posts its values as JSON and returns the
 * server's status and answer.
 */
public class WebServiceClient {
    private final Context context;
    private final Gson gson = new Gson();

    /**
     * The context is used only to read the connection-error string.
     */
    public WebServiceClient(Context context) {
        this.context = context;
    }

    public ResponseHttp getCarriers(String urlSem) {
        // With no arguments the body is "{}", the JSON of the empty map.
        return post(urlSem + "/getCarriers", new HashMap<>());
    }

    public ResponseHttp registrarUsuarioTelm(String urlSem, String celular, String pass, String email,
            String fechaNacimiento, String numeroDocumento, Integer idCarrier, String tokenReCaptcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("celular", celular);
        params.put("pass", pass);
        params.put("email", email);
        params.put("fechaNacimiento", fechaNacimiento);
        params.put("numeroDocumento", numeroDocumento);
        // idCarrier may be null; Gson leaves null map values out by default, so the key is then
        // missing from the body.
        params.put("idCarrier", idCarrier);
        params.put("tokenReCaptcha", tokenReCaptcha);
        return post(urlSem + "/registrarUsuarioTelm", params);
    }

    public ResponseHttp olvideClaveTelm(String urlSem, String celular, String tokenReCaptcha) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("celular", celular);
        params.put("tokenReCaptcha", tokenReCaptcha);
        return post(urlSem + "/olvideClaveTelm", params);
    }

    public ResponseHttp iniciarPagoVoluntarioBancard(Usuario usuario, String urlSem, String idMulta) {
        HashMap<String, Object> params = new HashMap<>();
        // The Usuario is nested in the JSON as an object holding its celular and password fields.
        params.put("usuario", usuario);
        params.put("idMulta", idMulta);
        return post(urlSem + "/iniciarPagoVoluntarioBancard", params);
    }

    private ResponseHttp post(String url, HashMap<String, Object> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // Closing the stream ends the body before the status code is read.
                out.write(gson.toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            int codigo = connection.getResponseCode();
            // A status of 400 or above carries its body in the error stream, and getInputStream
            // would throw for it; this way an error answer still reaches the user as text.
            try (InputStream in = codigo < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new ResponseHttp(codigo, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // An unreachable host or refused connection ends here, for example as ResponseHttp(0,
            // connection-error text), whose isOk is false.
            return new ResponseHttp(0, context.getString(R.string.error_conexion));
        }
    }
}
