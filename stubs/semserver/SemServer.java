/*
 * Stand-in for the SEM server, and for Bancard behind its payment starts: a small JDK HTTP server
 * on 127.0.0.1, at a free port, that answers the calls of WebServiceClient. It keeps the users that
 * sign up, lists its own carriers, gives a forgotten password anew and records payment starts,
 * which stay unpaid: this stand-in never marks a payment paid.
 */
package semserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SemServer {
    private static final String CARRIERS =
            "[{\"id\":1,\"nombre\":\"Claro\"},{\"id\":2,\"nombre\":\"Movistar\"},{\"id\":3,\"nombre\":\"Personal\"}]";

    private final HttpServer server;
    private final Map<String, JsonObject> usuarios = new HashMap<>();
    private final List<JsonObject> pagos = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public SemServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::responder);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user signed up with that cellphone, as the server keeps it, or null. */
    public synchronized JsonObject getUsuario(String celular) {
        return usuarios.get(celular);
    }

    public synchronized List<JsonObject> getPagos() {
        return new ArrayList<>(pagos);
    }

    private void responder(HttpExchange exchange) throws IOException {
        int codigo = 200;
        String respuesta;
        try {
            JsonObject datos = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            respuesta = atender(exchange.getRequestURI().getPath(), datos);
        } catch (Rechazo e) {
            codigo = e.codigo;
            respuesta = mensaje(e.getMessage()).toString();
        }
        byte[] bytes = respuesta.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String atender(String ruta, JsonObject datos) throws Rechazo {
        switch (ruta) {
            case "/getCarriers":
                return CARRIERS;
            case "/registrarUsuarioTelm":
                return registrar(datos);
            case "/olvideClaveTelm":
                return olvideClave(datos);
            case "/iniciarPagoVoluntarioBancard":
                return iniciarPago(datos);
            default:
                throw new Rechazo(404, "No existe " + ruta);
        }
    }

    private String registrar(JsonObject datos) throws Rechazo {
        String celular = requerido(datos, "celular");
        String email = requerido(datos, "email");
        requerido(datos, "tokenReCaptcha");
        if (usuarios.containsKey(celular)) {
            throw new Rechazo(409, "El celular " + celular + " ya está registrado");
        }
        for (JsonObject usuario : usuarios.values()) {
            if (texto(usuario, "email").equalsIgnoreCase(email)) {
                throw new Rechazo(409, "El email " + email + " ya está registrado");
            }
        }
        datos.remove("tokenReCaptcha");
        usuarios.put(celular, datos);
        return mensaje("Usuario registrado con el celular " + celular).toString();
    }

    private String olvideClave(JsonObject datos) throws Rechazo {
        String celular = requerido(datos, "celular");
        requerido(datos, "tokenReCaptcha");
        JsonObject usuario = usuarios.get(celular);
        if (usuario == null) {
            throw new Rechazo(404, "No hay un usuario registrado con el celular " + celular);
        }
        usuario.addProperty("pass", String.format("%06d", random.nextInt(1000000)));
        return mensaje("Se envió una nueva clave al celular " + celular).toString();
    }

    private String iniciarPago(JsonObject datos) throws Rechazo {
        JsonObject quien = datos.has("usuario") ? datos.getAsJsonObject("usuario") : new JsonObject();
        JsonObject usuario = usuarios.get(texto(quien, "celular"));
        if (usuario == null || !texto(usuario, "pass").equals(texto(quien, "password"))) {
            throw new Rechazo(401, "Usuario o clave incorrectos");
        }
        String idMulta = requerido(datos, "idMulta");
        String idProceso = UUID.randomUUID().toString();
        JsonObject pago = new JsonObject();
        pago.addProperty("idProceso", idProceso);
        pago.addProperty("idMulta", idMulta);
        pago.addProperty("celular", texto(quien, "celular"));
        pago.addProperty("estado", "PENDIENTE");
        pagos.add(pago);
        JsonObject respuesta = mensaje("Pago de la multa " + idMulta + " iniciado, proceso " + idProceso);
        respuesta.addProperty("idProceso", idProceso);
        return respuesta.toString();
    }

    private static String texto(JsonObject datos, String campo) {
        JsonElement valor = datos.get(campo);
        return valor == null || valor.isJsonNull() ? "" : valor.getAsString();
    }

    private static String requerido(JsonObject datos, String campo) throws Rechazo {
        String valor = texto(datos, campo);
        if (valor.isEmpty()) {
            throw new Rechazo(400, "Falta el dato " + campo);
        }
        return valor;
    }

    private static JsonObject mensaje(String mensaje) {
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("mensaje", mensaje);
        return respuesta;
    }

    private static class Rechazo extends Exception {
        final int codigo;

        Rechazo(int codigo, String mensaje) {
            super(mensaje);
            this.codigo = codigo;
        }
    }
}
