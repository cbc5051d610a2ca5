package com.pritania.activity;

/**
 * Exchange page for a composed fragment, started by FragmentFragment with the String extras
 * {@link #KEY_FRAGMENT_ID} and {@link PlainActivity#KEY_NAME} ("name", shown).
 */
public class FragmentExchangeInfoActivity extends PlainActivity {

    public static final String KEY_FRAGMENT_ID = "fragmentId";

    @Override
    protected String getTitleText() {
        return "碎片兑换";
    }
}
