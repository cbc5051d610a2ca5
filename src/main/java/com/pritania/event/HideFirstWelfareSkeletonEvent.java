package com.pritania.event;

/**
 * The first welfare list page has loaded; hide its skeleton.
 */
public class HideFirstWelfareSkeletonEvent {
}
