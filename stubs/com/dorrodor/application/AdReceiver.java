// Stand-in for the ad plugin's broadcast receiver (the real plugin is not here): DLReceiver hands
// it the broadcast, and it shows the broadcast's message as a toast.
package com.dorrodor.application;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorrodor.dl.listener.Reciverable;

public class AdReceiver implements Reciverable {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();
    }
}
