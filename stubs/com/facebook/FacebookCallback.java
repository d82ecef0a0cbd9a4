// Stand-in for the Facebook SDK's FacebookCallback<RESULT>: the outcome of a
// sign-in or other Facebook call.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
