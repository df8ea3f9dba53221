// Stand-in for YCUpdateApp (not served by any registry): shows the update dialog; its update button downloads and installs nothing.
package com.ycbjie.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;

public class UpdateFragment extends DialogFragment {

    private static final String TAG = "UpdateFragment";
    private static final String ARG_FORCE = "isForce";
    private static final String ARG_URL = "apkUrl";
    private static final String ARG_NAME = "apkName";
    private static final String ARG_DESC = "desc";

    /** Shows the dialog; a forced update has no cancel button and cannot be dismissed. */
    public static void showFragment(FragmentActivity activity, boolean isForce, String apkUrl, String apkName, String desc) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FORCE, isForce);
        args.putString(ARG_URL, apkUrl);
        args.putString(ARG_NAME, apkName);
        args.putString(ARG_DESC, desc);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!isForce);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(args.getString(ARG_DESC))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "update stand-in: not downloading " + args.getString(ARG_URL) + " to "
                                + UpdateUtils.APP_UPDATE_DOWN_APK_PATH + "/" + args.getString(ARG_NAME) + ".apk");
                    }
                });
        if (!args.getBoolean(ARG_FORCE)) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
