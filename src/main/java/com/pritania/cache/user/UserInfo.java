package com.pritania.cache.user;

import com.lanrotro.utils.SPUtils;

/**
 * The user's collected cards (card-collect game). getCard() is null until a count is saved.
 */
public class UserInfo {
    private static final String KEY_CARD_COUNT = "card_count";

    public static Card getCard() {
        int count = (int) SPUtils.get(KEY_CARD_COUNT, -1);
        return count < 0 ? null : new Card(count);
    }

    public static class Card {
        private int count;

        public Card(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
