/*
 * Loads the list from BaseModel.getBallTeamList and shows it in a vertical RecyclerView through
 * BallTeamAdapter. The data is read once, in onCreateView.
 */
package com.fendevan.androidqqpeng.shell.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendevan.androidqqpeng.shell.R;
import com.fendevan.androidqqpeng.shell.adapter.BallTeamAdapter;
import com.fendevan.androidqqpeng.shell.model.BaseModel;

import java.util.List;

public class TeamFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klqq_team_fragment, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        List<BaseModel> lst = BaseModel.getBallTeamList();
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // The default orientation is vertical, so the list shows one item per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BallTeamAdapter adapter = new BallTeamAdapter();
        adapter.setData(lst);
        recyclerView.setAdapter(adapter);
    }
}
