/*
 * Each server call runs on a new thread and hands its result back through DCSDK.runOnMainThread,
 * so DCSDK's stored templates and status, and every callback, are touched on the main thread.
 * Requests that carry a user id need the token of a successful login and are signed with the app
 * key; without a token the status request answers "" and no play time is reported. The dialogs are
 * built on DCSDK's current activity, so init with an activity or setContext must come first. The
 * timer fields are read and written by the heartbeat on the main looper.
 */
package com.dc.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dc.sdk.base.IdCardCallBack;
import com.dc.sdk.log.Log;
import com.dc.sdk.utils.DCHttpUtils;
import com.dc.sdk.utils.SignUtils;
import com.dc.sdk.utils.ToastUtils;
import com.dc.sdk.verify.DCProxy;
import com.dc.sdk.verify.DCToken;
import com.sdk.game.CommonDialog;
import com.sdk.game.Ry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The anti-addiction plugin (type 8) on the DC server: the tip templates and the user's status
 * into DCSDK, the real-name form and the anti-addiction prompt on the SDK's dialogs, and the
 * play-time timer. Play time goes to the server every minute while the timer runs, and the rest
 * on logout and exit (userCollectUserActiveData), which end the timer.
 */
public class YGIdCard implements IIdCard {

    private static final String TAG = "DCSDK";
    /**
     * One minute between heartbeats.
     */
    private static final long HEARTBEAT_MS = 60 * 1000L;

    /**
     * On the main looper, so heartBeat and the play-time fields it touches run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards against a second start in initTimer and a second final report in
     * userCollectUserActiveData.
     */
    private boolean timing;
    /**
     * Pauses the minute reports but not the clock: since is not moved while paused, so after three
     * paused minutes the next beat reports about four minutes.
     */
    private boolean stopHeartBeat;
    /**
     * Start of the play time not reported yet (SystemClock.elapsedRealtime).
     */
    private long since;

    /**
     * Reposts itself every minute even while paused; only userCollectUserActiveData removes it.
     */
    private final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            if (!stopHeartBeat) {
                // Not waiting, since a heartbeat runs on the main thread.
                report(1, false);
            }
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    @Override
    public boolean isSupportMethod(String methodName) {
        // Claims every method, whatever the name.
        return true;
    }

