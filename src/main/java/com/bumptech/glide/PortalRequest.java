package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import tls.platform.HashUtil;
import utils.DeviceInfo;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.AppInfoModel;
import ytv.fourk.models.DataRequestBody;
import ytv.fourk.pages.playlist.PlaylistActivity;

/**
 * The app's portal request helper. Every request is a POST of a DataRequestBody to the portal with
 * the six request tokens as headers; every answer is the
 * device's app info, kept in the preferences ("app_info", its parental password as
 * "parent_password") and handed back on the main thread:
 * the playlist screen shows it, a dialog that sent the request is closed.
 */
public final class PortalRequest implements Callback, Runnable {
    public static final OkHttpClient client = new OkHttpClient();

    public final Object owner;
    public AppInfoModel appInfo;

    public PortalRequest(Object owner) {
        this.owner = owner;
    }

    /** Sends body to target, giving up after timeoutMs; the answer goes to owner. */
    public static Call post(Object owner, int timeoutMs, DataRequestBody body, String target, String... tokens) {
        Request.Builder request = new Request.Builder().url(target)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
        for (int i = 0; i < tokens.length; i++) {
            request.header("X-Token-" + (i + 1), tokens[i]);
        }
        Call call = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build().newCall(request.build());
        call.enqueue(new PortalRequest(owner));
        return call;
    }

    /**
     * Adds the device's fields to the request JSON, makes the request tokens from the device key
     * and the time, and sends it to the portal.
     */
    public static Call send(Object owner, Context context, JSONObject json) {
        long current = System.currentTimeMillis();
        String key = DeviceInfo.getDeviceKey(context);
        String suffix = context.getPackageName();
        AppRepository preferences = new AppRepository(context, 0);
        try {
            json.put("mac_address", preferences.getMacAddress());
            json.put("app_type", preferences.getAppType());
            json.put("version", MyApp.appVersion);
        } catch (Exception e) {

        }
        return post(owner, 3000, new DataRequestBody(HashUtil.encodeJson(json)), CategoryHelper.portalAddress,
                HashUtil.hash(key + current + 2 * current).replaceAll("[\\n\\r]", ""),
                HashUtil.hash(key + "___" + suffix).replaceAll("[\\n\\r]", ""),
                HashUtil.hash(key + "___" + suffix + "__" + current).replaceAll("[\\n\\r]", ""),
                HashUtil.hash(key + current).replaceAll("[\\n\\r]", ""),
                HashUtil.hash(key).replaceAll("[\\n\\r]", ""),
                HashUtil.digest(key).replaceAll("[\\n\\r]", ""));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Without an answer the screen keeps what it shows.
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        if (!response.isSuccessful()) return;
        appInfo = new Gson().fromJson(json, AppInfoModel.class);
        // The portal keeps the parental password: the app checks PINs against its copy.
        DeviceInfo.appContext.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
                .putString("app_info", json).putString("parent_password", appInfo.getParent_control()).apply();
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public final void run() {
        if (owner instanceof PlaylistActivity) {
            ((PlaylistActivity) owner).showAppInfo(appInfo);
        } else {
            ((DialogFragment) owner).dismiss();
        }
    }
}
