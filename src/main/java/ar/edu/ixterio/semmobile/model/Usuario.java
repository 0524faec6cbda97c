package ar.edu.ixterio.semmobile.model;

/**
 * The signed-up user that a request names: the cellphone and password given at sign-up.
 */
public class Usuario {
    private final String celular;
    private final String password;

    public Usuario(String celular, String password) {
        this.celular = celular;
        this.password = password;
    }
}
