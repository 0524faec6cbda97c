package ar.edu.ixterio.semmobile.tasks;

import android.content.Context;

import ar.edu.ixterio.semmobile.model.ResponseHttp;

import java.util.HashMap;

/**
 * A task that the task runner loads by reflection from a {@link Task} constant and runs off the
 * main thread.
 */
public interface FunctionTask {
    ResponseHttp execute(HashMap paramIn, Context baseContext);
}
