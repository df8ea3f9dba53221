/*
 * Navigation helper for the overdue results section. goDebt launches a named ComponentDebt action
 * through CC with the presenter's context. showDialog warns that the customer already has a
 * collection in progress and opens the debt detail screen only when the user confirms; cancelling
 * dismisses the dialog without navigating.
 */
package com.garmelor.componentsearch.overdue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.billy.cc.core.component.CC;
import com.garmelor.basecore.mvp.BasePresenter;
import com.garmelor.basecore.mvp.IController;

public class OverdueSearchResultPresenter extends BasePresenter {
    public OverdueSearchResultPresenter(IController.IView iView) {
        super(iView);
    }


    public void goDebt(String aActivityName){
        // No parameters are attached, so the target action receives only its name and context.
        CC.obtainBuilder("ComponentDebt")
                .setContext(getContext())
                .setActionName(aActivityName)
                .build()
                .call();
    }

    public void showDialog(){
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("该客户正有一笔催收")
                .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goDebt("AOverdueDebtDetail");
                    }
                })
                .setNegativeButton("取消",null)
                .create();
        dialog.show();
    }
}
