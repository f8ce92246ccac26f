// Stand-in for Iterable's SDK entry point: notes the configuration in logcat; the app's own REST calls to Iterable go to the backend stand-in.
package com.iterable.iterableapi;

import android.content.Context;
import android.util.Log;

public class IterableApi {
    public static void initialize(Context context, String apiKey, IterableConfig config) {
        Log.i("IterableApi", "initialized, push integration " + config.pushIntegrationName
                + (config.autoPushRegistration ? ", registers push itself" : ", app registers push"));
    }
}
