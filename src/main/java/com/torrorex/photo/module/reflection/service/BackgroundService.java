/*
 * Runs a one-shot ad-configuration check each time the service is started. onStartCommand launches
 * an AdCheckThread unless one is already running. The thread compares the time of the last check,
 * stored through AdConfig, with AdConfig.CHECK_INTERVAL; if that interval has passed, it calls
 * fetchAds and records a new check time. fetchAds sends device and app details as JSON through the
 * shared Volley queue and saves any returned "ads_array" string with AdConfig.setAdConfig. The
 * thread then stops the service. Binding returns a LocalBinder that has no methods.
 */
package com.torrorex.photo.module.reflection.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.torrorex.photo.module.reflection.util.AdConfig;
import com.torrorex.photo.module.reflection.util.VolleyHelper;
import com.torrorex.utils.AppInfoUtils;
import com.torrorex.utils.DeviceUtils;
import com.ralralia.photo.util.HashUtils;

import java.util.Locale;

import org.json.JSONObject;

public class BackgroundService extends Service {

    private final LocalBinder binder = new LocalBinder();
    /**
     * Set to this service in onCreate, so it is non-null before onStartCommand can start the
     * thread. The thread and the Volley listener pass it to AdConfig.
     */
    private Context service;
    /**
     * Set on the main thread in onStartCommand and cleared by AdCheckThread, but only when its try
     * block finishes without an exception.
     */
    private boolean running = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A second startService call made while a check is still running starts no further thread.
        if (!running) {
            running = true;
            new AdCheckThread().start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class LocalBinder extends Binder {

    }

    /**
     * Returns as soon as the request is queued; the response is handled later in the Volley
     * listener. Any exception while building or queuing the request is printed and swallowed.
     */
    private void fetchAds() {
        try {
            JSONObject requestBody = new JSONObject();
            String android_id = DeviceUtils.getAndroidId(getApplicationContext());

            String url;
            if (DeviceUtils.isChinese()) {
                url = "https://zh.ads-server.example/api/local_ads.php";
            } else {
                url = "https://ads-server.example/api/local_ads.php";

            }
            // The system property reflection.ads.url, when set, points the request elsewhere.
            url = System.getProperty("reflection.ads.url", url);

            // If filling a field fails, the error is printed and the request is still sent with
            // the fields added so far.
            try {
                requestBody.put("uid", android_id);
                requestBody.put("android", android_id);
                requestBody.put("sysver", Build.VERSION.RELEASE);
                requestBody.put("ver", "" + AppInfoUtils.getVersion(getApplicationContext()));
                requestBody.put("mobilemodel", Build.DEVICE);
                requestBody.put("installtime", String.valueOf(AppInfoUtils.getInstallTime(getApplicationContext())));
                requestBody.put("date", "" + System.currentTimeMillis());
                requestBody.put("channel", "1");
                requestBody.put("country", Locale.getDefault().getCountry());

                // The key is HashUtils.hash applied twice to the Android ID joined with a fixed
                // suffix.
                requestBody.put("key", HashUtils.hash(HashUtils.hash(android_id + "YOUR_SALT")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Volley's JsonObjectRequest sends a POST when the body is non-null, as it always is
            // here.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(url, requestBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("123", "response:" + response.toString());

                            try {
                                // The stored config changes only when "data" is an object holding
                                // a non-empty "ads_array". If "data" is not an object,
                                // getJSONObject throws, and the catch below leaves the config
                                // unchanged.
                                if (response.has("data")) {
                                    JSONObject data = response.getJSONObject("data");
                                    if (data != null && data.has("ads_array")) {
                                        String ads_array = data.optString("ads_array", "");
                                        if (!TextUtils.isEmpty(ads_array)) {
                                            AdConfig.setAdConfig(
                                                    service,
                                                    ads_array);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("123", "onErrorResponse:" + error.getMessage());
                }
            });

            RequestQueue queue = VolleyHelper.getRequestQueue(getApplicationContext());
            queue.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AdCheckThread extends Thread {

        @Override
        public void run() {
            try {
                // getCheckTime defaults to 0, so the first run always fetches, because the current
                // time minus 0 is far more than 1,200,000 ms.
                long lastCheckTime = AdConfig.getCheckTime(service);

                if (System.currentTimeMillis() - lastCheckTime > AdConfig.CHECK_INTERVAL) {
                    BackgroundService.this.fetchAds();
                    // The time is saved once the request is queued, not when the response arrives,
                    // so even a failed request delays the next fetch by a full interval.
                    AdConfig.setCheckTime(service, System.currentTimeMillis());
                }
                running = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after an exception, so the service stops after every check.
            BackgroundService.this.stopSelf();
        }
    }

}
