/*
 * Shows the user's fragment items in a three-column grid and lets them start an exchange for the
 * selected type once they hold enough of it. The list is reloaded on every onResume and on each
 * RefreshFragmentEvent. Each load replaces the adapter data wholesale and shows or hides the
 * prompt and the confirm button. The current selection lives in the adapter and is read only when
 * the confirm button is pressed. The EventBus subscription opened in initLayout is closed in
 * onDestroy.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.adapter.MoneyFragmentAdapter;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFragmentEvent;
import com.pritania.event.SixDaysEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFragment extends BaseFragment {
    @BindView(R.id.rv_bag_fragment)
    RecyclerView rvMyBag;
    @BindView(R.id.tv_bag_fragment_remind)
    TextView tvRemind;
    @BindView(R.id.tv_bag_fragment_compound_fragment)
    TextView tvConfirm;
    /**
     * Holds both the list data and the user's current selection, which the confirm handler reads
     * through getProd.
     */
    private MoneyFragmentAdapter mMoneyFragmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fragment;
    }

    @Override
    protected void initLayout() {
        // Paired with the unregister in onDestroy; while registered, each RefreshFragmentEvent
        // triggers a reload.
        EventBusHelper.register(this);
        mMoneyFragmentAdapter = new MoneyFragmentAdapter();
        rvMyBag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMyBag.setAdapter(mMoneyFragmentAdapter);
        mMoneyFragmentAdapter.setEmptyView(R.layout.layout_fragment_empty);
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                MoneyFragmentBean.ListDTO prod = mMoneyFragmentAdapter.getProd();
                if (prod == null) {
                    ToastUtil.show("请选择合成的碎片类型");
                    return;
                }
                // Compose is offered only when the held count reaches the required amount: count 5
                // with amount 5 opens the dialog, while count 4 shows the shortage toast instead.
                if (prod.getCount() >= prod.getAmount()) {

                    DialogUtil.showComposeDialog(getFragmentManager(), String.valueOf(prod.getAmount()), () -> {
                        // The dialog callback can run after the fragment has detached, when there
                        // is no context to build the Intent from.
                        if (getContext() == null) {
                            return;
                        }
                        Intent intent = new Intent(getContext(), FragmentExchangeInfoActivity.class);
                        intent.putExtra("fragmentId", String.valueOf(prod.getFragmentId()));
                        intent.putExtra("name", String.valueOf(prod.getName()));
                        // Passes the fragment id and name as strings under the keys "fragmentId"
                        // and "name", with request code 1000.
                        startActivityForResult(intent, 1000);
                    });
                } else {
                    ToastUtil.show("碎片数量不足");
                }
            }
        });
    }

    private void queryFragmentData() {
        SignInModel.getInstance().getFragmentList(getActivity(), new MoneyFragmentDataCallBack() {
            @Override
            public void onCallBack(MoneyFragmentBean moneyFragmentBean) {
                mMoneyFragmentAdapter.setNewData(moneyFragmentBean.getList());
                // With an empty list (read from the data: getItemCount() counts the empty view as
                // a row), the prompt and button are hidden and the empty view set above is shown.
                if (mMoneyFragmentAdapter.getData().isEmpty()) {
                    tvRemind.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    // SixDaysEvent is posted whenever the adapter reports three or more rows, so
                    // it fires again on every reload that meets the threshold.
                    if (mMoneyFragmentAdapter.getItemCount() >= 3) {
                        EventBusHelper.post(new SixDaysEvent());
                    }
                    tvRemind.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError() {

            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFragmentEvent event) {
        queryFragmentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the exchange screen reloads the counts.
        queryFragmentData();
    }
}
