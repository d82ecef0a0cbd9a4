// Stand-in for Google Play services' Task: an already finished result or failure; listeners are
// called on the main thread after the current call returns, as Play services does.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult mResult;
    private final Exception mException;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public boolean isCanceled() {
        return false;
    }

    public TResult getResult() {
        if (mException != null) {
            // The failure is wrapped in a plain RuntimeException, where Play services throws
            // RuntimeExecutionException.
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (mException != null && exceptionType.isInstance(mException)) {
            throw exceptionType.cast(mException);
        }
        return getResult();
    }

    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The call is skipped only once the activity is destroyed, whereas Play services
                // removes Activity-scoped listeners at the activity's onStop.
                if (!activity.isDestroyed()) {
                    listener.onComplete(Task.this);
                }
            }
        });
        return this;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(mResult);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        listener.onSuccess(mResult);
                    }
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (!isSuccessful()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(mException);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final Activity activity, final OnFailureListener listener) {
        if (!isSuccessful()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        listener.onFailure(mException);
                    }
                }
            });
        }
        return this;
    }
}
