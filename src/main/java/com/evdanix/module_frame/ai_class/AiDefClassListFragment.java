/*
 * Fallback class list screen built entirely in code, with no layout file. Each onCreateView takes
 * a snapshot of the titles from AiClassFrameHelper.getClassListNormal() into an ArrayAdapter over
 * a plain ListView. A centred text shows while that list is empty. Later changes to the helper's
 * list appear only when the view is created again.
 */
package com.evdanix.module_frame.ai_class;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdanix.tool_core.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的班级列表(AI班级模块不在时由 AiClassFrameHelper.getClassListFragment() 返回)：
 * 列出 AiClassFrameHelper 中可见班级的名字
 */
public class AiDefClassListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ArrayAdapter calls toString on any item that is not a CharSequence, so a null title
        // would throw. Null titles are stored as "" and show as blank rows.
        List<String> titles = new ArrayList<>();
        List<ClassListBean> classLists = AiClassFrameHelper.getClassListNormal();
        if (CheckUtils.isListNotEmpty(classLists)) {
            for (ClassListBean bean : classLists) {
                titles.add(bean.getClassTypeTitle() == null ? "" : bean.getClassTypeTitle());
            }
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        TextView emptyView = new TextView(inflater.getContext());
        emptyView.setText("暂无班级");
        emptyView.setGravity(Gravity.CENTER);
        // Both children fill the FrameLayout. setEmptyView lets the ListView hide itself and show
        // emptyView while the adapter has no items, and hide emptyView otherwise.
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        return root;
    }
}
