// Stand-in for the carrier's one-key login client and the operator behind it (no operator gateway
// here). The number is the one the asset ox_operator.properties names ("phone=..."); tokens are
// "OXTOKEN:<phone>:<uuid>". Results go out on EventBus as OxRequestResult, on the main thread.
package org.ox.sdk.login.ui.operator;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.ox.base.OxLoginActivity;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.sdk.log.AuthLogger;

import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

public class OneKeyLoginClient {
    private static final String TAG = "OneKeyLoginClient";
    private static final String TOKEN = "get_onekey_login_token";
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String phone = "";
    private String taskId;
    private OxRequestParam taskParam;

    public OneKeyLoginClient(Context context) {
        this.context = context;
        try {
            InputStream in = context.getAssets().open("ox_operator.properties");
            Properties p = new Properties();
            p.load(in);
            in.close();
            phone = p.getProperty("phone", "").trim();
        } catch (Exception e) {
            AuthLogger.warn(TAG, "no operator setting: " + e.getMessage());
        }
    }

    public int requestAction(OxRequestParam param) {
        if (param == null || param.getActionType() == null) return 1;
        boolean hasPhone = phone.matches("\\d{11}");
        String masked = hasPhone ? phone.substring(0, 3) + "****" + phone.substring(7) : "";
        if ("pre_login".equals(param.getActionType())) {
            if (hasPhone) {
                post(param, "00000", "成功", "securityphone", masked);
            } else {
                post(param, "21038", "获取手机号失败");
            }
            return 0;
        }
        if (TOKEN.equals(param.getActionType())) {
            if (!hasPhone) {
                post(param, "21038", "获取手机号失败");
                return 0;
            }
            taskId = UUID.randomUUID().toString();
            taskParam = param;
            Intent intent = new Intent(context, OxLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operator_type", "3");
            intent.putExtra("taskId", taskId);
            intent.putExtra("securityphone", masked);
            LoginProgress.inProgress.set(true);
            context.startActivity(intent);
            return 0;
        }
        return 1;
    }

    /**
     * The login tap on the auth page: a token for the page's task (null = the open one).
     */
    public int request(String taskId, String actionType) {
        if (this.taskId == null || !TOKEN.equals(actionType)
                || (taskId != null && !taskId.equals(this.taskId))) {
            return 1;
        }
        post(taskParam, "00000", "成功", "access_token", "OXTOKEN:" + phone + ":" + UUID.randomUUID());
        return 0;
    }

    /**
     * The user left the auth page: the open task ends with 45009.
     */
    public void cancel() {
        if (taskId != null) {
            post(taskParam, "45009", "登录取消");
            taskId = null;
            taskParam = null;
        }
    }

    private void post(OxRequestParam param, String code, String msg, String... extra) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        for (int i = 0; i + 1 < extra.length; i += 2) {
            json.put(extra[i], extra[i + 1]);
        }
        final OxRequestResult result = new OxRequestResult();
        result.setActionType(param.getActionType());
        result.setStrData(json.toJSONString());
        result.setParam(param);
        AuthLogger.debug(TAG, result.getActionType() + " -> " + code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(result);
            }
        });
    }
}
