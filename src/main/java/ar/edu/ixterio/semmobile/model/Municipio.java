package ar.edu.ixterio.semmobile.model;

/**
 * Municipio chosen on an earlier screen of the app and kept in SharedPreference as JSON. Its flags
 * decide which sections the sign-up form shows and requires.
 */
public class Municipio {
    private String urlSem;
    private boolean ciudadanos360Enabled;
    private boolean requirePasswordOnRegistration;
    private String regexUsuario;
    private String regexUsuarioMensajeError;
    private String regexDni;
    private String regexDniMensajeError;

    public String getUrlSem() {
        return urlSem;
    }

    public Boolean getCiudadanos360Enabled() {
        return ciudadanos360Enabled;
    }

    public Boolean requirePasswordOnRegistration() {
        return requirePasswordOnRegistration;
    }

    public String getRegexUsuario() {
        return regexUsuario;
    }

    public String getRegexUsuarioMensajeError() {
        return regexUsuarioMensajeError;
    }

    public String getRegexDni() {
        return regexDni;
    }

    public String getRegexDniMensajeError() {
        return regexDniMensajeError;
    }
}
