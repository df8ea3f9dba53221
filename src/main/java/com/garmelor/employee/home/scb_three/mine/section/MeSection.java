/*
 * Profile tab section showing a head image, a user name and rows leading to password change, QR
 * code and version info. initViews binds the views and shows the QR row only for a login whose
 * userType is "1". onResume sets the displayed name each time the screen returns, so a name
 * changed on another screen shows up. Clicks are routed by comparing the clicked view with each
 * bound field.
 */
package com.garmelor.employee.home.scb_three.mine.section;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.sp.MemberInfoSP;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.ui.ChangePsdActivity;
import com.garmelor.employee.home.scb_three.mine.presenter.MePresenter;
import com.garmelor.employee.home.scb_three.mine.ui.QrFragment;
import com.garmelor.employee.home.scb_three.mine.ui.UserInfoActivity;
import com.garmelor.employee.home.scb_three.mine.ui.VersionInfoActivity;
import com.garmelor.employee.home.scb_three.mine.view.MeView;
import com.garmelor.model.UserInfoEntity;
import com.garmelor.model.home.FragmentShellActivity;
import com.garmelor.model.util.BusinessUtil;

public class MeSection extends BaseSection<MePresenter> implements MeView,View.OnClickListener {


    private ImageView imgHead;
    private TextView tvUserName;
    private LinearLayout layoutChangePsd;
    private LinearLayout llQR ;
    private LinearLayout layoutVersionInfo;

    public MeSection(Object host) {
        super(host);
    }

    @Override
    public MePresenter onCreatePresenter() {
        return new MePresenter(this);
    }

    @Override
    protected void initViews() {
        imgHead = findView(R.id.img_head);
        tvUserName = findView(R.id.txt_userName);
        llQR = findView(R.id.ll_qr);
        layoutChangePsd = findView(R.id.layout_changePsd);
        layoutVersionInfo = findView(R.id.layout_versionInfo);

        UserInfoEntity.UserData login = BusinessUtil.getLoginData(getContext());

        // A null login takes the else branch, so the QR row is hidden then, as it is for any
        // userType other than "1".
        if (login != null && "1".equals(login.userType)) {

            llQR.setVisibility(View.VISIBLE);

        }else {
            llQR.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        layoutChangePsd.setOnClickListener(this);
        llQR.setOnClickListener(this);
        layoutVersionInfo.setOnClickListener(this);
        imgHead.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        UserInfoEntity.UserData login = BusinessUtil.getLoginData(getContext());
        // For userType "1" the merchant name is shown; otherwise, including when no login is
        // stored, the locally saved user name is shown, which ChangeAccountSection updates after a
        // successful change.
        if (login != null && "1".equals(login.userType)) {
            tvUserName.setText(login.merchantName);
        }else {
            tvUserName.setText(MemberInfoSP.userName.getValue());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == llQR){
            startActivity(FragmentShellActivity.createIntent(getContext(), QrFragment.class,null ));
        }else if (view == layoutChangePsd){
            Intent intent = new Intent(getContext(),ChangePsdActivity.class);
            intent.putExtra("type","changePsd");
            startActivity(intent);
        }else if (view == imgHead){
            // Tapping the head image, not a separate row, opens the user info screen.
            startActivity(UserInfoActivity.class);
        }else if (view == layoutVersionInfo){
            startActivity(VersionInfoActivity.class);
        }

    }
}
