package com.pritania.event;

/**
 * Asks the fragment bag to reload.
 */
public class RefreshFragmentEvent {
}
