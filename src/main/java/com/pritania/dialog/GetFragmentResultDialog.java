/*
 * Shows a centred result dialog for a claimed fragment: the stored fragment image, a line built
 * from the TakeFragmentBean's name and count, a close button and an info-flow ad. The bean travels
 * in the fragment arguments. The constructor sets it, and onCreate reads it back before the view
 * is built.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.util.ImageUtils;

public class GetFragmentResultDialog extends DialogFragment {
    private FrameLayout fl_ad;
    /**
     * Reassigned from the arguments in onCreate, which overrides the constructor's direct
     * assignment.
     */
    private TakeFragmentBean takeFragmentBean;

    /**
     * Used when the framework recreates the fragment; onCreate then reads takeFragmentBean back
     * from the arguments.
     */
    public GetFragmentResultDialog() {
    }

    public GetFragmentResultDialog(TakeFragmentBean takeFragmentBean) {
        this.takeFragmentBean = takeFragmentBean;
        Bundle args = new Bundle();
        // Storing under the key takeFragmentBean requires TakeFragmentBean to be Serializable, and
        // the key must match the one read in onCreate.
        args.putSerializable("takeFragmentBean", takeFragmentBean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set.
        takeFragmentBean = (TakeFragmentBean) requireArguments().getSerializable("takeFragmentBean");
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_get_fragment_result, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_get_fragment_confirm = view.findViewById(R.id.tv_get_fragment_confirm);
        TextView tv_get_fragment_name = view.findViewById(R.id.tv_get_fragment_name);
        ImageView iv_get_fragment_icon = view.findViewById(R.id.iv_get_fragment_icon);

        ImageUtils.loadCornersImage(iv_get_fragment_icon, SpFragment.getImg(), 8);
        // Every 点券 in the name is replaced with the stored fragment name, and the count is
        // appended after an asterisk. For example, a name A点券 with stored name B and count 3 shows
        // AB*3.
        tv_get_fragment_name.setText(String.format("%s*%d",
                takeFragmentBean.getName().replace("点券", SpFragment.getName()), takeFragmentBean.getCount()));

        tv_get_fragment_confirm.setOnClickListener(v -> dismissAllowingStateLoss());
        fl_ad = view.findViewById(R.id.fl_ad);
        InfoFlowAdHelper.initAd(getActivity(), fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dp = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dp);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width is 80% of the screen's pixel width; the height is left as the window already has
        // it.
        wlp.width = (int) (dp.widthPixels * 0.8);
        window.setAttributes(wlp);
    }
}
