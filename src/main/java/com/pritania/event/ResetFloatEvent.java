package com.pritania.event;

/**
 * The main screen resumed; the welfare home refreshes its draw floats.
 */
public class ResetFloatEvent {
}
