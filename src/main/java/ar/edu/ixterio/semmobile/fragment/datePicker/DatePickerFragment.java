package ar.edu.ixterio.semmobile.fragment.datePicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import ar.edu.ixterio.semmobile.fragment.registracion.RegistracionTelmFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * The platform's date picker, opened from RegistracionTelmFragment's child fragment manager; the
 * picked date lands in that fragment's birth-date field as dd/MM/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private final boolean minimoHoy;
    private final boolean maximoHoy;

    /**
     * @param minimoHoy no day before today can be picked
     * @param maximoHoy no day after today can be picked
     */
    public DatePickerFragment(boolean minimoHoy, boolean maximoHoy) {
        this.minimoHoy = minimoHoy;
        this.maximoHoy = maximoHoy;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar hoy = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this,
                hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH), hoy.get(Calendar.DAY_OF_MONTH));
        if (minimoHoy) {
            dialog.getDatePicker().setMinDate(hoy.getTimeInMillis());
        }
        if (maximoHoy) {
            dialog.getDatePicker().setMaxDate(hoy.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((RegistracionTelmFragment) getParentFragment()).getmFechaNacimientoEditText()
                .setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
    }
}
