package com.pritania.event;

/**
 * Asks the main screen to show the activeness tab.
 */
public class GetActiveEvent {
}
