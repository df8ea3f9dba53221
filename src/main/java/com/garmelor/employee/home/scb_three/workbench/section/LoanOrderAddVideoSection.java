/*
 * Lets the user attach up to nine videos to a loan order and save them as contract records.
 * initViews fetches the order's existing records, keeps all of them in contracts, and shows those
 * with attachType "2" as tiles flagged "10", followed by an add tile flagged "00" while fewer than
 * nine are shown. Tapping the add tile opens the picker. Each chosen video is compressed, shown as
 * a tile and uploaded on its own. The view callbacks uploadFileSucc and uploadFileFail then give
 * the waiting tile its URL and a new record, or take the tile out again. Confirm saves the whole
 * contracts list, including any non-video records from the reshow.
 */
package com.garmelor.employee.home.scb_three.workbench.section;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garmelor.basecore.http.BaseBean;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.http.ICallBack;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.common.event.CompleteContractSuccEvent;
import com.garmelor.employee.home.scb_three.workbench.adapter.LoanOrderAddMaterialAdapter;
import com.garmelor.employee.home.scb_three.workbench.presenter.LoanOrderAddVideoPresenter;
import com.garmelor.employee.home.scb_three.workbench.view.LoanOrderAddVideoView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.entity.ContractBean;
import com.garmelor.model.entity.ContractEntity;
import com.garmelor.model.entity.ContractTypeBean;
import com.garmelor.model.workbench.LoanOrderEntity;
import com.vincent.videocompressor.VideoCompress;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanOrderAddVideoSection extends BaseSection<LoanOrderAddVideoPresenter> implements LoanOrderAddVideoView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Shared cap passed to the presenter for picking, adding and deleting tiles, and compared with
     * the count of video tiles after the reshow.
     */
    private static final int MAX_SELECT_COUNT = 9;

    /**
     * Order taken from the arguments; when it is absent, loanNo is simply left out of the reshow
     * parameters and out of each new record.
     */
    private LoanOrderEntity loanOrderEntity;
    private RecyclerView recyclerView;
    private TextView tvConfirm;
    private LoanOrderAddMaterialAdapter mAdapter;
    /**
     * Read from the host intent's "contract_type" extra; no other member of this class reads it.
     */
    private ContractTypeBean.DataBean contractBean;

    /**
     * Starts with every record reshown from the server and grows by one record per uploaded video
     * URL. A deleted tile's record is removed by its URL.
     */
    private List<ContractEntity> contracts = new ArrayList<>();
    /**
     * Matched in onActivityResult so that only the picker's result starts compression.
     */
    private static final int REQUEST_CODE_CHOOSE = 1020;
    /**
     * Goes up once per compression, so two videos started in the same millisecond still get
     * distinct output names.
     */
    private int compressCount;

    public LoanOrderAddVideoSection(Object host) {
        super(host);
    }

    @Override
    public LoanOrderAddVideoPresenter onCreatePresenter() {
        return new LoanOrderAddVideoPresenter(this);
    }

    @Override
    protected void initViews() {

        loanOrderEntity = (LoanOrderEntity) getArguments().getSerializable("order_bean");
        contractBean = (ContractTypeBean.DataBean) getIntent().getSerializableExtra("contract_type");

        recyclerView = findView(R.id.recycler_view);
        tvConfirm = findView(R.id.btn_confirm);

        // The adapter must exist before the reshow callback fills it and before initEvents
        // registers listeners on it.
        mAdapter = mPresenter.initRecyclerView(recyclerView);
        Map<String, String> params = new HashMap<>();
        if (null != loanOrderEntity) {
            params.put("loanNo", loanOrderEntity.loanNo);
        }
        showLoading();
        mPresenter.reshowContract(params, new ICallBack<ContractBean>() {
            @Override
            public void onSuccess(ContractBean data) {
                hideLoading();
                if (data == null) {
                    return;
                }
                List<ContractEntity> list = data.data;
                if (list == null || list.size() == 0) {
                    return;
                }
                // Every record is kept for saving, whatever its type, but only video records
                // become tiles. For example, 3 records of which 2 have attachType "2" give 3
                // entries in contracts and 2 video tiles plus the add tile.
                contracts.addAll(list);
                List<ImageItem> imageItems = new ArrayList<>();
                for (ContractEntity contractEntity : list) {
                    if (!"2".equals(contractEntity.attachType)) {
                        continue;
                    }
                    ImageItem item = new ImageItem();
                    item.webPath = contractEntity.attachmentUrl;
                    item.flag = "10";
                    imageItems.add(item);
                }
                // The count covers only the video tiles, so with 8 shown an add tile follows, and
                // with 9 it does not.
                if (imageItems.size() < MAX_SELECT_COUNT) {
                    ImageItem item = new ImageItem();
                    item.flag = "00";
                    imageItems.add(item);
                }

                // setNewData replaces the whole grid. The early returns above leave the grid as
                // initRecyclerView built it.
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
        tvConfirm.setOnClickListener(this);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) mAdapter.getData();
        // Flag "00" marks the add tile; any other tile is a shown video, which is previewed.
        if ("00".equals(items.get(position).flag)) {
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(items.get(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tile's own record leaves contracts, found by its URL; a tile whose upload has not
        // returned has none yet.
        String url = mAdapter.getData().get(position).webPath;
        // The URL is read first because deleteFromUi takes the item at this position out of the
        // grid.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);   // 移除图片
        // Only the first matching record is removed. The break ends the for-each right after the
        // removal, so its iterator never steps over the changed list. An empty URL matches no
        // record.
        for (ContractEntity contract : contracts) {
            if (!TextUtils.isEmpty(url) && url.equals(contract.attachmentUrl)) {
                contracts.remove(contract);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Each picked path is compressed on its own, so picking three videos starts three
            // compressions and three single-file uploads.
            for (String path : paths) {
                compressVideo(path);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private String compressVideo(String srcPath) {
        // The output sits in the external storage root and is named with the current time in
        // milliseconds and a running count.
        final String destPath = Environment.getExternalStorageDirectory() + File.separator + "VID_" + new Date().getTime() + "_" + (compressCount++) + ".mp4";
        // Compression runs asynchronously, and the listener reports its start, progress, success
        // or failure.
        VideoCompress.compressVideoLow(srcPath, destPath, new VideoCompress.CompressListener() {

            // Each compression builds its own listener and therefore its own dialog.
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("正在压缩视频");
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(destPath);
                // The tile is added before the upload starts. The upload callbacks later look for
                // a video tile without a webPath.
                mPresenter.updateUi(mAdapter, paths, MAX_SELECT_COUNT);
                // This loading indicator is hidden again in uploadFileSucc or uploadFileFail.
                showLoading();
                mPresenter.uploadFiles(paths);
            }

            @Override
            public void onFail() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toasty.error(getContext(), "视频压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                // The float percent is cut to an int against the dialog's maximum of 100, so 42.7
                // shows as 42.
                progressDialog.setProgress((int) percent);
            }
        });
        return destPath;
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            showLoading();
            // The contracts list is sent as it stands. On success the section only shows a toast
            // and stays open.
            mPresenter.saveContracts(contracts, new ICallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    hideLoading();
                    Toasty.success(getContext(), "保存成功");
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    Toasty.error(getContext(), error);
                }
            });
        }
    }

    @Override
    public void uploadFileSucc(FileBean data) {
        hideLoading();
        // One record per returned URL whose tile is still shown. attachType "2" makes a later
        // reshow list it as a video.
        for (String path : data.getData()) {
            ContractEntity entity = new ContractEntity();
            if (null != loanOrderEntity) {
                entity.loanNo = loanOrderEntity.loanNo;
            }
            entity.attachmentName = "视频" + System.currentTimeMillis();
            entity.attachType = "2";
            entity.attachmentUrl = path;
            // The oldest tile still waiting for its upload takes the URL, so deleting it finds
            // this record.
            int waiting = oldestWaitingTile();
            if (waiting >= 0) {
                mAdapter.getData().get(waiting).webPath = path;
                contracts.add(entity);
            }
        }
    }

    /**
     * Position of the oldest video tile still waiting for its URL, or -1 when none waits.
     */
    private int oldestWaitingTile() {
        // Scans from the last position toward the first and returns the first tile flagged "10"
        // with an empty webPath. The add tile never matches because its flag is "00".
        List<ImageItem> items = mAdapter.getData();
        for (int i = items.size() - 1; i >= 0; i--) {
            if ("10".equals(items.get(i).flag) && TextUtils.isEmpty(items.get(i).webPath)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void uploadFileFail(String error) {
        hideLoading();
        // The oldest tile still waiting for its upload gets no URL, so it is taken out of the grid
        // again.
        int waiting = oldestWaitingTile();
        // The result is -1 when the user has already deleted the waiting tile, and then nothing is
        // removed.
        if (waiting >= 0) {
            mPresenter.deleteFromUi(mAdapter, waiting, MAX_SELECT_COUNT);
        }
        Toasty.error(getContext(), error);
    }

    @Subscribe
    public void popFragment(CompleteContractSuccEvent event) {
        finish();
    }
}
