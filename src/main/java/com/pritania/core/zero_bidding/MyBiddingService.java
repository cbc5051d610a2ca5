package com.pritania.core.zero_bidding;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bidding service started by MainActivity after login. It has no work to do: it stops itself.
 */
public class MyBiddingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
