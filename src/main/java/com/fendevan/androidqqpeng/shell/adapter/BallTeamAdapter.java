/*
 * Displays a list of BaseModel items in a RecyclerView. Each row is built from the ball team item
 * layout and shows a title, a summary and one rounded picture, with the picture placed in a left
 * or a right image view depending on the row. setData swaps in the list and redraws every row, and
 * getItemCount reports zero while no list is set. The holder does all per-row binding and gives
 * each row a tap that opens DetailActivity with the row's model under the "detailData" extra.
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

public class BallTeamAdapter extends RecyclerView.Adapter<BallTeamAdapter.BallTeamHolder> {

    private List<BaseModel> data;

    /**
     * Replaces the whole list and redraws every row. Passing null shows an empty list, because
     * getItemCount then returns 0.
     */
    public void setData(List<BaseModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BallTeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context goes to the holder so the tap handler can start an activity.
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BallTeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.klqq_ball_team_item_layout, parent, false), parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull BallTeamHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class BallTeamHolder extends RecyclerView.ViewHolder {
        private final Context context;
        LinearLayout parentLayout;

        public BallTeamHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindData(BaseModel bean) {
            // Each bind replaces the listener left by the row's previous item, so a recycled view
            // opens the model it now shows.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailData", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            // Row parity decides which image view is visible. Position 0 gives (0+1)&1 = 1, so the
            // left view shows. Position 1 gives 2&1 = 0, so the right view shows. NO_POSITION (-1)
            // also gives 0.
            int position =  getAdapterPosition();

            ImageView itemImg = itemView.findViewById(R.id.item_img);
            ImageView itemRightImg = itemView.findViewById(R.id.item_right_img);
            if (((position + 1) & 1) == 1) {
                itemImg.setVisibility(View.VISIBLE);
                itemRightImg.setVisibility(View.GONE);
            } else {
                itemImg.setVisibility(View.GONE);
                itemRightImg.setVisibility(View.VISIBLE);
            }
            // Both views are rounded on every bind, so a recycled row whose visibility flips needs
            // no extra setup.
            this.setImageRound(itemImg);
            this.setImageRound(itemRightImg);
            String picture = bean.getPicture();
            // picture must be non-null, because switching on a null String throws
            // NullPointerException. An unknown name falls to default and leaves the recycled
            // view's earlier background in place. Odd-numbered names draw into the left view and
            // even-numbered names into the right view, regardless of the parity check above.
            switch (picture) {
                case "qq_image_01":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_01);
                    break;
                case "qq_image_02":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_02);
                    break;
                case "qq_image_03":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_03);
                    break;
                case "qq_image_04":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_04);
                    break;
                case "qq_image_05":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_05);
                    break;
                case "qq_image_06":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_06);
                    break;
                case "qq_image_07":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_07);
                    break;
                case "qq_image_08":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_08);
                    break;
                case "qq_image_09":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_09);
                    break;
                case "qq_image_10":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_10);
                    break;
                case "qq_image_11":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_11);
                    break;
                case "qq_image_12":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_12);
                    break;
                case "qq_image_13":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_13);
                    break;
                case "qq_image_14":
                    itemRightImg.setBackgroundResource(R.mipmap.qq_image_14);
                    break;
                case "qq_image_15":
                    itemImg.setBackgroundResource(R.mipmap.qq_image_15);
                    break;
                default:
                    break;
            }
            TextView tvTitle = itemView.findViewById(R.id.item_name);
            tvTitle.setText(bean.getName());

            TextView tvContent = itemView.findViewById(R.id.item_content);
            tvContent.setText(bean.getSummary());
        }

        /**
         * Clips the image to a rounded rectangle with a 13-pixel corner radius. getOutline reads
         * the view's current width and height, so the shape follows the laid-out size rather than
         * the size at bind time.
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
