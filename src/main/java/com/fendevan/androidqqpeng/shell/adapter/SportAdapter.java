/*
 * Shows a list of BaseModel items as cards, each with a rounded picture, a name and a summary, and
 * opens DetailActivity with the tapped item. setData stores the list and redraws every row.
 * RecyclerView then asks getItemCount, creates SportHolder instances from the item layout and
 * calls onBindViewHolder, which hands each model to bindData. The holder keeps the parent's
 * context so that its click handler can start the detail screen.
 */
package com.fendevan.androidqqpeng.shell.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class SportAdapter extends RecyclerView.Adapter<SportAdapter.SportHolder> {
    /**
     * Null until setData is called; getItemCount treats that as an empty list.
     */
    private List<BaseModel> data;

    public void setData(List<BaseModel> list) {
        // The caller's list itself is kept, not a copy.
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent's
        // context is passed on so the holder can start DetailActivity.
        return new SportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_sport_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull SportHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class SportHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        private final Context context;

        public SportHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        /**
         * Runs on every bind, including for recycled holders, so each step overwrites what an
         * earlier item set on the same views.
         */
        public void bindData(BaseModel data) {

            // The listener captures this call's model and replaces the one from any earlier bind;
            // DetailActivity receives the model under "detailData" along with "type" set to 2.
            itemView.setOnClickListener(v -> {
                final Intent intent = new Intent(context, DetailActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", data);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            ImageView imageView = itemView.findViewById(R.id.item_img);
            setImageRound(imageView);


            // Only the nine listed names set a background, so any other name leaves the view's
            // current background in place; a null picture makes the String switch throw
            // NullPointerException.
            switch (data.getPicture()) {
                case "qq_image_sport_1":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_1);
                    break;
                case "qq_image_sport_2":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_2);
                    break;
                case "qq_image_sport_3":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_3);
                    break;
                case "qq_image_sport_4":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_4);
                    break;
                case "qq_image_sport_5":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_5);
                    break;
                case "qq_image_sport_6":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_6);
                    break;
                case "qq_image_sport_7":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_7);
                    break;
                case "qq_image_sport_8":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_8);
                    break;
                case "qq_image_sport_9":
                    imageView.setBackgroundResource(R.mipmap.qq_image_sport_9);
                    break;
            }
            TextView name = itemView.findViewById(R.id.item_name);
            name.setText(data.getName());
            TextView content = itemView.findViewById(R.id.item_content);
            content.setText(data.getSummary());

            // Rows alternate between two and three summary lines
            int current = getAdapterPosition() + 1;
            // Counting from 1, position 0 gives 1 (odd, two lines) and position 1 gives 2 (even,
            // three lines).
            if ((current & 1) == 1) {
                content.setLines(2);
            } else {
                content.setLines(3);
            }
            content.setEllipsize(TextUtils.TruncateAt.END);
        }

        /**
         * The outline is a rectangle of the view's current size with 13-pixel corners, and
         * clipping to it makes the background image follow those corners.
         */
        private void setImageRound(ImageView imageView) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 13);
                }
            });
            imageView.setClipToOutline(true);
        }
    }
}
