package ar.edu.ixterio.semmobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ar.edu.ixterio.semmobile.activity.BaseActivity;
import ar.edu.ixterio.semmobile.model.ResponseHttp;
import ar.edu.ixterio.semmobile.tasks.FunctionTask;
import ar.edu.ixterio.semmobile.tasks.Task;

import java.util.HashMap;

/**
 * The task runner: a retained fragment without a view. It loads the class that a {@link Task}
 * names, runs it off the main thread and hands the answer to its activity on the main thread.
 */
public class TaskFragment extends Fragment {
    public static final String TAG = "taskFragment";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void start(Task task, HashMap<String, Object> varsMap) {
        running = true;
        Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            ResponseHttp response;
            try {
                FunctionTask function = (FunctionTask) Class.forName(task.getClase()).getDeclaredConstructor().newInstance();
                response = function.execute(varsMap, context);
            } catch (ReflectiveOperationException e) {
                response = new ResponseHttp(0, e.toString());
            }
            ResponseHttp result = response;
            handler.post(() -> {
                running = false;
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.onPostExecute(task, result);
                }
            });
        }).start();
    }

    public boolean isRunning() {
        return running;
    }
}
