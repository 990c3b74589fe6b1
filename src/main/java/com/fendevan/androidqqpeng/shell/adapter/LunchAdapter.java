/*
 * Populates a RecyclerView with DietModel rows from the lunch item layout, each with a rounded
 * image and a name. setData stores the list and triggers a full redraw. On tap, the holder opens
 * DietDetailActivity with the bound model under the "dietData" extra, sent as a Serializable.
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

public class LunchAdapter extends RecyclerView.Adapter<LunchAdapter.LunchHolder> {

    private List<DietModel> data;

    /**
     * Passing null leaves the list empty, since getItemCount returns 0 for a null list.
     */
    public void setData(List<DietModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LunchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LunchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_lunch_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull LunchHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class LunchHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public LunchHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(DietModel data) {
            // The lambda captures this bind's model, so a recycled row's tap follows its current
            // item.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DietDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dietData", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            this.setImageRound(itemImg);
            // The image name is turned into a resource id by Util.getResource with the holder's
            // context, and that id is applied as the background.
            itemImg.setBackgroundResource(Util.getResource(context, data.getImage()));

            TextView tvTitle = itemView.findViewById(R.id.item_name);
            tvTitle.setText(data.getName());
        }

        /**
         * Clips the image to a rounded rectangle with a 20-pixel radius, sized from the view's
         * laid-out width and height.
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
