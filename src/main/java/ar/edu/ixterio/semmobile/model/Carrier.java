package ar.edu.ixterio.semmobile.model;

/**
 * Cellphone carrier listed by the SEM server. The sign-up spinner shows its name.
 */
public class Carrier {
    private int id;
    private String nombre;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
