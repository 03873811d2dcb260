package com.meta.xyx.newhome.viewmodel;

/**
 * The view model of the recommend game-library page: the same feed as GameLibraryViewModel.
 */
public class GameLibraryRecViewModel extends GameLibraryViewModel {
}
