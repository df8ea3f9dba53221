/*
 * Lets the user write a comment on a loan order and submit it. initViews reads the order from the
 * fragment arguments. initEvents binds two disposable streams: text changes drive a length counter
 * capped at maxLength, and debounced taps on submit check the trimmed length against minLength
 * before sending. On success the screen closes; on failure it stays open with an error toast.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.garmelor.basecore.grobal.Config;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IController;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.workbench.presenter.CommentPresenter;
import com.garmelor.model.workbench.LoanOrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * 评论 Section
 */
public class CommentSection extends BaseSection<CommentPresenter> implements IController.IView {

    private LoanOrderEntity loanOrderEntity;
    private EditText etComment;
    private TextView tvNum, tvSubmit;

    /**
     * minLength is checked on the trimmed text at submit time, while maxLength limits the raw text
     * as it is typed.
     */
    private final int minLength = 6;
    private final int maxLength = 255;

    @Override
    public CommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    public CommentSection(Object rootView) {
        super(rootView);
    }

    @Override
    protected void initViews() {
        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");

        etComment = findView(R.id.et_comment);
        tvNum = findView(R.id.tv_num);
        tvSubmit = findView(R.id.tv_submit);
    }

    @Override
    protected void initEvents() {
        addDisposable(RxTextView.textChanges(etComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (!TextUtils.isEmpty(charSequence)) {
                    tvNum.setVisibility(View.VISIBLE);
                    // Setting the cut text fires textChanges again; that pass sees exactly
                    // maxLength characters and cuts nothing more.
                    if (charSequence.length() > maxLength) {
                        charSequence = charSequence.subSequence(0, maxLength);
                        etComment.setText(charSequence);
                    }
                    // For 12 characters the counter reads "12 / 255".
                    tvNum.setText(String.format(Locale.CHINA, "%d / %d", charSequence.length(), maxLength));
                } else {
                    tvNum.setVisibility(View.GONE);
                    tvNum.setText("");
                }
            }
        }));

        // debounce lets a tap through only after the set quiet time passes with no further tap, so
        // quick repeated taps send one submit. Its timer runs on a background scheduler, hence the
        // switch back to the main thread.
        addDisposable(RxView.clicks(tvSubmit).debounce(Config.Debounce.During, Config.Debounce.Unit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object v) throws Exception {
                String commentStr = etComment.getText().toString().trim();
                // For "  abcde " the trimmed length is 5, below 6, so the hint text is shown as
                // the toast and nothing is sent.
                if (commentStr.length() < minLength) {
                    Toasty.info(getContext(), etComment.getHint().toString());
                    return;
                }
                submit(commentStr);
            }
        }));
    }

    private void submit(String content) {
        showLoading();
        mPresenter.comment(content, loanOrderEntity, new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                hideLoading();
                Toasty.success(getContext(), "提交成功");
                // finish runs only on success, so after a failure the text stays and the user can
                // tap again.
                finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                Toasty.error(getContext(), msg);
            }
        });
    }
}
