/*
 * Polls the device's last known address every half second on a background thread until its country
 * code or name matches one of the supplied countries. Progress, success or timeout goes to a
 * listener through LocateHandler: codes 0–3 drive a cycling "locating" text, code 4 carries the
 * matched country, and a Timer posts code 5 after 30 seconds. Success and the timer both end the
 * loop by clearing the shared running flag. startLocation begins polling, and stopLocation ends it
 * and drops queued messages. The handler is built with the default constructor, so its callbacks
 * run on the thread that constructed this task.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.hs.http.R;
import com.hs.smart.bean.response.LongSeCountry;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class LongSeLocateTask {
    public static final String TAG = " LongSeLocateTask";
    /**
     * Holds a copy of the caller's list, so later changes to that list do not affect matching
     * while the worker iterates.
     */
    private CopyOnWriteArrayList<LongSeCountry> countries = new CopyOnWriteArrayList<>();
   private Context context;
   /**
    * Shared stop flag. The worker loop reads it, and a success, the 30-second timer or
    * stopLocation clears it.
    */
   private boolean running = true;
   private Timer timer = new Timer();
    private LocateHandler handler = new LocateHandler();

    /**
     * Counter behind the progress codes: step % 4 cycles 0,1,2,3,0, so the listener sees the
     * locating text with zero to three trailing dots.
     */
    private int step = 0;

    /**
     * Returns the first country, in list order, whose code or domainAbbreviation equals code or
     * whose areaName equals areaname. It returns null when nothing matches.
     */
    private LongSeCountry findCountry(String code,String areaname) {
         if (!countries.isEmpty()) {
             for (LongSeCountry country : countries) {
               if (Objects.equals(code,country.code) || Objects.equals(code,country.domainAbbreviation) ||
                   Objects.equals(areaname,country.areaName)) {
                   return country;
               }
             }
        }
         return null;
    }

    /**
     * With a null list, countries stays empty and findCountry never matches, so only the timeout
     * or stopLocation can end the poll.
     */
    public LongSeLocateTask(Context ctx, List<LongSeCountry> countries, LocateHandler.OnLocationListener listener) {
        this.context = ctx;
        if (countries != null) {
           this.countries.addAll(countries);
        }
        this.handler.setListener(listener);
    }

    public synchronized void startLocation() {
        running = true;
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    Address address = LongSeLocationUtil.lastKnownAddress(context.getApplicationContext());
                    if (address != null) {
                        String countryCode = address.getCountryCode();
                        // Falls back to the address locale's country when the address carries no
                        // country code.
                        if (TextUtils.isEmpty(countryCode) && address.getLocale() != null) {
                            countryCode = address.getLocale().getCountry();
                        }
                        LongSeCountry country = findCountry(countryCode,address.getCountryName());
                        Log.d(TAG, "<====" + address.getCountryCode() + ", " + address.getCountryName() + " =====>");
                        if (country != null) {
                            Message msg = new Message();
                            msg.obj = country;
                            // Code 4 tells LocateHandler that obj holds the matched country.
                            msg.what = 4;
                            handler.sendMessage(msg);
                            // Clearing running ends the loop after this pass. Cancelling the timer
                            // keeps the 30-second failure message from following a success.
                            running = false;
                            timer.cancel();
                            timer = null;
                        } else {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Rechecked after the sleep, so no progress message is posted once the
                            // timer or stopLocation has ended the poll.
                            if (running) {
                                Message msg = new Message();
                                msg.what = step % 4;
                                step++;
                                handler.sendMessage(msg);
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (running) {
                            Message msg = new Message();
                            msg.what = step % 4;
                            step++;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        });


        // A success or stopLocation sets timer to null, so a fresh Timer is needed before
        // scheduling again.
        if (timer == null) {
            timer = new Timer();
        }

        // After 30000 ms without success or stop, this ends the loop and posts code 5, so the
        // listener receives onFailLocate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                running = false;
                Message error = new Message();
                error.what = 5;
                handler.sendMessage(error);
            }
        }, 30000);
    }

    public synchronized void stopLocation() {
        this.running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // A null token removes every pending message, so queued progress or result messages
            // are not delivered after stopping.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static class LocateHandler extends Handler {

        private OnLocationListener listener;

        @Override
        public void handleMessage(Message msg) {
            // While no listener is set, messages are discarded rather than held for later.
            if (listener == null || msg == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listener.onContinuedLocate(HSApplication.getInstance().getResources().getString(R.string.locating));
                    break;
                case 1:
                    listener.onContinuedLocate(HSApplication.getInstance().getResources().getString(R.string.locating) + ".");
                    break;
                case 2:
                    listener.onContinuedLocate(HSApplication.getInstance().getResources().getString(R.string.locating) + "..");
                    break;
                case 3:
                    listener.onContinuedLocate(HSApplication.getInstance().getResources().getString(R.string.locating) + "...");
                    break;
                case 4:
                    // The cast relies on the worker putting a LongSeCountry in obj for every code
                    // 4 message.
                    LongSeCountry country = (LongSeCountry) msg.obj;
                    listener.onSuccessLocate(country);
                    LongSeLocationUtil.cancelLocating();
                    break;
                case 5:
                    listener.onFailLocate();
                    LongSeLocationUtil.cancelLocating();
                    break;
            }
        }

        void setListener(OnLocationListener listener) {
            this.listener = listener;
        }

        public interface OnLocationListener {
            void onContinuedLocate(String text);

            void onSuccessLocate(LongSeCountry country);

            void onFailLocate();
        }
    }

}
