package ar.edu.ixterio.semmobile.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * A dialog with an OK button; the caller shows it.
     */
    public static AlertDialog crearDialogo(String titulo, String mensaje, Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
