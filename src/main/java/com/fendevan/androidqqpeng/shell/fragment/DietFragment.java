/*
 * Builds the diet tab: a banner of three randomly chosen diet entries, a vertical list of popular
 * diets, and buttons for breakfast, lunch and dinner screens. onCreateView inflates the layout and
 * runs initView, which sets up the banner first and then fills the list from
 * DietModel.getHotDietList. Tapping a banner page opens DietDetailActivity with its DietModel
 * under "dietData". Each meal button opens its own activity with no extras.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendevan.androidqqpeng.shell.MainActivity;
import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.activity.BreakfastActivity;
import com.fendevan.androidqqpeng.shell.activity.DietDetailActivity;
import com.fendevan.androidqqpeng.shell.activity.DinnerActivity;
import com.fendevan.androidqqpeng.shell.activity.LunchActivity;
import com.fendevan.androidqqpeng.shell.adapter.HotDietAdapter;
import com.fendevan.androidqqpeng.shell.model.DietModel;
import com.fendevan.androidqqpeng.shell.util.Util;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DietFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_diet_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        initBanner(view);
        // The hot-diet list is handed straight to HotDietAdapter, and the RecyclerView lays its
        // rows out top to bottom.
        List<DietModel> list = DietModel.getHotDietList();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HotDietAdapter adapter = new HotDietAdapter();
        adapter.setData(list);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.tv_breakfast).setOnClickListener(v -> startActivity(new Intent(getContext(), BreakfastActivity.class)));
        view.findViewById(R.id.tv_lunch).setOnClickListener(v -> startActivity(new Intent(getContext(), LunchActivity.class)));
        view.findViewById(R.id.tv_dinner).setOnClickListener(v -> startActivity(new Intent(getContext(), DinnerActivity.class)));
    }

    private void initBanner(View view) {
        List<DietModel> dietModels = DietModel.getDietList();
        Random random = new Random();
        int size = dietModels.size();
        // Pick three distinct random entries for the banner
        Set<DietModel> dietModelSet = new HashSet<>();
        // The set drops duplicates drawn by random.nextInt, so the loop repeats until it holds
        // three different entries, as judged by equals and hashCode. It needs at least three such
        // entries, and an empty list makes nextInt(0) throw IllegalArgumentException.
        while (dietModelSet.size() < 3) {
            DietModel model = dietModels.get(random.nextInt(size));
            dietModelSet.add(model);
        }
        // The page order follows the HashSet's iteration order, not the order in which the entries
        // were drawn.
        List<DietModel> list = new ArrayList<>(dietModelSet);

        Banner banner = view.findViewById(R.id.diet_banner);
        // The creator indexes the same list that setPages receives, so position matches the page's
        // entry, and the click handler captures that entry for DietDetailActivity.
        banner.setHolderCreator((context, position, data) -> {
            // Inflating with a null parent ignores the layout parameters of the XML root, which
            // leaves sizing to the banner.
            View itemView = LayoutInflater.from(context).inflate(R.layout.klqq_diet_banner_layout, null);
            ImageView iconView = itemView.findViewById(R.id.banner_img);
            Util.setImageRound(iconView, 20f);
            // Util.getResource turns the model's image name into a resource id for the page
            // background, and Util.setImageRound was given 20f for the rounding.
            iconView.setBackgroundResource(Util.getResource(context, list.get(position).getImage()));
            itemView.setOnClickListener(v -> {
                final Intent intent = new Intent(context, DietDetailActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("dietData", list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
            return itemView;
        });
        // Both margins are given in dp and converted to pixels through MainActivity.appContex
        // rather than the fragment's own context.
        banner.setPageMargin(Util.dip2px(MainActivity.appContex, 30f), Util.dip2px(MainActivity.appContex, 10f))
                .setPageTransformer(true, new ScaleInTransformer())
                .setPages(list);
        banner.setAutoPlay(true);
    }
}
