/*
 * Shows one welfare type's products in a two-column grid and pages through them with the adapter's
 * load-more module. onCreateView reads the type id and tab position set by newInstance, wires the
 * listeners and loads page 1. Each answer either replaces the list (page 1) or appends to it
 * (later pages), then tells the module whether more pages remain. mPage moves forward only on a
 * usable answer, so a failed page is asked for again on the next scroll.
 */
package com.pritania.core.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.guide.SpGuide;
import com.pritania.common.ScoreManager;
import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.WelfareListener;
import com.pritania.listener.WelfareListenerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * One welfare type's products ({@code app/getIntegralCacheActivities}, ten a page, more on
 * scrolling). Taps go to WelfareListener (row) and WelfareListenerItem (its buttons). The page at
 * position 0 posts HideFirstWelfareSkeletonEvent once its first answer (or failure) arrives, and
 * GuideEvent once its first page is listed while the main guide is not done.
 */
public class WelfareListFragment extends Fragment {

    /**
     * A page shorter than this ends paging: 10 items ask for more, 9 items end it.
     */
    private static final int PAGE_SIZE = 10;
    private static final String KEY_TYPE_ID = "typeId";
    private static final String KEY_POSITION = "position";

    private String mTypeId;
    private int mPosition;
    /**
     * Last page that loaded successfully; load-more always asks for the one after it.
     */
    private int mPage = 1;
    /**
     * Limits the skeleton event to one post per fragment instance.
     */
    private boolean mSkeletonHidden;
    private WelfareAdapter mAdapter;

    public static WelfareListFragment newInstance(String typeId, int position) {
        WelfareListFragment fragment = new WelfareListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_ID, typeId);
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without arguments the type id stays null and is sent as an empty id, and the position
        // stays 0, so this page then acts as the first tab.
        if (getArguments() != null) {
            mTypeId = getArguments().getString(KEY_TYPE_ID);
            mPosition = getArguments().getInt(KEY_POSITION);
        }
        View view = inflater.inflate(R.layout.fragment_welfare_list, container, false);
        RecyclerView rv = view.findViewById(R.id.rv_welfare_list);
        mAdapter = new WelfareAdapter();
        // The listeners cast their context to BaseActivity: the host activity is MainActivity.
        mAdapter.setOnItemClickListener(new WelfareListener(requireActivity()));
        mAdapter.setOnItemChildClickListener(new WelfareListenerItem(requireActivity(), mPosition));
        // After pages 1 and 2 have loaded, the next scroll requests page 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(mPage + 1));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(mAdapter);
        load(1);
        return view;
    }

    private void load(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mTypeId == null ? "" : mTypeId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        MyHttpUtil.getWithToken("app/getIntegralCacheActivities", params).execute(new ClassCallBack<Result<WelfareProductBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The skeleton is hidden on failure too, so the first tab is not left waiting. A
                // failed page 1 changes nothing else, while a failed later page puts the load-more
                // module in its failed state.
                hideSkeleton();
                if (mAdapter != null && page > 1) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onResponse(Result<WelfareProductBean> response, int id) {
                hideSkeleton();
                // After onDestroyView the adapter is null and the view is gone, so a late answer
                // is dropped here.
                if (mAdapter == null || getView() == null) {
                    return;
                }
                // A code other than 1 or a missing body is handled like a network error. Page 1
                // leaves the grid as it was, and mPage stays unchanged.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    if (page > 1) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    return;
                }
                List<Product> list = response.getResultBody().getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // mPage is set only here, after a usable answer.
                mPage = page;
                if (page == 1) {
                    // Page 1 replaces any earlier rows instead of appending to them.
                    mAdapter.setNewData(list);
                    // The home is ready: MainActivity shows the main guide until it is done, with
                    // the diamonds one video gives.
                    if (mPosition == 0 && !SpGuide.isGuide() && getActivity() != null) {
                        EventBusHelper.post(new GuideEvent(ScoreManager.getInstance().addRandomScore(getActivity())));
                    }
                } else {
                    mAdapter.addData(list);
                }
                // A page of 7 items calls loadMoreEnd, and no further page is asked for. A full
                // page of 10 calls loadMoreComplete, so a list of exactly 20 ends only when page 3
                // comes back empty.
                if (list.size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    private void hideSkeleton() {
        // Only the position-0 page posts the event, and only for the first answer, whether it
        // succeeded or failed.
        if (mPosition == 0 && !mSkeletonHidden) {
            mSkeletonHidden = true;
            EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
        }
    }

    @Override
    public void onDestroyView() {
        // With the adapter cleared, callbacks still in flight see that the view is gone and stop.
        mAdapter = null;
        super.onDestroyView();
    }
}
