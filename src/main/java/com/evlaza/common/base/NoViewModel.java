package com.evlaza.common.base;

import androidx.lifecycle.ViewModel;

/**
 * Type argument for screens that hold no state of their own.
 */
public class NoViewModel extends ViewModel {
}
