package ar.edu.ixterio.semmobile.model;

import com.google.gson.JsonParser;

/**
 * What the SEM server answered: the HTTP status (0 when it could not be reached) and the body.
 */
public class ResponseHttp {
    private final int codigo;
    private final String respuesta;

    public ResponseHttp(int codigo, String respuesta) {
        this.codigo = codigo;
        this.respuesta = respuesta;
    }

    public boolean isOk() {
        return codigo == 200;
    }

    public String getRespuesta() {
        return respuesta;
    }

    /**
     * The "mensaje" of a JSON answer, or the whole body when it holds none.
     */
    public String getMensaje() {
        try {
            return JsonParser.parseString(respuesta).getAsJsonObject().get("mensaje").getAsString();
        } catch (RuntimeException e) {
            return respuesta;
        }
    }
}
