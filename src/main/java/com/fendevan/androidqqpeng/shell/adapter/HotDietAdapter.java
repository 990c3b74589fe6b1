/*
 * Lists DietModel items in a RecyclerView using the hot diet item layout, each row showing a
 * rounded image, a title and the model's step text. setData replaces the list and redraws all
 * rows. The holder binds each row and, on tap, starts DietDetailActivity with the model as the
 * Serializable "dietData" extra.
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

public class HotDietAdapter extends RecyclerView.Adapter<HotDietAdapter.HotDietHolder> {

    private List<DietModel> data;

    /**
     * Null is allowed and produces zero rows through getItemCount.
     */
    public void setData(List<DietModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotDietHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotDietHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_hot_diet_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull HotDietHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class HotDietHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public HotDietHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(DietModel data) {
            // Each bind installs a fresh listener capturing the current model, overriding the one
            // left by a recycled row.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DietDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dietData", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            this.setImageRound(itemImg);
            // Util.getResource maps the model's image name to the resource id that becomes the
            // background, using the holder's context.
            itemImg.setBackgroundResource(Util.getResource(context, data.getImage()));

            TextView tvTitle = itemView.findViewById(R.id.item_title);
            tvTitle.setText(data.getName());

            // The content line shows getStep rather than a summary, which sets these rows apart
            // from the other DietModel lists.
            TextView tvContent = itemView.findViewById(R.id.item_content);
            tvContent.setText(data.getStep());
        }

        /**
         * Rounds the image with a 20-pixel corner radius. Width and height come from the view at
         * outline time.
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
