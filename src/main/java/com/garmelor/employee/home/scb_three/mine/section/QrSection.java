/*
 * Shows the user's QR code image, loaded with Glide from a URL held in the stored login data. Only
 * userType "1" loads an image, picking the URL by userLevel; any other type or level leaves the
 * image empty.
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.employee.R;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.util.BusinessUtil;

public class QrSection extends BaseSection<BasePresenter> implements IController.IView {

    public QrSection(Object host) {
        super(host);
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is created, since this section makes no requests of its own.
        return null;
    }

    @Override
    protected void initViews() {

        ImageView ivQr = findView(R.id.iv_qr);

        // The login is used without a null check, so this screen depends on a stored login;
        // MeSection only shows its entry row for a login with userType "1".
        UserInfoEntity.UserData login = BusinessUtil.getLoginData(getContext());

        if ("1".equals(login.userType)) {   //商家

            if ("1".equals(login.userLevel)) {
                Glide.with(getContext()).load(login.merchantQrCodeUrl).into(ivQr);
            }else if ("2".equals(login.userLevel)) { // 员工
                Glide.with(getContext()).load(login.qrCodeUrl).into(ivQr);
            }

        }else if ("2".equals(login.userType)){
        }
    }

    @Override
    protected void initEvents() {

    }

}
