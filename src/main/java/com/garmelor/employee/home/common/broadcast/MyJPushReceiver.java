/*
 * Handles JPush broadcasts: logs every extra of the incoming intent, maps the action string to a
 * numeric code, and acts only on a tapped notification. For that case dispatch reads the JSON
 * extras and starts the screen they name, falling back to the main screen.
 */
package com.garmelor.employee.home.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.garmelor.employee.home.scb_three.home.ui.MainActivity;
import com.garmelor.employee.home.scb_three.home.ui.OrderManagerActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitReceiveOrderActivity;
import com.garmelor.employee.home.scb_three.workbench.ui.WaitSignActivity;
import com.garmelor.model.entity.JPushExtraEntity;

public class MyJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JiGuang";

    @Override
    public void onReceive(Context context, Intent intent) {
        // These guards matter: a null action would throw in the string switch below, and null
        // extras would leave the bundle null.
        if (null == intent || null == intent.getExtras() || null == intent.getAction()){
            return;
        }
        Bundle bundle = intent.getExtras();
        String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // Missing values come back as null strings, 0 for the id and false for the connection
        // flag, so the logging below still runs.
        int notifyId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        boolean isConnection = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

        Logger.t(TAG).d("regId = " + regId);
        Logger.t(TAG).d("message = " + message);
        Logger.t(TAG).d("notifyId = " + notifyId);
        Logger.t(TAG).d("title = " + title);
        Logger.t(TAG).d("content = " + content);
        Logger.t(TAG).d("extras = " + extras);
        Logger.t(TAG).d("connected = " + isConnection);


        // -1 stays for any action not listed, since the switch has no default branch.
        int action = -1;
        switch (intent.getAction()) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                //接收到推送下来的注册的RegistrationId
                action = 0;
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                //接收到的推送下来的自定义消息
                action = 1;
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                //接收到推送下来的通知
                action = 2;
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                //用户点击打开了通知
                action = 3;
                break;
            case JPushInterface.ACTION_RICHPUSH_CALLBACK:
                //用户收到到RICH PUSH CALLBACK
                action = 4;
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                //连接状态变更的action
                action = 5;
                break;
        }

        // Only code 3, a tapped notification, leads to navigation; every other code is just
        // logged.
        switch (action){
            case 3:
                dispatch(context, extras);
                break;
        }

    }



    private void dispatch(Context context, String extras){
        Class cls;
        // Null or empty extras go straight to MainActivity without parsing.
        if (TextUtils.isEmpty(extras)){
            cls = MainActivity.class;
        }else {
            JPushExtraEntity jPushExtraEntity = new Gson().fromJson(extras, JPushExtraEntity.class);
            // Comparing from the constant side means a missing jumpTo gives false rather than an
            // exception; for example {"jumpTo":"6"} opens WaitSignActivity, while "3" or no jumpTo
            // opens MainActivity.
            if ("1".equals(jPushExtraEntity.jumpTo)){
                //待接待
                cls = WaitReceiveOrderActivity.class;
            }else if ("2".equals(jPushExtraEntity.jumpTo)){
                // A jumpTo of "2" opens the order manager screen.
                cls = OrderManagerActivity.class;
            }else if ("6".equals(jPushExtraEntity.jumpTo)){
                //待签约
                cls = WaitSignActivity.class;
            }else {
                //默认是主页面
                cls = MainActivity.class;
            }
        }
        Intent intent = new Intent(context, cls);
        // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP drops any
        // activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


}
