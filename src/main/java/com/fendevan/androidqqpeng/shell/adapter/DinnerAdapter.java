/*
 * Backs a RecyclerView of DietModel rows built from the dinner item layout, each with a rounded
 * image and a title. setData stores the list and redraws everything. Each holder binds its model
 * and opens DietDetailActivity on tap, passing the model under the "dietData" extra as a
 * Serializable.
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

public class DinnerAdapter extends RecyclerView.Adapter<DinnerAdapter.DinnerHolder> {

    private List<DietModel> data;

    /**
     * Null is a valid argument and yields an empty list through getItemCount.
     */
    public void setData(List<DietModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DinnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DinnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_dinner_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull DinnerHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class DinnerHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public DinnerHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(DietModel data) {
            // The listener captures this bind's model, so rebinding a recycled row points the tap
            // at the new item.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DietDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dietData", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            this.setImageRound(itemImg);
            // The background resource id comes from Util.getResource applied to the model's image
            // name with the holder's context.
            itemImg.setBackgroundResource(Util.getResource(context, data.getImage()));

            // Unlike the breakfast and lunch rows, the title view here uses the item_title id.
            TextView tvTitle = itemView.findViewById(R.id.item_title);
            tvTitle.setText(data.getName());
        }

        /**
         * Clips the image to a rounded rectangle with a 20-pixel radius, sized from the view's
         * width and height when the outline is computed.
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
