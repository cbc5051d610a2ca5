package com.pritania.event;

/**
 * Asks the welfare home to refresh its floats.
 */
public class RefreshFlowEvent {
}