    @Override
    public void getListFcmTipTemplate() {
        final Map<String, String> query = new HashMap<String, String>();
        // An unset DC_APPID gives the text "null" here, and the same goes for the channel.
        query.put("appId", DCSDK.getInstance().getAppID() + "");
        query.put("channelId", DCSDK.getInstance().getCurrChannel() + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This query is sent unsigned, unlike the status and active-data requests.
                    JSONObject answer = new JSONObject(DCHttpUtils.httpGet(DCSDK.getInstance().getFcmTipTemplateURL(), query));
                    // Any code other than 200 leaves the stored map as it was.
                    if (answer.getInt("code") != 200) {
                        Log.e(TAG, "get fcm tip templates failed: " + answer.optString("message"));
                        return;
                    }
                    JSONArray list = answer.getJSONArray("data");
                    final Map<String, TipTemplate> templates = new HashMap<String, TipTemplate>();
                    for (int i = 0; i < list.length(); i++) {
                        TipTemplate tip = new TipTemplate();
                        // A missing tipCode or tipMessage throws, and the catch drops the whole
                        // list, not just that entry.
                        tip.setTipCode(list.getJSONObject(i).getString("tipCode"));
                        tip.setTipMessage(list.getJSONObject(i).getString("tipMessage"));
                        // With a duplicate tipCode, the later entry wins.
                        templates.put(tip.getTipCode(), tip);
                    }
                    DCSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the whole map, so codes absent from this answer are gone.
                            DCSDK.getInstance().setTipTemplateMap(templates);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "get fcm tip templates failed.", e);
                }
            }
        }).start();
    }

    /**
     * On the main thread: onResult with the server's answer once the status is stored in DCSDK,
     * or with "" when it could not be had.
     */
    @Override
    public void getUserFcmStatusInfo(final IdCardCallBack callBack) {
        // The token is read once, on the calling thread, before the request starts.
        final DCToken token = DCSDK.getInstance().getUToken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                UserFcmStatusInfo info = null;
                try {
                    // With no token no request is made, and the callback gets "".
                    if (token != null) {
                        Map<String, String> query = new HashMap<String, String>();
                        query.put("userId", token.getUserID());
                        query.put("channelId", DCSDK.getInstance().getCurrChannel() + "");
                        // sign adds a "sign" entry to query before it is sent.
                        body = DCHttpUtils.httpGet(DCSDK.getInstance().getUserFcmStatusURL(), sign(query));
                        JSONObject answer = new JSONObject(body);
                        if (answer.getInt("code") == 200) {
                            info = status(answer.getJSONObject("data"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "get user fcm status failed.", e);
                }
                // The raw body is passed on only when it parsed with code 200; a non-200 answer or
                // any exception gives "".
                final String result = info == null ? "" : body;
                final UserFcmStatusInfo status = info;
                DCSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status != null) {
                            // On failure the previously stored status is kept.
                            DCSDK.getInstance().setUserFcmStatusInfo(status);
                        }
                        if (callBack != null) {
                            callBack.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Missing keys take optInt, optLong and optBoolean defaults: an absent durationThreshold
     * becomes 0 and an absent isNeedFcm becomes false.
     */
    private static UserFcmStatusInfo status(JSONObject data) {
        UserFcmStatusInfo info = new UserFcmStatusInfo();
        info.setAuthenticationStatus(data.optInt("authenticationStatus"));
        info.setNeedFcm(data.optBoolean("isNeedFcm"));
        info.setControlAuthentication(data.optInt("controlAuthentication"));
        info.setDurationThreshold(data.optInt("durationThreshold"));
        info.setUsedDuration(data.optInt("usedDuration"));
        info.setLimitInAuthentication(data.optBoolean("isLimitInAuthentication"));
        info.setLtMinimumAge(data.optBoolean("isLtMinimumAge"));
        info.setRealAge(data.optInt("realAge"));
        info.setControlStartTime(data.optLong("controlStartTime"));
        info.setControlEndTime(data.optLong("controlEndTime"));
        info.setSinglePaymentLimit(data.optInt("singlePaymentLimit"));
        info.setMonthlyPaymentLimit(data.optInt("monthlyPaymentLimit"));
        return info;
    }

    @Override
    public void initTimer() {
        // A second call while running keeps the running clock, so the unreported time is not lost.
        if (timing) {
            return;
        }
        timing = true;
        since = SystemClock.elapsedRealtime();
        // The first beat comes one full minute after the start.
        handler.postDelayed(heartBeat, HEARTBEAT_MS);
    }

    @Override
    public void setStopHeartBeat(boolean isStopHeartBeat) {
        stopHeartBeat = isStopHeartBeat;
    }

    /**
     * Logout and exit: the play time since the last report goes to the server before this returns
     * (the process may end next), and the timer stops.
     */
    @Override
    public void userCollectUserActiveData(int operaType) {
        // Without a running timer (no initTimer, or already stopped) nothing is reported.
        if (!timing) {
            return;
        }
        timing = false;
        // The pending beat is removed before the final report, so the same time is not sent twice.
        handler.removeCallbacks(heartBeat);
        // Reports even when stopHeartBeat is set, since report ignores that flag.
        report(operaType, true);
    }

    private void report(int operaType, boolean wait) {
        DCToken token = DCSDK.getInstance().getUToken();
        // Whole seconds, rounded down.
        long seconds = (SystemClock.elapsedRealtime() - since) / 1000;
        // With no token or under one second, since stays put, so the time counts in the next
        // report.
        if (token == null || seconds <= 0) {
            return;
        }
        // since moves by whole seconds only, so 61.7 s elapsed reports 61 and keeps 0.7 s for the
        // next report.
        since += seconds * 1000;
        Map<String, String> body = new HashMap<String, String>();
        body.put("userId", token.getUserID());
        body.put("channelId", DCSDK.getInstance().getCurrChannel() + "");
        body.put("duration", seconds + "");
        body.put("operaType", operaType + "");
        // The JSON includes the sign entry added by sign().
        final String json = new JSONObject(sign(body)).toString();
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "active data: " + DCHttpUtils.httpPost(DCSDK.getInstance().getUserActiveDataURL(), json));
            }
        });
        post.start();
        if (wait) {
            try {
                // Waits at most 3 s; after that this returns while the post goes on.
                post.join(3000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Map<String, String> sign(Map<String, String> params) {
        // The given map is changed in place: the MD5 of its link string with the app key appended
        // is stored under "sign".
        params.put("sign", SignUtils.getMd5(SignUtils.createLinkString(params, true, false) + DCSDK.getInstance().getAppKey()));
        return params;
    }

    @Override
    public void showAntiAddiction(boolean isShow, boolean closable, String text, String button, View.OnClickListener onClick) {
        // This overload always shows the button.
        showAntiAddiction(isShow, closable, true, text, button, onClick);
    }

    /**
     * The SDK's tip dialog: closing it gives onClick(null), the button onClick(button view).
     */
    @Override
    public void showAntiAddiction(boolean isShow, boolean closable, boolean buttonShown, String text, String button, final View.OnClickListener onClick) {
        // isShow false shows nothing and calls onClick(null) right away, the same as closing.
        if (!isShow) {
            if (onClick != null) {
                onClick.onClick(null);
            }
            return;
        }
        final CommonDialog dialog = dialog(Ry.layout.sdk_dialog_tips);
        ((TextView) dialog.getView(Ry.id.sdkn_tigs_content)).setText(text);
        // The checkbox in the tips layout is always hidden here.
        dialog.getView(Ry.id.sdkn_tigs_cb).setVisibility(View.GONE);
        View close = dialog.getView(Ry.id.sdkn_tigs_cancle);
        TextView config = (TextView) dialog.getView(Ry.id.sdkn_tigs_config);
        close.setVisibility(closable ? View.VISIBLE : View.GONE);
        config.setVisibility(buttonShown ? View.VISIBLE : View.GONE);
        // The text is set even when the button is hidden.
        config.setText(button);
        View.OnClickListener clicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the listener may open another dialog.
                dialog.dismiss();
                if (onClick != null) {
                    // The view's id tells the button from the close view.
                    onClick.onClick(v.getId() == Ry.id.sdkn_tigs_config ? v : null);
                }
            }
        };
        close.setOnClickListener(clicked);
        config.setOnClickListener(clicked);
        dialog.show();
    }

    /**
     * The SDK's id card form, sent with DCProxy.fcmRealNameAuthentication: onResult with the
     * server's real-name data, or onCancel from "暂不认证" (shown only when closable). A refused
     * entry keeps the form open with the server's message.
     */
    @Override
    public void showIdCard(boolean isShow, boolean closable, final IdCardCallBack callBack) {
        if (!isShow) {
            // callBack must not be null here, unlike in getUserFcmStatusInfo.
            callBack.onCancel();
            return;
        }
        final CommonDialog dialog = dialog(Ry.layout.sdk_dialog_id_card);
        final EditText name = (EditText) dialog.getView(Ry.id.sdkn_id_card_et_name);
        final EditText card = (EditText) dialog.getView(Ry.id.sdkn_id_card_et_card);
        View cancel = dialog.getView(Ry.id.sdkn_id_card_cancel);
        cancel.setVisibility(closable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.onCancel();
            }
        });
        dialog.getView(Ry.id.sdkn_id_card_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed only; empty fields are still sent, and the server decides.
                final String realName = name.getText().toString().trim();
                final String idNum = card.getText().toString().trim();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Blocking call on this worker thread; the answer is parsed on the main
                        // thread.
                        final String body = DCProxy.fcmRealNameAuthentication(realName, idNum);
                        DCSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject answer = null;
                                try {
                                    answer = new JSONObject(body);
                                } catch (Exception e) {
                                    Log.e(TAG, "real name authentication failed.", e);
                                }
                                // A missing code reads as 0 and counts as refused.
                                if (answer != null && answer.optInt("code") == 200) {
                                    dialog.dismiss();
                                    callBack.onResult(answer.optString("data"));
                                } else {
                                    // An unparseable body gives a fixed message; a parsed refusal
                                    // shows the server's own message, and the form stays open for
                                    // another try.
                                    ToastUtils.show(answer == null ? "实名认证失败，请稍后再试" : answer.optString("message"));
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        dialog.show();
    }

    private static CommonDialog dialog(int layout) {
        // Uses DCSDK's current activity, which must be set; setCancelable(false) is passed, so the
        // dialog closes only through its own views.
        return new CommonDialog.Builder(DCSDK.getInstance().getContext()).setView(layout)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
    }
}
