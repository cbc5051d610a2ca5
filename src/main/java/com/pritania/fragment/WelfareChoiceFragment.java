/*
 * Loads one page of items for a given type id and shows them in a three-column grid, exposing the
 * adapter's current selection through getProd. Arguments are read in onCreate and the request is
 * issued from initLayout. The adapter is created only when a successful response arrives.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ChoiceRewardWelfareAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class WelfareChoiceFragment extends BaseFragment {
    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";

    @BindView(R.id.rv_choice_skin)
    RecyclerView mRvSkin;

    private String mTypeId;
    private int position;

    private LoadingDialog mLoadingDialog;

    private ChoiceRewardWelfareAdapter mAdapter;

    public static WelfareChoiceFragment newInstance(String typeId, int position) {
        WelfareChoiceFragment fragment = new WelfareChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE_ID, typeId);
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances built through newInstance.
        mTypeId = getArguments().getString(ARG_TYPE_ID);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(getContext());

        queryWelfareList();
    }

    private void queryWelfareList() {
        HashMap<String, String> params = new HashMap<>();
        // Always requests page 1 with ten entries; no later pages are fetched.
        params.put("id", mTypeId);
        params.put("page", String.valueOf(1));
        params.put("pageSize", "10");

        try {
            // Errors the HTTP layer reports go to onError; the catch below only sees exceptions
            // thrown out of execute itself.
            MyHttpUtil.get("app/getIntegralCacheActivities", params).execute(new ClassCallBack<Result<WelfareProductBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<WelfareProductBean> response, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    // A failed or empty result returns silently and leaves the grid without an
                    // adapter.
                    if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                        return;
                    }

                    // A full page shows only its first nine items
                    if (response.getResultBody().getList().size() >= 10) {
                        // The list is trimmed in place before it is handed to the adapter.
                        response.getResultBody().getList().remove(9);
                    }

                    mAdapter = new ChoiceRewardWelfareAdapter(getContext(), response.getResultBody().getList());

                    // The response may arrive after the view is unbound, when mRvSkin is null;
                    // mAdapter is still assigned, so getProd keeps working.
                    if (mRvSkin != null) {
                        mRvSkin.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        mRvSkin.setAdapter(mAdapter);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Product getProd() {
        // mAdapter is null until the first successful response, so calling this earlier throws
        // NullPointerException.
        return mAdapter.getProd();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_skin;
    }
}
