package com.client.ytkorean.library_base.base.view;

/**
 * Marks a screen (activity or fragment) that an MvpPresenter can attach to.
 */
public interface IMvpBaseView {
}
