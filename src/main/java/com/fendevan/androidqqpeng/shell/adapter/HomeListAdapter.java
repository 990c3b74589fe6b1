/*
 * Shows a list of BaseModel items in a RecyclerView using the home item layout, each row with a
 * rounded picture, a name and a summary. setData replaces the list and redraws, and getItemCount
 * is zero until a list is set. On tap, the holder opens DetailActivity with the model under
 * "detailData" and an int "type" extra of 2. Pictures are looked up by name in a fixed set of
 * mipmap resources, covering the fifteen numbered images and nine sport images.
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
import com.fendevan.androidqqpeng.shell.activity.DetailActivity;
import com.fendevan.androidqqpeng.shell.model.BaseModel;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> {

    private List<BaseModel> data;

    /**
     * Swaps the list and refreshes every row. A null list shows nothing because getItemCount
     * returns 0.
     */
    public void setData(List<BaseModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept by the holder for starting DetailActivity. attachToRoot is
        // false because RecyclerView adds the row itself.
        return new HomeListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_home_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull HomeListHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class HomeListHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public HomeListHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(BaseModel bean) {
            // Rebinding replaces the listener, so a recycled row always opens its current model.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", bean);
                // Alongside the model, the extras carry "type" set to 2, which DetailActivity
                // receives; the ball team rows send no such key.
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            // Unlike the ball team rows, there is a single image view, so every picture name draws
            // into it and no visibility switching is needed.
            this.setImageRound(itemImg);
            String picture = bean.getPicture();
            // picture must be non-null, since a switch on a null String throws
            // NullPointerException. A name outside the twenty-four cases hits default, and the
            // recycled view keeps whatever background it had before.
            switch (picture) {
                case "qq_image_01":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_01);
                    break;
                case "qq_image_02":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_02);
                    break;
                case "qq_image_03":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_03);
                    break;
                case "qq_image_04":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_04);
                    break;
                case "qq_image_05":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_05);
                    break;
                case "qq_image_06":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_06);
                    break;
                case "qq_image_07":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_07);
                    break;
                case "qq_image_08":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_08);
                    break;
                case "qq_image_09":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_09);
                    break;
                case "qq_image_10":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_10);
                    break;
                case "qq_image_11":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_11);
                    break;
                case "qq_image_12":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_12);
                    break;
                case "qq_image_13":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_13);
                    break;
                case "qq_image_14":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_14);
                    break;
                case "qq_image_15":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_15);
                    break;
                case "qq_image_sport_1":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_1);
                    break;
                case "qq_image_sport_2":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_2);
                    break;
                case "qq_image_sport_3":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_3);
                    break;
                case "qq_image_sport_4":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_4);
                    break;
                case "qq_image_sport_5":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_5);
                    break;
                case "qq_image_sport_6":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_6);
                    break;
                case "qq_image_sport_7":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_7);
                    break;
                case "qq_image_sport_8":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_8);
                    break;
                case "qq_image_sport_9":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_sport_9);
                    break;
                default:
                    break;
            }
            // The title and summary views are looked up on every bind, because the holder caches
            // no view references.
            TextView tvTitle = itemView.findViewById(R.id.item_name);
            tvTitle.setText(bean.getName());

            TextView tvContent = itemView.findViewById(R.id.item_content);
            tvContent.setText(bean.getSummary());
        }

        /**
         * Clips the image to a rounded rectangle with a 13-pixel radius. The size is read from the
         * view when the outline is requested, so it tracks layout changes.
         */
        private void setImageRound(ImageView image) {
            image.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 13);
                }
            });
            //设置view视图剪切为传入的outline
            image.setClipToOutline(true);
        }
    }
}
