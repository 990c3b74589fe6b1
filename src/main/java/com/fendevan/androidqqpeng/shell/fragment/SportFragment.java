/*
 * Loads the list from BaseModel.getSportList and shows it in a two-column grid through
 * SportAdapter. The list is read once, in onCreateView, and is not refreshed on resume.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.adapter.SportAdapter;
import com.fendevan.androidqqpeng.shell.model.BaseModel;

import java.util.List;

public class SportFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_sport_fragment, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        List<BaseModel> lst = BaseModel.getSportList();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // A span count of 2 lays items out in two columns, so five items fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        SportAdapter adapter = new SportAdapter();
        adapter.setData(lst);
        recyclerView.setAdapter(adapter);
    }
}
