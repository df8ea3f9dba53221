package com.garmelor.basecore.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garmelor.basecore.R;
import com.garmelor.basecore.mvp.BaseActivity;
import com.garmelor.basecore.sp.PermanentInfoSP;
import com.garmelor.basecore.widget.nicetoast.Toasty;

/**
 * Server address setting: shows PermanentInfoSP.baseUrl for editing and stores it on save.
 * Requests made afterwards go to the new address.
 */
public class ConfigActivity extends BaseActivity {

    private EditText mEtBaseUrl;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_config;
    }

    @Override
    protected void addSections() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务器配置");
        mEtBaseUrl = findViewById(R.id.et_base_url);
        mEtBaseUrl.setText(PermanentInfoSP.baseUrl.getValue());
        Button btnSave = findViewById(R.id.btn_save_base_url);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mEtBaseUrl.getText().toString().trim();
                // An empty address would break every request, so it is not stored.
                if (TextUtils.isEmpty(url)) {
                    Toasty.error(ConfigActivity.this, "请输入服务器地址");
                    return;
                }
                PermanentInfoSP.baseUrl.setValue(url);
                Toasty.success(ConfigActivity.this, "保存成功");
                finish();
            }
        });
    }
}
