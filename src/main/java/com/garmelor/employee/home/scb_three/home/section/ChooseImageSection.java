/*
 * Shows a three-column grid of image tiles that the user can pick, preview, delete and upload, and
 * returns the uploaded URLs to the calling screen. The starting paths and a mode come from the
 * intent extras. In "choose_type_read" mode the tiles are view-only, the submit button is hidden
 * and no add tile is appended. Picking a tile opens the picker through the presenter, and
 * onActivityResult adds the new tiles, counts them as pending and starts the upload. The upload
 * callbacks then either prepend the returned URLs to resultList or remove the pending tiles, and
 * submit or the back dialog hands resultList back under "choose_result_key".
 */
package com.garmelor.employee.home.scb_three.home.section;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmelor.basecore.http.FileBean;
import com.garmelor.basecore.mvp.BaseSection;
import com.garmelor.basecore.util.DensityUtil;
import com.garmelor.basecore.widget.nicetoast.Toasty;
import com.garmelor.employee.R;
import com.garmelor.employee.home.scb_three.home.adapter.ChooseImageAdapter;
import com.garmelor.employee.home.scb_three.home.presenter.ChooseImagePresenter;
import com.garmelor.employee.home.scb_three.home.view.ChooseImageView;
import com.garmelor.model.debt.ImageItem;
import com.garmelor.model.debt.SubmitDebtBean;
import com.garmelor.model.view.RecycleViewDivider;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageSection extends BaseSection<ChooseImagePresenter>
        implements BaseQuickAdapter.OnItemClickListener, ChooseImageView,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    // 选择图片的最大数量
    private static final int MAX_SELECT_COUNT = 9;
    private Button mSubmit;
    private RecyclerView recyclerView;
    /**
     * 图片选择器返回码
     */
    private static final int REQUEST_CODE_CHOOSE = 1030;

    private ChooseImageAdapter mAdapter;

    /**
     * URLs handed back on exit. They come from the starting extras and each successful upload, and
     * a row delete shrinks the list. onItemChildClick reads its indices as adapter positions.
     */
    ArrayList<String> resultList = new ArrayList<>();
    /**
     * Only "choose_type_read" is ever compared, so any other value, including a missing extra,
     * means edit mode.
     */
    private String mChooseType;
    /**
     * Number of tiles added in front by the latest picker round, still waiting for their URLs.
     */
    private int mPendingCount;


    public ChooseImageSection(Object object) {
        super(object);
    }

    @Override
    public ChooseImagePresenter onCreatePresenter() {
        return new ChooseImagePresenter(this);
    }

    @Override
    protected void initViews() {
        // May be null when the caller passed no "choose_key". setImageDate treats null and empty
        // alike.
        ArrayList<String> list = getIntent().getStringArrayListExtra("choose_key");
        mChooseType = getIntent().getStringExtra("choose_type");

        mSubmit = findView(R.id.submit);
        setSubmitVisiable();
        recyclerView = findView(R.id.recycler_view);
        // 设置数据
        List<ImageItem> dataList = setImageDate(list);
        mAdapter = initRecyclerView(recyclerView, dataList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 如果是显示，不显示提交按钮
     */
    private void setSubmitVisiable() {
        if ("choose_type_read".equals(mChooseType)) {
            mSubmit.setVisibility(View.GONE);
        } else {
            mSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置数据
     */
    private List<ImageItem> setImageDate(ArrayList<String> list) {
        List<ImageItem> dataList = new ArrayList<>();
        // With null or empty input, edit mode gets only the add tile and read mode gets an empty
        // grid.
        if (list != null && list.size() > 0) {
            for (String str : list) {
                ImageItem item = new ImageItem();
                item.localPath = str;
                item.webPath = str;
                // Each starting path gets flag "13" in read mode and "11" otherwise. Only "00" is
                // tested elsewhere, in onItemClick.
                if ("choose_type_read".equals(mChooseType)) {
                    item.flag = "13";
                } else {
                    item.flag = "11";
                }
                dataList.add(item);
                resultList.add(str);
            }
        }

        // The add tile goes last. With two starting paths in edit mode the adapter holds three
        // items (images at positions 0 and 1, the add tile at 2), while resultList holds two.
        if (!"choose_type_read".equals(mChooseType)) {
            ImageItem item = new ImageItem();
            item.flag = "00";
            dataList.add(item);
        }

        return dataList;
    }


    /**
     * 初始化 RecycleView
     */
    public ChooseImageAdapter initRecyclerView(RecyclerView recyclerView,
                                               List<ImageItem> dateList) {
        // Three columns, separated by a white divider 20dp thick.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(getContext(), 20), Color.WHITE));
        ChooseImageAdapter adapter = new ChooseImageAdapter(R.layout.item_apply_debt, dateList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        return adapter;
    }

    @Override
    protected void initEvents() {
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter's data list being an ArrayList.
        ArrayList<ImageItem> data = (ArrayList<ImageItem>) mAdapter.getData();
        // The tile's flag decides the action: the "00" add tile opens the picker, and any other
        // tile is previewed.
        if ("00".equals(data.get(position).flag)) {
            // REQUEST_CODE_CHOOSE is the code onActivityResult checks, so the picker's answer is
            // only handled if the presenter starts it with this code.
            mPresenter.selectPics(mAdapter, MAX_SELECT_COUNT, REQUEST_CODE_CHOOSE);
        } else {
            mPresenter.preview(data.get(position));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled picker, are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> pics = Matisse.obtainPathResult(data);
            // 更新adapter中的数据
            mPresenter.updateUi(mAdapter, pics, MAX_SELECT_COUNT);
            // Remembers how many tiles this round added, so uploadFileFail can remove exactly that
            // many from the front.
            mPendingCount = pics.size();
            //上传到服务器
            showLoading();
            mPresenter.uploadFiles(pics);
        }
    }

    @Override
    public void uploadFileSucc(FileBean fileResult) {
        hideLoading();
        Toasty.info(getContext(), "上传成功");
        List<String> datas = fileResult.getData();
        // Inserts at index 0 to match the tiles added in front. For example, resultList [a, b]
        // plus returned [x, y] gives [x, y, a, b].
        resultList.addAll(0, datas);
    }

    @Override
    public void uploadFileFail(String err) {
        hideLoading();
        // The tiles of this round have no URLs, so they are taken out of the grid again.
        for (int i = 0; i < mPendingCount; i++) {
            // Each removal at position 0 shifts the next pending tile into position 0. With
            // mPendingCount 3, three removals at 0 clear the whole round.
            mPresenter.deleteFromUi(mAdapter, 0, MAX_SELECT_COUNT);
        }
        mPendingCount = 0;
        Toasty.error(getContext(), err);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tile is removed from the grid first, whether or not resultList has an entry at that
        // position.
        mPresenter.deleteFromUi(mAdapter, position, MAX_SELECT_COUNT);
        // resultList can hold fewer entries than the adapter, for example while an upload is
        // pending. Positions past its end are removed from the grid only.
        if (position < resultList.size()) {
            resultList.remove(position);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            if (!"choose_type_read".equals(mChooseType)) {
                //提交
                if (resultList != null && resultList.size() > 0) {
                    exitChooseImage();
                } else {
                    Toasty.info(getContext(), "你还没有选择图片/视频");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then the mode decides between the save dialog and
        // finishing.
        super.onBackPressed();

        if (!"choose_type_read".equals(mChooseType)) {
            //提醒是否保存
            if (resultList != null && resultList.size() > 0) {
                // The dialog cannot be dismissed by touching outside it. Confirm returns the URLs,
                // and cancel keeps the screen open.
                showSaveDiaolg();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showSaveDiaolg() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您上传的照片还没有保存，是否保存退出")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitChooseImage();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    private void exitChooseImage() {
        // With an empty resultList no result is set, so the caller does not get RESULT_OK, but the
        // screen still finishes.
        if (resultList != null && resultList.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("choose_result_key", resultList);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void submitDebtApplySucc(SubmitDebtBean  postDebtApplyResult) {

    }

    @Override
    public void submitDebtApplyFail(String err) {

    }

    /**
     * 点击编辑按钮
     */
    public void editModel() {
        // 更新adapter中的数据
        mPresenter.updateUiNoDelete(mAdapter, MAX_SELECT_COUNT);
    }

}
