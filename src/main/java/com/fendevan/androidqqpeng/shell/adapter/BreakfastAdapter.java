/*
 * Fills a RecyclerView with DietModel rows from the breakfast item layout, each showing a rounded
 * image and a name. setData replaces the list and triggers a full redraw. The holder binds each
 * row and, on tap, opens DietDetailActivity with the model under the "dietData" extra, which
 * requires DietModel to be Serializable.
 */
package com.fendevan.androidqqpeng.shell.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.DietDetailActivity;
import com.fendevan.androidqqpeng.shell.model.DietModel;
import com.fendevan.androidqqpeng.shell.util.Util;

import java.util.List;

public class BreakfastAdapter extends RecyclerView.Adapter<BreakfastAdapter.BreakfastHolder> {

    private List<DietModel> data;

    /**
     * A null list is accepted and shows no rows, since getItemCount returns 0 for it.
     */
    public void setData(List<DietModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BreakfastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BreakfastHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_breakfast_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull BreakfastHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class BreakfastHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public BreakfastHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(DietModel bean) {
            // Setting the listener on every bind overrides the one from the recycled row's earlier
            // item.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DietDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dietData", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            this.setImageRound(itemImg);
            // Util.getResource resolves the model's image name, using the holder's context, into
            // the resource id that becomes the background.
            itemImg.setBackgroundResource(Util.getResource(context, bean.getImage()));

            TextView tvTitle = itemView.findViewById(R.id.item_name);
            tvTitle.setText(bean.getName());
        }

        /**
         * Rounds the image with a 20-pixel corner radius. The outline is computed from the view's
         * size when it is laid out.
         */
        private void setImageRound(ImageView image) {
            image.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            //设置view视图剪切为传入的outline
            image.setClipToOutline(true);
        }
    }
}
