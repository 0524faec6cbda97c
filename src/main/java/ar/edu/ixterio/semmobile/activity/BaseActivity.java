package ar.edu.ixterio.semmobile.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ar.edu.ixterio.semmobile.R;
import ar.edu.ixterio.semmobile.data.SharedPreference;
import ar.edu.ixterio.semmobile.fragment.TaskFragment;
import ar.edu.ixterio.semmobile.model.Municipio;
import ar.edu.ixterio.semmobile.model.ResponseHttp;
import ar.edu.ixterio.semmobile.tasks.Task;
import ar.edu.ixterio.semmobile.util.DialogUtils;

/**
 * A screen that hosts one form fragment and the task runner, and switches between the form and a
 * progress view while a task runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private SharedPreference preference;
    private Municipio municipio;
    private TaskFragment mTaskFragment;
    private View mFormView;
    private View mProgressView;
    protected String tokenReCaptcha;

    /**
     * Shows the layout, reads the stored municipio and adds the form and the task runner, or finds
     * them again after a recreation.
     */
    protected void iniciar(int layout, Fragment form) {
        setContentView(layout);
        preference = new SharedPreference(this);
        municipio = preference.getMunicipio();
        mProgressView = findViewById(R.id.progress);
        mTaskFragment = (TaskFragment) getSupportFragmentManager().findFragmentByTag(TaskFragment.TAG);
        if (mTaskFragment == null) {
            mTaskFragment = new TaskFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(mTaskFragment, TaskFragment.TAG)
                    .add(R.id.container, form)
                    .commit();
        }
    }

    /**
     * Takes a task's answer from the task runner: shows it and the form again.
     */
    public void onPostExecute(Task task, ResponseHttp response) {
        DialogUtils.crearDialogo(getString(R.string.app_name), response.getMensaje(), this).show();
        setLayout(1);
    }

    /**
     * @param layout 0 shows the progress view and hides the form, 1 the reverse
     */
    public void setLayout(int layout) {
        mProgressView.setVisibility(layout == 0 ? View.VISIBLE : View.GONE);
        mFormView.setVisibility(layout == 0 ? View.GONE : View.VISIBLE);
    }

    public void setmFormView(View mFormView) {
        this.mFormView = mFormView;
    }

    public TaskFragment getmTaskFragment() {
        return mTaskFragment;
    }

    public SharedPreference getPreference() {
        return preference;
    }

    public Municipio getMunicipio() {
        return municipio;
    }

    public String getTokenReCaptcha() {
        return tokenReCaptcha;
    }
}
