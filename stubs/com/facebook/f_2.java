// Stand-in for the Facebook SDK's FacebookCallback<RESULT> (shrunk name f_2): the outcome of a
// sign-in or other Facebook call.
package com.facebook;

public interface f_2<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
