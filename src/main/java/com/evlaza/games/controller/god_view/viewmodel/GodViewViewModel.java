/*
 * Empty view model that adds no state or behavior to ViewModel.
 */
package com.evlaza.games.controller.god_view.viewmodel;

import androidx.lifecycle.ViewModel;

public class GodViewViewModel extends ViewModel {
}
