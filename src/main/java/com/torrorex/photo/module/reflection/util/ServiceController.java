/*
 * Starts or stops BackgroundService with an explicit Intent. Any Exception or Error is printed and
 * swallowed, so a failed call never reaches the caller.
 */
package com.torrorex.photo.module.reflection.util;

import android.content.Context;
import android.content.Intent;

import com.torrorex.photo.module.reflection.service.BackgroundService;

public class ServiceController {

    public static void startBackgroundService(Context context) {
        try {
            // On API 26 and later, startService from the background can throw
            // IllegalStateException; it is caught here.
            context.startService(new Intent(context, BackgroundService.class));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void stopBackgroundService(Context context) {
        try {
            context.stopService(new Intent(context, BackgroundService.class));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
