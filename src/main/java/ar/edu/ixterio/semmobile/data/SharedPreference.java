/*
 * Keeps the chosen municipio, the carriers list and the sign-up cellphone in one private
 * SharedPreferences file, with Gson turning objects into JSON strings and back. Writes use apply,
 * so a value can be read back at once while the disk write happens later.
 */
package ar.edu.ixterio.semmobile.data;

import android.content.Context;
import android.content.SharedPreferences;

import ar.edu.ixterio.semmobile.model.Carrier;
import ar.edu.ixterio.semmobile.model.Municipio;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's stored settings, over Android's SharedPreferences; objects are kept as JSON.
 */
public class SharedPreference {
    private static final String PREFS_NAME = "SEM_MOBILE";
    private static final String MUNICIPIO = "municipio";
    private static final String CARRIERS = "carriers";
    private static final String CELULAR_REGISTRACION = "celularRegistracion";

    private final SharedPreferences settings;
    private final Gson gson = new Gson();

    public SharedPreference(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public Municipio getMunicipio() {
        // With no municipio saved the string is null and Gson returns null, so callers get null.
        return gson.fromJson(settings.getString(MUNICIPIO, null), Municipio.class);
    }

    public void guardarMunicipio(Municipio municipio) {
        settings.edit().putString(MUNICIPIO, gson.toJson(municipio)).apply();
    }

    public List<Carrier> getCarriers() {
        // The default "[]" gives an empty list when nothing was saved. The TypeToken keeps the
        // Carrier element type that a plain class literal would lose.
        return gson.fromJson(settings.getString(CARRIERS, "[]"), new TypeToken<List<Carrier>>() {}.getType());
    }

    /**
     * @param carriers the JSON list of carriers that the SEM server answered
     */
    public void guardarCarriers(String carriers) {
        // The text is saved without parsing, so a body that is not a JSON list only fails later,
        // when getCarriers parses it.
        settings.edit().putString(CARRIERS, carriers).apply();
    }

    public void guardarCelularRegistracion(String celular) {
        settings.edit().putString(CELULAR_REGISTRACION, celular).apply();
    }
}
