/*
 * Empty view model with no fields or methods beyond ViewModel's.
 */
package com.evlaza.games.controller.slot.viewmodel;

import androidx.lifecycle.ViewModel;

public class SlotViewModel extends ViewModel {
}
