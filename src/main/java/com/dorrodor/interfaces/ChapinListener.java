/*
 * Ad callback that extends GuanggaoListener with a method through which the listener supplies a
 * Dialog.
 */
package com.dorrodor.interfaces;

import android.app.Dialog;

public interface ChapinListener extends GuanggaoListener {
    Dialog createDiaLog();

}
