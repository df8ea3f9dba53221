/*
 * Collects the values typed into etCarVin and etCarEngine, a colour chosen from a cached list, and
 * up to nine images, then submits them together as one CertificationInfoVO. initViews reads the
 * cached colour enum and builds the grid. reshow then fills the fields, the tiles flagged "11" and
 * attaches from the server. Picked images are shown and uploaded as one batch. Their URLs go to
 * the front of attaches, and a failed batch takes its tiles out again. submit checks every input,
 * sends attaches as JSON, and on success posts a badge update and a
 * CompleteUploadCertificationSuccEvent on RxBus before finishing.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.garmelor.basecore.cache.ACache;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.mvp.IFileView;
import com.garmelor.basecore.util.KeyboardUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteUploadCertificationSuccEvent;
import com.garmelor.employee.home.common.model.UpdateRedNumBean;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderCertificationPresenter;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.CertificationBean;
import com.garmelor.model.entity.CertificationInfoVO;
import com.garmelor.model.home.carbrand.EnumBean;
import com.garmelor.model.util.TextUtil;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class LoanOrderCertificationSection extends BaseSection<LoanOrderCertificationPresenter> implements IFileView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int MAX_SELECT_COUNT = 9;

    /**
     * URLs that are submitted as the images. Reshow replaces this list with the server's, uploads
     * go in front like their tiles, and removals are made by adapter position.
     */
    private List<String> attaches = new ArrayList<>();
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;
    /**
     * Filled by reshow and by the colour picker. submit then overwrites carFrameNo and carEngineNo
     * from the text fields, and loanCarNo from the order when there is one.
     */
    private CertificationInfoVO certificationInfoVO = new CertificationInfoVO();
    private RecyclerView recyclerView;

    private TextView tvConfirm;
    private EditText etCarVin;
    private EditText etCarEngine;
    private LinearLayout llCarColor;
    private TextView tvCarColor;

    private LoanOrderAddMaterialAdapter mAdapter;

    private static final int REQUEST_CODE_CHOOSE = 1020;
    /**
     * Stays null when the "enum" cache entry is missing. The colour picker then does not open, and
     * reshow skips colour matching.
     */
    private List<EnumBean.DataBean.ColorBean> colors;
    private LoanOrderEntity loanOrderEntity;

    public LoanOrderCertificationSection(Object host) {
        super(host);
    }

    @Override
    public LoanOrderCertificationPresenter onCreatePresenter() {
        return new LoanOrderCertificationPresenter(this);
    }

    @Override
    protected void initViews() {

        loanOrderEntity = (LoanOrderEntity) getIntent().getSerializableExtra("order_bean");

        EnumBean enumBean = (EnumBean) ACache.get(getContext()).getAsObject("enum");
        if (enumBean != null) {
            colors = enumBean.data.color;
        }

        etCarVin = findView(R.id.et_car_vin);
        etCarEngine = findView(R.id.et_car_engine);
        llCarColor = findView(R.id.ll_car_color);
        tvCarColor = findView(R.id.tv_car_color);
        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);

        // Built before reshow, whose callback fills this adapter.
        mAdapter = mPresenter.initRecyclerView(recyclerView);

        reshow();
    }

    private void reshow() {
        showLoading();
        mPresenter.getCertificationInfo(loanOrderEntity, new ICallBack<CertificationBean>() {
            @Override
            public void onSuccess(CertificationBean data) {
                hideLoading();
                if (data == null) {
                    return;
                }
                CertificationBean.DataBean dataBean = data.data;
                if (dataBean == null) {
                    return;
                }
                certificationInfoVO.loanCarNo = dataBean.loanCarNo;
                certificationInfoVO.carFrameNo = dataBean.carFrameNo;
                certificationInfoVO.carEngineNo = dataBean.carEngineNo;
                if (dataBean.images != null) {
                    // The server's list itself becomes attaches, so later inserts and removals
                    // change that list. A null list leaves the earlier attaches in place.
                    attaches = dataBean.images;
                }

                if (colors != null) {
                    for (EnumBean.DataBean.ColorBean colorBean : colors) {
                        // The colour is matched by display name, and its value is stored. When no
                        // name matches, both carColor and the label stay unchanged.
                        if (colorBean.displayName.equals(dataBean.carColor)) {
                            certificationInfoVO.carColor = colorBean.value;
                            tvCarColor.setText(colorBean.displayName);
                            break;
                        }
                    }
                }

                etCarVin.setText(dataBean.carFrameNo);
                etCarEngine.setText(dataBean.carEngineNo);


                // This local name hides the field. When images is non-null it refers to the same
                // list that attaches now holds.
                List<String> attaches = dataBean.images;
                if (attaches == null || attaches.size() == 0) {
                    return;
                }
                List<ImageItem> imageItems = new ArrayList<>(attaches.size());
                for (String s : attaches) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.webPath = s;
                    imageItem.flag = "11";
                    imageItems.add(imageItem);
                }
                // Below the maximum an add tile follows, as initRecyclerView's grid has one.
                mPresenter.addDefaultItem(imageItems, MAX_SELECT_COUNT);
                mAdapter.setNewData(imageItems);
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                Toasty.error(getContext(), error);
            }
        });
    }

    @Override
    protected void initEvents() {
        llCarColor.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) mAdapter.getData();
        if ("00".equals(items.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(items.get(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);   // 移除图片
        // The URL is removed at the same position as its tile. The guard skips a position past the
        // end of attaches, for example position 3 when three URLs are held, so no exception is
        // thrown.
        if (attaches.size() >= position + 1) {
            attaches.remove(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            mPresenter.updateUi(mAdapter, paths, MAX_SELECT_COUNT);
            // Counts only this round and replaces any earlier count. uploadFileSucc never resets
            // it.
            mPendingCount = paths.size();
            showLoading();
            mPresenter.uploadFiles(paths);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on any click, before the clicked view is checked.
        KeyboardUtil.hideKeyboard(v);
        if (v == llCarColor) {
            // When the check fails the method stops, and no picker is shown.
            if (!TextUtil.check(colors, "未获取到车辆颜色, 请关闭App重试")) {
                return;
            }
            mPresenter.showOptionPicker(colors, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the picked colour: its display name is shown and
                    // its value is stored.
                    tvCarColor.setText(colors.get(options1).displayName);
                    certificationInfoVO.carColor = colors.get(options1).value;
                }
            });
        } else if (v == tvConfirm) {
            submit();
        }
    }

    private void submit() {
        // Each check gets the view's hint as its message, and the first failing check ends submit.
        if (!TextUtil.check(etCarVin, etCarVin.getHint().toString())) return;
        if (!TextUtil.check(etCarEngine, etCarEngine.getHint().toString())) return;
        if (!TextUtil.check(tvCarColor, tvCarColor.getHint().toString())) return;
        // An empty list of URLs stops the submission.
        if (!TextUtil.check(attaches, "请上传合格证")) return;

        if (null != loanOrderEntity) {
            certificationInfoVO.loanCarNo = loanOrderEntity.loanCarNo;
        }
        certificationInfoVO.carFrameNo = etCarVin.getText().toString().trim();
        certificationInfoVO.carEngineNo = etCarEngine.getText().toString().trim();
        Gson gson = new Gson();
        // Sent as a JSON array string.
        certificationInfoVO.images = gson.toJson(attaches);

        showLoading();
        mPresenter.submit(certificationInfoVO, new ICallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                hideLoading();
                SparseBooleanArray booleanArray = new SparseBooleanArray();
                // The badge update carries key 3 set to false.
                booleanArray.put(3, false);
                UpdateRedNumBean numBean = new UpdateRedNumBean(booleanArray);
                RxBus.get().post(numBean);

                CompleteUploadCertificationSuccEvent succEvent = new CompleteUploadCertificationSuccEvent();
                if (null != loanOrderEntity) {
                    succEvent.loanNo = loanOrderEntity.loanNo;
                }
                RxBus.get().post(succEvent);
                // Finishes only after both events have been posted.
                finish();
            }

            @Override
            public void onFail(String error) {

                hideLoading();
                Toasty.error(getContext(), error);
            }
        });
    }

    @Override
    public void uploadFileSucc(FileBean data) {
        hideLoading();
        // Returned URLs go in front of the existing ones, in the order the server gives.
        attaches.addAll(0, data.getData());
    }

    @Override
    public void uploadFileFail(String error) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), error);
    }
}
