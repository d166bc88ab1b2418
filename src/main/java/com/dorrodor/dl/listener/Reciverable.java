/*
 * Receives a Context and Intent, matching the shape of a broadcast receiver's onReceive callback.
 */
package com.dorrodor.dl.listener;

import android.content.Context;
import android.content.Intent;

public interface Reciverable {
    void onReceive(Context context, Intent intent);
}
