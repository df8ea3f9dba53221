/*
 * Timeline adapter for an order's audit history. Each row shows the entry's time and audit text,
 * with connector lines hidden above the first row and below the last. When the text names a debt
 * application or a debt result, its last four characters become a tinted, tappable link. The link
 * opens the application view, or the result check or edit screen chosen by auditState.
 */
package com.garmelor.componentdebt.debt_result;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmelor.componentdebt.R;
import com.garmelor.componentdebt.debt_apply.CheckDebtApplyActivity;
import com.garmelor.model.debt.DebtResultDetailBean;

public class DebtResultDetailAdapter extends BaseQuickAdapter<DebtResultDetailBean.Data.HistoryVOListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Task type of the order, forwarded to the result screens on tap.
     */
    private String taskType;
    public DebtResultDetailAdapter(Context context, String taskType ) {
        super(R.layout.item_debt_result_detail, null);
        mContext = context;
        this.taskType = taskType;
    }

    @Override
    protected void convert(BaseViewHolder holder, DebtResultDetailBean.Data.HistoryVOListBean item) {
        int position = holder.getAdapterPosition();
        int itemSize = getData().size();
        TextView upLine = holder.getView(R.id.tv_debt_detail_line_up);
        TextView downLine = holder.getView(R.id.tv_debt_detail_line_down);
        // With three rows, row 0 shows only the lower line, row 1 shows both lines and row 2 shows
        // only the upper line.
        upLine.setVisibility(position != 0 ?View.VISIBLE : View.GONE);
        downLine.setVisibility(position != itemSize - 1 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_debt_detail_time,item.gmtCreate);
        holder.setText(R.id.tv_debt_detail_content,getClickableSpan(item.auditInfo,item));
        ((TextView)holder.getView(R.id.tv_debt_detail_content)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * content must be non-null, since contains is called on it.
     */
    private SpannableString getClickableSpan(String content,DebtResultDetailBean.Data.HistoryVOListBean item){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Application entries open CheckDebtApplyActivity with only auditNo. intent stays
                // null here, so the shared extras block below is skipped.
                if(!TextUtils.isEmpty(content)  && content.contains(mContext.getString(R.string.debt_apply))){
                    Intent intent1 = new Intent(mContext, CheckDebtApplyActivity.class)
                            .putExtra("auditNo",item.auditNo);
                    mContext.startActivity(intent1);
                }else if(!TextUtils.isEmpty(content)  && content.contains(mContext.getString(R.string.debt_result).substring(0,4))){
                    // auditState "1" opens the read-only check screen and "2" opens the edit
                    // screen; any other state opens nothing.
                    if("1".equals(item.auditState)){
                        intent = new Intent(mContext,DebtResultCheckActivity.class);
                    }

                    if("2".equals(item.auditState)){
                        intent = new Intent(mContext,DebtResultEditActivity.class);
                    }
                }
                // Result screens get auditNo, auditState, orderCode and the adapter's taskType.
                if(intent != null){
                    intent.putExtra("auditNo",item.auditNo);
                    intent.putExtra("auditState",item.auditState);
                    intent.putExtra("orderCode",item.orderCode);
                    intent.putExtra("taskType",taskType);
                    mContext.startActivity(intent);
                }
            }
        };
        SpannableString spannableString = new SpannableString(content);
        if(content.contains(mContext.getString(R.string.debt_apply)) || content.contains(mContext.getString(R.string.debt_result).substring(0,4))){
            // The link covers the final four characters: for a 10-character text, that is indices
            // 6 to 9.
            spannableString.setSpan(new Clickable(listener), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    /**
     * Span that hands taps to a listener and draws in color_E7B24D without an underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color_E7B24D));

            // 设置超链接是否显示下划线
            ds.setUnderlineText(false);
        }

        // 重写父类点击事件
        @Override
        public void onClick(View view) {
            //跳转到详情界面
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    }
}
