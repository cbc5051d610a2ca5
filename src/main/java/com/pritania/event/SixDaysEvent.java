package com.pritania.event;

/**
 * The fragment bag holds three or more kinds of fragments.
 */
public class SixDaysEvent {
}
