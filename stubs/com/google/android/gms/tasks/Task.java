// Stand-in for Google Play services' com.google.android.gms.tasks.Task: a result that completes
// once; listeners hear of it on the main thread, also when added after completion.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete here and completed through its own setResult and setException; in Play services Task is
 * abstract, is completed through a TaskCompletionSource, and can also be canceled.
 */
public class Task<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnCompleteListener<T>> completeListeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Wraps the failure in a plain RuntimeException, where Play services throws its
            // subclass RuntimeExecutionException, so a catch of that subclass does not match here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        successListeners.add(listener);
        if (complete) {
            dispatch();
        }
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            dispatch();
        }
        return this;
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        completeListeners.add(listener);
        if (complete) {
            dispatch();
        }
        return this;
    }

    /** Completes the task with a result. */
    public synchronized void setResult(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        dispatch();
    }

    /** Completes the task with a failure. */
    public synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = e;
        dispatch();
    }

    // Each listener hears once.
    private void dispatch() {
        final List<OnSuccessListener<? super T>> onSuccess = new ArrayList<>(successListeners);
        final List<OnFailureListener> onFailure = new ArrayList<>(failureListeners);
        final List<OnCompleteListener<T>> onComplete = new ArrayList<>(completeListeners);
        successListeners.clear();
        failureListeners.clear();
        completeListeners.clear();
        final T value = result;
        final Exception error = exception;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    for (OnSuccessListener<? super T> listener : onSuccess) {
                        listener.onSuccess(value);
                    }
                } else {
                    for (OnFailureListener listener : onFailure) {
                        listener.onFailure(error);
                    }
                }
                for (OnCompleteListener<T> listener : onComplete) {
                    listener.onComplete(Task.this);
                }
            }
        });
    }
}
